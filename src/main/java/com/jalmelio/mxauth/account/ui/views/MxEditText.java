/*
 * EditText with two helpers: a maximum-length filter and a shake animation used to flag invalid
 * input. The composite account, password and verification-code fields use it as their inner input.
 */
package com.jalmelio.mxauth.account.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import app.config.AnimResources;

@SuppressLint("AppCompatCustomView")
public class MxEditText extends EditText {
    private Context mContext;

    public MxEditText(Context context) {
        this(context, null);
    }

    public MxEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
    }

    public void setMaxLength(int maxLength) {
        // A zero or negative length is ignored, which leaves the current filters in place.
        if (maxLength <= 0) {
            return;
        }
        // Replaces every existing filter with this single length filter, so filters set earlier
        // are dropped.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        setFilters(filters);
    }

    public void warning() {
        Animation animation = AnimationUtils.loadAnimation(mContext, AnimResources.mx_account_shake);
        startAnimation(animation);
    }

}
