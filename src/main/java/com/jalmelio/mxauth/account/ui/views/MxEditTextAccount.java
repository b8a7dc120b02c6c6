/*
 * Composite account input: an MxEditText with a clear icon. The hint comes from the shared
 * MxEditText attribute. The icon is shown and hidden by a text watcher and a focus listener, and
 * tapping it empties the field. Callers read the trimmed text and can trigger a shake to flag
 * errors.
 */
package com.jalmelio.mxauth.account.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.config.AnimResources;
import app.config.LayoutRes;
import app.config.StyleableRes;
import app.config.ResIds;

public class MxEditTextAccount extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private MxEditText mAccountEditText;
    private ImageView mAccountClean;
    private String mHint;

    public MxEditTextAccount(Context context) {
        this(context, null);
    }

    public MxEditTextAccount(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Uses the same styleable and hint attribute as the password and verification-code fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.MxEditText);
        mHint = typedArray.getString(StyleableRes.MxEditText_hint);
        typedArray.recycle();

        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(LayoutRes.mx_account_edit_text_account, this);
        mAccountEditText = (MxEditText) findViewById(ResIds.edt_name);
        mAccountClean = (ImageView) findViewById(ResIds.iv_name_clear);

        mAccountEditText.setHint(mHint);
        mAccountEditText.setLines(1);
        mAccountEditText.setMaxLines(1);
        mAccountClean.setOnClickListener(this);
        // The watcher shows the icon while the text is non-empty and hides it with INVISIBLE once
        // the text is emptied.
        mAccountEditText.addTextChangedListener(new ClearTextWatcher(mAccountClean));
        // On focus, the icon follows the current text; on losing focus it is always hidden with
        // GONE, overriding what the watcher last set.
        mAccountEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                String text = mAccountEditText.getText().toString();
                if (focus) {
                    if (!TextUtils.isEmpty(text)) {
                        mAccountClean.setVisibility(View.VISIBLE);
                    } else {
                        mAccountClean.setVisibility(View.GONE);
                    }
                } else {
                    mAccountClean.setVisibility(View.GONE);
                }
            }
        });
    }
    
    public void setHint(String hint) {
        mHint = hint;
        mAccountEditText.setHint(mHint);
    }

    public void setInputType(int inputType) {
        mAccountEditText.setInputType(inputType);
    }

    public void setEditTextGravity(int gravity) {
        mAccountEditText.setGravity(gravity);
    }

    public void setMaxLength(int maxLength) {
        mAccountEditText.setMaxLength(maxLength);
    }

    /**
     * Setting text programmatically fires the watcher, which shows the icon, so the icon is hidden
     * again when the field is unfocused. The caret then moves to the end of any non-empty text.
     */
    public void setText(String text) {
        mAccountEditText.setText(text);
        if (!mAccountEditText.hasFocus()) {
            mAccountClean.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(text)) {
            mAccountEditText.setSelection(text.length());
        }
    }

    /**
     * Leading and trailing spaces are dropped, so input made only of spaces reads as empty.
     */
    public String getText() {
        return mAccountEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // Emptying the field makes the watcher hide the icon.
        if (view.getId() == ResIds.iv_name_clear) {
            mAccountEditText.setText("");
        }
    }

    /**
     * Shakes the whole row, not only the inner edit text.
     */
    public void warning() {
        Animation animation = AnimationUtils.loadAnimation(mContext, AnimResources.mx_account_shake);
        startAnimation(animation);
    }
}
