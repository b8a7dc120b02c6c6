/*
 * Handles a tap on a recommended theme: hands the item's targetUri to the adapter's ActionHandler,
 * finishes the hosting activity and records an analytics event.
 */
package app.theme.detail.gallery;

import android.util.Log;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;
import com.jalmelio.thememanager.presentation.theme.pojo.ThemeDetailsPOJO;

class RecommendClickListener implements View.OnClickListener {

    final RecommendAdapter adapter;
    final ThemeDetailsPOJO.GuessItem guessItem;

    RecommendClickListener(RecommendAdapter adapter, ThemeDetailsPOJO.GuessItem guessItem) {
        this.adapter = adapter;
        this.guessItem = guessItem;
    }

    @Override
    public void onClick(View v) {
        Log.e(RecommendAdapter.TAG, "url:" + guessItem.targetUri);
        // The context is then cast to ThemeDetailsActivity, so this listener only works when the
        // adapter was built with that activity.
        adapter.listener.handleUrl(guessItem.targetUri);

        ((ThemeDetailsActivity) adapter.context).finish();

        String name = "TM_Theme_Recommend_Click_XDX";
        MxStatisticsAgent.onEvent(name);
    }
}
