/*
 * Channel page showing a tags list through TagsMainView. The url is kept in a field and in the
 * "channelUrl" argument and is set when the view is built or refreshed. The badge is refreshed
 * each time the fragment resumes, and refreshTags reloads the tags on demand.
 */
package com.jalmelio.thememanager.presentation.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.misc.configure.pojo.ChannelPOJO;
import com.jalmelio.thememanager.presentation.home.view.TagsMainView;

public class TagsFragment extends ChannelFragment {

    ChannelPOJO channel;

    /**
     * Unlike the other channel pages, this one uses a fixed page url instead of the channel path.
     */
    public TagsFragment(ChannelPOJO channelPOJO) {
        channel = channelPOJO;
        setPageUrl("/home/tags/");
        Bundle args = new Bundle();
        args.putString("channelUrl", channel.url);
        setArguments(args);
    }

    public TagsFragment() {

    }

    public static TagsFragment newInstance(ChannelPOJO channel) {
        return new TagsFragment(channel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // tagsView stays null when the layout lacks the main view, and in that case the badge
        // refresh is skipped.
        if (tagsView != null) {
            tagsView.refreshBadge();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void refreshTags() {
        if (tagsView != null) {
            tagsView.reloadTags(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(LayoutRes.tm_home_fragment_tags, inflater, container);
        tagsView = (TagsMainView) layout.findViewById(ResIds.mainView);
        if (tagsView == null)
            return layout;

        if (channel != null && channel.url != null) {
            tagsView.setUrl(channel.url);
            return layout;
        }

        if (getArguments() != null) {
            tagsView.setUrl(getArguments().getString("channelUrl"));
        }
        return layout;
    }

    TagsMainView tagsView;

    @Override
    public void refresh() {
        if (tagsView != null) {
            // Uses channel.url whenever channel is set, even if that url is null. Otherwise it
            // uses the argument copy, or null when there are no arguments.
            String url = channel != null ? channel.url
                    : (getArguments() != null ? getArguments().getString("channelUrl") : null);
            tagsView.setUrl(url);
        }
    }

}
