/*
 * Drives a RecyclerView from card entities, an optional header, a subclass-typed item list and an
 * optional loading footer, shown in that order. Card rows take indexes 0 to cardCount-1, the
 * header sits at cardCount, items follow, and the footer is the last row. leadingCount counts the
 * rows ahead of the items. getItemViewType, getSpanSize and onBindViewHolder test the same
 * branches in the same order, and any row none of them claims goes to the subclass's
 * createCardView, getCardType, getCardSpan and bindCardView hooks.
 */
package com.jalmelio.thememanager.presentation.common.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.theme.callback.ActionHandler;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardHeaderPOJO;
import com.jalmelio.thememanager.presentation.card.view.CardHeaderView;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.card.view.CardViewFactory;
import com.jalmelio.thememanager.utils.LogUtils;

import java.util.ArrayList;

/**
 * Description: 负责处理数据与相关view 之间的绑定
 */
public abstract class BaseCardAdapter<T> extends RecyclerView.Adapter<BaseCardAdapter.BaseCardViewHolder> {
    private static String TAG = "com.jalmelio.thememanager.presentation.common.view.recycler.a";

    public final int TYPE_FOOTER = 3;

    public final int TYPE_CARD = 1;
    public final int TYPE_HEADER = 2;
    public final int TYPE_EXTRA = 3;
    public final int TYPE_IMAGE = 4;

    /**
     * Number of grid columns; getSpanSize never returns more than this.
     */
    protected int spanCount = 3;

    /**
     * cardCount is the number of card rows at the top, and leadingCount adds one for the header;
     * setData is the only place either is set.
     */
    protected int cardCount = 0;
    protected int leadingCount = 0;
    protected Boolean footerEnabled = false;

    protected Context context;
    /**
     * Inflated up front so resetFooter and showFooterMessage have a target before any footer row
     * is bound; onBindViewHolder swaps in the view actually shown.
     */
    protected RecyclerFooterView footerView;
    /**
     * Set only when the context implements ActionHandler, otherwise null.
     */
    public ActionHandler callback;

    protected ArrayList<CardEntity> cards;
    protected CardHeaderPOJO header;
    protected ArrayList<T> items;

    public BaseCardAdapter(Context context) {
        this.context = context;
        if (context instanceof ActionHandler)
            callback = (ActionHandler) context;
        footerView = (RecyclerFooterView) LayoutInflater.from(this.context).inflate(
                LayoutRes.tm_common_recycler_footer, null);
    }

    public void setFooterEnabled(boolean value) {
        // The index is taken before footerEnabled changes, so it is the footer's own row, removed or
        // inserted. It must stay before the assignment.
        if (value != footerEnabled && !value && items != null)
            notifyItemRemoved(getItemCount() - 1);
        else if (value != footerEnabled && items != null)
            notifyItemInserted(getItemCount());
        footerEnabled = value;
    }

    public void resetFooter() {
        footerView.showLoading();
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Cards use their own span for the current column count, header and footer rows take the full
     * width, and other rows ask the subclass. The result is capped, so a subclass span of 3 with
     * spanCount 2 gives 2.
     */
    public int getSpanSize(int position) {
        int span = 0;
        // The exact-class test means an instance of a CardEntity subclass at a card index falls
        // through to the later branches.
        if (position < cardCount && cards.get(position).getClass() == CardEntity.class) {

            span = cards.get(position).getSpan(spanCount);

        } else if (position == cardCount && header != null) {

            span = spanCount;

        } else if (footerEnabled && position == getItemCount() - 1) {

            span = spanCount;

        } else {
            span = getCardSpan(position);
        }

        return Math.min(span, spanCount);
    }

    public void setSpanCount(int c) {
        spanCount = c;
    }

    @Override
    public BaseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView;

        if (viewType == TYPE_HEADER) {

            convertView = LayoutInflater.from(context).inflate(LayoutRes.tm_card_header, null);

        } else if (viewType == TYPE_FOOTER) {

            // A footer view already attached to another holder is replaced by a fresh one.
            if (footerView.getParent() != null)
                footerView = (RecyclerFooterView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_common_recycler_footer, null);
            convertView = footerView;

        } else if (viewType >= TYPE_CARD) {
            convertView = createCardView(parent, viewType);
        } else {
            convertView = CardViewFactory.createView(context, parent, viewType);
        }

        return new BaseCardViewHolder(convertView);
    }

    public void showFooterMessage(String msg) {
        footerView.showMessage(msg);
    }

    /**
     * Replaces all three sources together and recomputes the counts before redrawing, e.g. 3 cards
     * and a header give cardCount 3 and leadingCount 4, so items start at row 4.
     */
    public void setData(ArrayList<CardEntity> cards,
                        CardHeaderPOJO card_header,
                        ArrayList<T> list) {
        LogUtils.log(TAG, "initData(): cards = " + cards + "; header = " + card_header + "; list = " + list);
        this.cards = cards;
        header = card_header;
        items = list;

        leadingCount = cardCount = (cards != null) ? cards.size() : 0;

        if (header != null) {
            leadingCount++;

        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        if (position < cardCount && cards.get(position).getClass() == CardEntity.class) {

            return CardViewFactory.getTypeCode(cards.get(position).type);
        } else if (position == cardCount && header != null) {
            return TYPE_HEADER;
        } else if (footerEnabled && position == getItemCount() - 1) {

            return TYPE_FOOTER;
        } else {
            return getCardType(position);
        }
    }

    public void appendItems(ArrayList<T> list) {
        // Computed before addAll: the rows ahead of the footer, including a subclass's own header
        // row. With 2 leading rows and 4 items the start is 6; with none it is 2.
        int position = getItemCount() - (footerEnabled ? 1 : 0);
        if (items != null)
            items.addAll(list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Adds the whole list but announces only the last length rows before the footer, and does
     * nothing at all when items is null.
     */
    public void appendItemsTail(ArrayList<T> list, int length) {
        if (items != null) {
            items.addAll(list);
            // For example, with 2 leading rows, 10 items after adding 4 with length 4 gives a
            // start of 8.
            notifyItemRangeInserted(getItemCount() - (footerEnabled ? 1 : 0) - length, length);
        }
    }

    @Override
    public void onBindViewHolder(BaseCardViewHolder holder, int position) {

        if (position < cardCount && cards.get(position).getClass() == CardEntity.class) {
            LogUtils.log(TAG, "position < mCardItemNum");

            ((CardView) holder.itemView).bindEntity(cards.get(position));

        } else if (position == cardCount && header != null) {
            ((CardHeaderView) holder.itemView).bindHeader(header);
        } else if (footerEnabled && position == getItemCount() - 1) {
            LogUtils.log(TAG, "mFooterEnable && position == getItemCount() - 1");
            // The bound footer becomes the shared footerView, so later showFooterMessage calls
            // reach the view on screen; each bind resets it to loading.
            footerView = (RecyclerFooterView) holder.itemView;
            footerView.showLoading();
        } else {
            bindCardView(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null item list counts as zero rows.
        int total = leadingCount;
        if (items != null)
            total += items.size();
        if (footerEnabled)
            total += 1;

        return total;
    }

    /**
     * The hooks receive raw adapter positions with the leading rows included, so an item index is
     * the position minus leadingCount.
     */
    protected abstract View createCardView(ViewGroup parent, int viewType);

    protected abstract int getCardType(int position);

    protected abstract int getCardSpan(int position);

    protected abstract void bindCardView(BaseCardViewHolder holder, int position);

    public static class BaseCardViewHolder extends RecyclerView.ViewHolder {

        BaseCardViewHolder(View itemView) {
            super(itemView);
        }

    }

}
