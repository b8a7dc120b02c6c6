/*
 * Lists the download tasks stored by MXDownloadClient and lets the user select and delete them.
 * onCreate builds the toolbar and views and binds an empty DownloadListAdapter. onStart then
 * queries every task and hands the list to the adapter, so the list refreshes each time the screen
 * becomes visible. onClick runs an edit mode: the header delete icon reveals the bottom bar and
 * the cancel label, select-all toggles the adapter's select mode, and delete removes the entities
 * whose autoOpen flag is set. updateDeleteButtonText counts those same flags for its label, and
 * updateEmptyState swaps the list for the no-data text whenever the list is empty.
 */
package com.jalmelio.thememanager.presentation.local.downloadmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.local.downloadmanager.adapter.DownloadListAdapter;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadManagerActivity extends ChannelActivity implements View.OnClickListener {

    private Context context;
    /**
     * Static, so it can be reached without an activity reference; onDestroy clears it only when it
     * still belongs to this instance.
     */
    public static ListView taskListView;
    private DownloadListAdapter adapter;
    private List<FileEntity> taskList = new ArrayList<>();
    /**
     * The select-all label toggles this, and it is reset whenever edit mode ends, so the first
     * select-all press after that selects rather than clears.
     */
    private boolean allSelected = false;
    private int selectedCount;
    private TextView deleteView, cancelView, noDataView, selectAllView;
    private ImageView headerDeleteView;
    private LinearLayout bottomNavigation;
    private View bottomLine;
    private static final String TAG = DownloadManagerActivity.class.getName();
    private AppBarLayout appBar;
    private CompatToolbarView toolbar;
    private TextView toolbarTitle;

    @Override
    public void onClick(View v) {
        // Entering edit mode hides the delete icon and shows cancel plus the bottom bar holding
        // delete and select-all.
        if (v.getId() == ResIds.header_delete) {
            cancelView.setVisibility(View.VISIBLE);
            bottomNavigation.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            headerDeleteView.setVisibility(View.GONE);
            adapter.setEditable(true);

        } else if (v.getId() == ResIds.header_cancel) {
            // Leaving edit mode also turns off select mode and resets allSelected, so the next
            // session starts with nothing selected.
            cancelView.setVisibility(View.GONE);
            headerDeleteView.setVisibility(View.VISIBLE);
            bottomNavigation.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            adapter.setEditable(false);
            adapter.setSelectMode(false);
            allSelected = false;

        } else if (v.getId() == ResIds.tv_delete) {
            deleteSelectedTasks();

        } else if (v.getId() == ResIds.tv_select_all) {
            // Each press flips between selecting all and clearing all; the adapter does the
            // per-item marking.
            allSelected = !allSelected;
            adapter.setSelectMode(allSelected);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tm_local_theme_download_manager);
        context = this;
        initToolbar();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here rather than in onCreate picks up tasks that were added or finished while
        // another screen was on top.
        loadTasks();
    }

    @Override
    protected void onDestroy() {
        // Comparing the view's context with this keeps a newer instance of the activity from
        // losing the list view it has already stored in the static field.
        if (taskListView != null && taskListView.getContext() == this) {
            taskListView = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        taskListView = (ListView) findViewById(ResIds.lv_download_task);
        bottomLine = findViewById(ResIds.view_bottom_line);
        headerDeleteView = (ImageView) findViewById(ResIds.header_delete);
        taskListView = (ListView) findViewById(ResIds.lv_download_task);
        noDataView = (TextView) findViewById(ResIds.tv_no_data);
        cancelView = (TextView) findViewById(ResIds.header_cancel);
        bottomNavigation = (LinearLayout) findViewById(ResIds.ll_bottom_navigation);
        deleteView = (TextView) findViewById(ResIds.tv_delete);
        selectAllView = (TextView) findViewById(ResIds.tv_select_all);
        cancelView.setText("取消");
        headerDeleteView.setVisibility(View.VISIBLE);
        headerDeleteView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // The adapter starts empty; entities arrive from loadTasks in onStart.
        adapter = new DownloadListAdapter(context);
        taskListView.setAdapter(adapter);
    }

    private void loadTasks() {
        taskList.clear();
        // The query result replaces the list object, so later deletes work on the returned list
        // itself.
        taskList = MXDownloadClient.getInstance().queryAllTask();
        // The query gives null when no task was ever stored.
        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        Log.e(TAG, "mTaskLists size:" + taskList.size());
        adapter.setEntities(taskList);
        adapter.setEditable(false);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // When the list is empty the edit controls are hidden too, so delete mode cannot be
        // entered with nothing to delete. When it is not empty, only the list and the no-data text
        // are swapped, and the edit controls are left to onClick and deleteSelectedTasks.
        if (taskList == null || taskList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            taskListView.setVisibility(View.GONE);
            bottomNavigation.setVisibility(View.GONE);
            headerDeleteView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            taskListView.setVisibility(View.VISIBLE);
        }
    }

    private void deleteSelectedTasks() {
        // Entities with autoOpen set count as selected. Removing index i shifts the next entity
        // into i, so i-- makes the loop check it. For [A*, B*, C], removing A at 0 gives [B*, C];
        // i drops to -1, returns to 0, and B is removed next.
        for (int i = 0; i < taskList.size(); i++) {
            FileEntity mTaskEntity = taskList.get(i);
            if (mTaskEntity.autoOpen) {
                // The client cancels the download before the entity leaves the local list.
                MXDownloadClient.getInstance().cancelDownload(mTaskEntity.id);
                taskList.remove(i);
                i--;
            }
        }
        if (taskList.size() == 0 || taskList == null) {
            showEmptyView();
        }
        // After deleting, the screen returns to normal mode with select flags reset, the delete
        // icon shown and the bottom bar hidden. updateEmptyState then hides the icon again if
        // nothing is left.
        adapter.setEntities(taskList);
        adapter.setEditable(false);
        adapter.setSelectMode(false);
        allSelected = false;
        cancelView.setVisibility(View.GONE);
        headerDeleteView.setVisibility(View.VISIBLE);
        bottomNavigation.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        updateEmptyState();
    }

    public void showEmptyView() {
        cancelView.setVisibility(View.GONE);
        headerDeleteView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    public void updateDeleteButtonText() {
        // Counts the autoOpen entities across the whole list. With 0 the label is the bare delete
        // text; with 3 it gets "(3)" appended.
        selectedCount = 0;
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).autoOpen) {
                selectedCount++;
            }
        }
        String countStr = selectedCount == 0 ? "" : ("(" + selectedCount + ")");
        deleteView.setText("删除" + countStr);
    }

    /**
     * A static nested class that holds the activity explicitly; tapping the toolbar navigation
     * icon finishes the activity.
     */
    private static class ToolbarBackListener implements View.OnClickListener {
        private final DownloadManagerActivity activity;

        ToolbarBackListener(DownloadManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    private void initToolbar() {
        appBar = (AppBarLayout) findViewById(ResIds.appBar);
        toolbarTitle = (TextView) findViewById(ResIds.toolbarTitle);
        toolbar = (CompatToolbarView) findViewById(ResIds.toolbar);
        // The toolbar becomes the action bar before its navigation listener and title are set.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));

        toolbarTitle.setText("下载任务");
        toolbarTitle.setVisibility(View.VISIBLE);
    }

}
