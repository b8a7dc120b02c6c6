/*
 * Hosts the search screen: a toolbar input, a welcome fragment and a suggestion fragment sharing
 * one container, and a tabbed pager of result pages below them. The listeners created in
 * bindListeners read the package-visible fields searchInput, clearIcon and viewPager, and call
 * back into showSuggest, focusInput and performSearch. switchFragment tracks the shown fragment in
 * currentFragment and hides the previous one, or hides it and reveals the result view when given
 * null. The keyword from the launching intent is applied in onResume once onCreate or onNewIntent
 * has set needsKeywordLoad, so each intent triggers one search.
 */
package com.jalmelio.thememanager.presentation.search.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;
import app.home.tags.TagsPagerAdapter;

import com.google.gson.Gson;
import com.jalmelio.thememanager.presentation.common.view.BaseFragment;
import com.jalmelio.thememanager.presentation.search.fragment.SearchSuggestFragment;
import com.jalmelio.thememanager.presentation.search.fragment.SearchWelcomeFragment;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 搜索功能页面, 包括：搜索窗口, 补齐推荐, 历史记录, 结果展示
 */
public class SearchActivity extends ChannelActivity {

    /**
     * Container that holds both the suggestion and welcome fragments; switchFragment also adds
     * into it.
     */
    private int containerId = ResIds.fragmentContainer;
    private FragmentManager fragmentManager;
    private View resultView;
    private TabLayout tabLayout;
    private TextView submitButton;
    EditText searchInput;
    View clearIcon;
    ViewPager viewPager;
    TagsPagerAdapter pagerAdapter;
    private SearchSuggestFragment suggestFragment;
    private String keyword;
    private String hintWord;
    private BaseFragment currentFragment;
    private SearchWelcomeFragment tagFragment;
    /**
     * Set by onCreate and onNewIntent and cleared in onResume after the intent keyword is applied,
     * so a resume without a new intent does not search again.
     */
    private boolean needsKeywordLoad = false;

    /**
     * Reports whether the activity or its fragment manager is destroyed, so switchFragment can
     * skip transactions then. Activity.isDestroyed exists only from API 17, hence the version
     * check; any exception from the checks is printed and the state is treated as valid.
     */
    private boolean isStateInvalid() {
        int apiLevel = Build.VERSION.SDK_INT;
        try {
            if (apiLevel >= 17 && isDestroyed()) return true;
            if (fragmentManager.isDestroyed()) return true;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * An empty intent keyword opens the keyboard and the welcome fragment; a non-empty one is
     * searched and added to history.
     */
    private void applyIntentKeyword() {
        if (!readKeywordFromIntent()) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            focusInput();
        } else {
            performSearch(keyword, true);
        }
    }

    /**
     * Reads the keyword from the data URI's "keyword" query parameter, falling back to the
     * intent's "keyword" extra when the parameter is missing or empty. The keyword is reset to
     * null first so a previous intent's value never carries over.
     */
    private boolean readKeywordFromIntent() {
        Uri uri = getIntent().getData();
        keyword = null;
        if (uri != null) {
            keyword = uri.getQueryParameter("keyword");
        }
        if (TextUtils.isEmpty(keyword)) {
            keyword = getIntent().getStringExtra("keyword");
        }
        return true;
    }

    @SuppressLint("WrongConstant")
    private void loadHintWord() {
        // Picks the hint from a JSON list of strings stored in preferences, at the stored index
        // curHintWord (default 0). hintWord stays unset when the stored string is absent or empty,
        // or when the index is past the list's end; for example, index 3 with a two-item list
        // leaves it null.
        SharedPreferences sharedPreferences = getSharedPreferences("tm_search_hint_word", Context.MODE_APPEND);
        String hintWordS = sharedPreferences.getString("hintWordS", null);
        int curHintWord = sharedPreferences.getInt("curHintWord", 0);
        if (!TextUtils.isEmpty(hintWordS)) {
            Type type = new HintWordListType(this).getType();
            ArrayList<String> list = new Gson().fromJson(hintWordS, type);
            if (curHintWord < list.size()) {
                hintWord = list.get(curHintWord);
            }
        }
    }

    private void bindListeners() {
        // Shows the hint chosen by loadHintWord; EditorActionListener and SubmitClickListener
        // search this hint when the box is empty.
        searchInput.setHint(hintWord);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        clearIcon.setOnClickListener(new ClearClickListener(this));
        searchInput.requestFocus();
        searchInput.setOnEditorActionListener(new EditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        pagerAdapter = new TagsPagerAdapter(this, "search:channels");
        // Keeps every page except the current one alive offscreen, so all result pages stay built;
        // for example, three pages give a limit of two.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // TabSelectedListener moves the pager to the selected tab itself and also logs the tab's
        // text.
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
    }

    private void initViews() {
        // Views and both fragments are assigned before bindListeners runs, because the listeners
        // it creates reach them through this activity. Both fragments are added in one transaction
        // without hiding either, and currentFragment stays null until switchFragment first runs.
        searchInput = (EditText) findViewById(ResIds.toolbarTextInput);
        clearIcon = findViewById(ResIds.toolbarClearIcon);
        submitButton = (TextView) findViewById(ResIds.toolbarSubmitBtn);

        fragmentManager = getSupportFragmentManager();
        tagFragment = SearchWelcomeFragment.newInstance();
        suggestFragment = SearchSuggestFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, suggestFragment);
        transaction.add(containerId, tagFragment);
        transaction.commit();

        resultView = findViewById(ResIds.searchResult);
        tabLayout = (TabLayout) findViewById(ResIds.searchResultTabLayout);
        viewPager = (ViewPager) findViewById(ResIds.searchResultPager);

        bindListeners();
    }

    /**
     * Blank or whitespace-only text is ignored; otherwise the suggestion fragment receives the
     * keyword and is brought to the front. keyword must be non-null, because trim is called on it.
     */
    public void showSuggest(String keyword) {
        Log.d("hjd", "openSearchSuggest" + keyword);
        if ("".equals(keyword.trim())) {
            return;
        }
        suggestFragment.setKeyword(keyword);
        switchFragment(suggestFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutRes.tm_search_activity);
        super.onCreate(savedInstanceState);

        setPageTag("/search/theme/");
        loadHintWord();
        initViews();
        // The intent keyword is applied in onResume rather than here, once the fragments have been
        // added.
        needsKeywordLoad = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets readKeywordFromIntent see the new intent instead of the one that created
        // the activity.
        setIntent(intent);
        needsKeywordLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsKeywordLoad) {
            applyIntentKeyword();
            needsKeywordLoad = false;
        }
    }

    /**
     * Returns the box's live text, not the keyword field read from the intent;
     * SearchResultFragment queries with this value.
     */
    public String getKeyword() {
        return searchInput.getText().toString();
    }

    /**
     * Asks for the soft keyboard on the search box and switches to the welcome fragment;
     * SearchTextWatcher calls this whenever the box becomes empty.
     */
    public void focusInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
        this.switchFragment(tagFragment);
    }

    /**
     * Hides the keyboard, writes the keyword into the box, refreshes the result pages, records
     * history in the welcome fragment only when addHistory is true, and then reveals the results.
     */
    public void performSearch(String keyword, boolean addHistory) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchInput.clearFocus();
        // setText fires SearchTextWatcher, which can switch to the suggestion or welcome fragment;
        // the switchFragment(null) call at the end therefore has to come last so the results are
        // what stays shown.
        searchInput.setText(keyword);

        //调用结果接口，刷新结果
        pagerAdapter.refresh();

        if (addHistory) {
            tagFragment.addHistory(keyword);
        }

        switchFragment(null);
    }

    // Shows the given fragment over the result pages; null hides it and shows the results.
    private void switchFragment(BaseFragment target) {

        // A transaction committed on a destroyed fragment manager throws, so nothing is changed in
        // that state.
        if (this.isStateInvalid()) {
            return;
        }

        // Asking for the fragment already shown does nothing, and neither does null while the
        // results are already showing.
        if (target == currentFragment) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment old = currentFragment;
        if (old != null) {
            transaction.hide(old);
        }
        if (target != null) {
            currentFragment = target;
            if (target.isAdded()) {
                transaction.show(target);
            } else {
                transaction.add(containerId, target);
            }
            // Showing any fragment hides the result pages, so a fragment and the results are never
            // shown together.
            resultView.setVisibility(View.GONE);
        } else {
            currentFragment = null;
            resultView.setVisibility(View.VISIBLE);
        }

        // commitAllowingStateLoss allows this to run after state is saved, at the cost that the
        // change may not be restored.
        transaction.commitAllowingStateLoss();
    }
}
