/*
 * Plain record of a WeChat result: success flag, code, error message and type, all printed by
 * toString.
 */
package com.library.auth.pojo;

public class WechatInfo {
	public boolean isSuccess;
	public String code;
	public String errorMsg;
	public String type;

	@Override
	public String toString() {

		return "WechatInfo{" + "isSuccess=" + isSuccess + ", code='" + code + '\'' + ", errorMsg='" + errorMsg
				+ '\'' + ", type='" + type + '\'' + '}';
	}
}
