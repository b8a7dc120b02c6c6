package com.library.auth.pojo;

/**
 * Result of a sign-in or a share on one platform ("qq", "wechat", "weibo"): on success the
 * platform's access token, otherwise its error code and message.
 */
public class AuthPOJO {
	public String platform;
	public String token;
	public boolean isSuccess;
	public String message;
	public String code;

	public AuthPOJO(String platform) {

		this.platform = platform;
	}
}
