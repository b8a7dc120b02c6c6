/*
 * Opens the user's posts list from the main mine view, passing the loaded posts URL to
 * MinePostActivity. When the data is missing it shows the load-failure prompt.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.text.TextUtils;

import com.jalmelio.thememanager.presentation.mine.activities.MinePostActivity;

class MainPostsAction implements Runnable {
    final MineMainView mainView;

    MainPostsAction(MineMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        // The links are checked in the order data, posts, posts.url, so a partly loaded response
        // shows the prompt rather than dereferencing null.
        if ((mainView.data != null) && (mainView.data.posts != null) && !TextUtils.isEmpty(mainView.data.posts.url)) {
            Intent intent = new Intent(mainView.activity, MinePostActivity.class);
            intent.putExtra("url", mainView.data.posts.url);
            mainView.activity.startActivity(intent);
        } else {
            mainView.activity.openPage("数据加载失败，请下拉刷新进行重试");
        }
    }
}
