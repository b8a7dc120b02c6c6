package com.jalmelio.mxauth.account.utils;

import com.jalmelio.thememanager.utils.NetworkUtils2;

/**
 * The account module's and the downloader's name for NetworkUtils2: every member is
 * NetworkUtils2's.
 */
public class NetUtils extends NetworkUtils2 {
}
