/*
 * Builds a font dialog with an optional title, message, description and two buttons from a
 * DialogParams filled through the nested Builder. The constructor shows the dialog at once and
 * then puts the custom layout into its window. Each text is hidden when null, and each button gets
 * a DialogClickListener that calls its listener and then dismisses the dialog.
 */
package com.jalmelio.thememanager.presentation.font.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

/**
 * 弹窗
 */
public class FontDialog extends AlertDialog {

    private Context context;
    private DialogParams config;

    protected FontDialog(Context context, DialogParams config) {
        super(context);
        this.context = context;
        this.config = config;
        setupViews();
    }

    /**
     * Null means absent, and GONE makes the view take no space; any non-null value is shown.
     */
    private void setTextOrHide(TextView textView, CharSequence value) {
        if (value == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    private void setupViews() {
        // Showing first lets AlertDialog build its own content, which the custom layout set on the
        // window then replaces.
        this.show();
        Window window = getWindow();
        window.setContentView(LayoutRes.tm_font_dialog);
        TextView title = (TextView) window.findViewById(ResIds.dialog_title);
        TextView message = (TextView) window.findViewById(ResIds.dialog_message);
        TextView desc = (TextView) window.findViewById(ResIds.dialog_desc);
        TextView leftBtn = (TextView) window.findViewById(ResIds.dialog_left);
        TextView rightBtn = (TextView) window.findViewById(ResIds.dialog_right);
        // A null config leaves the inflated layout as it is: no texts set, no button handlers, and
        // cancelable left at its default.
        if (config == null) return;
        setTextOrHide(title, config.title);
        setTextOrHide(message, config.message);
        setTextOrHide(desc, config.desc);
        bindButton(leftBtn, config.leftText, config.leftListener);
        bindButton(rightBtn, config.rightText, config.rightListener);
        setCancelable(config.cancelable);
    }

    /**
     * A button with null text is hidden but still gets its handler, so a null listener just means
     * the click dismisses the dialog.
     */
    private void bindButton(TextView button, CharSequence text,
                            DialogInterface.OnClickListener listener) {
        this.setTextOrHide(button, text);
        button.setOnClickListener(new DialogClickListener(this, listener));
    }



    /**
     * Gathers settings into one DialogParams; each setter returns this for chaining, and a later
     * call overwrites an earlier value.
     */
    public static class Builder {
        private DialogParams config;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            config = new DialogParams();
        }

        public Builder setDesc(CharSequence text) {
            config.desc = text;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            config.message = text;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            config.title = text;
            return this;
        }

        public Builder setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
            config.leftText = text;
            config.leftListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
            config.rightText = text;
            config.rightListener = listener;
            return this;
        }

        /**
         * 点击区域外可否关闭弹窗
         */
        public Builder setCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        /**
         * 显示弹窗
         */
        public Dialog show() {
            Dialog dialog = build();
            dialog.show();
            return dialog;
        }

        /**
         * Each call makes a new dialog, and since the constructor shows it, the dialog is already
         * on screen when returned.
         */
        public FontDialog build() {
            return new FontDialog(context, config);
        }
    }


}
