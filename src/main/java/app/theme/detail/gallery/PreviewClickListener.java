/*
 * Handles a tap on a preview cell: records an analytics event, then opens PreviewActivity with the
 * adapter's current picture list and the tapped position, reading both adapter fields at click
 * time.
 */
package app.theme.detail.gallery;

import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.subchannel.activities.PreviewActivity;

class PreviewClickListener implements View.OnClickListener {
    final PreviewAdapter adapter;
    final int position;

    PreviewClickListener(PreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        String name = "TM_Theme_ImagePreview_ZQW";
        MxStatisticsAgent.onEvent(name);

        PreviewActivity.startWithList(adapter.context, adapter.pictures, position, true, false);
    }
}
