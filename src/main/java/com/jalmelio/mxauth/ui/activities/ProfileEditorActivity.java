package com.jalmelio.mxauth.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import app.account.LayoutIds;
import app.account.ViewIds;
import app.profile.editor.BaseFragment;

public class ProfileEditorActivity extends BaseActivity
{
    /**
     * The fragment is chosen from the launch Intent's data URI. Without a URI the container stays
     * empty.
     */
    private void initFragment()
    {
        Uri uri = getIntent().getData();
        if (uri == null) return;
        BaseFragment fragment = BaseFragment.getInstance(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.fragmentContainer, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Theme, then layout, then super.onCreate, so the toolbar can be found.
        applyTheme();
        setContentView(LayoutIds.mxauth_profile_editor_activity);
        super.onCreate(savedInstanceState);
        initFragment();
    }
}
