/*
 * Shows top-level tags in a RecyclerView and highlights one of them. setTags and setSelectedIndex
 * each store their value and rebind every row. onBindViewHolder styles the row at selectedIndex
 * larger and brighter with its label image shown, and styles the other rows smaller and dimmer. A
 * badge appears only on the tag whose id is "subscribeMine" when its updNum is positive.
 */
package app.home.tags;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ColorIds;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;

import java.util.ArrayList;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagViewHolder> {
    private ArrayList<TagsPOJO.Tags> tags;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called. It is not
     * range-checked.
     */
    private int selectedIndex = 0;
    private Context context;

    public TagsAdapter(Context context) {
        this.context = context;
    }

    public void setTags(ArrayList<TagsPOJO.Tags> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    public TagsPOJO.Tags getTag(int index) {
        // Returns null for a null or empty list. On a non-empty list, an out-of-range index throws
        // IndexOutOfBoundsException.
        return (tags == null || tags.isEmpty()) ? null : tags.get(index);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        TagsPOJO.Tags tag = tags.get(position);

        // Both branches set colour, size, label visibility and background, because a recycled
        // holder would otherwise keep the other state.
        if (position == selectedIndex) {
            holder.nameText.setTextColor(context.getResources().getColor(ColorIds.tm_text_white_non_transparency_85));
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(ColorIds.tm_transparent));

        } else {
            // findViewById on a view returns that view itself when its id matches, so this
            // resolves to the same nameText found in TagViewHolder.
            TextView textView = (TextView) holder.nameText.findViewById(ResIds.tagName);
            textView.setTextColor(context.getResources().getColor(ColorIds.tm_text_gray_white_non_transparency_60));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            holder.labelImage.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(ColorIds.tm_tag_transparent_bg));
        }

        //这个判断的含义是，id为订阅且有更新数
        if (tag.updNum == null || !"subscribeMine".equals(tag.id) || tag.updNum <= 0) {
            holder.updateBadge.setVisibility(View.GONE);
        } else {
            holder.updateBadge.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(tag.name);
        // A new listener object is attached on every bind.
        holder.itemView.setOnClickListener(new TagClickListener(this));
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.tm_home_view_tags_tagitem, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }


    class TagViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        ImageView labelImage;
        ImageView updateBadge;

        TagViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(ResIds.tagName);
            labelImage = (ImageView) view.findViewById(ResIds.tagLab);
            updateBadge = (ImageView) view.findViewById(ResIds.tagPot);
        }
    }

}
