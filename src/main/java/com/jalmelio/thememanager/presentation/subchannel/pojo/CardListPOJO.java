package com.jalmelio.thememanager.presentation.subchannel.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * One page of a card channel: the channel header and the cards, with paging.
 */
public class CardListPOJO {
    public ChannelHeaderPOJO header;
    public ArrayList<CardEntity> list;
    public ApiListMetaPOJO meta;
}
