/*
 * Shows the dislike-tags screen. It inflates a layout holding a DisLikeTagsView, reads the "from"
 * extra, and requests the tag list from ServerConfig.filterClassifyUrl. DislikeTagsSubscriber
 * receives the result, refills classifies and passes it to tagsView.showTags. Each creation also
 * stores isShowDisLike=false in the tm_configure preferences. Login results reach the view through
 * onActivityResult.
 */
package com.jalmelio.thememanager.presentation.tags;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;
import app.theme.api.ApiRequest;

import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.presentation.tags.pojo.ClassifyPOJO;
import com.jalmelio.thememanager.presentation.tags.pojo.DislikeTagsPOJO;
import com.jalmelio.thememanager.presentation.tags.view.DisLikeTagsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 不喜欢的标签页面
 */
public class DisLikeTagsActivity extends ChannelActivity {

    /**
     * Assigned in onCreate before any load starts, so the subscriber can hand results to it; the
     * subscriber still null-checks it.
     */
    DisLikeTagsView tagsView;
    /**
     * Shared with the subscriber, which clears and refills it on every load.
     */
    List<ClassifyPOJO> classifies = new ArrayList<>();
    String fromSource;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The view acts on result codes 500 and 1003.
        tagsView.onLoginResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tm_activity_dislike);
        tagsView = (DisLikeTagsView) findViewById(ResIds.tm_DisLikeTagsView);

        // showTags treats the value "first" as a first showing; any other value, including null,
        // is not.
        fromSource = getIntent().getStringExtra("from");

        loadTags();

        // 之后不再显示不喜欢页面
        SharedPreferences spf = getSharedPreferences(
                "tm_configure", Context.MODE_APPEND);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean("isShowDisLike", false);
        editor.commit();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);

        // fromSource is read only in onCreate, so this reload passes the first intent's value to
        // showTags.
        loadTags();

    }

    /**
     * 从服务器加载不喜欢视图标签
     */
    private void loadTags() {
        ApiRequest
                .get(ServerConfig.filterClassifyUrl, DislikeTagsPOJO.class)
                .subscribe(new DislikeTagsSubscriber(this));
    }
}
