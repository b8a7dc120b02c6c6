/*
 * A dialog menu row that must be created through create(), since titleView is found only in
 * onFinishInflate. A row built with the one-argument constructor has no title view. setMenu shows
 * a MineDialogBuilder item's text.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

public class MXDialogItemView extends LinearLayout {

    TextView titleView;

    public MXDialogItemView(Context context) {
        super(context);
    }

    public static MXDialogItemView create(Context context) {
        // The cast needs the layout's root element to be this class. With a null parent the row
        // gets layout params only when it is added to a container.
        return (MXDialogItemView) LayoutInflater.from(context).inflate(LayoutRes.tm_common_dialog_item, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(ResIds.tv_mxdialog_common_item);
    }

    public void setMenu(MineDialogBuilder.DialogItem2 item) {
        setMenuTitle(item.getText());
    }

    /**
     * Valid only after inflation has set titleView.
     */
    public void setMenuTitle(String title) {
        titleView.setText(title);
    }

    public MXDialogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
