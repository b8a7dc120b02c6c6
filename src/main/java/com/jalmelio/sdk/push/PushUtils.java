/*
 * Builds push topic strings of the form key:value from fixed keys, e.g. getCityTopic("110") gives
 * "citycode:110" and getTestTopic gives "test:mx-test".
 */
package com.jalmelio.sdk.push;

/**
 * 操作topic规则如下:
 * 	1.城市topic: 		citycode:110
 *  2.版本号topic: 	v:2.7,vc:5
 *  3.渠道topic: 	c:渠道名
 */
public class PushUtils {
	public static final String TOPIC_CITY_KEY = "citycode";
	public static final String TOPIC_CHANNEL_KEY = "c";
	public static final String TOPIC_VERNAME_KEY = "v";
	public static final String TOPIC_VERCODE_KEY = "vc";
	public static final String TOPIC_TEST_KEY = "test";
	public static final String TOPIC_TEST_VALUE = "mx-test";
	
	public static String getPrefix(String s){
		// The colon ends the string, so trimming here removes only whitespace in front of the key.
		return (s+":").trim();
	}
	public static String getTopicByKeyValue(String prefix,String value){
		// The outer trim drops only trailing whitespace of the value, e.g. "c" and " abc " give
		// "c: abc".
		return (getPrefix(prefix)+value).trim();
	}
	
	public static String getTestTopic(){
		return getTopicByKeyValue(TOPIC_TEST_KEY,TOPIC_TEST_VALUE);
	}
	
	public static String getVerNameTopic(String s){
		return getTopicByKeyValue(TOPIC_VERNAME_KEY,s);
	}
	public static String getVerCodeTopic(String s){
		return getTopicByKeyValue(TOPIC_VERCODE_KEY,s);
	}
	public static String getChannelTopic(String s){
		return getTopicByKeyValue(TOPIC_CHANNEL_KEY,s);
	}
	public static String getCityTopic(String s){
		return getTopicByKeyValue(TOPIC_CITY_KEY,s);
	}
}
