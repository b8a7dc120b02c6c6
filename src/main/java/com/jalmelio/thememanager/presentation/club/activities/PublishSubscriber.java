/*
 * Handles the end of a publish request from PublishActivity. The response becomes the activity
 * result, and both completion and error stop the editor's loading state and re-enable publishing.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.content.Intent;

import com.google.gson.Gson;
import com.jalmelio.thememanager.presentation.club.pojo.SuccessPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

import rx.Subscriber;

class PublishSubscriber extends Subscriber {
    final PublishActivity activity;

    PublishSubscriber(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        BaseActivity.showToast(activity, "发帖成功");
        activity.publishEnabled = true;
        activity.editorView.setLoading(false);
        activity.finish();
        activity.publishButton.setEnabled(true);
    }

    @Override
    public void onError(Throwable e) {
        // Every error shows this same fixed toast.
        BaseActivity.showToast(activity, "图片太大啦~，换张小点的图吧~~");
        activity.publishEnabled = true;
        activity.editorView.setLoading(false);
        activity.publishButton.setEnabled(true);
    }

    @Override
    public void onNext(Object o) {
        // Writing the untyped item to JSON and reading it back maps it onto SuccessPOJO, whatever
        // its runtime type.
        Gson jsonParser = new Gson();
        String json = jsonParser.toJson(o);
        SuccessPOJO successPOJO = jsonParser.fromJson(json, SuccessPOJO.class);

        Intent intent = new Intent();

        intent.putExtra("url", successPOJO.api);
        // The result, with the new post's api as the url extra, is set here, before onCompleted
        // calls finish.
        activity.setResult(1001, intent);
        activity.publishButton.setEnabled(true);
    }
}
