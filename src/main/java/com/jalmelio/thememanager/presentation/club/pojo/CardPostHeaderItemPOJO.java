package com.jalmelio.thememanager.presentation.club.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;

/**
 * The post itself at the top of its detail page: html is the body shown in a web view, postApi
 * takes comments, tmpVoting is the optional vote.
 */
public class CardPostHeaderItemPOJO extends CardPostItemPOJO {
    public String html;
    public String postApi;
    public UniversalImagePOJO cover;
    public Voting tmpVoting;
}
