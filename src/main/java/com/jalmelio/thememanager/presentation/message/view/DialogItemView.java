/*
 * Base class for message list rows. Subclasses implement bindItem, while bind() stores the list
 * position and ValueChangeListener that their click handlers read later.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.dialog.listener.ValueChangeListener;
import app.theme.callback.ActionHandler;

import com.google.gson.Gson;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;

public abstract class DialogItemView extends LinearLayout {
    protected Gson gson = new Gson();
    protected Context context;
    protected ValueChangeListener listener;
    protected ActionHandler callback;
    protected int position;

    public DialogItemView(Context context) {
        // Delegates so that the ActionHandler lookup runs for both constructors.
        this(context, null);
    }

    public DialogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // callback stays null when the context is not an ActionHandler, so click handlers that
        // call it need such a context.
        if (context instanceof ActionHandler) {
            this.callback = ((ActionHandler) context);
        }
    }

    public abstract boolean bindItem(MessagePOJO.Author author, DialogItem item);

    /**
     * Call this before bindItem so subclasses can attach handlers that use the listener.
     */
    public void bind(int position, ValueChangeListener listener) {
        this.position = position;
        this.listener = listener;
    }
}
