/*
 * Top bar with a back button and a title, inflated from a fixed layout. By default the back button
 * calls onBackPressed on the hosting Activity, and callers can replace that action and set the
 * title text.
 */
package com.jalmelio.mxauth.account.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

public class MXToolbar extends RelativeLayout {

    Context mContext;
    ImageButton mBackButton;
    TextView mTitleTextView;

    public MXToolbar(Context context) {
        this(context, null);
    }

    /**
     * Replaces the default back action installed in the constructor.
     */
    public void setLeftButtonListener(OnClickListener onClickListener) {
        mBackButton.setOnClickListener(null);
        mBackButton.setOnClickListener(onClickListener);
    }

    public void setTitleText(String title) {
        mTitleTextView.setText(title);
    }

    public MXToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(LayoutRes.mx_account_toolbar, this);

        mBackButton = (ImageButton) findViewById(ResIds.toolbar_back);
        mTitleTextView = (TextView) findViewById(ResIds.toolbar_title);


        // The context is cast to Activity on click, so this toolbar needs an Activity context
        // unless the listener is replaced first.
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) mContext).onBackPressed();
            }
        });
    }
}
