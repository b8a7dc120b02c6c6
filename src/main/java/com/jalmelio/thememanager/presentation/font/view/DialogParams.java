package com.jalmelio.thememanager.presentation.font.view;

import android.content.DialogInterface;

/**
 * What a FontDialog shows: a null text hides its view. The dialog can be cancelled from outside
 * only when cancelable is set.
 */
public class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence desc;
    public CharSequence leftText;
    public CharSequence rightText;
    public DialogInterface.OnClickListener leftListener;
    public DialogInterface.OnClickListener rightListener;
    public boolean cancelable;
}
