package app.club.tabs;

import android.content.Intent;
import android.view.View;

import com.jalmelio.thememanager.presentation.club.activities.ThemeContributeActivity;

class ThemeContributeClickListener implements View.OnClickListener {
    final ClubThemesFragment owner;

    ThemeContributeClickListener(ClubThemesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick( View v ) {
        Intent intent = new Intent(owner.getActivity(), ThemeContributeActivity.class);
        owner.getActivity().startActivityForResult(intent, 1100);
    }
}
