/*
 * Search welcome page with a hot tag group, a history tag group and an optional banner.
 * onCreateView inflates the layout and caches its views. onActivityCreated then takes the hosting
 * SearchActivity, attaches the adapters and listener classes to those views, and requests banner
 * data, so the views must already exist at that point. The listener classes keep no state of their
 * own and reach back into the package-visible fields activity, hotTagAdapter, hotRefreshView,
 * historyTagAdapter and historyLine. showBanner decides from a saved id in shared preferences
 * whether a banner appears.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.config.AnimResources;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;
import app.theme.api.ApiRequest;
import app.search.ui.FlowTagAdapter;
import app.search.ui.SearchHistoryAdapter;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.BaseFragment;
import com.jalmelio.thememanager.presentation.common.view.flowtag.FlowTagLayout;
import com.jalmelio.thememanager.presentation.search.activities.SearchActivity;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

public class SearchWelcomeFragment extends BaseFragment {

    /**
     * Cast from getActivity in onActivityCreated and assigned before bindListeners, which passes
     * it to both adapters.
     */
    SearchActivity activity;

    FlowTagAdapter hotTagAdapter;
    View hotRefreshView;
    SearchHistoryAdapter historyTagAdapter;
    View historyLine;

    private View rootView;
    private FlowTagLayout hotTagLayout;
    private View historyDeleteView;
    private FlowTagLayout historyTagLayout;

    ViewStub bannerStub;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static SearchWelcomeFragment newInstance() {
        final SearchWelcomeFragment fragment = new SearchWelcomeFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates both adapters and attaches them, with their listeners, to the views cached by
     * findViews. The history-change listener is registered before loadHistory, so any change that
     * loadHistory reports can already update historyLine.
     */
    private void bindListeners() {
        hotTagAdapter = new FlowTagAdapter(activity);
        hotTagLayout.setAdapter(hotTagAdapter);
        hotTagLayout.setOnTagClickListener(new TagItemClickListener(this));
        hotRefreshView.setOnClickListener(new HotTagRefreshClickListener(this));
        historyTagAdapter = new SearchHistoryAdapter(activity);
        historyTagLayout.setAdapter(historyTagAdapter);
        historyTagAdapter.setOnHistoryChangedListener(new HistoryTagChangeListener(this));
        historyTagAdapter.loadHistory();
        historyTagLayout.setOnTagClickListener(new HistoryTagClickListener(this));
        historyDeleteView.setOnClickListener(new HistoryClearClickListener(this));
    }

    /**
     * Looks up views under rootView. It must run after inflation and before bindListeners, which
     * dereferences the hot tag, refresh, history and delete views.
     */
    private void findViews() {
        hotTagLayout = (FlowTagLayout) rootView.findViewById(ResIds.welcomeHotTagContainer);
        hotRefreshView = rootView.findViewById(ResIds.welcomeHotTagRefresh);
        historyDeleteView = rootView.findViewById(ResIds.welcomeHistoryTagDelIcon);
        historyLine = rootView.findViewById(ResIds.welcomeHistoryTagLine);
        historyTagLayout = (FlowTagLayout) rootView.findViewById(ResIds.welcomeHistoryTagContainer);
        bannerStub = (ViewStub) rootView.findViewById(ResIds.search_banner_layout);
    }

    /**
     * Banner data comes from the fixed tag search endpoint in ServerConfig.
     */
    private void loadBanner() {
        fetchBanner(ServerConfig.tagSearchUrl);
    }

    /**
     * Loads a new Animation from resources on every call and sets a LinearInterpolator on it so it
     * runs at constant speed. If loading gives null, the interpolator is skipped and null is
     * returned.
     */
    public Animation getRefreshAnimation() {
        final Animation animation = AnimationUtils.loadAnimation(getContext(), AnimResources.tm_search_tag_hot_refresh_anim);
        final LinearInterpolator lin = new LinearInterpolator();
        if (animation != null) {
            animation.setInterpolator(lin);
        }
        return animation;
    }

    /**
     * Sends a GET whose response is mapped to SearchTagPOJO and handed to a SearchTagSubscriber
     * bound to this fragment.
     */
    private void fetchBanner(final String url) {
        ApiRequest.get(url, SearchTagPOJO.class)
                .subscribe(new SearchTagSubscriber(this));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException when the fragment is hosted by any other activity.
        activity = (SearchActivity) getActivity();
        bindListeners();
        loadBanner();
    }

    /**
     * A query that arrives before onActivityCreated is dropped, because the history adapter does
     * not exist yet.
     */
    public void addHistory(final String query) {
        if (historyTagAdapter != null) {
            historyTagAdapter.addHistory(query);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(LayoutRes.tm_search_fragment_welcome, container, false);
        findViews();
        return rootView;
    }

    void showBanner(final SearchTagPOJO pojo) {
        // Returns early when the fragment is detached, because the preferences below are obtained
        // through the activity.
        if (getActivity() == null) {
            return;
        }
        final SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("tm_configure", Context.MODE_PRIVATE);
        // A banner whose id equals the id saved under DisAllowShowSearchBannerId in tm_configure
        // is skipped. Any other id goes ahead, including when no id is saved.
        if (pojo.banner.id.equals(sharedPreferences.getString("DisAllowShowSearchBannerId",""))) {
            return;
        }
        // Inflating the stub replaces it with the banner layout, so search_banner and
        // search_banner_delete can be found under rootView only after this call. A ViewStub can be
        // inflated just once.
        bannerStub.inflate();
        MxStatisticsAgent.onEvent("TM_H5_Search_Show_BLY");

        // 显示banner
        final UniversalImageView banner = (UniversalImageView) rootView.findViewById(ResIds.search_banner);
        banner.setPlaceholderImage(0);
        banner.setData(pojo.banner.cover);
        banner.setOnClickListener(new BannerClickListener(this, pojo));
        // 关闭banner
        final ImageView deleteButton = (ImageView) rootView.findViewById(ResIds.search_banner_delete);
        // The close button gets its listener and is shown only when the banner allows deletion;
        // otherwise it is removed from layout.
        if (pojo.banner.showDel) {
            deleteButton.setOnClickListener(new BannerCloseListener(this, pojo));
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }
}
