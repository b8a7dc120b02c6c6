package com.jalmelio.mxauth.account.pojo;

/**
 * The account's bindings: an empty value means not bound.
 */
public class AccountInfoPOJO {
    public String email;
    public String qq;
    public String wechat;
    public String weibo;
    public String xiaomi;
    public String phonenum;
    public boolean has_password;
}
