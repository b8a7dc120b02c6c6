package com.jalmelio.thememanager.presentation.tags.pojo;

/**
 * One content category the user can hide from the feed; effective when it is hidden now.
 */
public class ClassifyPOJO {
    public String classify;
    public boolean effective;
}
