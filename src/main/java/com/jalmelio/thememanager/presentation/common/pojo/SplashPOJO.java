/*
 * Plain data holder for seven values, three of them long numbers, with a toString that lists every
 * field by name and quotes each string field.
 */
package com.jalmelio.thememanager.presentation.common.pojo;

public class SplashPOJO {

	public String logo;
	public long stime;
	public long etime;
	public long curtime;//当前时间
	public String lmd5;
	public String adtype;
	public String url;


	@Override
	public String toString() {
		return "SplashPOJO{" +
				"logo='" + logo + '\'' +
				", stime=" + stime +
				", etime=" + etime +
				", curtime=" + curtime +
				", lmd5='" + lmd5 + '\'' +
				", adtype='" + adtype + '\'' +
				", url='" + url + '\'' +
				'}';
	}
}
