/*
 * A custom alert dialog with an optional title, message, description and two buttons.
 * FontDialogBuilder collects text and listeners into a DialogParams, and build() hands them to the
 * private constructor, which immediately shows the dialog and fills the custom layout. Any null
 * text hides its view, and each button click runs its listener, if any, and then dismisses the
 * dialog.
 */
package app.theme.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.font.view.DialogParams;

public class FontDialog extends AlertDialog {

    private DialogParams params;
    private Context context;

    /**
     * Title, description and cancelability are never set here, so they keep DialogParams'
     * defaults.
     */
    public static class FontDialogBuilder {
        private Context context;
        private DialogParams params;

        public FontDialogBuilder(Context context) {
            this.context = context;
            params = new DialogParams();
        }

        public FontDialogBuilder setMessage(CharSequence text) {
            params.message = text;
            return this;
        }

        public FontDialogBuilder setRightButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
            params.rightText = text;
            params.rightListener = onClickListener;
            return this;
        }

        public FontDialogBuilder setLeftButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
            params.leftText = text;
            params.leftListener = onClickListener;
            return this;
        }

        public FontDialog build() {
            return new FontDialog(context, params);
        }
    }

    private void populate() {
        // The dialog is shown first so its window exists, and the custom layout set next replaces
        // the default alert content.
        show();
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(LayoutRes.tm_font_dialog);
        TextView title = (TextView) dialogWindow.findViewById(ResIds.dialog_title);
        TextView message = (TextView) dialogWindow.findViewById(ResIds.dialog_message);
        TextView desc = (TextView) dialogWindow.findViewById(ResIds.dialog_desc);
        TextView left = (TextView) dialogWindow.findViewById(ResIds.dialog_left);
        TextView right = (TextView) dialogWindow.findViewById(ResIds.dialog_right);

        // The views are looked up before this check, so a null params leaves the inflated layout
        // with its default texts.
        if (params == null) {
            return;
        }

        setTextOrHide(title, params.title);

        setTextOrHide(message, params.message);

        setTextOrHide(desc, params.desc);

        bindButton(left, params.leftText, params.leftListener);

        bindButton(right, params.rightText, params.rightListener);

        setCancelable(params.cancelable);
    }

    private FontDialog(Context context, DialogParams params) {
        super(context);
        this.context = context;
        this.params = params;
        populate();
    }

    private void setTextOrHide(TextView textView, CharSequence text) {
        // Null hides the view entirely (GONE), so a button without text also takes no space.
        if (text == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    private void bindButton(TextView button, CharSequence text, DialogInterface.OnClickListener onClickListener) {
        setTextOrHide(button, text);
        // The listener is attached even to a hidden button, wrapped so that a click always
        // dismisses the dialog afterwards.
        button.setOnClickListener(new DialogButtonListener(this, onClickListener));
    }

}
