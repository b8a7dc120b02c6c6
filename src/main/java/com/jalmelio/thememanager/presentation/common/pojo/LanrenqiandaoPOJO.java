/*
 * Plain holder for four values, with a toString that prints every field and quotes the three
 * strings.
 */
package com.jalmelio.thememanager.presentation.common.pojo;

public class LanrenqiandaoPOJO {

	public String title;

	public int number;

	public String url;

	public String bindPhoneTask;

	@Override
	public String toString() {
		return "LanrenqiandaoPOJO{" +
				"title='" + title + '\'' +
				", number=" + number +
				", url='" + url + '\'' +
				", bindPhoneTask='" + bindPhoneTask + '\'' +
				'}';
	}
}
