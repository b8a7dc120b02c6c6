package com.jalmelio.thememanager.presentation.webview.pojo;

/**
 * The signed-in user's phone number, handed to the partner sign-in page.
 */
public class SignUserPOJO {
    public String phone;
}
