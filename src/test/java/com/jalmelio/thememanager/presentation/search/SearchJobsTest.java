package com.jalmelio.thememanager.presentation.search;

import static com.jalmelio.theme.contents.AppDriver.sent;
import static com.jalmelio.theme.contents.AppDriver.sentSince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.thememanager.presentation.search.activities.SearchActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.GridListActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private final AppDriver driver = new AppDriver();

    /** SearchActivity as the home search button opens it. */
    private Activity search() {
        Activity search = driver.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        driver.settle(500);
        return search;
    }

    private void go(String step) {
        driver.step(step, 200);
    }

    private int countVisible(String id) {
        try {
            driver.find(driver.top(), id);
            return 1;
        } catch (IllegalArgumentException none) {
            return 0;
        }
    }

    private String history() {
        return driver.top().getSharedPreferences("tm_search_history", 0).getString("history", "");
    }

    private List<String> textsOf(String id) {
        return AppDriver.textsOf(driver.find(driver.top(), id));
    }

    @Test
    public void welcomeShowsHotWordsAndTheBannerThatOpensItsTargetOrCloses() {
        Activity search = search();
        List<String> hot = textsOf("welcomeHotTagContainer");
        assertEquals(hot.toString(), 14, hot.size());
        go("tap:welcomeHotTagRefresh");
        assertEquals("one full page of words: the same page again", hot, textsOf("welcomeHotTagContainer"));

        go("tap:search_banner");
        assertEquals(GridListActivity.class, driver.top().getClass());
        assertTrue(driver.top().getIntent().getStringExtra("url").contains("Theme.Rank"));
        go("back");
        go("tap:search_banner_delete");
        assertEquals(0, countVisible("search_banner"));
        search.finish();
        search();
        assertEquals("a closed banner stays closed", 0, countVisible("search_banner"));

        int from = sent();
        go("tapText:" + hot.get(0));
        assertTrue(sentSince(from, "Search.Theme&order=quality"));
        assertEquals(View.VISIBLE, driver.find(driver.top(), "searchResult").getVisibility());
    }

    @Test
    public void leavingAtOnceIgnoresTheBannerThatArrivesLater() {
        // back before the main thread takes the hot words and banner: the answer comes to a closed screen
        int from = sent();
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).create().start().resume();
        search.get().onBackPressed();
        search.pause().stop().destroy();
        assertTrue(AppDriver.waitFor(() -> sentSince(from, "Search.TagList"), 10000));
        driver.settle(500);
        assertEquals("no error toast: " + ShadowToast.getTextOfLatestToast(), 0, ShadowToast.shownToastCount());
    }

    @Test
    public void typingSuggestsSubmittingShowsPagedResultsOneOpensAndTheWordIsKept() {
        Activity search = search();
        int from = sent();
        go("type:toolbarTextInput=星");
        List<String> suggested = textsOf("suggestListContainer");
        assertTrue(suggested.toString(), suggested.contains("星空") && suggested.contains("星空夜语"));

        go("type:toolbarTextInput=清");
        go("tap:toolbarSubmitBtn");
        assertTrue(sentSince(from, "Search.Theme&order=quality&keyword=%E6%B8%85"));
        assertTrue(driver.texts().containsAll(List.of("综合", "下载", "最新")));
        RecyclerView results = (RecyclerView) driver.find(search, "listContainer");
        int firstPage = results.getAdapter().getItemCount();
        driver.step("scroll:listContainer", 300);
        assertTrue(sentSince(from, "page=2"));
        assertTrue(results.getAdapter().getItemCount() > firstPage);

        driver.step("tapItem:listContainer", 200);
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
        go("back");

        go("tap:toolbarClearIcon");
        assertEquals(List.of("清"), textsOf("welcomeHistoryTagContainer"));
        go("tap:welcomeHistoryTagDelIcon");
        assertEquals(0, countVisible("welcomeHistoryTagLine"));
        assertEquals("", history());
    }

    @Test
    public void anEmptyKeywordSearchesTheHintWordElseAsksForOne() {
        int from = sent();
        search();
        go("tap:toolbarSubmitBtn");
        assertEquals("搜索词不能为空哦", ShadowToast.getTextOfLatestToast());
        assertFalse(sentSince(from, "Search.Theme"));

        driver.top().getSharedPreferences("tm_search_hint_word", 0).edit().putString("hintWordS", "[\"可爱\"]").commit();
        driver.top().finish();
        search();
        go("tap:toolbarSubmitBtn");
        assertTrue(sentSince(from, "Search.Theme&order=quality&keyword=%E5%8F%AF%E7%88%B1"));
        assertEquals("a hint word is not kept in history", "", history());
    }

    @Test
    public void aThemeTagChipSearchesItsTagAndNoHitOffersTheMostDownloaded() {
        driver.open(new Intent(RuntimeEnvironment.getApplication(), ThemeDetailsActivity.class)
                .putExtra("url", "json.php?do=Theme.Show&id=103"));
        driver.settle(500);
        int from = sent();
        go("tapText:可爱");
        assertEquals(SearchActivity.class, driver.top().getClass());
        assertEquals("可爱", ((TextView) driver.find(driver.top(), "toolbarTextInput")).getText().toString());
        assertTrue(sentSince(from, "Search.Theme&order=quality&keyword=%E5%8F%AF%E7%88%B1"));
        assertTrue(history().contains("可爱"));
        int rotated = driver.rotate(SearchActivity.class, driver.top().getIntent());
        assertTrue("the result pages the system rebuilds search again",
                sentSince(rotated, "Search.Theme&order=quality&keyword=%E5%8F%AF%E7%88%B1"));

        go("type:toolbarTextInput=没有这个词");
        go("tap:toolbarSubmitBtn");
        assertTrue(driver.texts().toString(), driver.texts().contains("没有找到「没有这个词」，看看大家都在下载的"));
    }
}
