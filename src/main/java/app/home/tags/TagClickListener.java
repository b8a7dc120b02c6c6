/*
 * Holds the TagsAdapter that creates it; onClick performs no action.
 */
package app.home.tags;

import android.view.View;

//tag点击事件监听器
class TagClickListener implements View.OnClickListener {
    final TagsAdapter owner;

    TagClickListener(TagsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
