/*
 * Base type for local tab fragments and the factory's fallback. onCreateView returns null, so an
 * instance of this class shows nothing, and the other overrides only call through to Fragment.
 */
package com.jalmelio.thememanager.presentation.local;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LocalTabFragment extends Fragment {

    private String tag = LocalTabFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
