/*
 * Handles taps on the preview screen's check box. It adds or removes the current pager item in the
 * activity's selected list, keeps the list within maxSelectNum, then refreshes the done button.
 */
package com.jalmelio.photopickerlib.view;

import android.view.View;
import android.widget.Toast;

import app.picker.res.ResourceIds;
import com.jalmelio.photopickerlib.model.LocalMedia;

class PreviewCheckClickListener implements View.OnClickListener {
    final ImageSelectPreviewActivity activity;

    PreviewCheckClickListener(ImageSelectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The check box has already toggled by the time onClick runs, so isChecked is the new
        // state the user asked for.
        final boolean isChecked = activity.checkBox.isChecked();
        // 如果达到最大值，if条件为true，优先判断如果已经是取消状态，不影响用户取消操作
        if (activity.selectedMedia.size() >= activity.maxSelectNum && isChecked) {
            Toast.makeText(activity, activity.getString(ResourceIds.message_max_num, activity.maxSelectNum), Toast.LENGTH_LONG).show();
            // Reverts the toggle so the box matches the unchanged list. For example, with a
            // maximum of 9 and 9 already selected, checking a tenth shows the toast and unchecks
            // the box.
            activity.checkBox.setChecked(false);
            return;
        }
        final LocalMedia media = activity.allMedia.get(activity.previewPager.getCurrentItem());
        if (!isChecked) {
            // Items are matched by path, not by object identity. The break right after remove ends
            // the for-each before its iterator is used again.
            for (LocalMedia m : activity.selectedMedia) {
                if (m.getPath().equals(media.getPath())) {
                    activity.selectedMedia.remove(m);
                    break;
                }
            }
        } else {
            activity.selectedMedia.add(media);
        }
        activity.updateDoneButton();
    }
}
