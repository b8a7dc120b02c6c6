/*
 * Detailed theme record built on ThemeEntity. It adds the author, covers, counters, file and
 * package details, preview images, tags, and API paths for comments, downloaders and sharing. It
 * only holds data; toString prints a few of the fields.
 */
package com.jalmelio.thememanager.presentation.common.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.data.entity.ThemeEntity;

import java.util.ArrayList;

public class ThemePOJO extends ThemeEntity {

	public UserPOJO author;

	public UniversalImagePOJO cover1;
	public UniversalImagePOJO cover2;

	public int size;
	public int downNum;
	public int diggNum;
	public String file;
	public String packageName;
	public String title;
	public String desc;

	public String shareDesc;

	public String filePath;

	public String fontId;

	public String drawable_level;

	public int grade;

	public ArrayList<UniversalImagePOJO> previews;
	public String tag;
	public int vlocker_color;
	public ArrayList<String> tags;
	public int createTime;
	public String commentApi;
	public int cmtNum;
	public String downUserApi;
	public String shareApi;
	public boolean isFavorite;
	public String apkStatus;
	public int isLockerWidget;//表明锁屏是否含有widget
	@Override
	public String toString() {
		// toString prints eight fields, and file and desc each start on a new line.
		return "title=" + title + ",size=" + size + ",downNum=" + downNum + ",grade" + grade + ",packageName="
				+ packageName + ",\nfile=" + file + ",\ndesc=" + desc + ",filePath=" + filePath;
	}
}
