/*
 * Base for the club home tabs, with a factory that picks the tab subclass from a type string and
 * empty hooks that subclasses override. When a tab becomes visible inside ClubHomeActivity, it
 * registers itself with the activity through setResultHandler, so the tab shown last is the one
 * registered.
 */
package app.club.tabs;

import android.util.Log;

import com.jalmelio.thememanager.presentation.club.activities.ClubHomeActivity;
import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseFragment;

import java.util.ArrayList;

public class ClubTabFragment extends BaseFragment {
    /**
     * The four type names joined with no separator; createTab compares against each name on its
     * own instead.
     */
    public static final String tabTypes = "CLUB_H5"
            + "CLUB_POSTS" + "CLUB_THEMES" + "CLUB_MEMBER";

    /**
     * Matching ignores case, so "club_posts" also yields a posts tab. Any other type falls through
     * to a bare ClubTabFragment whose hooks do nothing, and a null type throws.
     */
    public static ClubTabFragment createTab( String type, ClubHomePOJO.TabConfig item ) {
        if (type.equalsIgnoreCase("CLUB_POSTS")) {
            return PostsTabFragment.newInstance(item);
        } else if (type.equalsIgnoreCase("CLUB_THEMES")) {
            return ClubThemesFragment.newInstance(item);
        } else if (type.equalsIgnoreCase("CLUB_MEMBER")) {
            return MemberFragment.newInstance(item);
        } else if (type.equalsIgnoreCase("CLUB_H5")) {
            return H5Fragment.newInstance(item);
        }
        return new ClubTabFragment();
    }

    @Override
    public void setUserVisibleHint( boolean isVisibleToUser ) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible registers; hiding leaves the earlier registration in place until
        // another tab shows.
        if (!isVisibleToUser) return;
        if (getActivity() instanceof ClubHomeActivity) {
            Log.d("tmp", "setDialogFragment" + this.getClass().getName());
            ClubHomeActivity activity = (ClubHomeActivity) getActivity();
            activity.setResultHandler(this);
        }

    }

    /**
     * Default only logs; PostsTabFragment overrides it to open the publish screen. The list must
     * be non-null here.
     */
    public void onImagesPicked( ArrayList<String> images ) {

        Log.d("tmp", "ClubFragment" + images.toString());

    }

    public void refresh() {

    }

    public void reloadData() {

    }

}
