/*
 * Lists completion suggestions for the text being typed. SearchActivity passes each keyword
 * through setKeyword. A request to the suggestion URL goes out at once if the fragment is ready;
 * otherwise the keyword waits until onActivityCreated builds the recycler and calls onReady.
 * SuggestTagSubscriber then hands the response's list to the adapter.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;
import app.theme.api.ApiRequest;
import app.search.ui.SearchSuggestAdapter;

import com.jalmelio.thememanager.presentation.common.view.BaseFragment;
import com.jalmelio.thememanager.presentation.club.view.ListDividerItemDecoration;
import com.jalmelio.thememanager.presentation.search.activities.SearchActivity;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

import java.util.HashMap;

public class SearchSuggestFragment extends BaseFragment {
    private RecyclerView recyclerView;
    SearchActivity activity;
    SearchSuggestAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String keyword;
    /**
     * Becomes true in onReady, after the adapter exists; before that, setKeyword only stores the
     * keyword, so no response can reach a null adapter.
     */
    private boolean ready = false;

    public static SearchSuggestFragment newInstance() {
        return new SearchSuggestFragment();
    }

    /**
     * Each call sends its own request with the keyword currently stored.
     */
    private void loadSuggestions() {
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("keyword", keyword);
        }};
        ApiRequest.getWithParams(ServerConfig.suggestUrl, params, SearchTagPOJO.class)
                .subscribe(new SuggestTagSubscriber(this));
    }

    private void initRecycler() {
        adapter = new SearchSuggestAdapter(activity);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerItemDecoration(activity, 1));
    }

    /**
     * Sends a keyword that arrived before the views were ready, if there was one.
     */
    private void onReady() {
        ready = true;
        if(!TextUtils.isEmpty(keyword)) {
            loadSuggestions();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if(ready) {
            loadSuggestions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.tm_search_fragment_suggest, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (SearchActivity) this.getActivity();
        // initRecycler must run before onReady, because a response goes straight to the adapter.
        initRecycler();
        onReady();
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(ResIds.suggestListContainer);
    }
}
