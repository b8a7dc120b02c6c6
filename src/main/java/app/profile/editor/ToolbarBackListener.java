/*
 * Finishes the fragment's host activity when the toolbar navigation button wired by initToolbar is
 * tapped.
 */
package app.profile.editor;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {

    final BaseFragment fragment;

    ToolbarBackListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
