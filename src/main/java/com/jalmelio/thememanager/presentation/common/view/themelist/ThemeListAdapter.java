/*
 * Binds theme list items to the recycler on top of a base adapter that also holds header cards and
 * a footer. Adapter positions map into the items list by subtracting leadingCount, while
 * removeItem, moveItemToTop and setShareStatus take indexes into items directly. Items that carry
 * a card are drawn as card views whose click can open the medal wall. Plain items are drawn as a
 * full row view in one-column mode or as a single cover image otherwise, with clicks forwarded to
 * the callback when their target is available.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.google.gson.Gson;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.card.view.CardViewFactory;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.common.view.recycler.BaseCardAdapter;
import com.jalmelio.thememanager.utils.LogUtils;

public class ThemeListAdapter extends BaseCardAdapter<ThemesListPOJO.ThemeListItem> {
    // 日志标签
    private static String TAG = "com.jalmelio.thememanager.presentation.common.view.themelist.c";
    // view的类型
    private final int viewTypeCard = 4;
    // 个人中心-》我的-》我的勋章的标记
    boolean isMineHome;
    // 上下文变量
    Context context;

    // 构造函数
    public ThemeListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getCardSpan(int position) {
        // The span comes from the item itself, with 1 passed in; the position is shifted by
        // leadingCount to index items.
        return this.items.get(position - this.leadingCount).getSpan(1);
    }

    @Override
    protected int getCardType(int position) {
        CardEntity card = this.items.get(position - this.leadingCount).card;
        if (card != null) {
            return CardViewFactory.getTypeCode(card.type);
        }
        // A plain item's type depends on the current span count, so changing the span needs a full
        // data-change notice to rebuild views with the matching layout.
        if (this.getSpanCount() == 1) {
            return this.viewTypeCard;// 4
        }
        return 1;
    }

    public Object getItem(int position) {
        if (position > this.getItemCount()) {
            return null;
        }
        // When the footer is enabled it takes the last position and has no item.
        if (this.footerEnabled && position == this.getItemCount() - 1) {
            return null;
        }
        // Header cards come first, at positions below cardCount.
        if (position < this.cardCount) {
            return this.cards.get(position);
        }
        // 列表Items
        if (this.items != null && this.items.size() > position - this.leadingCount) {
            return this.items.get(position - this.leadingCount);
        }
        return null;
    }

    /**
     * 删除指定位置的条目
     */
    public void removeItem(int position) {
        // position indexes items, not the adapter; the whole list is then rebound.
        this.items.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * 上移主题
     */
    public void moveItemToTop(int position) {
        // 获取当前的主题
        ThemesListPOJO.ThemeListItem curItem = this.items.get(position);
        // The first item is read before the removal so the check below sees the list's original
        // head. When it holds a card, the moved item goes right after it and that card stays
        // first. Example: [card, a, b, c] with position 3 gives [card, c, a, b].
        ThemesListPOJO.ThemeListItem headCardItem = this.items.get(0);
        // 删除当前主题
        this.items.remove(position);
        // 就将当前主题添加至数据的第一位
        if (headCardItem.card != null) {
            this.items.add(1, curItem);
        } else {
            this.items.add(0, curItem);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 公开状态的修改
     */
    public void setShareStatus(int position, int status) {
        // position indexes items. With status 0, isShare 0 makes the row view show the not-public
        // status text.
        this.items.get(position).isShare = status;
        this.notifyDataSetChanged();
    }

    /**
     * 创建view
     */
    @Override
    protected View createCardView(ViewGroup parent, int viewType) {
        // 获取对应的布局view加载进内存
        if (viewType == this.viewTypeCard) {
            // Inflated without a parent, so the root's layout attributes from XML are not kept.
            return LayoutInflater.from(this.context).inflate(
                    LayoutRes.tm_common_theme_list_item1, null);
        } else {
            return LayoutInflater.from(this.context).inflate(
                    LayoutRes.tm_common_universal_image_width, null);
        }
    }

    /**
     * 对创建的view进行绑定
     */
    @Override
    protected void bindCardView(BaseCardViewHolder holder, int position) {
        // 获取列表数据
        ThemesListPOJO.ThemeListItem data = this.items.get(position - this.leadingCount);
        // Each bind serializes the item to JSON for the log.
        LogUtils.log(TAG, new Gson().toJson(data));
        // 临时view
        View itemView;
        if (data.card != null) {
            // The cast relies on getCardType giving card items their card type code, so that the
            // holder is a CardView.
            CardView cardView = (CardView) holder.itemView;
            cardView.bindEntity(data.card);
            // 我的勋章墙点击
            cardView.setOnClickListener(new MedalWallClickListener(this, data));
        } else {
            // 如果当前列表只有一列
            if (this.getSpanCount() == 1) {
                // 获取列表中的view
                itemView = (ThemeListItemView) holder.itemView;
                // 数据绑定到view上显示
                ((ThemeListItemView) itemView).setData(data);
            } else {
                itemView = (UniversalImageView) holder.itemView;
                ((UniversalImageView) itemView).setData(data.cover1);
            }
            //是否可点击
            if (data.isTargetAvailable() && this.callback != null) {
                itemView.setOnClickListener(new ListItemClickListener(this, data));
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * 设置个人中心=》我的标记
     */
    public void setMineHome(boolean isMineHome) {
        // Applies to later clicks, since the medal wall listener reads the flag when clicked.
        this.isMineHome = isMineHome;
    }

}
