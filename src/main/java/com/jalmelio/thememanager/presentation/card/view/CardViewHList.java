/*
 * Shows a card with a header above a horizontally scrolling row of circular thumbnails with
 * titles. onFinishInflate connects a RecyclerView, a horizontal LinearLayoutManager and the inner
 * HListAdapter. bindEntity parses the entity JSON and passes it, along with the entity id, to
 * bindData. bindData fills the header and hands the list to the adapter. The adapter forces every
 * cover to one fixed square size before loading it, and it wires clicks only when the card's
 * inherited listener is set.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardHListPOJO;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.util.ArrayList;

public class CardViewHList extends CardView {

    private RecyclerView itemContainer;
    private HListAdapter adapter;
    private CardHeaderView header;

    @Override
    public boolean bindEntity(CardEntity entity) {
        CardHListPOJO pojo = gson.fromJson(entity.data, CardHListPOJO.class);
        // A null parse stops here, because bindData reads pojo.header and pojo.list without
        // checking.
        if (pojo == null) {
            return false;
        }
        return bindData(pojo, entity.id);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The adapter exists only after inflation, so bindData must not be called before
        // onFinishInflate.
        adapter = new HListAdapter(context);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemContainer = (RecyclerView) findViewById(ResIds.cardItemContainer);
        itemContainer.setAdapter(adapter);
        itemContainer.setLayoutManager(lm);
        this.header = (CardHeaderView) findViewById(ResIds.cardHeader);
    }

    public CardViewHList(Context context) {
        this(context, null);
    }

    public CardViewHList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This only delegates, so measuring is the same as in CardView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns true for every call. The pojo must be non-null because its fields are read directly.
     */
    public boolean bindData(CardHListPOJO pojo, String entryId) {
        header.bindHeader(pojo.header);
        adapter.setItems(pojo, entryId);
        return true;
    }

    public static class HListViewHolder extends RecyclerView.ViewHolder {
        UniversalImageView image;
        TextView title;

        HListViewHolder(View view) {
            super(view);
            this.image = (UniversalImageView) view.findViewById(ResIds.imageView);
            // The holder sets the circle mode once here, and onBindViewHolder sets it again on
            // every bind.
            this.image.setAsCircle(true);
            this.title = (TextView) view.findViewById(ResIds.textView);
        }
    }

    class HListAdapter extends RecyclerView.Adapter<HListViewHolder> {
        private ArrayList<CardHListPOJO.ListItem> items;
        String entryId = null;
        final CardViewHList cardView = CardViewHList.this;
        private Context context;
        /**
         * Stays 0 until the first setItems call computes it.
         */
        private int thumbSize = 0;

        public HListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the list by reference rather than copying it. notifyDataSetChanged makes every
         * visible row rebind.
         */
        public void setItems(CardHListPOJO pojo, String entryId) {
            this.entryId = entryId;
            this.items = pojo.list;
            // Recomputed from 50 dp on each setItems call and used as both the width and the
            // height of each cover.
            thumbSize = DisplayUtils.dpToPx(50.0F);
            notifyDataSetChanged();
        }

        @Override
        public HListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The item layout is inflated without a parent view.
            View v = LayoutInflater.from(context).inflate(LayoutRes.tm_card_hlist_item, null);

            return new HListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(HListViewHolder holder, final int position) {
            CardHListPOJO.ListItem item = items.get(position);
            holder.title.setText(item.title);
            // Writes thumbSize into the item's own cover, so the POJOs in the bound list are
            // changed in place.
            item.cover.height = item.cover.width = thumbSize;
            holder.image.setAsCircle(true);
            holder.image.setData(item.cover);
            // listener is inherited from CardView. The image and the whole row share one click
            // listener instance.
            if (listener != null) {
                final HListItemClickListener mListener = new HListItemClickListener(this, item);
                holder.image.setOnClickListener(mListener);
                holder.itemView.setOnClickListener(mListener);
            }
        }

        @Override
        public int getItemCount() {
            // Reports 0 before the first setItems call or when the bound list is null.
            if (null == items) {
                return 0;
            }
            return items.size();
        }
    }
}
