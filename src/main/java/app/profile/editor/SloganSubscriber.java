/*
 * Reports a slogan update. On completion it shows a success toast, returns the sent slogan under
 * the "slogan" extra with RESULT_OK, and finishes the host activity. On error it only shows the
 * error's message, and emitted values are ignored.
 */
package app.profile.editor;

import android.app.Activity;
import android.content.Intent;

class SloganSubscriber extends rx.Subscriber<Boolean> {

    final SloganFragment fragment;

    final String slogan;

    SloganSubscriber(SloganFragment fragment, String slogan) {
        this.fragment = fragment;
        this.slogan = slogan;
    }

    @Override
    public void onCompleted() {
        fragment.editorActivity.showToast("个性签名修改成功");
        Intent data = new Intent();
        data.putExtra("slogan", slogan);
        fragment.editorActivity.setResult(Activity.RESULT_OK, data);
        fragment.editorActivity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.editorActivity.showToast(throwable.getMessage());
    }

    @Override
    public void onNext(Boolean aBoolean) {

    }
}
