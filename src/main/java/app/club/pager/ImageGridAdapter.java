/*
 * Backs a grid of chosen image paths followed by one add cell, capped at maxCount cells (9 by
 * default). Each image cell shows its picture with a delete button, and the add cell opens the
 * image picker for the remaining slots. Both kinds of click reach the adapter's single onClick,
 * which tells them apart by the position stored in the view tag: a tag equal to images.size() is
 * the add cell, and any other tag is an image to remove.
 */
package app.club.pager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.core.picker.PickerLauncher;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.callback.ActionHandler;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private ActionHandler helper;
    private ArrayList<String> images;
    private int maxCount;

    public ImageGridAdapter(Context context) {
        this(context, 9);
    }

    public ImageGridAdapter(Context context, int maxCount) {
        this.context = context;
        this.helper = BaseActivity.findCallbackHost(context);
        images = new ArrayList<>();
        this.maxCount = maxCount;
    }

    public void addImages(ArrayList<String> localImages) {
        images.addAll(localImages);
        notifyDataSetChanged();
    }

    public ArrayList<String> getImages() {
        return images;
    }

    @Override
    public int getCount() {
        // The add cell takes one slot, so the cap hides it once the list fills: with maxCount 9,
        // three images give four cells, while nine images give nine image cells and no add cell.
        return Math.min(images.size() + 1, maxCount);
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Image cells come first; any position at or after the end of the image list is the add
        // cell.
        if (position < images.size()) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps the inner views and listener set up in createView; the grid
        // hands back only views of the same type, since getViewTypeCount reports two.
        if (convertView == null) {
            convertView = createView(position, convertView, parent);
        }

        if (getItemViewType(position) == 0) {
            ImageGridViewHolder holder = (ImageGridViewHolder) convertView.getTag();
            // Positions are re-tagged on every bind because a recycled cell may now stand at a
            // different index.
            holder.deleteButton.setTag(Integer.valueOf(position));
            holder.image.setImageUrl(images.get(position));
        } else {
            convertView.setTag(Integer.valueOf(position));
        }
        return convertView;
    }

    private View createView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == 0) {
            view = LayoutInflater.from(context).inflate(LayoutRes.tm_club_post_publish_image_item, parent, false);
            ImageGridViewHolder holder = new ImageGridViewHolder();
            holder.image = (UniversalImageView) view.findViewById(ResIds.itemImage);
            holder.image.setRatio(1.0f);
            holder.deleteButton = (ImageView) view.findViewById(ResIds.itemDelete);
            holder.deleteButton.setOnClickListener(this);
            view.setTag(holder);
        } else {
            view = LayoutInflater.from(context).inflate(LayoutRes.tm_club_post_publish_image_item, parent, false);
            UniversalImageView image = (UniversalImageView) view.findViewById(ResIds.itemImage);
            ImageView deleteButton = (ImageView) view.findViewById(ResIds.itemDelete);
            deleteButton.setVisibility(View.GONE);
            image.setRatio(1.0f);
            image.setBackgroundResource(MipmapIds.tm_club_publish_posts_add_pic);
            view.setTag(position);
            view.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the add cell's tag can equal images.size(); delete buttons carry indexes below it.
        if (((Integer) v.getTag()).intValue() == images.size()) {
            if (images.size() >= maxCount) {
                BaseActivity.showToast(context, "最多添加" + maxCount + "张喔");
                return;
            }
            // Requests only the free slots, so 9 allowed minus 4 chosen asks for 5; the cast
            // requires the context to be an Activity.
            PickerLauncher.open((Activity) context, maxCount - images.size(), true, true);
        } else {
            // The Integer tag is unboxed so that remove drops the entry at that index instead of
            // searching for an equal object.
            images.remove(((Integer) v.getTag()).intValue());
            notifyDataSetChanged();
        }
    }

    class ImageGridViewHolder {
        UniversalImageView image;

        ImageView deleteButton;
    }
}
