/*
 * Edits the user's slogan, limited to 22 characters and shown with an n/22 counter. newInstance
 * stores the link's slogan query parameter, and onCreateView trims it. bindViews loads it into the
 * input and attaches SloganTextWatcher to keep the counter current. A submit click sends the text
 * through ProfileService.updateProfile and hands it to SloganSubscriber, which reports back
 * through editorActivity. That field is set in onActivityCreated before the submit listener is
 * attached.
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

public class SloganFragment extends BaseFragment implements View.OnClickListener {
    private String initialSlogan;

    ProfileEditorActivity editorActivity;

    private TextView submitButton;
    private EditText sloganInput;
    TextView counterText;

    private void bindViews(View view) {
        submitButton = (TextView) view.findViewById(ResIds.toolbarSubmit);
        sloganInput = (EditText) view.findViewById(ResIds.slogan);
        counterText = (TextView) view.findViewById(ResIds.textNumCount);

        sloganInput.setText(initialSlogan);
        if (!TextUtils.isEmpty(initialSlogan) && initialSlogan.length() > 0) {
            sloganInput.setSelection(initialSlogan.length());
            counterText.setText(initialSlogan.length() + "/22");
        }

        // Added after setText, so loading the initial slogan does not pass through the watcher;
        // the counter for that text is set just above instead. An empty initial slogan leaves the
        // counter as the layout shows it.
        sloganInput.addTextChangedListener(new SloganTextWatcher(SloganFragment.this));
    }

    private void submitSlogan() {
        String slogan = sloganInput.getText().toString();
        // Only empty text is rejected; length is not checked at submit.
        if (TextUtils.isEmpty(slogan)) {
            editorActivity.showToast("签名内容不能为空哦");
            return;
        }

        UserProfile profile = new UserProfile();
        UserProfile.EditUserProfile editUserProfile = profile.getEditUserProfile();
        editUserProfile.slogan = slogan;
        // The slogan string is passed to SloganSubscriber so the result carries exactly the text
        // that was sent.
        ProfileService.getInstance(editorActivity)
                .updateProfile(editUserProfile)
                .subscribe(new SloganSubscriber(this, slogan));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == submitButton.getId()) {
            submitSlogan();
        }
    }

    public static SloganFragment newInstance(Uri uri) {
        SloganFragment fragment = new SloganFragment();
        Bundle args = new Bundle();
        args.putString("slogan", uri.getQueryParameter("slogan"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        initialSlogan = args.getString("slogan") == null ? "" : args.getString("slogan");
        // Longer slogans are cut to their first 22 characters: a 30-character slogan keeps
        // characters 0 to 21.
        if (initialSlogan.length() > 22) {
            initialSlogan = initialSlogan.substring(0, 22);
        }

        View root = inflater.inflate(LayoutRes.mxauth_fragment_modify_slogan, container, false);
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
