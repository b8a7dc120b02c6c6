/*
 * Handles a tap on one suggestion row: records two statistics events, the chosen keyword and a
 * manual search way, then asks the adapter's activity to search for that tag name.
 */
package app.search.ui;

import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

class TagClickListener implements View.OnClickListener {

    final SearchSuggestAdapter searchAdapter;
    final SearchTagPOJO.SearchTag tag;

    TagClickListener(SearchSuggestAdapter searchAdapter, SearchTagPOJO.SearchTag tag) {
        this.searchAdapter = searchAdapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {

        MxStatisticsAgent.onEvent("TM_Channel_Search_Done_XDX", "keyword", tag.tagname);
        MxStatisticsAgent.onEvent("TM_Channel_Search_Ways_LHC", "way", "manual");

        searchAdapter.activity.performSearch(tag.tagname,true);
    }
}
