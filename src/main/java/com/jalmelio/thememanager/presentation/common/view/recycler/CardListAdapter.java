/*
 * Drives a RecyclerView from one flat list of card entities, with an optional footer row after the
 * last card. Every other row is a card whose view type CardViewFactory derives from the card's
 * type. A null list shows no rows even with the footer on. When cards is null, setCards,
 * appendCards, updateCards and insertCards keep the passed list itself as the backing list.
 */
package com.jalmelio.thememanager.presentation.common.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.card.view.CardViewFactory;
import com.jalmelio.thememanager.utils.LogUtils;

import java.util.ArrayList;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardListViewHolder> {

    private String TAG = CardListAdapter.class.getName();

    public final int TYPE_FOOTER = 1;

    protected Context context;
    private Boolean footerEnabled = false;

    /**
     * Inflated in the constructor so footer messages can be set before the footer row appears;
     * onBindViewHolder replaces it with the bound view.
     */
    private RecyclerFooterView footerView;

    protected ArrayList<CardEntity> cards;

    public CardListAdapter(Context context) {
        this.context = context;
        footerView = (RecyclerFooterView) LayoutInflater.from(this.context).inflate(
                LayoutRes.tm_common_recycler_footer, null);
    }

    public void setFooterEnabled(boolean value) {
        LogUtils.log(TAG, "footerEnable()");
        // The index is read before footerEnabled changes, so it is the footer's own row, removed or
        // inserted.
        if (value != footerEnabled && !value && cards != null) {
            LogUtils.log(TAG, "notifyItemRemoved");
            notifyItemRemoved(getItemCount() - 1);
        } else if (value != footerEnabled && cards != null) {
            notifyItemInserted(getItemCount());
        }
        footerEnabled = value;
    }

    protected View createCardView(ViewGroup parent, int viewType) {
        return CardViewFactory.createView(context, parent, viewType);
    }

    public void resetFooter() {
        LogUtils.log(TAG, "footerReset()");
        footerView.showLoading();
    }

    protected int getCardType(int position) {
        return CardViewFactory.getTypeCode(cards.get(position).type);
    }

    public void setCards(ArrayList<CardEntity> _cards) {
        cards = _cards;
        notifyDataSetChanged();
    }

    @Override
    public CardListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView;
        LogUtils.log(TAG, "onCreateViewHolder(), viewType = " + viewType);

        if (viewType == TYPE_FOOTER) {

            // A footer view already attached to another holder is replaced by a fresh one.
            if (footerView.getParent() != null)
                footerView = (RecyclerFooterView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_common_recycler_footer, null);
            convertView = footerView;

        } else {
            convertView = createCardView(parent, viewType);
        }

        return new CardListViewHolder(convertView);
    }

    public void showFooterMessage(String msg) {
        LogUtils.log(TAG, "footerMessage(String)");
        footerView.showMessage(msg);
    }

    /**
     * The insert starts at the old size, or 0 for a null or empty list; e.g. 5 cards plus 3 new
     * ones announce 3 rows at index 5.
     */
    public void appendCards(ArrayList<CardEntity> cardList) {
        int position = (cards == null || cards.size() == 0) ? 0 : cards.size();
        if (cards == null)
            cards = cardList;
        else {
            cards.addAll(cardList);
        }
        notifyItemRangeInserted(position, cardList.size());
    }

    @Override
    public int getItemViewType(int position) {

        // The footer is the row one past the last card, at index cards.size(); every other index
        // is a card.
        if (footerEnabled && position == cards.size()) {
            LogUtils.log(TAG, "mFooterEnable && position == mCardData.size(): position = " + cards.size());
            return TYPE_FOOTER;
        } else {
            return getCardType(position);
        }
    }

    /**
     * Replaces a block of leading header cards. The first clearLength cards are removed,
     * headerList goes to the front, and dataList is inserted right after it. E.g. 2 old headers, 3
     * new headers and 4 data cards remove 2, add 3 at index 0, then insert the data at index 3.
     */
    public void updateCards(int clearLength, ArrayList<CardEntity> headerList, ArrayList<CardEntity> dataList) {
        // With no list yet, dataList becomes the list with headerList in front, and clearLength is
        // ignored.
        if (cards == null) {
            cards = dataList;
            if (cards != null && headerList != null && headerList.size() != 0) {
                cards.addAll(0, headerList);
            }
            notifyDataSetChanged();
            return;
        }

        if (clearLength > 0) {
            for (int i = 0; i < clearLength; i++) {
                cards.remove(0);
            }
            // Reset so that, without a new header list, dataList goes in at index 0.
            clearLength = 0;
        }
        if (headerList != null && headerList.size() > 0) {
            cards.addAll(0, headerList);

            clearLength = headerList.size();
        }
        insertCards(clearLength, dataList);
    }

    /**
     * If cards is null, position is ignored and cardList becomes the list; either way every row is
     * redrawn.
     */
    public void insertCards(int position, ArrayList<CardEntity> cardList) {
        if (cards == null)
            cards = cardList;
        else {
            cards.addAll(position, cardList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CardListViewHolder holder, int position) {

        LogUtils.log(TAG, "onBindViewHolder(): position = " + position);
        View cardView = holder.itemView;
        // Rows are told apart by view class, not index; binding a footer row points footerView at
        // the view in the list.
        if (cardView instanceof CardView) {
            ((CardView) cardView).bindEntity(cards.get(position));
        } else if (cardView instanceof RecyclerFooterView) {
            footerView = (RecyclerFooterView) cardView;
        }
    }

    @Override
    public int getItemCount() {
        if (cards == null)
            return 0;

        int total = cards.size();
        if (footerEnabled)
            total += 1;

        return total;
    }

    public static class CardListViewHolder extends RecyclerView.ViewHolder {

        CardListViewHolder(View itemView) {
            super(itemView);
        }

    }

}
