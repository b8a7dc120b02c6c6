package com.jalmelio.thememanager.utils;

/**
 * Another name for NetworkUtils2: every member is NetworkUtils2's.
 */
public class NetStateUtils extends NetworkUtils2 {
}
