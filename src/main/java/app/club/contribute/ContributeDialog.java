/*
 * Shows a centered dialog with no title bar where the user types a review for one theme item and
 * posts it. The constructor stores the item and endpoint, then builds the window at once. The
 * confirm button sends the text through UserApi.postThemeReview and hands the outcome to
 * ContributeSubscriber, which works through this dialog's context. The cancel button only
 * dismisses.
 */
package app.club.contribute;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ResStyles;
import app.theme.api.UserApi;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;

public class ContributeDialog extends Dialog implements View.OnClickListener {
    private EditText inputText;
    private LinearLayout confirmButton;
    private LinearLayout cancelButton;
    private String apiUrl;
    private ThemesListPOJO.ThemeListItem item;
    /**
     * Package-private so ContributeSubscriber can toast and close the screen through it; it must
     * be an Activity, since the subscriber casts it to one.
     */
    Context context;

    public ContributeDialog( Context context, ThemesListPOJO.ThemeListItem item, String apiUrl ) {
        super(context, ResStyles.TMShowDialog);
        this.context = context;
        this.item = item;
        this.apiUrl = apiUrl;
        // Runs inside the constructor, so item must already be non-null: its title goes on the
        // header.
        setupView();
    }

    @Override
    public void onClick( View view ) {
        if (cancelButton == view) {
            dismiss();
        } else if (confirmButton == view) {
            String text = inputText.getText().toString();
            // Both branches call submit, so an empty field posts an empty string instead of being
            // stopped.
            if (!TextUtils.isEmpty(text)) {
                submit(text);
            } else {
                submit("");
            }
        }
    }

    private void submit( String text ) {
        // The dialog stays open while the request runs; success and failure are handled by
        // ContributeSubscriber, not here.
        UserApi.postThemeReview(apiUrl, item.id, item.title, text).subscribe(new ContributeSubscriber(this));
    }

    private void setupView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(LayoutRes.tm_club_theme_contribute_dialog, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        // Width is 90% of screen width; for example, a 1080 px wide screen gives 972 px.
        lp.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕宽度的0.9

        // 高度按屏幕宽度计算
        if (d.heightPixels == 1800) {
            lp.height = (int) (d.widthPixels * 0.76);
        } else {
            lp.height = (int) (d.widthPixels * 0.77);
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Touches outside are ignored, so in this class only the cancel button dismisses the
        // dialog.
        setCanceledOnTouchOutside(false);
        confirmButton = (LinearLayout) view.findViewById(ResIds.confirm);
        cancelButton = (LinearLayout) view.findViewById(ResIds.cancel);
        TextView titleText = (TextView) view.findViewById(ResIds.title);
        TextView confirmText = (TextView) view.findViewById(ResIds.confirm_text);
        TextView cancelText = (TextView) view.findViewById(ResIds.cancel_text);

        inputText = (EditText) view.findViewById(ResIds.text);
        titleText.setGravity(Gravity.CENTER);
        titleText.setIncludeFontPadding(false);
        titleText.setText(item.title);
        // Button labels are set in code here, overriding whatever the layout holds.
        confirmText.setText("投稿");
        cancelText.setText("取消");
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
