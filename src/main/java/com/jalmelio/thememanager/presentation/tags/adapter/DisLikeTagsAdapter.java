/*
 * Supplies dislike tags to a FlowTagLayout and reports each tag's starting checked state through
 * CheckedProvider, using ClassifyPOJO.effective. Items live in a private list. setData replaces
 * that list and appendData extends it; both end in notifyDataSetChanged. getView colours each tag
 * by its position in a cycle of 25 and shrinks long labels.
 */
package com.jalmelio.thememanager.presentation.tags.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.ColorIds;
import app.config.DrawableIds;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.common.view.flowtag.FlowTagLayout;
import com.jalmelio.thememanager.presentation.tags.pojo.ClassifyPOJO;

import java.util.ArrayList;
import java.util.List;

public class DisLikeTagsAdapter extends BaseAdapter implements
        FlowTagLayout.CheckedProvider {
    private final Context context;
    private final List<ClassifyPOJO> classifies;

    public DisLikeTagsAdapter(Context context) {
        this.context = context;
        classifies = new ArrayList<>();
    }

    public void setData(List<ClassifyPOJO> list) {
        // Returns with the old items kept whenever the sizes match, even if the contents differ;
        // e.g. loading 12 new tags while 12 are shown changes nothing.
        if (list.size() == classifies.size()) {
            return;
        }

        classifies.clear();
        appendData(list);
    }

    public void appendData(List<ClassifyPOJO> list) {
        classifies.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    @Override
    public ClassifyPOJO getItem(int position) {
        return classifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item view is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(
                LayoutRes.tm_dislike_tags_item, null);
        TextView tv = (TextView) convertView.findViewById(ResIds.tv_tag);
        // Colours repeat every 25 positions: 0–6 green, 7–11 yellow, 12–16 red, 17–24 blue; e.g.
        // position 30 gives 5, so green.
        int i = position % 25;
        if (i <= 6) {
            tv.setTextColor(context.getResources().getColorStateList(
                    ColorIds.tm_dislike_tags_text_color_green));
            tv.setBackgroundDrawable(context.getResources().getDrawable(
                    DrawableIds.tm_dislike_tags_bg_green));

        } else if (i <= 11) {
            tv.setTextColor(context.getResources().getColorStateList(
                    ColorIds.tm_dislike_tags_text_color_yellow));
            tv.setBackgroundDrawable(context.getResources().getDrawable(
                    DrawableIds.tm_dislike_tags_bg_yellow));

        } else if (i <= 16) {
            tv.setTextColor(context.getResources().getColorStateList(
                    ColorIds.tm_dislike_tags_text_color_red));
            tv.setBackgroundDrawable(context.getResources().getDrawable(
                    DrawableIds.tm_dislike_tags_bg_red));

        } else {
            tv.setTextColor(context.getResources().getColorStateList(
                    ColorIds.tm_dislike_tags_text_color_blue));
            tv.setBackgroundDrawable(context.getResources().getDrawable(
                    DrawableIds.tm_dislike_tags_bg_blue));

        }

        ClassifyPOJO data = classifies.get(position);
        // False only for a null item, which leaves the inflated view with its default text.
        if (data instanceof ClassifyPOJO) {
            // A 5-character label gets 13, a 4-character one 14.
            if (data.classify.length() > 4) {
                tv.setTextSize(13.0f);
            } else {
                tv.setTextSize(14.0f);
            }
            tv.setText(data.classify);
            // Selected state follows effective so the colour state lists show the checked look.
            tv.setSelected(data.effective);
        }
        return convertView;
    }

    @Override
    public boolean isChecked(int position) {
        final Object obj = classifies.get(position);
        return obj instanceof ClassifyPOJO
                && ((ClassifyPOJO) obj).effective;
    }
}
