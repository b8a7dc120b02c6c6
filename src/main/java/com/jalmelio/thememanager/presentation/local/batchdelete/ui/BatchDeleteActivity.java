/*
 * Lists the locally stored theme paths in a three-column grid where the user picks themes to
 * delete. onCreate applies the theme, inflates the layout and binds the views, and onResume calls
 * loadThemes, which shows either the grid with its bottom bar or the empty view. updateButtons
 * keeps the labels in step with the selection count, and onClick handles the delete, close and
 * select-all taps, handing the chosen paths to DeleteConfirmDialog.
 */
package com.jalmelio.thememanager.presentation.local.batchdelete.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ResStyles;
import app.config.ServerConfig;

import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.local.DeleteConfirmDialog;
import com.jalmelio.thememanager.presentation.local.batchdelete.adapter.BatchDeleteAdapter;
import com.jalmelio.thememanager.presentation.local.theme.LocalThemeUtils;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

import java.util.ArrayList;

public class BatchDeleteActivity extends ChannelActivity implements
		View.OnClickListener {
	private Context context;
	private RecyclerView recyclerView;
	private RelativeLayout bottomBar;
	private TextView emptyView;
	private CompatToolbarView toolbar;
	private TextView headerMenu;
	private TextView selectAllView;
	private TextView deleteView;
	private BatchDeleteAdapter adapter;
	private NpaGridLayoutManager layoutManager;
	/**
	 * Number of grid columns passed to each new NpaGridLayoutManager.
	 */
	private static int spanCount = 3;

	/**
	 * allPaths is assigned only when loadThemes finds at least one theme, and updateButtons
	 * compares the selection count against its size.
	 */
	private ArrayList<String> allPaths, selectedPaths;

	private final String className = BatchDeleteActivity.class.getName();

	private void initToolbar() {
		toolbar = (CompatToolbarView) findViewById(ResIds.toolbar);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
	}

	private void loadThemes() {
		ArrayList<String> themePaths = LocalThemeUtils.listThemePaths(context);
		// Index of an item to preselect; -1, the default when the extra is absent, selects
		// nothing.
		int position = getIntent().getIntExtra("position", -1);

		// Drops the first path when it contains the launcher package name, before the empty check,
		// so a list holding only that entry shows the empty view.
		if (themePaths != null && themePaths.size() > 0) {
			if (themePaths.get(0).contains("com.jalmelio.launcher")) {
				themePaths.remove(0);
			}
		}

		if (themePaths == null || themePaths.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			headerMenu.setVisibility(View.GONE);
		} else {
			allPaths = themePaths;
			recyclerView.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			headerMenu.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// A new adapter and layout manager are built on every call, so each resume replaces
			// the previous adapter and the selection it held.
			adapter = new BatchDeleteAdapter(context);
			layoutManager = new NpaGridLayoutManager(context, spanCount);
			layoutManager.setOrientation(NpaGridLayoutManager.VERTICAL);
			recyclerView.setAdapter(adapter);
			recyclerView.setLayoutManager(layoutManager);
			adapter.setItems(themePaths);
			updateButtons(0);

			// With enabledFlag the incoming position is one ahead of the adapter index, so it
			// is shifted back by one.
			if (position != -1) {
				if(ServerConfig.enabledFlag){
					adapter.selectItem(position - 1);
				} else {
					adapter.selectItem(position);
				}
			}
		}
	}

	private void initViews() {
		initToolbar();
		recyclerView = (RecyclerView) findViewById(ResIds.listContainer);
		bottomBar = (RelativeLayout) findViewById(ResIds.rl_bottom_navigation);
		emptyView = (TextView) findViewById(ResIds.tv_no_data);
		headerMenu = (TextView) findViewById(ResIds.header_menu);
		selectAllView = (TextView) findViewById(ResIds.tv_select_all);
		deleteView = (TextView) findViewById(ResIds.tv_delete);

		headerMenu.setOnClickListener(this);
		selectAllView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
	}

	/**
	 * Sets the delete label to the count and the select-all label to its toggle text: with 3
	 * paths, 3 selected gives the select-none label, and 2 selected gives select-all with a delete
	 * count of 2.
	 */
	public void updateButtons(int selected) {
		if (selected <= 0) {
			deleteView.setText("删除(0)");
			selectAllView.setText("全选");
		} else {
			if (selected != allPaths.size())
				selectAllView.setText("全选");
			else
				selectAllView.setText("全不选");
			deleteView.setText("删除(" + selected + ")");
		}
	}

	@Override
	public void onClick(View v) {
		if(v.equals(deleteView)){
			selectedPaths = adapter.getSelectedItems();
			if (selectedPaths == null || selectedPaths.size()==0) {
				Toast.makeText(context, "亲，你没有选择要删除的主题哦", Toast.LENGTH_SHORT).show();
			} else {
				// The dialog gets only the paths selected at the moment of the tap, read from the
				// adapter.
				DeleteConfirmDialog dialog = new DeleteConfirmDialog(this,ResStyles.TMShowDialog, "batch_delete");
				dialog.setFilePaths(selectedPaths);
				dialog.show();
			}
		}
		if(v.equals(headerMenu)){
			this.finish();
		}
		if(v.equals(selectAllView)){
			// The label text is the toggle state: its current text decides whether everything is
			// selected or cleared.
			if (selectAllView.getText().equals("全选")) {
				adapter.setSelectAll(true);
				selectAllView.setText("全不选");
			} else {
				adapter.setSelectAll(false);
				selectAllView.setText("全选");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, so the layout is inflated after the
		// theme is applied.
		this.applyTheme();

		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.tm_local_activity_batch_delete);
		this.context = this;
		initViews();

	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloading on each resume rebuilds the grid from the theme paths currently on storage.
		loadThemes();
	}
}
