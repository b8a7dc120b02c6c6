package com.jalmelio.thememanager.presentation.club.pojo;

/**
 * Answer of a publish or contribute request: api loads what was just added.
 */
public class SuccessPOJO {
    public String api;
}
