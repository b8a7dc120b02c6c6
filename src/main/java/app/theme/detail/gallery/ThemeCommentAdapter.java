/*
 * Extends CardListAdapter with four comment-page card kinds. getCardType maps each card's type
 * string to a view-type number, createCardView inflates the matching layout, and onBindViewHolder
 * lets CardPostItemView cells bind themselves. Anything unmatched at any step falls through to the
 * base class.
 */
package app.theme.detail.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.jalmelio.thememanager.presentation.club.view.CardPostItemView;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardListAdapter;

public class ThemeCommentAdapter extends CardListAdapter {
    /**
     * These are instance fields, not static, and each number only has to agree between getCardType
     * and createCardView.
     */
    public final int TYPE_COMMENT = 14;
    public final int TYPE_COMMENT_HEADER = 16;
    public final int TYPE_TEXT_MORE = 17;
    public final int TYPE_INFO_HEADER = 13;

    public ThemeCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(CardListViewHolder holder, int pos) {
        // A CardPostItemView takes the whole card entity; any other view uses the base binding.
        if (holder.itemView instanceof CardPostItemView) {
            ((CardPostItemView) holder.itemView).bindEntity(cards.get(pos));
        } else {
            super.onBindViewHolder(holder, pos);
        }
    }

    @Override
    protected View createCardView(ViewGroup parent, int viewType) {
        // These checks must stay in step with getCardType; e.g. a card typed "comment" maps to 14
        // and inflates tm_theme_comment_item.
        if (viewType == TYPE_COMMENT) {
            return LayoutInflater.from(context).inflate(LayoutRes.tm_theme_comment_item, parent, false);
        }
        if (viewType == TYPE_COMMENT_HEADER) {
            return LayoutInflater.from(context).inflate(LayoutRes.tm_comment_title, parent, false);
        }
        if (viewType == TYPE_TEXT_MORE) {
            return LayoutInflater.from(context).inflate(LayoutRes.tm_club_post_detail_header, parent, false);
        }
        if (viewType == TYPE_INFO_HEADER) {
            return LayoutInflater.from(context).inflate(LayoutRes.tm_comment_theme_header, parent, false);
        }
        return super.createCardView(parent, viewType);
    }

    @Override
    protected int getCardType(int pos) {
        // The comparison ignores case, and a null type matches none of the strings, so it reaches
        // super.getCardType.
        String type = cards.get(pos).type;
        if ("COMMENT".equalsIgnoreCase(type)) {
            return TYPE_COMMENT;
        }
        if ("COMMENT_HEADER".equalsIgnoreCase(type)) {
            return TYPE_COMMENT_HEADER;
        }
        if ("TEXT_MORE".equalsIgnoreCase(type)) {
            return TYPE_TEXT_MORE;
        }
        if ("INFO_HEADER".equalsIgnoreCase(type)) {
            return TYPE_INFO_HEADER;
        }
        return super.getCardType(pos);
    }
}
