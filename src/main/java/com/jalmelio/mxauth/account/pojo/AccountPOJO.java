package com.jalmelio.mxauth.account.pojo;

/**
 * Answer of a sign-in or a registration.
 */
public class AccountPOJO {
    public String token;
    public String account_id;
    public boolean has_phonenum;
}
