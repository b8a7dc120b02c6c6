/*
 * A labelled row that shows a title and a message. Either one can come from XML attributes at
 * inflation time, and the message can also be set later. setMessageString shows a fixed
 * placeholder for empty input and can mask the middle of a value such as a phone number.
 */
package com.jalmelio.mxauth.account.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.StyleableRes;
import app.config.ResIds;

public class AccountInfoItemView extends RelativeLayout {

    private String mTitleString = "";
    private String mMessageString = "";
    private Context mContext;
    private TextView mTitleView;
    private TextView mMessageView;

    public AccountInfoItemView(Context context) {
        this(context, null);
    }

    /**
     * Shows the value without masking.
     */
    public void setMessageString(String messageString) {
        setMessageString(messageString, false);
    }

    public AccountInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Reads the optional title and message attributes; the typed array is recycled before the
        // layout is inflated.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, StyleableRes.AccountInfoItemView);
        mTitleString = typedArray.getString(StyleableRes.AccountInfoItemView_title);
        mMessageString = typedArray.getString(StyleableRes.AccountInfoItemView_message);
        typedArray.recycle();

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(LayoutRes.mx_account_activity_manger_info_item, this);

        mTitleView = (TextView) findViewById(ResIds.item_title);
        mMessageView = (TextView) findViewById(ResIds.item_message);


        // Only non-empty attribute values replace the text the inflated layout already shows.
        if(!TextUtils.isEmpty(mTitleString))
        mTitleView.setText(mTitleString);
        if(!TextUtils.isEmpty(mMessageString)){
        mMessageView.setText(mMessageString);}
    }

    public void setMessageString(String messageString, boolean secrecy) {
        // A null or empty value shows a fixed placeholder label instead of a blank.
        if(TextUtils.isEmpty(messageString)){
            mMessageView.setText("未绑定");
            return;
        }
        String id = messageString;
        if (secrecy) {
            // Masking keeps the first three characters and everything from index seven on,
            // replacing the four in between, so 13812345678 becomes 138****5678. The input needs
            // at least seven characters, or substring throws.
            String front = id.substring(0, 3);
            String back = id.substring(7, id.length());
            id = front + "****" + back;
        }
        mMessageView.setText(id);
    }
}
