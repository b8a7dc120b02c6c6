/*
 * A separator row that shows an item's timestamp as formatted by TimeFormatter; the author is
 * ignored.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.utils.TimeFormatter;

public class DialogItemTimelineView extends DialogItemView {

    private TextView timeView;

    public DialogItemTimelineView(Context context) {
        super(context);
    }

    public DialogItemTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindItem(MessagePOJO.Author author, DialogItem item) {
        // timeView is found in onFinishInflate, so this view must be inflated from a layout before
        // bindItem runs.
        String text = TimeFormatter.formatTimeline(item.timestamp);
        timeView.setText(text);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The label reuses the itemText id from the layout.
        timeView = (TextView) findViewById(ResIds.itemText);
    }
}
