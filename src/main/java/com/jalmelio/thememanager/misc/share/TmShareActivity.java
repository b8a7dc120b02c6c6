/*
 * Extends a base share screen so that each tap on a share target reports a statistics event before
 * the base class handles the tap. The inner item listener maps the adapter's share type (0 to 6)
 * to a channel label and passes it to reportShareEvent. That method reads the SharePOJO from the
 * launching intent, builds the event keys and sets the static detailShare flag. When the base
 * class calls onShareFinished, the flag decides whether a "shareTheme" action is also recorded.
 * initViews installs the listener on the grid after the base setup.
 */
package com.jalmelio.thememanager.misc.share;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.library.auth.pojo.SharePOJO;
import com.library.auth.ui.BaseShareActivity;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

import java.util.LinkedHashMap;

public class TmShareActivity extends BaseShareActivity
{

	/**
	 * Static, so every instance shares it. Each tap clears it, and reportShareEvent sets it true
	 * only for share type "detail". onShareFinished reads it.
	 */
	private static boolean detailShare;
	@Override
	protected void onShareFinished( String platform ) {
		if( detailShare )
		{
			Log.i("Birch","TmShareActivity 分享主题  任务上传");
			DownloadStatUtils.recordAction( TmShareActivity.this, "shareTheme" );
		}
	}
	
	public class ShareItemClickListener extends BaseShareActivity.ShareItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			
			Log.i("Cedar", "TmShareActivity------->TmOnItemClickListener");
			detailShare = false;
			// Types outside 0 to 6 report no event, and because detailShare was just cleared, no
			// shareTheme action follows either.
			switch( shareAdapter.getItemShareType(position) )
			{
		      case 0 :
		    	  reportShareEvent("Fav");
				  break;
			   case 1 :
				   reportShareEvent("QQ");
		    	   break;		    	   
		       case 2 :
					reportShareEvent("weibo");
				   break;
		       case 3 :
					reportShareEvent("weixin");
				   break;
			   case 4 :
				   reportShareEvent("kongjian");
				   break;	
			   case 5 :
				   reportShareEvent("friends");
				   break;				   
				case 6 :

					reportShareEvent("more");

					break;
			   default :
				   break;
			   }
			
			// Reporting runs first, so detailShare is already set when the base class performs the
			// share.
			super.onItemClick(parent, view, position, id);
			
		}
		
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void reportShareEvent(String name) {

		// The launching intent must carry a SharePOJO under "SHAREPOJO". Otherwise sharePojo is
		// null and the getShareType calls below throw.
		SharePOJO sharePojo =  (SharePOJO) getIntent().getParcelableExtra("SHAREPOJO");
		LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
		detailShare = "detail".equals(sharePojo.getShareType());
		// Choice of "thid": "diy" and "detail" use the category id, while "mineHome" and "topic"
		// use the type string itself. Every other type uses the report type, falling back to the
		// title when the report type is empty. For example, type "topic" gives thid "topic".
		if("diy".equals(sharePojo.getShareType())||"detail".equals(sharePojo.getShareType())){
			keyMap.put("thid", sharePojo.getShareCateid());
		}else if("mineHome".equals(sharePojo.getShareType())||"topic".equals(sharePojo.getShareType())){
			keyMap.put("thid", sharePojo.getShareType());
		}else{
			keyMap.put("thid", TextUtils.isEmpty(sharePojo.getReportType())
					? sharePojo.getShareTitle() : sharePojo.getReportType());
		}
		keyMap.put("id", name);

		MxStatisticsAgent.onEvent("TM_Theme_Share_DETAIL_ZQW", keyMap);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// This runs after super.initViews, so this listener replaces any item listener the base
		// setup installed.
		gridView.setOnItemClickListener(new ShareItemClickListener());
	}

}
