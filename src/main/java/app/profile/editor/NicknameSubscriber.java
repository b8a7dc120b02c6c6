package app.profile.editor;

import android.app.Activity;
import android.content.Intent;

class NicknameSubscriber extends rx.Subscriber<Boolean> {

    final NicknameFragment fragment;

    private final String nickname;

    NicknameSubscriber(NicknameFragment fragment) {
        this.fragment = fragment;
        this.nickname = fragment.nicknameInput.getText().toString();
    }

    @Override
    public void onCompleted() {
        fragment.editorActivity.showToast("昵称修改成功");
        Intent data = new Intent();
        // The input is read at submit, not at completion, so edits made while the request
        // runs do not reach the caller.
        data.putExtra("nickname", nickname);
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
