/*
 * Extends the shared card list adapter so that cards whose type equals CLUB_LIST, ignoring case,
 * get view type 10 and the club item layout. All other cards fall back to the parent's type and
 * view.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.jalmelio.thememanager.presentation.common.view.recycler.CardListAdapter;

public class ClubListAdapter extends CardListAdapter {
    /**
     * Must equal the literal 10 that createCardView tests.
     */
    public final int clubViewType=10;

    public ClubListAdapter(Context context) {
        super(context);

    }

    @Override
    protected View createCardView(ViewGroup parent, int viewType) {
        if (viewType==10)
            return LayoutInflater.from(context).inflate(LayoutRes.tm_mine_club_item,parent,false);
        return super.createCardView(parent, viewType);
    }

    @Override
    protected int getCardType(int position) {
        if ("CLUB_LIST".equalsIgnoreCase(cards.get(position).type))
            return clubViewType;
        return super.getCardType(position);
    }
}
