/*
 * Base fragment for message screens. It listens for user-message push broadcasts only while it is
 * resumed and passes them to onUserMessage, which subclasses override. It also binds the shared
 * error view, the main view and a bottom menu that starts hidden, and hands a single picked image
 * to that menu for sending. The receiver is registered in onResume and unregistered in onPause, so
 * those two calls must stay paired.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.jalmelio.sdk.push.PushMessageReceiver;
import com.jalmelio.thememanager.misc.push.PushMessageContent;
import com.jalmelio.thememanager.presentation.common.view.BaseFragment;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.message.activities.MessageDialogActivity;
import com.jalmelio.thememanager.presentation.message.view.DialogBottomMenu;
import com.jalmelio.thememanager.utils.LogUtils;

import app.config.ResIds;

import java.util.ArrayList;

public class BaseMessageFragment extends BaseFragment {

    private static final String TAG = "com.jalmelio.thememanager.presentation.message.fragment.j";
    /**
     * Holds a back-reference to this fragment so that incoming pushes can call onUserMessage.
     */
    protected PushMessageReceiver pushReceiver = new UserMessageReceiver(this);
    protected DialogBottomMenu bottomMenu;

    public static BaseMessageFragment create(String type, String target) {

        // type must be non-null; lowercasing makes "Personal" and "personal" map the same way.
        String _type = type.toLowerCase();
        // Every branch, the default included, yields a MessageDialogFragment that carries the
        // lowercased type; for example "NOTICE" becomes "notice".
        switch (_type) {
            case "personal":
            case "club":
            case "like":
            case "reply":
            case "feedback":
            case "h5":
            case "notice":
                return MessageDialogFragment.newInstance(_type, target);
            default:
                return MessageDialogFragment.newInstance(_type, target);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter pushFilter = new IntentFilter("com.jalmelio.sdk.push.message");
        // Registration happens on each resume and is undone in onPause, so the receiver is
        // registered at most once at a time.
        getActivity().registerReceiver(pushReceiver, pushFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must match the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(pushReceiver);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a hosting MessageDialogActivity keep a reference to this fragment.
        if (getActivity() instanceof MessageDialogActivity) {
            ((MessageDialogActivity) getActivity()).setFragment(this);
        }
    }

    /**
     * Empty hook, called by UserMessageReceiver only after it has checked that the push data has a
     * type and a target.
     */
    protected void onUserMessage(PushMessageContent.UserMessage msg) {

    }

    protected void initViews(View view) {
        bindErrorView((NetErrAndLoadView) view.findViewById(ResIds.netErrAndLoad));
        bindMainView(view.findViewById(ResIds.mainView), this);
        bottomMenu = ((DialogBottomMenu) view.findViewById(ResIds.buttonMenu));
        // Stays hidden until the initial load decides whether the menu is enabled.
        bottomMenu.setVisibility(View.GONE);
    }

    public void onImagesSelected(ArrayList<String> picList) {
        LogUtils.debug(TAG, "onImageSelected" + picList);
        // Only a selection of exactly one image is sent; empty, null or multi-image lists are
        // ignored, as is a call made before initViews has set the menu.
        if (bottomMenu != null && picList != null && picList.size() == 1) {

            LogUtils.debug(TAG, "onImageSelected exec");
            bottomMenu.sendImage(picList.get(0));
        }
    }
}
