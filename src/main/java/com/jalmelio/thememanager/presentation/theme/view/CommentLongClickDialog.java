/*
 * Builds a centred, title-less menu dialog for a comment and forwards each tapped row to a
 * CommentMenuListener before dismissing. Copy is always offered; delete and report depend on the
 * comment's menu data. A menu URI counts as present only when it is neither empty nor the literal
 * string "null". The same test drives both the dialog height and the row visibility.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalmelio.thememanager.presentation.theme.pojo.CardCommentPOJO;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ResStyles;

public class CommentLongClickDialog extends Dialog implements View.OnClickListener {


    private CardCommentPOJO pojo ;
    private CommentMenuListener listener;

    public CommentLongClickDialog(Context context, CardCommentPOJO pojo, CommentMenuListener listener) {
        super(context, ResStyles.TMShowDialog);
        this.pojo = pojo;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(LayoutRes.tm_theme_comment_long_click_dialog_layout,null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Width is 80% of the full device screen width in pixels, e.g. 1080 px gives 864.
        layoutParams.width = (int) (width * 0.8);
        // num counts visible rows: copy always, plus one each for delete and report. Height is
        // screen width × num × 0.16, so 1080 px with all three rows gives 518 px.
        int num = 1;
        if(! (TextUtils.isEmpty(pojo.menu.delApi) || "null".equals(pojo.menu.delApi))){
            num++;
        }
        if(! (TextUtils.isEmpty(pojo.menu.accuseUri) || "null".equals(pojo.menu.accuseUri))){
            num++;
        }
        layoutParams.height = (int) ((width) * num * 0.16);
        layoutParams.gravity= Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
        LinearLayout copy = (LinearLayout) view.findViewById(ResIds.ll_copy);
        LinearLayout delete = (LinearLayout) view.findViewById(ResIds.ll_delete);
        LinearLayout report = (LinearLayout) view.findViewById(ResIds.ll_report);
        // These lookups go through the dialog rather than the inflated view; they find the lines
        // because setContentView already ran.
        View report_line = findViewById(ResIds.view_line_report);
        View delete_line = findViewById(ResIds.view_line_delete);
        copy.setOnClickListener(this);
        delete.setOnClickListener(this);
        report.setOnClickListener(this);
        // Delete is only ever made visible here, so when it is absent its visibility comes from
        // the layout.
        if(! (TextUtils.isEmpty(pojo.menu.delApi) || "null".equals(pojo.menu.delApi))){
            delete.setVisibility(View.VISIBLE);
            delete_line.setVisibility(View.VISIBLE);
        }
        if(! (TextUtils.isEmpty(pojo.menu.accuseUri) || "null".equals(pojo.menu.accuseUri))){
            report.setVisibility(View.VISIBLE);
            report_line.setVisibility(View.VISIBLE);
        }else{
            report.setVisibility(View.GONE);
            report_line.setVisibility(View.GONE);
        }






    }

    /**
     * Dispatches by row id and dismisses after the callback returns.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == ResIds.ll_copy){
            listener.copy();
            dismiss();
        }else if(v.getId() == ResIds.ll_delete){
            listener.delete();
            dismiss();
        }else if(v.getId() == ResIds.ll_report){
            listener.report();
            dismiss();
        }
    }

    /**
     * Callbacks for the three menu rows; the dialog itself performs none of the actions.
     */
    public interface CommentMenuListener{
        void copy();
        void delete();
        void report();

    }
}
