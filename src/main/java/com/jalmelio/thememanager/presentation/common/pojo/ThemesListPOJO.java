/*
 * List response for themes: paging meta, the item list and an isMyself flag. Each item is an inner
 * ThemeEntity subclass that also implements ActionTarget and handles targets the same way as
 * BaseTargetPOJO: the getters return stored fields, getUri parses targetUri, and isTargetAvailable
 * accepts a non-empty URI or else a type and data pair.
 */
package com.jalmelio.thememanager.presentation.common.pojo;

import android.net.Uri;
import android.text.TextUtils;

import app.theme.callback.ActionTarget;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.data.entity.ThemeEntity;

import java.util.ArrayList;

public class ThemesListPOJO {

	public ApiListMetaPOJO meta;
	public ArrayList<ThemeListItem> list;
	public boolean isMyself;

	/**
	 * As a non-static inner class, each item is tied to an enclosing ThemesListPOJO instance and
	 * cannot be created without one.
	 */
	public class ThemeListItem extends ThemeEntity implements ActionTarget {

		public UniversalImagePOJO cover1;
		public UniversalImagePOJO cover2;
		public ArrayList<UniversalImagePOJO> previews;

		public int cmtNum;
		public int downNum;
		public int uid;
		public String title;
		public int size; //素材的大小
		public int favoriteNum;//后台数据  收藏数
		public int ctime;
		public int downnumday;
		/** 跳转的字段*/
		public String targetType;
		public String targetData;
		public String targetUri;
		public int isShare;
		public String editDiy;
		public int status;// 不为0时审核中

		public int span;// 不为0时优先于默认的span

		public int getSpan(int defaultSpan) {
			// Example: span 0 with defaultSpan 2 returns 2, and span 3 returns 3 whatever the
			// default is.
			return span == 0 ? defaultSpan : span;
		}

		@Override
		public String getTargetData() {
			return targetData;
		}

		@Override
		public String getTargetType() {
			return targetType;
		}

		@Override
		public Uri getUri() {
			if (targetUri == null){
				return null;
			}else {
				return Uri.parse(targetUri);
			}

		}

		public String getUriString() {
			return targetUri;
		}

		public Boolean isTargetAvailable() {
			if (!TextUtils.isEmpty(targetUri)){
				return true;
			}else {
				return !(TextUtils.isEmpty(targetType) || TextUtils.isEmpty(targetData));
			}

		}

		public CardEntity card;

	}
}
