/*
 * Club tab that lists posts with pull-to-refresh, endless paging, a scroll-to-top refresh, and
 * floating buttons to publish a post or contribute a theme. onCreateView reads the url from the
 * arguments, builds the list and starts the first load. PostsRefreshSubscriber turns that load
 * into cards, a nextUrl and the two endpoints. PostsScrollListener then calls loadNextPage, whose
 * pages PostsReplaceSubscriber appends. Helper classes read and write the package-private fields
 * directly: loading stops the scroll listener from asking for a page while a request is open, and
 * scrollPending and handler tie refresh to DelayedRefreshTask. Publish results (1000/1001) and
 * contribution results (1100/1101) fetch the new item and insert it at the top.
 */
package app.club.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.club.pager.ClubPostAdapter;
import app.theme.callback.ActionHandler;

import com.jalmelio.thememanager.presentation.club.activities.PublishActivity;
import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPostsPOJO;
import com.jalmelio.thememanager.presentation.club.view.SpacingItemDecoration;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;

public class PostsTabFragment extends ClubTabFragment implements RefreshLayout.OnRefreshListener {

    RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    ClubPostAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Filled from the first response that has a header; null until then, and the buttons that use
     * them stay hidden until then.
     */
    String postApi, joinApi;
    private String url;
    /**
     * Link to the next page; null or empty means there are no more pages.
     */
    String nextUrl;
    /**
     * True from a page or insert request until its subscriber finishes; PostsScrollListener won't
     * request a page while it is set.
     */
    boolean loading = false;
    /**
     * True from when refresh schedules a DelayedRefreshTask until that task runs or is cancelled;
     * it blocks a second schedule.
     */
    boolean scrollPending = false;
    /**
     * First visible position last seen by the scroll listener; -1 when the list has no items, a
     * case that refresh skips.
     */
    int scrollOffset = 0;
    FloatingActionButton addPostButton;
    FloatingActionButton postThemeButton;
    FloatingActionsMenu actionsMenu;
    /**
     * Bound to the Looper of the thread that creates the fragment. It only ever runs
     * DelayedRefreshTask, so clearing all its callbacks cancels just that task.
     */
    Handler handler = new Handler();

    public PostsTabFragment() {
        setPageUrl("/club/post/");
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new PostsScrollListener(this));
    }

    final void loadNextPage() {
        // Without a next link nothing is requested and loading is left alone, so reaching the end
        // again repeats the same message.
        if (TextUtils.isEmpty(nextUrl)) {
            adapter.showFooterMessage("木有更多了");
        } else {
            // Clears any earlier footer message before the request; the request may set a new one
            // if it fails.
            adapter.resetFooter();
            loading = true;
            ApiRequest.get(nextUrl, ClubPostsPOJO.class)
                    .subscribe(new PostsReplaceSubscriber(this));
        }
    }

    final void setupFabs() {
        // Both buttons share the host's ActionHandler, which runs each launch task through
        // runDelayed rather than on the tap itself.
        ActionHandler handler = BaseActivity.findCallbackHost(getActivity());
        addPostButton.setOnClickListener(new PublishClickListener(this, handler));
        postThemeButton.setOnClickListener(new ContributeClickListener(this, handler));
        // Runs again on each response with a header, which just replaces the listeners.
        actionsMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending delayed reload so it doesn't run while paused; clearing the flag lets
        // the next refresh schedule again.
        handler.removeCallbacksAndMessages(null);
        scrollPending = false;
    }

    @Override
    public void refresh() {
        if (recyclerView != null
                && scrollOffset >= 0
                && !scrollPending) {
            recyclerView.smoothScrollToPosition(0);
            // The delay grows with the distance from the top to give the smooth scroll time: at
            // first visible position 10 it waits 500 ms, and at 0 it posts with no delay.
            handler.postDelayed(new DelayedRefreshTask(this), scrollOffset * 50);
            scrollPending = true;
        }
    }

    @Override
    public void reloadData() {
        loadPosts(true);
    }

    private void loadPosts( boolean refresh ) {
        // With no url, as when the arguments lack one, nothing is requested and the list stays
        // empty. The refresh flag only changes how PostsRefreshSubscriber reports completion.
        if (url == null) return;
        ApiRequest.get(url, ClubPostsPOJO.class)
                .subscribe(new PostsRefreshSubscriber(this, refresh));
    }

    private void initViews( View view ) {
        NetErrAndLoadView netErrAndLoadView = (NetErrAndLoadView) view.findViewById(ResIds.netErrAndLoad);
        bindErrorView(netErrAndLoadView);

        refreshLayout = (RefreshLayout) view.findViewById(ResIds.mainView);
        bindMainView(refreshLayout, this);

        adapter = new ClubPostAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView = (RecyclerView) view.findViewById(ResIds.listContainer);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 1));

        actionsMenu = (FloatingActionsMenu) view.findViewById(ResIds.multipleActions);
        // Hidden until setupFabs runs, which needs the endpoints from a header.
        actionsMenu.setVisibility(View.GONE);
        addPostButton = (FloatingActionButton) view.findViewById(ResIds.multipleActionAddPost);
        postThemeButton = (FloatingActionButton) view.findViewById(ResIds.multipleActionPostTheme);
    }

    public static PostsTabFragment newInstance( ClubHomePOJO.TabConfig config ) {
        PostsTabFragment fragment = new PostsTabFragment();
        Bundle b = new Bundle();
        b.putString("url", config.url);
        // Arguments survive recreation, so onCreateView reads the url back from them.
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        url = getArguments().getString("url");
        View view = inflater.inflate(LayoutRes.tm_club_home_fragment_posts, container, false);
        initViews(view);
        // Listeners need the views from initViews, and loadPosts needs the adapter, hence this
        // order.
        bindListeners();
        // Each new view starts a fresh first load, which is reported as an initial load rather
        // than a refresh.
        loadPosts(false);
        return view;
    }

    @Override
    public void onRefresh() {
        // Unlike refresh, the pull gesture reloads where the list stands, without scrolling to the
        // top first.
        loadPosts(true);
    }

    @Override
    public void onImagesPicked( ArrayList<String> picked ) {
        // A null or empty pick opens nothing. Otherwise the images go to the same publish screen
        // the button opens, under the same request 1000.
        if (picked != null && picked.size() != 0) {
            Intent intent = new Intent(getActivity(), PublishActivity.class);
            intent.putExtra("url", postApi);
            intent.putStringArrayListExtra("images", picked);
            startActivityForResult(intent, 1000);
        }

    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Publish result: the returned url names the new post, which is fetched and inserted at
        // the top.
        if (requestCode == 1000 && resultCode == 1001) {
            // data is used without a null check, so these result codes must come with an intent.
            String refreshUrl = data.getStringExtra("url");
            if (!TextUtils.isEmpty(refreshUrl)) {
                // Stops paging while the new item loads; the subscriber clears it.
                loading = true;
                ApiRequest.get(refreshUrl, ClubPostsPOJO.class)
                        .subscribe(new PostSubmittedSubscriber(this));
            }
        } else if (requestCode == 1100 && resultCode == 1101) {
            // Result 1101 with a "url" extra, as ContributeSubscriber sets it: the url is fetched
            // and its cards are inserted at the top.
            String contributeUrl = data.getStringExtra("url");
            if (!TextUtils.isEmpty(contributeUrl)) {
                loading = true;
                ApiRequest.get(contributeUrl, ClubPostsPOJO.class)
                        .subscribe(new ThemeSubmittedSubscriber(this));
            }
        }
    }
}
