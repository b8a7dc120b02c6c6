/*
 * Opens PublishActivity for the owning PostsTabFragment with postApi as the "url" extra and
 * request 1000. The fragment's onActivityResult then gets the 1001 result and inserts the new
 * post. Unlike ContributeLaunchTask, it leaves the action menu as it is.
 */
package app.club.tabs;

import android.content.Intent;

import com.jalmelio.thememanager.presentation.club.activities.PublishActivity;

class PublishLaunchTask implements Runnable {
    final PublishClickListener clickListener;

    PublishLaunchTask(PublishClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(clickListener.owner.getActivity(), PublishActivity.class);
        intent.putExtra("url", clickListener.owner.postApi);
        clickListener.owner.startActivityForResult(intent, 1000);
    }
}
