/*
 * Channel page showing a grid list. The channel url is saved in a field and in the "channelUrl"
 * argument, and GridMainView is loaded with it when the view is built and on refresh.
 */
package com.jalmelio.thememanager.presentation.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.misc.configure.pojo.ChannelPOJO;
import com.jalmelio.thememanager.presentation.home.view.GridMainView;

public class GridFragment extends ChannelFragment {

    ChannelPOJO channel;

    /**
     * The channel path becomes the page url. The argument copy keeps the url available when the
     * fragment is recreated with the empty constructor and channel is null.
     */
    public GridFragment(ChannelPOJO channelPOJO) {
        channel = channelPOJO;
        setPageUrl(channel.path);
        Bundle args = new Bundle();
        args.putString("channelUrl", channel.url);
        setArguments(args);
    }

    public GridFragment() {

    }

    /**
     * Used by ChannelFragment.createFragment for gridList channels outside the "search:channels"
     * group.
     */
    public static GridFragment newInstance(ChannelPOJO channel) {
        return new GridFragment(channel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(LayoutRes.tm_home_fragment_grid, inflater, container);
        gridView = (GridMainView) layout.findViewById(ResIds.mainView);
        if (gridView == null)
            return layout;

        // A channel without a url falls through to the argument copy.
        if (channel != null && channel.url != null) {
            gridView.setUrl(channel.url);
            return layout;
        }

        if (getArguments() != null) {
            gridView.setUrl(getArguments().getString("channelUrl"));
        }
        return layout;
    }

    GridMainView gridView;

    @Override
    public void refresh() {
        // A refresh before the view exists does nothing.
        if (gridView == null)
            return;
        if (channel != null) {
            gridView.setUrl(channel.url);
        } else if (getArguments() != null) {
            gridView.setUrl(getArguments().getString("channelUrl"));
        }
    }
}
