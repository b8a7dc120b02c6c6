/*
 * Shows a list of tags whose selection picks the URL for a paged list of sub-tags, with
 * pull-to-refresh on a nested RefreshLayout and an empty view for when no sub-tags remain. setUrl
 * stores the base url and makes it currentUrl. loadSelectedTags fetches currentUrl through
 * TagsRefreshSubscriber, loadMoreSubTags pages through nextUrl via TagsLoadMoreSubscriber, and
 * reloadTags fetches the base url via TagsPageSubscriber. update calls reloadTags whenever the
 * shared TagState notifies this observer. onTagStateChanged reads TagState's tag and position and
 * adjusts the selection, the subscribed list, the badge and the empty view, comparing
 * selectedIndex against the subscribeMine index kept in SubscriptPrefs.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.store.SubscriptPrefs;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;
import app.home.tags.SubTagsAdapter;
import app.home.tags.TagsAdapter;
import app.home.state.AttachedObserver;
import app.home.state.StateHub;
import app.home.state.TagState;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerItemTouchListener;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;

import java.util.Observable;
import java.util.Observer;

public class TagsMainView extends LinearLayout implements RefreshLayout.OnRefreshListener, ChildViewHost, Observer
{
    static final String TAG = "TagsMainView";

    public TagsMainView(Context context)
    {
        this(context, null);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        initTags();
        initSubTags();
        initRefresh();
        // Registered while attached, after the views exist, because update reloads data into the
        // adapters.
        addOnAttachStateChangeListener(new AttachedObserver(StateHub.getInstance().getTagState(), this));
    }

    ChildViewListener childViewListener;

    @Override
    public void setOnChildViewListener(ChildViewListener listener) {
        this.childViewListener = listener;
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
        // currentUrl starts as the base url; loadSelectedTags needs it to be non-null.
        currentUrl = url;
        loadSelectedTags(false);
    }

    private RecyclerView tagsRecyclerView;
    RecyclerView subTagsRecyclerView;
    RefreshLayout refreshLayout;


    TagsAdapter tagsAdapter;
    SubTagsAdapter subTagsAdapter;
    LinearLayoutManager subTagsLayoutManager;

    public TagsMainView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    private void initRefresh()
    {
        refreshLayout = (RefreshLayout) findViewById(ResIds.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initSubTags() {
        subTagsRecyclerView = (RecyclerView)findViewById(ResIds.subTagsContainer);
        subTagsAdapter = new SubTagsAdapter(context);
        subTagsLayoutManager = new LinearLayoutManager(context);
        subTagsRecyclerView.setAdapter(subTagsAdapter);
        subTagsRecyclerView.setLayoutManager(subTagsLayoutManager);
        subTagsRecyclerView.addOnScrollListener(new TagsScrollListener(this));
        // The empty view is looked up here with the sub-tag list because updateVisibility always
        // toggles the two together.
        emptyView = (LinearLayout) findViewById(ResIds.tm_empty_view);
    }

    private LinearLayout emptyView;

    private void initTags() {
        tagsRecyclerView = (RecyclerView)findViewById(ResIds.tagsContainer);
        tagsAdapter = new TagsAdapter(context);
        tagsRecyclerView.setAdapter(tagsAdapter);
        tagsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        tagsRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, tagsRecyclerView,
            new TagsItemClickListener(this)));
    }

    /**
     * currentUrl follows the selected tag and is what loadSelectedTags fetches, while url stays
     * the base address used by reloadTags and resetToDefault.
     */
    String currentUrl;
    /**
     * Next page of sub-tags; selectPreviousTag and state 4 clear it when they switch tags, so
     * paging restarts from the new tag's first page.
     */
    String nextUrl;
    String currentTagId = "default";
    Context context;
    /**
     * wasSubscribeMine and isSubscribeMine are compared in onTagStateChanged: false then true
     * selects the next tag, and true then false selects the previous one.
     */
    boolean wasSubscribeMine;

    /**
     * Index of the highlighted tag in tagsAdapter; onTagStateChanged treats a negative value as
     * nothing selected.
     */
    int selectedIndex = 0;
    boolean autoSelect = true;

    boolean pendingLoad;
    /**
     * Stops loadMoreSubTags from sending a second request while one is pending.
     */
    boolean loadingMore = false;
    final void loadMoreSubTags()
    {
        // With no next link, or with a request already pending, the footer is hidden and nothing
        // is fetched.
        if (TextUtils.isEmpty(nextUrl) || loadingMore) {
            subTagsAdapter.setHasFooter(false);
        } else {
            loadingMore = true;
            ApiRequest.get(nextUrl, TagsPOJO.class)
                    .subscribe(new TagsLoadMoreSubscriber(this));
        }
    }

    private void selectPreviousTag()
    {
        // The shift happens only when the selection sits at or after the stored subscribeMine
        // index. With index 2 and selectedIndex 4 the selection moves to 3; a stored index of -1
        // lets any positive selection move.
        boolean match = selectedIndex >= SubscriptPrefs.getSubscriptPosition(context);
        if (match && selectedIndex > 0) {
            selectedIndex--;
            currentUrl = tagsAdapter.getTag(selectedIndex).url;
            currentTagId = tagsAdapter.getTag(selectedIndex).id;
            tagsAdapter.setSelectedIndex(selectedIndex);
            // Old sub-tags and the paging link are dropped before the reload, so the new tag's
            // first page starts from an empty list.
            subTagsAdapter.resetTags();
            nextUrl = null;
            loadSelectedTags(false);
        }
    }

    private void updateTagBadge() {
        // -1 means no subscribeMine index is stored, so there is no badge to update.
        if(SubscriptPrefs.getSubscriptPosition(context) == -1)
            return;
        if(tagsAdapter != null && tagsAdapter.getTag(SubscriptPrefs.getSubscriptPosition(context)) != null
                && tagsAdapter.getTag(SubscriptPrefs.getSubscriptPosition(context)).updNum != null){
            // The badge is recomputed only when the tag has a non-null updNum and the sub-tag
            // adapter is in subscribe mode. updNum becomes 1 or 0 from hasUpdates, and
            // notifyItemChanged redraws that row.
            if(!subTagsAdapter.isSubscribeMode())
                return;
            if (subTagsAdapter.hasUpdates()) {
                tagsAdapter.getTag(SubscriptPrefs.getSubscriptPosition(context)).updNum = Long.valueOf(1);
            } else {
                tagsAdapter.getTag(SubscriptPrefs.getSubscriptPosition(context)).updNum = Long.valueOf(0);
            }
            tagsAdapter.notifyItemChanged(SubscriptPrefs.getSubscriptPosition(context));
        }
    }

    boolean isSubscribeMine;

    final void selectNextTag() {
        // Moves the highlight one place on when it is at or after the subscribeMine index and
        // updates currentUrl and currentTagId without loading. State 4 loads right after this
        // call; the -1 branch does not.
        if (selectedIndex >= SubscriptPrefs.getSubscriptPosition(context)) {
            selectedIndex++;
            currentUrl = tagsAdapter.getTag(selectedIndex).url;
            currentTagId = tagsAdapter.getTag(selectedIndex).id;
            tagsAdapter.setSelectedIndex(selectedIndex);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any notification from the observed TagState reloads the tag page from the base url; the
        // notification's arguments are ignored.
        reloadTags(false);
    }

    // Applies the current subscription state change to the tag lists
    final void onTagStateChanged() {
        TagState tagState = StateHub.getInstance().getTagState();
        TagsPOJO.SubTags subTag = tagState.tag;
        int state = tagState.position;

        boolean mineSelected;
        if (selectedIndex >= 0) {
            TagsPOJO.Tags selectedTag = tagsAdapter.getTag(selectedIndex);
            // A selected index with no tag behind it makes the view fall back to the first tag and
            // the base url.
            if (selectedTag == null) {
                resetToDefault();
                return;
            }
            mineSelected = "subscribeMine".equals(selectedTag.id);
        } else {
            mineSelected = false;
        }

        // State 3 clears the subscribed list and the stored index and returns before the
        // visibility update. If subscribeMine is selected, everything resets to the first tag; if
        // that tag has just gone away, the selection moves back one place.
        if (state == 3) {
            subTagsAdapter.clearSubscribed();
            if (mineSelected) {
                resetToDefault();
            } else if (wasSubscribeMine && !isSubscribeMine) {
                selectPreviousTag();
            }
            SubscriptPrefs.setSubscriptPosition(context, -1);
            return;
        } else if (state == 4) {
            // State 4 switches to the next tag and reloads only when subscribeMine is not
            // selected.
            if(!mineSelected) {
                selectNextTag();
                subTagsAdapter.resetTags();
                nextUrl = null;
                loadSelectedTags(false);
            }
            return;
        } else if (state == 2) {
            // State 2 changes nothing.
            return;
        } else if (state == -1) {
            // State -1 refreshes the badge and adds the sub-tag at the front only when
            // subscribeMine is selected. It updates the empty view itself before returning.
            refreshBadge();
            if (!wasSubscribeMine && isSubscribeMine) {
                selectNextTag();
            }
            if (mineSelected) {
                subTagsAdapter.addTagAtFront(subTag);
            }
            subTagsAdapter.updateSubscription(subTag);
            updateVisibility(subTagsAdapter.getItemCount());
            return;
        } else if (state == 1) {

            // State 1 drops the sub-tag from the subscribed list, and from the visible list only
            // when subscribeMine is showing. It then falls through to the visibility update below,
            // as unlisted states also do.
            if (subTagsAdapter.getSubscribed() != null) {
                removeSubTag(subTag);
                updateTagBadge();
            }
            if (wasSubscribeMine && !isSubscribeMine)
                selectPreviousTag();
            if (mineSelected)
                subTagsAdapter.removeTag(subTag);
            subTagsAdapter.updateSubscription(subTag);
        }

        updateVisibility(subTagsAdapter.getItemCount());
    }

    private void resetToDefault()
    {
        // Points currentUrl back to the base url and highlights the first row before reloading.
        currentUrl = url;
        tagsAdapter.setSelectedIndex(0);
        loadSelectedTags(false);
    }

    public void refreshBadge() {
        updateTagBadge();
    }

    boolean findSubscribeMine(TagsPOJO pojo) {
        // Stores the first matching index and returns true; with no match it returns false and
        // leaves the stored index as it was. Example: ids a, subscribeMine, b store 1.
        for (int i = 0; i < pojo.tags.size(); i++) {
            if ("subscribeMine".equals(pojo.tags.get(i).id)) {
                SubscriptPrefs.setSubscriptPosition(context, i);
                return true;
            }
        }
        return false;
    }

    void loadSelectedTags(boolean byRefresh) {
        // A URL containing Subscribe.Cate.Mine is not requested while no account is logged in.
        if (currentUrl.contains("Subscribe.Cate.Mine") && !MxAccount.isLogin())
            return;
        ApiRequest.get(currentUrl, TagsPOJO.class)
                .subscribe(new TagsRefreshSubscriber(this, byRefresh));
    }

    @Override
    public void selectPage(int pos) {
        if(pos == 0)
            loadSelectedTags(false);
    }

    @Override
    public void onRefresh()
    {
        loadSelectedTags(true);
    }

    public void reloadTags(boolean check)

    {
        // Always fetches the base url rather than currentUrl, so the request does not depend on
        // the current selection; check is passed to TagsPageSubscriber unchanged.
        ApiRequest.get(this.url, TagsPOJO.class)
                .subscribe(new TagsPageSubscriber(this, check));
    }

    private void removeSubTag(TagsPOJO.SubTags subTags)
    {
        // Removes in place from the list that getSubscribed returns. The scan never stops early,
        // so with ids x, y, x, removing x deletes index 2, the last match. A null tag or no match
        // removes nothing.
        if (subTagsAdapter.getSubscribed().size() > 0) {
            if (subTags != null) {
                int removePos = -1;
                int count = subTagsAdapter.getSubscribed().size();
                int i = 0;
                while (i < count)  {
                    if (subTags.id.equals(subTagsAdapter.getSubscribed().get(i).id))
                         removePos = i;
                    i++;
                }
                if (removePos != -1)
                    subTagsAdapter.getSubscribed().remove(removePos);
            }
        }
    }

    void updateVisibility(int count)
    {
        // Does nothing until both views have been looked up in onFinishInflate; a count of 0 shows
        // the empty view in place of the list.
        if (emptyView != null && subTagsRecyclerView != null) {
            if (count > 0) {
                emptyView.setVisibility(View.GONE);
                subTagsRecyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                subTagsRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
