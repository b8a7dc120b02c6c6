package com.jalmelio.mxauth.account.pojo;

/**
 * A refreshed token and when it expires, in seconds.
 */
public class UpdataTokenPOJO {
    public String token;
    public long expire;
}
