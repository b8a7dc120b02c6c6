/*
 * Horizontal list of recommended themes. onFinishInflate finds the RecyclerView and gives it a
 * horizontal LinearLayoutManager and a RecommendAdapter. setData later replaces the adapter's
 * items and redraws the whole list.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import app.config.ResIds;
import app.theme.detail.gallery.RecommendAdapter;
import com.jalmelio.thememanager.presentation.theme.pojo.ThemeDetailsPOJO;

import java.util.ArrayList;

public class RecommendThemeView extends LinearLayout {

    private static final String TAG = RecommendThemeView.class.getName();
    private Context context;
    private RecyclerView recyclerView;
    private RecommendAdapter adapter;
    private LinearLayoutManager layoutManager;

    public RecommendThemeView(Context context) {
        super(context);
    }

    public RecommendThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor stores the context, and it is the one layout inflation calls. The
        // adapter and layout manager built in onFinishInflate read this field.
        this.context = context;
    }

    public RecommendThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(ResIds.rv_theme_recommend);
        adapter = new RecommendAdapter(context);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must run after inflation, since the adapter is created there. notifyDataSetChanged rebinds
     * every row.
     */
    public void setData(ArrayList<ThemeDetailsPOJO.GuessItem> recommend) {
        Log.i(TAG, "recommend:" + recommend.size());
        adapter.setItems(recommend);
        adapter.notifyDataSetChanged();
    }
}
