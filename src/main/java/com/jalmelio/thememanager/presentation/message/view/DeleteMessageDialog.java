/*
 * Shows a centred dialog with no title and a single delete entry for one message in a list. The
 * list position is stored as the entry's view tag. Clicking the entry passes that position and the
 * summary's delApi to the OnDeleteListener, then dismisses the dialog. Touching outside cancels
 * without calling the listener.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ResStyles;

import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;

public class DeleteMessageDialog extends Dialog implements View.OnClickListener {
    private OnDeleteListener listener;
    private MessagePOJO.DialogSummary summary;

    public DeleteMessageDialog(Context context, int pos, MessagePOJO.DialogSummary summary, OnDeleteListener listener) {
        super(context, ResStyles.TMShowDialog);
        this.listener = listener;
        this.summary = summary;
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(LayoutRes.tm_message_handle_dialog_layout, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both sizes come from the system display width: the width is 80% and the height 16%. For
        // example, a screen 1080 px wide gives a dialog of 864 x 172 px.
        DisplayMetrics d = Resources.getSystem().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.widthPixels * 0.16);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        LinearLayout set = (LinearLayout) view.findViewById(ResIds.delete_message);
        set.setTag(pos);
        set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.delete_message) {
            // The position is read back from the tag set in the constructor, and summary must be
            // non-null at this point.
            listener.onDelete((int) v.getTag(),summary.delApi);
            dismiss();
        }
    }

    public interface OnDeleteListener {
        void onDelete(int pos,String delApi);
    }
}
