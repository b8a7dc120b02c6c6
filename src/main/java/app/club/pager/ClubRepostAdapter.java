/*
 * Maps four repost and post-detail entry types to codes 10 through 13, each with its own layout,
 * and leaves every other type to the base card list; the four types are REPOST, REPOST_HEADER,
 * POSTS_HEADER and POSTS_HTML, matched case-insensitively. getCardType and createCardView must
 * stay in step: a code returned by one needs a matching branch in the other.
 */
package app.club.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.jalmelio.thememanager.presentation.club.view.CardPostItemView;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardListAdapter;

public class ClubRepostAdapter extends CardListAdapter {


    /**
     * These values are local to this adapter; ClubPostAdapter uses 10 and 11 for its own post
     * layouts.
     */
    public final int REPOST_TYPE = 10;

    public final int REPOST_HEADER_TYPE = 11;

    public final int POSTS_HEADER_TYPE = 12;
    public final int POSTS_HTML_TYPE = 13;

    public ClubRepostAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(CardListViewHolder holder, int position) {
        // Views of class CardPostItemView are bound directly with cards[position], with no offset;
        // other views go through the base binding.
        if(holder.itemView instanceof CardPostItemView) {
            ((CardPostItemView) holder.itemView).bindEntity(cards.get(position));
        }else{
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected View createCardView(ViewGroup cardGroup, int type) {
        if(type == REPOST_TYPE){
            return LayoutInflater.from(context).inflate(LayoutRes.tm_club_reposts_item_card, cardGroup, false);
        }else if(type == REPOST_HEADER_TYPE){
            return LayoutInflater.from(context).inflate(LayoutRes.tm_club_reposts_item_header_card, cardGroup, false);
        }else if(type == POSTS_HEADER_TYPE){
            return LayoutInflater.from(context).inflate(LayoutRes.tm_club_post_detail_header, cardGroup, false);
        }else if(type == POSTS_HTML_TYPE){
            return LayoutInflater.from(context).inflate(LayoutRes.tm_club_post_detail_header_web, cardGroup, false);
        }
        return super.createCardView(cardGroup, type);
    }

    @Override
    protected int getCardType(int position) {
        int type;
        // A card with a null type falls to the base adapter, because equalsIgnoreCase on each
        // literal returns false for null.
        String typeName = cards.get(position).type;
        if("REPOST".equalsIgnoreCase(typeName)){
            type = REPOST_TYPE;
        }else if("REPOST_HEADER".equalsIgnoreCase(typeName)){
            type = REPOST_HEADER_TYPE;
        }
        else if("POSTS_HEADER".equalsIgnoreCase(typeName)){
            type = POSTS_HEADER_TYPE;
        }
        else if("POSTS_HTML".equalsIgnoreCase(typeName)){
            type = POSTS_HTML_TYPE;
        }
        else {
            type = super.getCardType(position);
        }
        return type;
    }
}
