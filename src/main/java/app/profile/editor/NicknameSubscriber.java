package app.profile.editor;

import android.app.Activity;
import android.content.Intent;

class NicknameSubscriber extends rx.Subscriber<Boolean> {

    final NicknameFragment fragment;

    NicknameSubscriber(NicknameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        fragment.editorActivity.showToast("昵称修改成功");
        Intent data = new Intent();
        // The input is read here at completion, not at submit, so edits made while the request
        // runs reach the caller.
        data.putExtra("nickname", fragment.nicknameInput.getText().toString());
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
