/*
 * Club tab that lists members through a ClubMemberMainView. newInstance puts the tab's url into
 * the arguments. onCreateView reads it back, inflates the layout, binds the error view and the
 * member view, and starts the member view's own load with that url. Each new view therefore starts
 * a new request, and the fragment keeps no list state of its own.
 */
package app.club.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;
import com.jalmelio.thememanager.presentation.club.view.ClubMemberMainView;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;

public class MemberFragment extends ClubTabFragment {

    public MemberFragment() {
        setPageUrl("/club/member/");
    }

    private String url;
    private ClubMemberMainView memberView;

    public static MemberFragment newInstance( ClubHomePOJO.TabConfig item ) {
        Bundle bundle = new Bundle();
        bundle.putString("url", item.url);
        MemberFragment memberFragment = new MemberFragment();
        memberFragment.setArguments(bundle);
        return memberFragment;
    }

    private void initViews( View view ) {
        NetErrAndLoadView netErrAndLoadView = (NetErrAndLoadView) view.findViewById(ResIds.netErrAndLoad);
        bindErrorView(netErrAndLoadView);
        memberView = (ClubMemberMainView) view.findViewById(ResIds.mainView);
        bindMainView(memberView, memberView);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        url = getArguments().getString("url");
        View view = inflater.inflate(LayoutRes.tm_club_home_fragment_member, container, false);
        initViews(view);
        // Loading is left to the member view; this fragment does not track its results or errors.
        memberView.loadData(url, 5);
        return view;
    }
}
