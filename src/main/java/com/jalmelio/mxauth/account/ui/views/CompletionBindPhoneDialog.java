/*
 * Dialog shown after a phone is bound. The static ShowDialog creates it, shows it and logs a show
 * event. onCreate sets the layout and then wires the OK button. Tapping OK may open a stored
 * sign-up page through a deep link, and it always dismisses the dialog. Dismissing also finishes
 * the hosting Activity.
 */
package com.jalmelio.mxauth.account.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResStyles;
import app.config.ResIds;

import com.jalmelio.mxauth.account.deviceinfo.DeviceInfo;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;

public class CompletionBindPhoneDialog extends Dialog {

    private Context mContext;
    private TextView mTvOk;

    public CompletionBindPhoneDialog(Context context) {
        this(context, ResStyles.mx_account_bind_dialog);
    }

    /**
     * The show event is logged right after show() is called, even before the dialog has drawn.
     */
    public static void ShowDialog(Context context) {
        new CompletionBindPhoneDialog(context).show();

        MxStatisticsAgent.onEvent("TM_BandSuccess_Show_BLY");
    }

    /**
     * Must run after setContentView, because findViewById looks up the OK button in the dialog's
     * layout.
     */
    private void initView() {
        mTvOk = findViewById(ResIds.tv_ok);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sp = mContext.getSharedPreferences("service_config_sp",
                        Context.MODE_MULTI_PROCESS);
                // The link comes from the service_config_sp preferences under signurl; when it is
                // missing or empty, the tap only dismisses the dialog.
                String url = sp.getString("signurl", "");
                if (!TextUtils.isEmpty(url)) {
                    // Appends device info and, for a logged-in user, the token. For example,
                    // base?a=1 becomes base?a=1&mobileInfo=<summary>&token=<token>, which is then
                    // placed inside the deep link and also sent as the url extra.
                    url = url + "&mobileInfo=" + DeviceInfo.getInstance(mContext).getSummaryString();
                    if (MxAccount.isLogin()) {
                        url = url + "&token=" + MxAccount.getToken();
                    }
                    Uri uri = Uri.parse("jalmelio://h5detail?url=" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);

                    MxStatisticsAgent.onEvent("TM_BandSuccess_Click_BLY");
                }
                CompletionBindPhoneDialog.this.dismiss();
            }
        });

    }

    /**
     * Closes the host screen along with the dialog, so the context passed in must be an Activity
     * or the cast throws.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ((Activity) mContext).finish();
    }

    public CompletionBindPhoneDialog(Context context, int themeRes) {
        super(context, themeRes);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_dialog_bind);
        initView();
    }
}
