/*
 * Opens ThemeContributeActivity for the owning PostsTabFragment with joinApi as the "url" extra,
 * then collapses the action menu. It starts through the fragment with request 1100, so that
 * fragment's onActivityResult gets the 1101 result and fetches the returned url.
 */
package app.club.tabs;

import android.content.Intent;

import com.jalmelio.thememanager.presentation.club.activities.ThemeContributeActivity;

class ContributeLaunchTask implements Runnable {
    final ContributeClickListener clickListener;

    ContributeLaunchTask(ContributeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(clickListener.owner.getActivity(), ThemeContributeActivity.class);
        intent.putExtra("url", clickListener.owner.joinApi);
        clickListener.owner.startActivityForResult(intent, 1100);
        clickListener.owner.actionsMenu.collapse();
    }
}
