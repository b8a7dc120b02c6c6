/*
 * Handles a tap on PostsTabFragment's add-post button by passing a PublishLaunchTask to the
 * ActionHandler's runDelayed with argument 3. The task reads postApi only when it runs.
 */
package app.club.tabs;

import android.view.View;

import app.theme.callback.ActionHandler;

class PublishClickListener implements View.OnClickListener {
    final PostsTabFragment owner;
    final ActionHandler guard;

    PublishClickListener(PostsTabFragment owner, ActionHandler guard) {
        this.owner = owner;
        this.guard = guard;
    }

    @Override
    public void onClick( View v ) {
        guard.runDelayed(new PublishLaunchTask(this), 3);
    }
}
