/*
 * Stores the middle-page show count and the last show date in two separate private preference
 * files, keyed by AdDialogKeys constants.
 */
package com.jalmelio.thememanager.ad;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil
{
	public static String getLastDate(Context ctx){
		SharedPreferences preferences = ctx.getSharedPreferences(
				AdDialogKeys.showDialogDayFile,  0);
		// The default "0" never matches a yyyy-MM-dd date, so the first call counts as a new day.
		return preferences.getString(AdDialogKeys.showDialogDay, "0");
	}

	public static int getCount(Context ctx){
		SharedPreferences preferences = ctx.getSharedPreferences(
				AdDialogKeys.showDialogTimeFile,  0);
		int language = preferences
				.getInt(AdDialogKeys.showDialogTime, 0);
		return language;
	}


	/**
	 * Writes with commit, so the value is saved before returning; synchronized only orders writers
	 * that go through this class.
	 */
	public static synchronized void saveLastDate(Context ctx, String date){
		ctx.getSharedPreferences(
				AdDialogKeys.showDialogDayFile, 0).edit()
				.putString(AdDialogKeys.showDialogDay, date).commit();
	}

	public static synchronized void saveCount(Context ctx, int count){
		ctx.getSharedPreferences(
				AdDialogKeys.showDialogTimeFile, 0).edit()
				.putInt(AdDialogKeys.showDialogTime, count).commit();
	}
}
