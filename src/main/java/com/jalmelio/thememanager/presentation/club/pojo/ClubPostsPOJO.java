package com.jalmelio.thememanager.presentation.club.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * A page of club post cards, with the club's publish (postApi) and contribute (joinApi) addresses.
 */
public class ClubPostsPOJO {
    public ArrayList<CardEntity> list;
    public Header header;
    public ApiListMetaPOJO meta;

    public static class Header {
        public String postApi;
        public String joinApi;
    }
}
