/*
 * Forwards each click on the password submit button to PasswordFragment.submitPassword.
 */
package app.profile.editor;

import android.view.View;

class PasswordClickListener implements View.OnClickListener{

    final PasswordFragment fragment;

    PasswordClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitPassword();
    }
}
