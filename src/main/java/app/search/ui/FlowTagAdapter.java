/*
 * Backs a tag flow layout with a list of strings, one inflated item per tag, where the first two
 * items get their own background and trailing icon. Tags can be appended, replaced, or shown in
 * rotating pages: splitIntoPages must run first to build fixed-size pages, after which each
 * showNextPage call replaces the displayed tags with the next page.
 */
package app.search.ui;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.DrawableIds;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.config.ResIds;

import com.google.gson.Gson;

import java.util.ArrayList;

public class FlowTagAdapter extends BaseAdapter {

    public FlowTagAdapter(Context context){
        this.context = context;
        tags = new ArrayList<>();
    }

    private ArrayList<String> tags;
    private Context context;
    /**
     * Index of the page showNextPage will display next; wraps back to 0 past the last page.
     */
    private int pageIndex = 0;

    public void showNextPage(){
        // Nothing to show before splitIntoPages or when no full page was formed, e.g. fewer than
        // 14 tags.
        if (pages == null || pages.size() == 0) return;
        // With 3 pages, successive calls show pages 0, 1, 2, then 0 again.
        if (pageIndex >= pages.size()){
            pageIndex = 0;
        }
        setTags(pages.get(pageIndex));
        pageIndex++;
    }

    public void appendTags(ArrayList<String> subTags){
        // Items are copied in with addAll, so later changes to the passed list do not alter the
        // displayed tags.
        tags.addAll(subTags);
        notifyDataSetChanged();
    }

    private ArrayList<ArrayList<String>> pages;

    // Only full pages of 14 tags are kept; leftover tags are not added as a page.
    public void splitIntoPages(ArrayList<String> all){
        int count = 0;
        int pageLimit = 14;
        ArrayList<String> pageTags = new ArrayList<>();
        pages = new ArrayList<>();
        for (String tag: all){
            pageTags.add(tag);
            count++;
            // With 30 tags, count reaches 14 at the 14th and 28th tag, giving two pages.
            if (count == pageLimit){
                pages.add(pageTags);
                pageTags = new ArrayList<>();
                count = 0;
            }
        }
        Log.d("TagPages",new Gson().toJson(all));
        Log.d("TagPages",new Gson().toJson(pages));
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so styling applied to positions 0 and 1 never
        // carries over to other rows.
        View tagView = LayoutInflater.from(context).inflate(LayoutRes.tm_search_flowtag_item,null);
        TextView tv = (TextView)tagView.findViewById(ResIds.flowTagItem);

        if (position == 0){
            tv.setBackgroundResource(DrawableIds.tm_search_hot_tags_item_btn_slector);
            Drawable drawable = context.getResources().getDrawable(MipmapIds.tm_search_tag_hot);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
            tv.setCompoundDrawablePadding(DisplayUtils.dpToPx(9,context));
        }

        if (position == 1){
            tv.setBackgroundResource(DrawableIds.tm_search_new_tags_item_btn_slector);
            Drawable drawable = context.getResources().getDrawable(MipmapIds.tm_search_tag_new);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
            tv.setCompoundDrawablePadding(DisplayUtils.dpToPx(7,context));
        }

        tv.setText(tags.get(position));
        return tagView;
    }

    public void setTags(ArrayList<String> historyList) {
        tags.clear();
        appendTags(historyList);
    }
}
