/*
 * Extends the shared card list adapter so that cards whose type equals FRIENDS_USER, ignoring
 * case, get view type 10 and the friends item layout. Other cards fall back to the parent's type
 * and view.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.jalmelio.thememanager.presentation.common.view.recycler.CardListAdapter;

public class FriendsListAdapter extends CardListAdapter {
    public final int friendsViewType=10;

    public FriendsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createCardView(ViewGroup parent, int viewType) {
        if (viewType==10)
            return LayoutInflater.from(context).inflate(LayoutRes.tm_mine_friends_list_item,null);
        return super.createCardView(parent, viewType);
    }

    @Override
    protected int getCardType(int position) {
        if ("FRIENDS_USER".equalsIgnoreCase(cards.get(position).type))
            return friendsViewType;
        return super.getCardType(position);
    }
}
