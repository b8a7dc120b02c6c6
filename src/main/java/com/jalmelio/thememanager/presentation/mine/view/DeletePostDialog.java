/*
 * A centred dialog with a single delete action. The constructor inflates the layout, sizes the
 * window from the display width and stores the row position as the delete view's tag. A click on
 * that view reports the position to DeletePostListener and dismisses the dialog.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ResStyles;

public class DeletePostDialog extends Dialog implements View.OnClickListener{

    private DeletePostListener listener;

    public DeletePostDialog(Context context, int position, DeletePostListener listener) {
        super(context, ResStyles.TMShowDialog);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(LayoutRes.tm_mine_posts_handle_dialog_layout, null);
        setContentView(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Resources.getSystem() gives the full display width whatever the context. For example,
        // 1080 px gives a window of 864 by 172 px (0.16 * 1080 = 172.8, truncated).
        int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        lp.width = (int) (0.8 * displayWidth);
        lp.height = (int) (0.16 * displayWidth);
        lp.gravity  = Gravity.CENTER;
        window.setAttributes(lp);
        // Tapping outside cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true);

        LinearLayout deletePost = (LinearLayout) contentView.findViewById(ResIds.delete_post);
        // The position travels in the tag as a boxed Integer and is unboxed in onClick.
        deletePost.setTag(position);
        deletePost.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ResIds.delete_post){
            // The listener is not null-checked, so the constructor must receive a non-null one.
            listener.onDelete((Integer) v.getTag());
            dismiss();
        }
    }

    public interface DeletePostListener{
        void onDelete(int position);
    }
}
