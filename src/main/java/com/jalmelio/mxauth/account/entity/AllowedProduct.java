package com.jalmelio.mxauth.account.entity;

/**
 * A product that the account signs in to: its name and logo.
 */
public class AllowedProduct {
    public String name;
    public String url;
}
