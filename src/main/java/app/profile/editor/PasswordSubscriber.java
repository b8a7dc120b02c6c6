/*
 * Reports a password change. Each emitted value shows a success toast, and completion finishes the
 * host activity without setting a result. An error shows its message and leaves the screen open.
 */
package app.profile.editor;

class PasswordSubscriber extends rx.Subscriber<Boolean> {

    final PasswordFragment fragment;

    PasswordSubscriber(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        fragment.editorActivity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.editorActivity.showToast(throwable.getMessage());
    }

    @Override
    public void onNext(Boolean aBoolean) {
        fragment.editorActivity.showToast("修改成功");
    }
}
