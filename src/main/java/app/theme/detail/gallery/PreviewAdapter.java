/*
 * Turns a list of image entries into fixed-size picture cells. Each cell is sized from the screen
 * width when its holder is built, then bound to its entry's url and given a PreviewClickListener
 * that opens the full list at that position. The adapter starts with three placeholder entries
 * until setPictures swaps in a real list.
 */
package app.theme.detail.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.util.ArrayList;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {

    ArrayList<UniversalImagePOJO> pictures;
    Context context;

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        public UniversalImageView image;

        PreviewViewHolder(View v) {
            super(v);

            image = (UniversalImageView) v.findViewById(ResIds.iv_pic);
            // Width is two thirds of screenWidth() minus dpToPx(45f), and height is 1.68 times
            // that; e.g. values of 1080 and 135 give 945, then 630 wide by 1058 tall.
            float sidePadding = DisplayUtils.dpToPx(45f);
            float realWidth = DisplayUtils.screenWidth() - sidePadding;
            float itemWidth = 2f * realWidth / 3f;
            setSizeRatio(image, (int) itemWidth);
        }

        /**
         * Edits the view's existing layout params in place, so the view must already have params
         * from inflation; the int cast truncates the height.
         */
        public void setSizeRatio(View v, int w) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.width = w;
            lp.height = (int) ((double) w * 1.68);
        }
    }

    public PreviewAdapter(Context context) {
        pictures = new ArrayList<>(3);
        this.context = context;
        // All three placeholders share one entry with an empty url, so onBindViewHolder gives
        // their cells no image and no click listener.
        if (pictures == null || pictures.size() == 0) {
            UniversalImagePOJO image = new UniversalImagePOJO();
            image.url = "";
            pictures.add(image);
            pictures.add(image);
            pictures.add(image);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference rather than copying it; null is allowed and yields zero items,
     * and click listeners read whatever list is current when tapped.
     */
    public void setPictures(ArrayList<UniversalImagePOJO> ph) {
        this.pictures = ph;
        notifyDataSetChanged();
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(LayoutRes.tm_theme_detail_them_preview_item, parent, false);
        return new PreviewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int pos) {
        UniversalImagePOJO p = pictures.get(pos);
        if (!TextUtils.isEmpty(p.url)) {
            holder.image.setImageUrl(p.url);
            holder.image.setOnClickListener(new PreviewClickListener(this, pos));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }
}
