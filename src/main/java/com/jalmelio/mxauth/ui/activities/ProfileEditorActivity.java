/*
 * Hosts one profile editing fragment, chosen by BaseFragment.getInstance from the launch Intent's
 * data URI.
 */
package com.jalmelio.mxauth.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import app.config.LayoutRes;
import app.config.ResIds;
import app.profile.editor.BaseFragment;

public class ProfileEditorActivity extends BaseActivity
{
    private void initFragment()
    {
        Uri uri = getIntent().getData();
        // Without a URI the container stays empty.
        if (uri == null) return;
        BaseFragment fragment = BaseFragment.getInstance(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ResIds.fragmentContainer, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        applyTheme();
        // The layout is set before super.onCreate so BaseActivity can find the toolbar and make it
        // finish the activity.
        setContentView(LayoutRes.mxauth_profile_editor_activity);
        super.onCreate(savedInstanceState);
        initFragment();
    }
}
