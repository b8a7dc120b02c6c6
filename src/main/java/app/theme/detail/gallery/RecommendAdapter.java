/*
 * Shows recommended theme covers as equal-width cells, three per screen width, each bound to its
 * item's cover url and to a RecommendClickListener carrying that item. Items arrive through
 * setItems; until then getItemCount reports zero. Click handling goes through the context, which
 * is captured as the ActionHandler when it implements that interface.
 */
package app.theme.detail.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.callback.ActionHandler;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.theme.pojo.ThemeDetailsPOJO;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.util.ArrayList;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    static final String TAG = "";

    Context context;

    private ArrayList<ThemeDetailsPOJO.GuessItem> recommendItems;
    ActionHandler listener;

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public UniversalImageView image;

        RecommendViewHolder(View v) {
            super(v);
            image = (UniversalImageView) v.findViewById(ResIds.iv_recommend);
            // Width is a third of screenWidth() minus dpToPx(20f), and height is 1.68 times it;
            // e.g. values of 1080 and 60 give 1020, then 340 wide by 571 tall.
            float sidePadding = DisplayUtils.dpToPx(20f);
            float realWidth = DisplayUtils.screenWidth() - sidePadding;
            float itemWidth = realWidth / 3f;
            setSizeRatio(image, (int) itemWidth);
        }

        public void setSizeRatio(View v, int w) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.width = w;
            lp.height = (int) ((double) w * 1.68);
        }
    }

    public RecommendAdapter(Context context) {
        this.context = context;
        // Otherwise listener stays null, while RecommendClickListener calls it without a check, so
        // the context is expected to implement ActionHandler.
        if (context instanceof ActionHandler) {
            this.listener = (ActionHandler) context;
        }
    }

    public void setItems(ArrayList<ThemeDetailsPOJO.GuessItem> items) {
        this.recommendItems = items;
        notifyDataSetChanged();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                LayoutRes.tm_theme_detail_them_recommend_item, parent, false);
        return new RecommendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int pos) {
        final ThemeDetailsPOJO.GuessItem guessItem = recommendItems.get(pos);
        Log.i(TAG, "mRecommendLists.size-->" + recommendItems.size());
        // Each item needs a non-null cover, and a fresh listener replaces whatever a recycled cell
        // held before.
        holder.image.setImageUrl(guessItem.cover.url);
        holder.image.setOnClickListener(new RecommendClickListener(this, guessItem));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // recommendItems is null until the first setItems call, so the count guards it.
        return recommendItems == null ? 0 : recommendItems.size();
    }
}
