/*
 * Binds sub-tag rows, plus an optional trailing footer, into a RecyclerView. Callers set, append,
 * prefix or prune the list. For the "subscribeMine" channel, setTags also snapshots which tags
 * carry updates, and rows in that snapshot show a badge. Clicks go through SubTagClickListener,
 * which clears the badge via clearUpdate and records selectedTag and selectedPosition for
 * updateSubscription. setChannel must run before setTags for the snapshot to be taken.
 */
package app.home.tags;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ColorIds;
import app.config.LayoutRes;
import app.config.MipmapIds;
import app.config.ResIds;
import app.theme.callback.ActionHandler;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerFooterView;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;

import java.util.ArrayList;

//RecyclerView的数据适配器
public class SubTagsAdapter extends RecyclerView.Adapter<SubTagsAdapter.SubTagViewHolder> {
    /**
     * Set only when the constructing Context implements ActionHandler; null leaves every row
     * without a click handler.
     */
    ActionHandler listener;
    /**
     * selectedTag and selectedPosition hold the last tapped tag and its position.
     * SubTagClickListener writes them and updateSubscription reads them.
     */
    TagsPOJO.SubTags selectedTag;
    int selectedPosition;
    /**
     * Null until setTags or resetTags runs, and most methods treat null as zero rows.
     * SubTagClickListener also reads it.
     */
    ArrayList<TagsPOJO.SubTags> subTags;
    private final int typeItem = 0;
    private final int typeFooter = 1;
    private Context context;
    private Drawable upIcon;
    private Drawable downIcon;
    /**
     * Inflated once and reused as the view of every footer holder.
     */
    private RecyclerFooterView footerView;
    /**
     * Tags with updNum above zero, captured by setTags in the subscribeMine channel. Null means no
     * snapshot has been taken or none had updates.
     */
    private ArrayList<TagsPOJO.SubTags> subscribedTags;
    private boolean subscribeMode;
    private Boolean hasFooter = false;
    /**
     * Starts empty so the equals checks in setTags, onBindViewHolder and clearUpdate work before
     * setChannel is called.
     */
    private String channel = "";

    public SubTagsAdapter(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout_ attributes on the footer's root are not
        // applied.
        this.footerView = (RecyclerFooterView) LayoutInflater.from(this.context).inflate(LayoutRes.tm_common_recycler_footer, null);
        if (context instanceof ActionHandler) {
            listener = (ActionHandler) context;
        }
        upIcon = ContextCompat.getDrawable(this.context, MipmapIds.tm_common_theme_download_number_up);
        downIcon = ContextCompat.getDrawable(this.context, MipmapIds.tm_common_theme_download_number_down);
    }

    public void removeTag(TagsPOJO.SubTags pojo) {
        if (subTags != null && subTags.size() > 0) {
            // Equals-based removal is tried first. If it finds nothing, the first element with the
            // same id is removed, so a different object for the same tag still goes.
            if (!subTags.remove(pojo)) {
                for (int i = 0; i < subTags.size(); i++) {
                    if (subTags.get(i).id.equals(pojo.id)) {
                        subTags.remove(i);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void clearSubscribed() {
        // Dropping the snapshot lets the next setTags in subscribeMine take a fresh one.
        subscribeMode = false;
        if (subscribedTags != null) {
            subscribedTags.clear();
            subscribedTags = null;
        }
    }

    public ArrayList<TagsPOJO.SubTags> getSubscribed() {
        return subscribedTags;
    }

    public boolean isSubscribeMode() {
        return subscribeMode;
    }

    public void resetTags() {
        // Replaces the list rather than clearing it, so a list previously passed to setTags is not
        // modified.
        subTags = new ArrayList<>();
        notifyDataSetChanged();
    }

    public boolean hasUpdates() {
        // Because clearUpdate removes each tapped tag from the snapshot, this turns false once
        // every updated tag has been tapped.
        if (subscribedTags != null && subscribedTags.size() > 0) {
            for (TagsPOJO.SubTags tag : subscribedTags) {
                if (tag.updNum != null && tag.updNum > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public SubTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type reuses the single preinflated footerView instead of inflating a new
        // view.
        View view = viewType == typeFooter ? footerView : LayoutInflater.from(context).inflate(LayoutRes.tm_home_view_tags_subtagitem, parent, false);
        return new SubTagViewHolder(view);
    }

    private boolean containsTag(TagsPOJO.SubTags pojo) {
        // Matches by id rather than equals. It requires subTags to be non-null, which
        // addTagAtFront checks first.
        for (int i = 0; i < subTags.size(); i++) {
            if (subTags.get(i).id.equals(pojo.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The footer occupies index subTags.size(). The flag is stored only after the change has been
     * announced.
     */
    public void setHasFooter(boolean hasFooter) {
        // Notification happens only on a real change. For example, with 5 tags, turning the footer
        // on inserts item 5, and turning it off removes item 5.
        if (hasFooter != this.hasFooter) {
            //footer will disappear
            if (!hasFooter) {
                if (subTags != null) {
                    notifyItemRemoved(subTags.size());
                }
            } else if (subTags != null) {
                notifyItemInserted(subTags.size());
            }
        }
        this.hasFooter = hasFooter;
    }

    public void setTags(ArrayList<TagsPOJO.SubTags> Tags) {
        this.subTags = Tags;
        // The snapshot is taken only while none exists, so later setTags calls keep the old
        // snapshot until clearSubscribed.
        if (subscribedTags == null && this.channel.equals("subscribeMine")) {
            // keep the subscribed tags that have updates
            subscribeMode = true;
            subscribedTags = new ArrayList<>();

            for (TagsPOJO.SubTags subTag : subTags) {
                // updNum is a boxed Long that may be null; null or 0 counts as no update.
                if (subTag.updNum != null && subTag.updNum > 0L) {
                    subscribedTags.add(subTag);
                }
            }

            // An empty snapshot is stored as null, so hasUpdates and clearUpdate see nothing and
            // the next setTags tries again.
            if (subscribedTags.size() == 0) {
                subscribedTags = null;
            }
        }
        notifyDataSetChanged();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void addTags(ArrayList<TagsPOJO.SubTags> tagsPOJO) {
        // Insertion is announced from the old size. For example, 4 existing tags plus 3 new ones
        // notify positions 4 to 6.
        int start = 0;
        if (subTags != null && subTags.size() != 0) {
            start = subTags.size();
        }

        if (subTags != null) {
            subTags.addAll(tagsPOJO);
        }
        notifyItemRangeInserted(start, tagsPOJO.size());
    }

    public void addTagAtFront(TagsPOJO.SubTags pojo) {
        // Does nothing when no list is set or a tag with the same id is already present, so ids
        // are not duplicated at the front.
        if (subTags == null || containsTag(pojo)) {
            return;
        }
        subTags.add(0, pojo);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SubTagViewHolder holder, int position) {
        // The footer row has nothing to bind.
        if ((hasFooter && subTags != null && position == subTags.size())) {
            return;
        }
        // Also skips null entries, since instanceof is false for null.
        if (!(subTags.get(position) instanceof TagsPOJO.SubTags)) {
            return;
        }
        TagsPOJO.SubTags tag = subTags.get(position);
        holder.nameText.setText(tag.name);
        // Text and icon are always set, even to empty or null, because recycled holders keep
        // earlier values.
        if (!TextUtils.isEmpty(tag.desc)) {
            holder.descText.setText(tag.desc);
        } else {
            holder.descText.setText("");
        }
        if (tag.icon != null) {
            holder.iconImage.setImageUrl(tag.icon);
        } else {
            holder.iconImage.setImageUrl((String) null);
        }
        // The badge shows only in subscribeMine, and only for tags still in the snapshot with
        // updNum above zero. contains and indexOf match by equals here, while clearUpdate matches
        // by id.
        if (!channel.equals("subscribeMine")) {
            holder.updateBadge.setVisibility(View.GONE);
        } else if (subscribedTags != null && subscribedTags.contains(tag) && subscribedTags.get(subscribedTags.indexOf(tag)).updNum > 0) {
            holder.updateBadge.setVisibility(View.VISIBLE);
        } else {
            holder.updateBadge.setVisibility(View.GONE);
        }
        // The sign of rank picks the style. Rank -3 shows "3" in green with the down icon, rank 3
        // shows "3" in red with the up icon, and rank 0 hides both views.
        if (tag.rank < 0) {
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(0 - tag.rank));
            holder.countText.setTextColor(ContextCompat.getColor(context, ColorIds.tm_text_down_green));
            holder.arrowImage.setImageDrawable(downIcon);
        } else if (tag.rank > 0) {
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(tag.rank));
            holder.countText.setTextColor(ContextCompat.getColor(context, ColorIds.tm_text_up_red));
            holder.arrowImage.setImageDrawable(upIcon);
        } else {
            holder.arrowImage.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
        }
        if (listener == null) {    // 此view不响应点击事件
        } else {
            // The listener is cleared when the target is unavailable, so a recycled holder does
            // not keep an earlier tag's click handler.
            if (tag.isTargetAvailable())
                holder.itemView.setOnClickListener(new SubTagClickListener(this, position, tag));
            else
                holder.itemView.setOnClickListener(null);
        }
    }

    public void updateSubscription(TagsPOJO.SubTags pojo) {
        // Nothing happens before a row has been tapped. The subscribe flag is copied only when the
        // ids match, but selectedPosition is rebound either way.
        if (selectedTag == null) {
            return;
        }
        if (pojo.id.equals(selectedTag.id)) {
            selectedTag.subscribe = pojo.subscribe;
        }

        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemViewType(int position) {
        if ((hasFooter && subTags != null && position == subTags.size())) {
            return typeFooter;
        } else {
            return typeItem;
        }

    }

    /**
     * Finds the last snapshot entry whose id matches the tapped tag. In subscribeMine, it zeroes
     * updNum on the row at position and rebinds it to hide the badge. It then removes the entry,
     * so hasUpdates can turn false.
     */
    void clearUpdate(int position, TagsPOJO.SubTags selectedTag) {
        if (subscribedTags == null || subscribedTags.size() <= 0) {
            return;
        }

        int index = -1;
        int size = subscribedTags.size();
        for (int i = 0; i < size; i++) {
            if (selectedTag.id.equals(subscribedTags.get(i).id)) {
                index = i;
            }
        }

        if (index != -1) {
            if (channel.equals("subscribeMine")) {
                subTags.get(position).updNum = 0L;
                notifyItemChanged(position);
            }

            subscribedTags.remove(index);
        }
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when a list is set, so a null list gives 0 even with
        // hasFooter true.
        int num = 0;
        if (subTags != null) {
            num += subTags.size();
            if (hasFooter) {
                num++;
            }
        }
        return num;
    }


    class SubTagViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView descText;
        ImageView updateBadge;
        UniversalImageView iconImage;
        ImageView arrowImage;
        TextView countText;

        SubTagViewHolder(View view) {
            super(view);
            // Footer holders skip the lookups and keep every field null. onBindViewHolder returns
            // before touching them at the footer position.
            if (view instanceof RecyclerFooterView)
                return;
            nameText = (TextView) view.findViewById(ResIds.tagName);
            descText = (TextView) view.findViewById(ResIds.tagDesc);
            updateBadge = (ImageView) view.findViewById(ResIds.tagPot);
            iconImage = (UniversalImageView) view.findViewById(ResIds.tagIcon);
            iconImage.setAsCircle(true);
            arrowImage = (ImageView) view.findViewById(ResIds.itemArrow);
            countText = (TextView) view.findViewById(ResIds.itemCount);
        }

    }
}
