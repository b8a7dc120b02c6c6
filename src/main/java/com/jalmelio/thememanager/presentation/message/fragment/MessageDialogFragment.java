/*
 * Shows one conversation in a RecyclerView with a reversed layout, so position 0 sits at the
 * bottom. onCreateView reads type and target from the arguments, builds the views and the list,
 * starts the initial load, and registers an auth-state receiver that reloads whenever the login
 * state changes. The helper classes share this fragment's package-private fields: prevCursor,
 * nextCursor, loading, menuDisabled and timelineHidden. Older pages are fetched through prevCursor
 * when scrolling reaches the footer, and newer ones through nextCursor when a matching push
 * arrives.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import rx.Observable;

import com.google.gson.Gson;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.thememanager.misc.push.PushMessageContent;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.utils.EndlessScrollListener;

import app.account.AccountHelper;
import app.config.LayoutRes;
import app.config.ResIds;
import app.dialog.listener.DialogItemListener;
import app.message.dialog.MessageDialogAdapter;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;

import java.util.HashMap;
import java.util.Iterator;

public class MessageDialogFragment extends BaseMessageFragment implements DialogItemListener, MxAuthStateReceiver.AuthStateListener {

    RecyclerView listView;
    private FrameLayout mainView;
    MessageDialogAdapter adapter;
    private LinearLayoutManager layoutManager;

    private String type;
    private String target;
    MessagePOJO.Author author;
    /**
     * Cursor for the older page, set by the initial load and by each older page; empty or null
     * means there are no older pages left.
     */
    String prevCursor;
    /**
     * Cursor for the newer page; loadNewerMessages does nothing while it is empty.
     */
    String nextCursor;
    private MxAuthStateReceiver authReceiver;

    /**
     * Stops a second older-page request from starting while one is running;
     * OlderMessagesSubscriber clears it.
     */
    boolean loading = false;
    boolean menuDisabled = false;
    /**
     * Set once timeline items have been removed; after that, older pages are filtered the same way
     * and stack-from-end stays off.
     */
    boolean timelineHidden = false;

    public MessageDialogFragment() {
        setPageUrl("/message/dialog");
    }

    private void setupList() {
        // bottomMenu must already be set by initViews, because the adapter receives it here.
        adapter = new MessageDialogAdapter(getActivity(), bottomMenu);
        layoutManager = new LinearLayoutManager(getActivity());
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
        // With the reversed layout, position 0 is drawn at the bottom; that is where
        // NewerMessagesSubscriber inserts new items, and updateStackFromEnd toggles stack-from-end
        // later.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);
        listView.addOnScrollListener(new EndlessScrollListener(new ScrollStateListener(this)));

        bottomMenu.setDialogList(this);
    }

    private void loadData() {
        // A null cursor selects the first page, fetched either from a URL target or by type and
        // target.
        Observable<DialogPOJO> observable = requestDialog(null);

        if (observable == null) return;
        observable.map(new MenuFilterFunc(this))
                .subscribe(new InitialLoadSubscriber(this));
    }

    final void updateStackFromEnd() {
        // Stack-from-end stays on only while timeline items are shown and the list cannot scroll
        // in either direction, meaning all the content fits on screen.
        if (!timelineHidden &&
                !ViewCompat.canScrollVertically(listView, 1) && !ViewCompat.canScrollVertically(listView, -1)) {
            layoutManager.setStackFromEnd(true);
        } else {
            layoutManager.setStackFromEnd(false);
        }
    }

    @Override
    public void onDestroy() {
        // The auth receiver is registered in onCreateView; catching the exception means a destroy
        // without that registration does not crash.
        try{
            getActivity().unregisterReceiver(authReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onDestroy();
    }

    public void loadOlderMessages() {
        // The flag is raised before the cursor check so it covers the whole request; the
        // empty-cursor path lowers it again.
        loading = true;

        if (TextUtils.isEmpty(prevCursor)) {
            adapter.setFooterVisible(false);
            loading = false;
            return;
        }

        // Older pages are reversed, and filtered if timeline items are hidden, before
        // OlderMessagesSubscriber appends them.
        requestDialog(prevCursor)
                .map(new ReverseMessagesFunc(this))
                .subscribe(new OlderMessagesSubscriber(this));
    }

    public void loadNewerMessages() {
        if (TextUtils.isEmpty(nextCursor)) return;
        // Newer pages are not reversed; NewerMessagesSubscriber inserts them at position 0.
        requestDialog(nextCursor).subscribe(new NewerMessagesSubscriber(this));
    }

    private Observable<DialogPOJO> requestDialog(String url) {
        // Three sources: an explicit cursor URL, a target that itself starts with "http", or the
        // user API called with type and target; target must be non-null for the second check.
        if (url != null) {
            return ApiRequest.get(url, DialogPOJO.class);
        } else if (target.startsWith("http")) {
            return ApiRequest.get(target, DialogPOJO.class);
        } else {
            return UserApi.getDialog(type, target);
        }
    }

    public static MessageDialogFragment newInstance(String type, String target) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("target", target);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        type = arguments.getString("type");
        target = arguments.getString("target");

        // Reports type and target as extra parameters alongside the page URL set in the
        // constructor.
        setExtraParams(new HashMap<String, String>() {{
            put("type", type);
            put("target", target);
        }});

        View view = inflater.inflate(LayoutRes.tm_message_fragment_base, container, false);
        // initViews must run before setupList, which uses listView and bottomMenu.
        initViews(view);

        setupList();
        loadData();

        // The null check keeps the auth receiver registered only once even if the view is created
        // again; it is unregistered only in onDestroy.
        if (authReceiver == null) {
            authReceiver =new MxAuthStateReceiver(this);
            IntentFilter loginFilter = new IntentFilter("com.jalmelio.mxauth.state.broadcast");
            this.getActivity().registerReceiver(authReceiver, loginFilter);
        }

        return view;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mainView = (FrameLayout) view.findViewById(ResIds.mainView);
        listView = (RecyclerView) view.findViewById(ResIds.listContainer);
    }

    @Override
    public int indexOf(DialogItem item) {
        // Asking for the index also adds the item: this call inserts it through prependItem and
        // returns what that method gives back.
        return adapter.prependItem(item);
    }

    @Override
    public void onItemChanged(int position, int status) {
        adapter.updateItemStatus(position, status);
    }

    @Override
    protected void onUserMessage(PushMessageContent.UserMessage msg) {
        Log.d("dlg","onReceivePushMessage"+new Gson().toJson(msg).toString());
        // Pushes that arrive before the first load has set author are ignored.
        if (author == null) return;
        // A push matches when its "type:target" equals the author identity, ignoring case; for
        // example type "personal" with target "42" matches the identity "Personal:42".
        if ((msg.type + ":" + msg.target).equalsIgnoreCase(author.getIdentity())) {
            loadNewerMessages();

            AccountHelper.setAuthLevel(getContext(), -1);
        }
    }

    void hideTimelineItems(DialogPOJO dialogPOJO) {
        // Removing through the iterator edits the list in place without a
        // ConcurrentModificationException.
        Iterator<DialogItem> iterator = dialogPOJO.list.iterator();
        while (iterator.hasNext()) {
            if ("timeline".equals(iterator.next().type)) {
                iterator.remove();
            }
        }

        // Switches to a plain top-down layout; timelineHidden then keeps updateStackFromEnd from
        // turning stack-from-end back on.
        layoutManager.setStackFromEnd(false);
        layoutManager.setReverseLayout(false);
        timelineHidden = true;
    }

    @Override
    public void selectPage(int index) {
        // Only page index 0 does any work: logged-out users are sent to login and shown a fixed
        // prompt through event 2, and logged-in users get a reload.
        if (index == 0) {

            if (!MxAccount.isLogin()) {
                 MxAccount.login(this.getActivity(), "other");
                onChildEvent(2, "您还没有登录! 点击去登录!");
            } else {
                loadData();
            }
        }
    }

    @Override
    public void onAuthChanged(UserAuthInfo userAuthInfo){
        // Any change in auth state reloads the first page.
        loadData();
    }
}
