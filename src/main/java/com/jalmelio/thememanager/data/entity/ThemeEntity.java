package com.jalmelio.thememanager.data.entity;

/**
 * Common parent of the theme POJOs: the theme's id on the content server.
 */
public class ThemeEntity {
    public String id;
}
