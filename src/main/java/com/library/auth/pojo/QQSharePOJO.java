package com.library.auth.pojo;

import java.util.ArrayList;

/**
 * What QQExecutor shares: shareType is QQ's req_type (1 a web page, 5 a local image); QZone takes
 * its pictures from imageUrls.
 */
public class QQSharePOJO {
	public int shareType;
	public String title;
	public String summary;
	public String targetUrl;
	public String imageUrl;
	public ArrayList<String> imageUrls;
}
