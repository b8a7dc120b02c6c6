/*
 * Gives cards whose type equals "MSG_DIALOG", ignoring case, their own view type, inflated from
 * the message list item layout; every other card falls back to the parent adapter. Callers can
 * read a card's raw JSON data by position and remove a card.
 */
package app.message.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.google.gson.JsonElement;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardListAdapter;

public class DialogListAdapter extends CardListAdapter {
    public DialogListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createCardView(ViewGroup parent, int viewType) {
        if (viewType == DIALOG_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.tm_message_list_item, parent, false);
            return view;
        } else {
            return super.createCardView(parent, viewType);
        }
    }

    @Override
    protected int getCardType(int position) {
        if ("MSG_DIALOG".equalsIgnoreCase(cards.get(position).type)) {
            return DIALOG_VIEW_TYPE;
        }
        return super.getCardType(position);
    }

    public JsonElement getItemData(int position) {
        return cards.get(position).data;
    }

    /**
     * The removal is announced as a single-row removal, so rows after it shift up by one without a
     * full rebind.
     */
    public void removeItem(int position) {
        cards.remove(position);
        notifyItemRemoved(position);
    }

    public final int DIALOG_VIEW_TYPE = 10;

}
