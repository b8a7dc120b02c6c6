/*
 * Abstract LinearLayout base for every card view in this package. It supplies a Gson parser, the
 * host context, and an ActionHandler listener taken from the context when the context implements
 * that interface.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jalmelio.thememanager.data.entity.CardEntity;
import app.theme.callback.ActionHandler;

public abstract class CardView extends LinearLayout {
    protected Gson gson = new Gson();
    /**
     * Stays null when the context is not an ActionHandler, so subclasses check it before use.
     */
    public ActionHandler listener;
    protected CardEntity entity;
    public Context context;

    public CardView(Context context) {
        this(context, null);
    }

    /**
     * This base version only stores the entity and reports that nothing was bound. Subclasses
     * override it to parse entity.data.
     */
    public boolean bindEntity(CardEntity entity) {
        this.entity = entity;
        return false;
    }


    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof ActionHandler)
            listener = (ActionHandler) context;
    }

    /**
     * Replaces entity.data with t serialized to a JSON tree. entity must already be set through
     * this base bindEntity, or the assignment throws.
     */
    public <T> void saveToEntity(Object t) {
        Gson gson = new Gson();
        entity.data = gson.toJsonTree(t);
    }
}
