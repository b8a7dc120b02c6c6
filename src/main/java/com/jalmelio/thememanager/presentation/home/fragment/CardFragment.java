/*
 * Channel page showing a card list. The channel url is kept both in a field and in the fragment
 * arguments, and CardMainView is pointed at it when the view is built and again on refresh.
 */
package com.jalmelio.thememanager.presentation.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.misc.configure.pojo.ChannelPOJO;
import com.jalmelio.thememanager.presentation.home.view.CardMainView;

public class CardFragment extends ChannelFragment {

    ChannelPOJO channel;

    /**
     * Factory that ChannelFragment.createFragment uses for cardList channels.
     */
    public static CardFragment newInstance(ChannelPOJO channel) {
        return new CardFragment(channel);
    }

    public CardFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Saves the url under "channelUrl" so it is still there when the fragment is recreated through
     * the empty constructor, where channel stays null. The channel path becomes the page url.
     */
    public CardFragment(ChannelPOJO channelPOJO) {
        Bundle args = new Bundle();
        args.putString("channelUrl", channelPOJO.url);
        setArguments(args);
        channel = channelPOJO;
        setPageUrl(channel.path);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(LayoutRes.tm_home_fragment_card, inflater, container);
        cardView = (CardMainView) layout.findViewById(ResIds.mainView);
        // If the layout has no main view, it is returned without any url set.
        if (cardView == null)
            return layout;

        if (channel != null && channel.url != null) {
            cardView.setUrl(channel.url);
            return layout;
        }
        // fall back to the url stored in the arguments
        if (getArguments() != null) {
            cardView.setUrl(getArguments().getString("channelUrl"));
        }
        return layout;
    }

    CardMainView cardView;

    @Override
    public void refresh() {
        // Prefers the channel field and falls back to the saved argument, as onCreateView does.
        if (channel != null) {
            cardView.setUrl(channel.url);
        } else if (getArguments() != null) {
            cardView.setUrl(getArguments().getString("channelUrl"));
        }
    }
}
