/*
 * Extends the shared card list so that entries typed POSTS or TOP_POSTS, matched
 * case-insensitively, get their own post layouts and are bound directly as CardPostItemView; every
 * other type falls through to the base adapter. Unlike the member adapter, adapter positions index
 * cards directly. It also offers bounds-checked lookup and removal. Removing the last entry
 * signals the channel screen to show its no-data tip.
 */
package app.club.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.StringRes;

import com.jalmelio.thememanager.presentation.club.view.CardPostItemView;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardListAdapter;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

public class ClubPostAdapter extends CardListAdapter {
    public final int POST_TYPE = 10;
    public final int TOP_POST_TYPE = 11;

    public ClubPostAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(CardListViewHolder holder, int position) {
        // Binding is chosen by the view's class rather than by the type code, so any
        // CardPostItemView is bound by this branch with cards[position].
        if (holder.itemView instanceof CardPostItemView) {
            ((CardPostItemView) holder.itemView).bindEntity(cards.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected View createCardView(ViewGroup cardGroup, int type) {
        if (type == POST_TYPE) {
            return LayoutInflater.from(context).inflate(LayoutRes.tm_club_posts_item_card, cardGroup, false);
        } else if (type == TOP_POST_TYPE) {
            return LayoutInflater.from(context).inflate(LayoutRes.tm_club_posts_top_item_card, cardGroup, false);
        }
        return super.createCardView(cardGroup, type);
    }

    @Override
    protected int getCardType(int position) {
        int type;
        String typeName = cards.get(position).type;
        if ("POSTS".equalsIgnoreCase(typeName)) {
            type = POST_TYPE;
        } else if ("TOP_POSTS".equalsIgnoreCase(typeName)) {
            type = TOP_POST_TYPE;
        } else {
            type = super.getCardType(position);
        }
        return type;
    }

    public Object getItem(int position) {
        // A null list, or a position at or past the end, yields null instead of throwing.
        if (cards == null || position >= cards.size()) {
            return null;
        }
        return cards.get(position);
    }

    public void removeItem(int position) {
        if (cards == null || position >= cards.size()) {
            return;
        }
        cards.remove(position);
        // Emptiness is checked after the removal, so removing the only card fires event code 2
        // with the no-data tip before notifyItemRemoved runs.
        if (cards == null || cards.size() == 0) {
            if (ChannelActivity.childViewListener != null) {
                ChannelActivity.childViewListener.onChildEvent(2, context.getResources().getString(StringRes.tm_page_no_data_tips));
            }
        }
        notifyItemRemoved(position);
    }
}
