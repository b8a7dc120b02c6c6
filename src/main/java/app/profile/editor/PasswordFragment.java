/*
 * Collects the old and new password and submits them through ProfileService.changePassword.
 * PasswordClickListener forwards the submit button's clicks, and PasswordSubscriber handles the
 * result. Views are looked up in onCreateView. The listener is attached only in onActivityCreated,
 * after editorActivity is set, because submitPassword uses that field to show its toasts.
 */
package app.profile.editor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.config.LayoutRes;
import app.config.ResIds;
import com.jalmelio.mxauth.srv.ProfileService;
import com.jalmelio.mxauth.ui.activities.ProfileEditorActivity;

public class PasswordFragment extends BaseFragment {
    ProfileEditorActivity editorActivity;

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private Button submitButton;

    final void submitPassword() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        // Either field empty stops the submit with a toast. The old password gets no other check.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            editorActivity.showToast("不能为空哦");
            return;
        }

        // The new password needs at least six characters: "12345" is rejected, "123456" is sent.
        if (newPassword.length() < 6) {
            editorActivity.showToast("新密码需要6位以上");
            return;
        }

        ProfileService.getInstance(editorActivity)
                .changePassword(oldPassword, newPassword)
                .subscribe(new PasswordSubscriber(this));
    }

    /**
     * The link is not read; the fragment gets an empty argument bundle.
     */
    public static PasswordFragment newInstance(Uri uri) {
        PasswordFragment fragment = new PasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.mxauth_fragment_modify_password, container, false);

        oldPasswordInput = (EditText) root.findViewById(ResIds.oldPassword);
        newPasswordInput = (EditText) root.findViewById(ResIds.newPassword);
        submitButton = (Button) root.findViewById(ResIds.btnSubmit);

        initToolbar(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        editorActivity = (ProfileEditorActivity) getActivity();
        submitButton.setOnClickListener(new PasswordClickListener(this));
    }
}
