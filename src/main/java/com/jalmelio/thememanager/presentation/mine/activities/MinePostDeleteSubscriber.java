/*
 * Deletes one post. onNext removes the post with the stored id from the adapter, and completion or
 * error opens a page showing a success text or the error message.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

class MinePostDeleteSubscriber extends rx.Subscriber<Object> {

    final MinePostActivity activity;
    /**
     * The post id is fixed at construction and used as the removal key.
     */
    final int postId;

    MinePostDeleteSubscriber(MinePostActivity activity, int postId) {
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public void onCompleted() {
        activity.openPage("删帖成功");
    }

    @Override
    public void onError(Throwable e) {
        activity.openPage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        activity.adapter.removeItem(postId);
    }
}
