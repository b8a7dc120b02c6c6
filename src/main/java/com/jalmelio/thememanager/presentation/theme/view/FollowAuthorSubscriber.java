/*
 * Handles the result of a follow request for a UserPOJO. On success it records the action, shows a
 * toast and logs a statistics event with the author's nickname and the source. It then deselects
 * the follow button, publishes the uid to the shared range state with code 1 and advances the
 * user's relation. On error it shows a toast with the message.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import app.home.state.StateHub;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

import java.util.LinkedHashMap;

class FollowAuthorSubscriber extends rx.Subscriber {

    final FollowButton button;
    final UserPOJO user;
    final String source;

    FollowAuthorSubscriber(FollowButton button, UserPOJO user, String source) {
        this.button = button;
        this.user = user;
        this.source = source;
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(button.getContext(), "关注失败:" + e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        DownloadStatUtils.recordAction(button.getContext(), "followAuthor");
        BaseActivity.showToast(button.getContext(), "关注成功");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Author", user.nickname);
        params.put("Source", source);
        MxStatisticsAgent.onEvent("TM_Theme_Follow_ZQW", params);
        button.setSelect(false);
        StateHub.getInstance().getRangeState().setRange(1, user.uid);
        // The relation moves from 0 to 2 and from 1 to 3, and any other value is left alone. The
        // second test cannot fire after the first has run, because the first sets the value to 2,
        // not 1.
        if (user.relation == 0) {
            user.relation = 2;
        }
        if (user.relation == 1) {
            user.relation = 3;
        }
    }

    @Override
    public void onCompleted() {
    }
}
