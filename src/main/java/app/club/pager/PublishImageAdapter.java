/*
 * Drives a RecyclerView of chosen image paths for post publishing, with a trailing add cell shown
 * while canAddMore is set. addImages, clearImages and deletions keep that flag in step with the
 * list size. getItemCount and getItemViewType both read the flag, so the add cell appears and
 * disappears with the cap. One onClick handles both the delete buttons and the add cell, choosing
 * by the view type at the tagged position; deletions also report the new count to a
 * ClubPostDetailActivity host.
 */
package app.club.pager;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.picker.PickerLauncher;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

import java.util.ArrayList;

public class PublishImageAdapter extends RecyclerView.Adapter<PublishImageAdapter.ImageViewHolder>
        implements View.OnClickListener {

    private Context context;
    private ArrayList<String> images;
    private int maxCount;
    boolean canAddMore = true;

    public PublishImageAdapter(Context context) {
        this(context, 9);
    }

    public PublishImageAdapter(Context context, int maxCount) {
        this.context = context;
        images = new ArrayList<>();
        this.maxCount = maxCount;
    }

    public void addImages(ArrayList<String> localImages) {
        images.addAll(localImages);
        // The flag clears only when the size equals maxCount exactly; with 9 allowed, 9 images
        // give 9 cells and no add cell.
        if (images.size() == maxCount) {
            canAddMore = false;
        } else {
            canAddMore = true;
        }
        notifyDataSetChanged();
    }

    public void clearImages(){
        images.clear();
        canAddMore = true;
        notifyDataSetChanged();
    }



    public ArrayList<String> getImages() {
        return images;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        if (obj == null || !(obj instanceof Integer)) {
            return;
        }
        // The click is classified by the view type at the tagged position as the list stands now,
        // so tags must track the current layout; onBindViewHolder re-tags on every bind for this
        // reason.
        int type = getItemViewType(((Integer) v.getTag()).intValue());
        if (type != 1) {
            images.remove(((Integer) v.getTag()).intValue());

            if (images.size() < maxCount) {
                canAddMore = true;
            }

            if (context instanceof ClubPostDetailActivity) {
                ((ClubPostDetailActivity) context).setImageCount(images.size());
                ((ClubPostDetailActivity) context).setPickerSelection(images.size());
            }

            notifyDataSetChanged();
        } else {
            if (images.size() >= maxCount) {
                BaseActivity.showToast(context, "最多添加" + maxCount + "张喔");
                return;
            }
            // Asks the picker only for the remaining slots, so 9 minus 6 gives 3; the cast
            // requires the context to be an Activity.
            PickerLauncher.open((Activity) context, maxCount - images.size(), true, true);
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.tm_club_post_publish_image_item,
                parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With the flag set and no images, the only position is the add cell; with images, only
        // the last position is the add cell, after every image.
        if (canAddMore) {
            if (images.size() > 0) {
                if (position == getItemCount() - 1) {
                    return 1;
                }
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            holder.image.setRatio(1.0f);
            holder.image.setImageUrl(images.get(position));
            holder.deleteButton.setOnClickListener(this);
            holder.deleteButton.setTag(Integer.valueOf(position));
        } else {
            // The add cell hides its delete button and takes clicks on the whole item instead.
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setRatio(1.0f);
            holder.image.setBackgroundResource(MipmapIds.tm_club_publish_posts_add_pic);
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(Integer.valueOf(position));
        }
    }

    @Override
    public int getItemCount() {
        int count;
        // Worked counts with maxCount 9: no images gives 1, four images give 5, and nine images
        // added through addImages give 9.
        if (canAddMore) {
            count = 1;
            if (images.size() > 0) {
                count = images.size() + 1;
            }
        } else {
            count = images.size();
        }
        return count;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        UniversalImageView   image;
        ImageView deleteButton;

        ImageViewHolder(View view) {
            super(view);
            image = (UniversalImageView) view.findViewById(ResIds.itemImage);
            deleteButton = (ImageView) view.findViewById(ResIds.itemDelete);
        }
    }
}
