/*
 * Shows the local themes in a three-column grid inside a tab of LocalActivity. onCreateView builds
 * the adapter and layout manager, onPause empties the static themePaths list and refreshes the
 * grid, and onResume refills it through reloadThemes from LocalThemeUtils.listThemePaths.
 */
package com.jalmelio.thememanager.presentation.local.theme;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.store.AppPrefs;

import com.jalmelio.thememanager.presentation.local.LocalActivity;
import com.jalmelio.thememanager.presentation.local.LocalTabFragment;
import com.jalmelio.thememanager.presentation.local.themelist.LocalThemeAdapter;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

import java.util.ArrayList;

public class MyThemeFragment extends LocalTabFragment {
	private Context context;
	private RecyclerView themeList;
	private LocalThemeAdapter adapter;
	private NpaGridLayoutManager layoutManager;
	private static int spanCount = 3;
	/**
	 * Static and public, so one list is shared by every instance of this fragment and by any code
	 * outside it.
	 */
	public static ArrayList<String> themePaths = new ArrayList<String>();

	/**
	 * Clears the current list, then replaces the field with a newly read list and hands that to
	 * the adapter.
	 */
	private void reloadThemes() {
		themePaths.clear();
		themePaths = LocalThemeUtils.listThemePaths(context);
		adapter.setThemes(themePaths);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = this.getContext();
		View v = inflater.inflate(LayoutRes.tm_local_fragment_mytheme,
				container, false);
		themeList = (RecyclerView) v.findViewById(ResIds.theme_list);

		adapter = new LocalThemeAdapter(context);
		layoutManager = new NpaGridLayoutManager(context, spanCount);
		layoutManager.setOrientation(NpaGridLayoutManager.VERTICAL);
		themeList.setAdapter(adapter);
		themeList.setLayoutManager(layoutManager);
		themeList.setHasFixedSize(true);
		return v;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		themePaths.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {

		super.onResume();
		// Assumes the fragment's context is a LocalActivity; any other host makes this cast throw.
		if (((LocalActivity) context).isNeedDelete()) {
			reloadThemes();
		} else if (AppPrefs.isReloadTheme(context)) {
			// reload once and reset the stored flag
			reloadThemes();
			AppPrefs.setReloadTheme(context, false);
		} else {
			// onPause emptied the shared list, so refill it
			reloadThemes();
		}
	}

}
