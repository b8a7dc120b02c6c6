package com.jalmelio.mxauth.ui.view;

import android.widget.Toast;

import rx.Subscriber;

import com.jalmelio.mxauth.entity.RegionInfo;

import java.util.ArrayList;

/**
 * Opens the region picker on the loaded list, preselecting the region the row shows. A failed load
 * shows its message.
 */
class RegionLoadCallback extends Subscriber<ArrayList<RegionInfo>> {

    final ProfileEditPart2View view;

    RegionLoadCallback(ProfileEditPart2View view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(view.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(ArrayList<RegionInfo> regions) {
        if (regions == null || regions.isEmpty()) {
            return;
        }
        PickerPopups.showRegionPicker(view.activity, regions, view.regionText.getText().toString(),
                new RegionPickHandler(this));
    }
}
