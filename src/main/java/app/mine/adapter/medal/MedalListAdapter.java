/*
 * Shows one category's medals as cate-item card views through the shared card adapter, with an
 * optional header at position 0. An adapter position maps to a list entry by subtracting
 * leadingCount, and one more when a header is set. Each bound card receives the category, its
 * medal, the whole list, the page source, its adapter position, the wear info and the showWear
 * flag, so setPageSource, setNextUrl and setWearInfo only affect cards bound after the call.
 */
package app.mine.adapter.medal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.google.gson.Gson;
import com.jalmelio.thememanager.presentation.card.view.CardViewFactory;
import com.jalmelio.thememanager.presentation.card.view.CardViewMedalCateItem;
import com.jalmelio.thememanager.presentation.common.view.recycler.BaseCardAdapter;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalItemInfoPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

public class MedalListAdapter extends BaseCardAdapter<MedalItemInfoPOJO> {

    private static String TAG = "b.f.i.d.g.a.a.a";
    private String pageSource;
    private String category;


    public MedalListAdapter(Context context, boolean compactMode, String category) {
        super(context);
        // The constructor's compactMode is kept as showWear and passed to every card that is
        // bound.
        this.showWear = compactMode;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        // Adds one row for the header on top of whatever the parent counts.
        int extraCount = headerView != null ? 1 : 0;
        return size + extraCount;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /** The next page's address: kept, with the load-more footer shown while there is one. */
    public void setNextUrl(String nextUrl) {
        setPageSource(nextUrl);
        setFooterEnabled(!android.text.TextUtils.isEmpty(nextUrl));
    }


    private View headerView;

    @Override
    protected View createCardView(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 4) {
            return headerView;
        }
        return LayoutInflater.from(context).inflate(LayoutRes.tm_common_universal_image_width, null);
    }

    @Override
    protected int getCardSpan(int position) {
        int dataPosition = position - leadingCount;
        if (dataPosition >= items.size()) {
            return 1;
        }
        if (getItemViewType(position) == 4) {
            return 3;
        }
        return items.get(dataPosition).getSpan(1);
    }

    @Override
    protected int getCardType(int position) {
        if (headerView != null && position == 0) {
            return 4;
        }
        int dataPosition = position;
        if (headerView != null) {
            dataPosition -= 1;
        }
        int index = dataPosition - leadingCount;

        // Every non-null entry maps to the cateitem type code. A null entry gets type 1, and
        // bindCardView then leaves that view unbound.
        if (items.get(index) != null) {
            return CardViewFactory.getTypeCode("cateitem");
        }
        return 1;
    }

    @Override
    protected void bindCardView(BaseCardViewHolder holder, int position) {
        if (getItemViewType(position) == 4) {
            return;
        }
        int dataPosition;
        if (headerView != null) {
            // Example: with a header and leadingCount 1, position 4 reads items[2].
            dataPosition = position - 1 - leadingCount;
        } else {
            dataPosition = position - leadingCount;
        }
        MedalItemInfoPOJO item = items.get(dataPosition);
        LogUtils.log(TAG, new Gson().toJson(item));
        if (item != null) {
            CardViewMedalCateItem cardView = (CardViewMedalCateItem) holder.itemView;
            // The adapter position is passed here, not the list index.
            cardView.bindMedal(category, item, items, pageSource, position, wearInfo, showWear);
        }
    }


    /**
     * 勋章展示信息
     */
    private MedalListPOJO.WearInfo wearInfo;
    /**
     * Set only by the constructor and passed to every bound card.
     */
    private boolean showWear;

    public void setWearInfo(MedalListPOJO.WearInfo wearInfo) {
        this.wearInfo = wearInfo;
    }


}
