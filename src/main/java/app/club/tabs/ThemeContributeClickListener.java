/*
 * Opens ThemeContributeActivity from ClubThemesFragment's button. The "url" extra comes from the
 * home activity's menu config and is set only when both the menu and its themeJoin entry exist;
 * otherwise the activity starts without it. It is started through the host activity with request
 * 1100, so the result goes to that activity's onActivityResult, not a fragment's. The host must be
 * a ClubHomeActivity, since it is cast to one.
 */
package app.club.tabs;

import android.content.Intent;
import android.view.View;

import com.jalmelio.thememanager.presentation.club.activities.ClubHomeActivity;
import com.jalmelio.thememanager.presentation.club.activities.ThemeContributeActivity;
import com.jalmelio.thememanager.presentation.club.view.ClubHomeMenuPopup;

class ThemeContributeClickListener implements View.OnClickListener {
    final ClubThemesFragment owner;

    ThemeContributeClickListener(ClubThemesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick( View v ) {
        Intent intent = new Intent(owner.getActivity(), ThemeContributeActivity.class);
        ClubHomeMenuPopup menu = ((ClubHomeActivity) owner.getActivity()).menuView;
        if (menu != null && menu.config.themeJoin != null) intent.putExtra("url", menu.config.themeJoin.api);
        owner.getActivity().startActivityForResult(intent, 1100);
    }
}
