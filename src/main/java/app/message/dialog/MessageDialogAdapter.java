/*
 * Shows a list of dialog items in a RecyclerView, with an optional footer row after the last item
 * that shows a loading state when bound. Row view types come from DialogItemFactory, using the
 * item type, whether the self author sent it, and the partner's identity; the footer uses view
 * type 1000. getItemViewType reads partner.identity, so setDialog must supply a partner before
 * item rows are laid out. hasFooter decides whether getItemCount adds one row, and the footer view
 * is inflated lazily by the three footer setters.
 */
package app.message.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import app.dialog.listener.ValueChangeListener;

import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerFooterView;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.presentation.message.view.DialogItemView;
import com.jalmelio.thememanager.presentation.message.view.DialogItemFactory;
import com.jalmelio.thememanager.utils.LogUtils;

import java.util.ArrayList;

public class MessageDialogAdapter extends RecyclerView.Adapter<MessageDialogAdapter.DialogViewHolder> {
    private static final String TAG = "b.f.i.d.f.a.a";

    /**
     * Created on first use by a footer setter; onCreateViewHolder swaps in a fresh inflation when
     * this one already has a parent.
     */
    protected RecyclerFooterView footerView;
    private Context context;
    boolean hasFooter = false;
    public final int VIEW_TYPE_FOOTER = 1000;
    private ArrayList<DialogItem> items;
    private MessagePOJO.Author partner;
    private MessagePOJO.Author selfAuthor;
    private ValueChangeListener contentCallback;

    public MessageDialogAdapter(Context context, ValueChangeListener contentCallback) {
        this.context = context;
        this.contentCallback = contentCallback;
        items = new ArrayList<DialogItem>();
    }

    /**
     * Notifies a single-row change only when the visibility actually flips. Example with 5 items:
     * hiding removes position 5, the old footer, and showing inserts at 5.
     */
    public void setFooterVisible(boolean visible) {
        if (footerView == null) {
            footerView = (RecyclerFooterView) LayoutInflater.from(context).inflate(LayoutRes.tm_common_recycler_footer, null);
            footerView.setFocusable(false);
            footerView.setFocusableInTouchMode(false);
        }
        if (visible != hasFooter) {
            if (!visible && items != null) {
                // Computed before hasFooter changes, so the count still includes the footer and
                // lastPos is the footer's position. Showing the footer inserts it after the items.
                int lastPos = getItemCount() - 1;
                notifyItemRemoved(lastPos);
            } else if (visible && items != null) {
                notifyItemInserted(getItemCount());
            }
        }
        hasFooter = visible;
    }

    /**
     * Sets the flag and rebinds the whole list, whatever the previous state.
     */
    public void updateFooterState(boolean shown) {
        if (footerView == null) {
            footerView = (RecyclerFooterView) LayoutInflater.from(context).inflate(LayoutRes.tm_common_recycler_footer, null);
            footerView.setFocusable(false);
            footerView.setFocusableInTouchMode(false);
        }
        hasFooter = shown;
        notifyDataSetChanged();
    }

    public boolean isFooterShown() {
        return hasFooter;
    }

    /**
     * Changes the flag with no notification, so the reported count changes without the
     * RecyclerView being told.
     */
    public void setFooterShown(boolean visible) {
        if (footerView == null) {
            footerView = (RecyclerFooterView) LayoutInflater.from(context).inflate(LayoutRes.tm_common_recycler_footer, null);
            footerView.setFocusable(false);
            footerView.setFocusableInTouchMode(false);
        }
        hasFooter = visible;
    }

    /**
     * A null list keeps the current items, but partner and self are replaced even when null.
     */
    public void setDialog(ArrayList<DialogItem> items, MessagePOJO.Author partner, MessagePOJO.Author self) {
        if (items != null) {
            this.items = items;
        }
        this.partner = partner;
        this.selfAuthor = self;
        notifyDataSetChanged();
    }

    /**
     * An index at or past the end is ignored; a negative index reaches get and throws
     * IndexOutOfBoundsException.
     */
    public void updateItemStatus(int index, int status) {
        if (items != null && index < items.size()) {
            DialogItem item = items.get(index);
            item.status = status;
            notifyItemChanged(index);
        }

    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LogUtils.log(TAG, "onCreateViewHolder(), viewType = " + i);
        View item = null;
        // A footer view already attached to another holder is replaced by a fresh one.
        if (hasFooter && i == VIEW_TYPE_FOOTER) {
            if (footerView.getParent() != null)
                footerView = (RecyclerFooterView) LayoutInflater.from(context).inflate(LayoutRes.tm_common_recycler_footer, null);
            item = footerView;
        } else {
            item = DialogItemFactory.createItemView(context, parent, i);
        }
        return new DialogViewHolder(item);
    }

    /**
     * Refreshes the whole list rather than notifying one insert; the returned 0 is the new item's
     * index.
     */
    public int prependItem(DialogItem item) {
        items.add(0, item);
        notifyDataSetChanged();
        return 0;
    }

    /**
     * The range starts at the old size, so with 5 items the new rows take positions 5 onward and a
     * shown footer moves below them. When no list exists, the given list becomes the backing list.
     */
    public void appendItems(ArrayList<DialogItem> list) {
        int startIndex = 0;
        if (items == null) {
            items = list;
        } else {
            startIndex = items.size();
            items.addAll(list);
        }
        notifyItemRangeInserted(startIndex, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer shown, the last position is never looked up in items, so item lookups
        // stay below items.size().
        if (hasFooter && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }

        DialogItem item = items.get(position);
        String type = item.getType();
        boolean self = item.isSender();
        return DialogItemFactory.getViewType(type, self, partner.identity);
    }

    /**
     * Inserts at start inside the item list and then rebinds everything instead of notifying a
     * range.
     */
    public void insertItems(int start, ArrayList<DialogItem> list) {
        if (items == null) {
            items = list;
        } else {
            items.addAll(start, list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, int i) {
        LogUtils.log(TAG, "onBindViewHolder(): position = " + i);
        // The footer row binds no item and only switches the shared footerView to its loading
        // state.
        if (hasFooter && i == getItemCount() - 1 && footerView != null) {
            footerView.showLoading();
            return;
        }
        DialogItem item = items.get(i);
        if (holder.itemView instanceof DialogItemView) {
            DialogItemView itemView = (DialogItemView) holder.itemView;
            itemView.bind(i, contentCallback);
            MessagePOJO.Author author;
            // Sent items show selfAuthor; received items prefer their own author and fall back to
            // the partner.
            if (item.isSender()) {
                author = selfAuthor;
            } else {
                author = item.author != null ? item.author : partner;
            }
            itemView.bindItem(author, item);
            // The tag holds the adapter position at bind time, which goes stale after inserts
            // until the row is rebound.
            itemView.setTag(i);
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return hasFooter ? items.size() + 1 : items.size();
    }

    public static class DialogViewHolder extends RecyclerView.ViewHolder {
        DialogViewHolder(View itemView) {
            super(itemView);
        }
    }

}
