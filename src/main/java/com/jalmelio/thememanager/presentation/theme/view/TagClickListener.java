/*
 * Opens a keyword search for a theme tag when a tag view is clicked. The clicked view's tag holds
 * an index into the owning ThemeTagView's tags list. The matching text goes into the search URI
 * and a statistics event, and SearchActivity starts through that ThemeTagView's context.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.search.activities.SearchActivity;

import java.util.LinkedHashMap;

class TagClickListener implements View.OnClickListener {
   final ThemeTagView tagView;
    
    TagClickListener(ThemeTagView tagView) {
    	this.tagView=tagView;
	}

	@Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer within the range of the tags list.
        final int tagIndex = (Integer) v.getTag();
        final String tag = tagView.tags.get(tagIndex);

      		final Uri categoryUri = BaseActivity.contentUriBuilder()//
      				.path("channel/" + "search")//
      				.appendQueryParameter("keyword", tag)//
      				.build();
      		final LinkedHashMap<String, String> tags = new LinkedHashMap<String, String>();
      		tags.put("labelname", tag);
      		MxStatisticsAgent.onEvent("TM_Theme_Hot_ZQW", tags);
      		final Intent intent = new Intent(tagView.context, SearchActivity.class);
      		intent.setData(categoryUri);
      		tagView.context.startActivity(intent);
          
    }
}
