/*
 * Shows a medal section: a title and a count text above a horizontal row of circular icons, or an
 * empty-state text when there are no items. bindEntity parses the entity JSON into the pojo field
 * and calls bindData with an empty entry id. bindData switches visibility between the row and the
 * empty state, gives the list to ModalAdapter, and sets a listener for the whole card. The adapter
 * binds each item's name and icon and wires per-item clicks when the card listener exists.
 * trackClick maps an item type to a statistics event name.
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
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardModelListPOJO;

import java.util.ArrayList;

public class CardViewModalList extends CardView {

    private RecyclerView itemContainer;
    private ModalAdapter adapter;
    private TextView titleView;
    private TextView arrowView;
    private TextView noDataView;
    /**
     * Set only by bindEntity. bindData's parameter of the same name hides this field inside
     * bindData.
     */
    CardModelListPOJO pojo;


    long clickTime = 0;

    public CardViewModalList(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The adapter is created here, so bindData cannot run before inflation finishes.
        adapter = new ModalAdapter(context);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        // Items scroll horizontally, one row.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemContainer = (RecyclerView) findViewById(ResIds.cardItemContainer);
        itemContainer.setAdapter(adapter);
        itemContainer.setLayoutManager(lm);
        this.titleView = (TextView) findViewById(ResIds.cardModalTitle);
        this.arrowView = (TextView) findViewById(ResIds.cardArrow);
        // The empty-state text that bindData shows in place of the row.
        this.noDataView = (TextView) findViewById(ResIds.nodata);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This only delegates, so measuring is the same as in CardView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CardViewModalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
         // The parsed value is not checked. bindData reads pojo.header right away, so the data
         // must contain a header.
         pojo = gson.fromJson(entity.data, CardModelListPOJO.class);
        // ModalAdapter.setItems ignores the entry id, so the empty string has no effect on the
        // items.
        return bindData(pojo, "");
    }

    public boolean bindData(CardModelListPOJO pojo, String entryId) {
        // The title and count text are set before the list check, so they show even in the empty
        // state.
        titleView.setText(pojo.header.title);
        arrowView.setText(pojo.header.countDesc);
        // A null or empty list shows the empty-state text instead of the row. The other branch
        // restores the row and count and hides the empty-state text.
        if (pojo.list == null || pojo.list.size() == 0) {
                 arrowView.setVisibility(GONE);
            itemContainer.setVisibility(GONE);
                noDataView.setVisibility(VISIBLE);
            setOnClickListener(null);
        } else {
            arrowView.setVisibility(VISIBLE);
            itemContainer.setVisibility(VISIBLE);
            noDataView.setVisibility(GONE);
            // Only a non-empty list reaches the adapter, so an empty bind leaves the adapter with
            // its previous items while the row is hidden.
            adapter.setItems(pojo, entryId);
            // A new whole-card listener is made for each non-empty bind and holds the current
            // POJO.
            setOnClickListener(new ModalListClickListener(this,pojo));
        }
        return true;
    }

    void trackClick(CardModelListPOJO.ListItem item) {
        // The null check has to come before the switch, because switching on a null String throws
        // NullPointerException.
        if (item == null || item.type == null || "".equals(item.type)) {
            return;
        }
        // Each known type sends one event. For example, "diy" sends TM_Medal_Make_LHC. Any other
        // type sends nothing.
        switch (item.type) {
            case "login":
                MxStatisticsAgent.onEvent("TM_Medal_Login_LHC");
                break;
            case "download":
                MxStatisticsAgent.onEvent("TM_Medal_Load_LHC");
                break;
            case "diy":
                MxStatisticsAgent.onEvent("TM_Medal_Make_LHC");
                break;
            case "act":
                MxStatisticsAgent.onEvent("TM_Medal_Act_LHC");
                break;
        }
    }


    static class ModalViewHolder extends RecyclerView.ViewHolder {
        UniversalImageView image;
        TextView title;

        ModalViewHolder(View view) {
            super(view);
            this.image = (UniversalImageView) view.findViewById(ResIds.imageView);
            // Circle mode is set once here and again in onBindViewHolder.
            this.image.setAsCircle(true);
            this.title = (TextView) view.findViewById(ResIds.textView);
        }
    }

    class ModalAdapter extends RecyclerView.Adapter<ModalViewHolder> {
        private ArrayList<CardModelListPOJO.ListItem> items;
        Context context;
        final CardViewModalList cardView = CardViewModalList.this;

        ModalAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the list by reference and ignores entryId. notifyDataSetChanged makes every
         * visible item rebind.
         */
        public void setItems(CardModelListPOJO pojo, String entryId) {
            this.items = pojo.list;
            notifyDataSetChanged();
        }

        @Override
        public ModalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The item layout is inflated without a parent view.
            View v = LayoutInflater.from(context).inflate(LayoutRes.tm_medal_gridlist_item, null);

            return new ModalViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ModalViewHolder holder, final int position) {
            CardModelListPOJO.ListItem item = items.get(position);
            holder.title.setText(item.name);
            holder.image.setAsCircle(true);

            // The icon is loaded by URL with the no-background variant of the loader.
            holder.image.setImageNoBackGroundUrl(item.icon);

            // listener is the card's inherited listener. The image and the title share one
            // listener, which also receives the item's position.
            if (listener != null) {
                final ModalListItemClickListener mListener = new ModalListItemClickListener(this, item,position);
                holder.image.setOnClickListener(mListener);
                holder.title.setOnClickListener(mListener);
            }
        }

        @Override
        public int getItemCount() {
            // Reports 0 until setItems has stored a non-null list.
            if (null == items) {
                return 0;
            }
            return items.size();
        }
    }
}
