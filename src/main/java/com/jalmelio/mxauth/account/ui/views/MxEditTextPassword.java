/*
 * Composite password input: an MxEditText, a clear icon and an eye icon. The field starts masked.
 * The clear icon is shown and hidden by a text watcher and a focus listener, as in the account
 * field. Tapping the eye calls showOrHide, which switches between masked and visible text, swaps
 * the eye image and keeps the caret where it was.
 */
package com.jalmelio.mxauth.account.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.config.AnimResources;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.config.StyleableRes;
import app.config.ResIds;

public class MxEditTextPassword extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private MxEditText mPasswordEditText;
    private ImageView mPasswordVisibleSwitch;
    private ImageView mPasswordClean;
    private String mHint;

    public MxEditTextPassword(Context context) {
        this(context, null);
    }

    public MxEditTextPassword(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.MxEditText);
        mHint = typedArray.getString(StyleableRes.MxEditText_hint);
        typedArray.recycle();

        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(LayoutRes.mx_account_edit_text_password, this);
        mPasswordEditText = (MxEditText) findViewById(ResIds.edt_password);
        mPasswordVisibleSwitch = (ImageView) findViewById(ResIds.iv_visible);
        mPasswordClean = (ImageView) findViewById(ResIds.iv_pwd_clear);

        mPasswordEditText.setHint(mHint);
        mPasswordVisibleSwitch.setOnClickListener(this);
        mPasswordClean.setOnClickListener(this);
        mPasswordEditText.setLines(1);
        mPasswordEditText.setMaxLines(1);
        // The field starts masked, and this exact value is what showOrHide compares against.
        mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordEditText.addTextChangedListener(new ClearTextWatcher(mPasswordClean));
        mPasswordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // On focus, the clear icon follows the current text; on losing focus it is always
                // hidden with GONE.
                String text = mPasswordEditText.getText().toString();
                if (focus) {
                    if (!TextUtils.isEmpty(text)) {
                        mPasswordClean.setVisibility(View.VISIBLE);
                    } else {
                        mPasswordClean.setVisibility(View.GONE);
                    }
                } else {
                    mPasswordClean.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setHint(String hint) {
        mHint = hint;
        mPasswordEditText.setHint(mHint);
    }

    public void setMaxLength(int maxLength) {
        mPasswordEditText.setMaxLength(maxLength);
    }

    private void showOrHide() {
        // The caret position is saved first because setInputType can move the selection; it is
        // restored at the end.
        int pos = mPasswordEditText.getSelectionStart();
        // Any input type other than exactly masked text counts as visible. The first tap after
        // construction therefore makes the text visible with the pressed eye, and the next tap
        // masks it again with the normal eye.
        if (mPasswordEditText.getInputType() != (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mPasswordVisibleSwitch.setImageResource(MipmapIds.mx_account_icon_eye_normal);
        } else {
            mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mPasswordVisibleSwitch.setImageResource(MipmapIds.mx_account_icon_eye_pressed);
        }
        mPasswordEditText.setSelection(pos);
    }

    /**
     * Unlike the account field, this does not hide the clear icon or move the caret, so the
     * watcher's visibility for the new text stands.
     */
    public void setText(String text) {
        mPasswordEditText.setText(text);
    }

    /**
     * Trimmed, so leading or trailing spaces in a password are dropped.
     */
    public String getText() {
        return mPasswordEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // A single listener serves both icons, dispatching by view id.
        int id = view.getId();
        if (id == ResIds.iv_visible) {
            showOrHide();
        } else if (id == ResIds.iv_pwd_clear) {
            mPasswordEditText.setText("");
        }
    }

    public void warning() {
        Animation animation = AnimationUtils.loadAnimation(mContext, AnimResources.mx_account_shake);
        startAnimation(animation);
    }
}
