/*
 * Lets the user edit their nickname. newInstance stores the link's nickname query parameter as an
 * argument, and onCreateView loads it into the input. A click on the toolbar submit button
 * validates the text and sends it through ProfileService.updateProfile, and NicknameSubscriber
 * handles the outcome through the host activity. The host must be a ProfileEditorActivity. The
 * submit listener is attached in onActivityCreated after editorActivity is set, so submitNickname
 * never runs with it null.
 */
package app.profile.editor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;
import com.jalmelio.mxauth.entity.UserProfile;
import com.jalmelio.mxauth.srv.ProfileService;
import com.jalmelio.mxauth.ui.activities.ProfileEditorActivity;

public class NicknameFragment extends BaseFragment implements View.OnClickListener {
    private String initialNickname;

    ProfileEditorActivity editorActivity;
    private TextView submitButton;
    EditText nicknameInput;

    private void bindViews(View view) {
        submitButton = (TextView) view.findViewById(ResIds.toolbarSubmit);
        nicknameInput = (EditText) view.findViewById(ResIds.nickname);
        nicknameInput.setText(initialNickname);
        if (!TextUtils.isEmpty(initialNickname) && initialNickname.length() > 0) {
            // Puts the cursor at the end of the text but never past position 8: "abc" places it at
            // 3, a ten-character name at 8.
            int selection = initialNickname.length() < 8 ? initialNickname.length() : 8;
            nicknameInput.setSelection(selection);
        }
    }

    private void submitNickname() {
        String nickname = nicknameInput.getText().toString();
        // Fewer than three characters, such as "ab", is rejected with a toast and nothing is sent.
        // No upper length is checked here.
        if (TextUtils.isEmpty(nickname) || nickname.length() < 3) {
            editorActivity.showToast("昵称不能小于3个字符");
            return;
        }

        // Only the nickname is set on the edit object taken from a fresh UserProfile.
        UserProfile profile = new UserProfile();
        UserProfile.EditUserProfile editUserProfile = profile.getEditUserProfile();
        editUserProfile.nickname = nickname;
        ProfileService.getInstance(editorActivity)
                .updateProfile(editUserProfile)
                .subscribe(new NicknameSubscriber(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == submitButton.getId()) {
            submitNickname();
        }
    }

    public static NicknameFragment newInstance(Uri uri) {
        NicknameFragment fragment = new NicknameFragment();
        Bundle args = new Bundle();
        args.putString("nickname", uri.getQueryParameter("nickname"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Relies on the arguments set by newInstance. A missing query parameter becomes an empty
        // string, so bindViews sets no selection.
        initialNickname = args.getString("nickname") == null ? "" : args.getString("nickname");
        View root = inflater.inflate(LayoutRes.mxauth_fragment_modify_nickname, container, false);

        initToolbar(root);
        bindViews(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        editorActivity = (ProfileEditorActivity) getActivity();
        submitButton.setOnClickListener(this);
    }
}
