/*
 * Hosts a tabbed grid channel. The launch data yields a list url, from a deep-link Uri, a "url"
 * extra or a serialized sub-tag, and that url feeds a TabPagerAdapter whose pages back the
 * TabLayout. With a sub-tag, the title bar also shows a subscribe toggle that is driven by clicks,
 * an activity result or an auth broadcast through UserApi and ApiRequest. initTitleBar must run
 * before parseIntent, because parsing writes titleView and subscribeView. The path and card id go
 * to ChannelPathTracker on create, and the path is popped on destroy.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountHelper;
import app.core.theme.R;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;
import app.preview.ui.TabPagerAdapter;
import app.stats.channelpath.ChannelPathTracker;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;
import com.jalmelio.thememanager.utils.NetworkUtils2;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class GridTabsActivity extends ChannelActivity implements MxAuthStateReceiver.AuthStateListener {

    TabLayout tabLayout;
    ViewPager viewPager;

    private TextView titleView,subscribeView,tipsView;
    private String url,title;
    private MxAuthStateReceiver authReceiver;
    /**
     * Null unless readSubTag found a "subTagPoJo" extra. toggleSubscribe and loadSubTags do
     * nothing while it is null.
     */
    TagsPOJO.SubTags subTags = null;


    /**
     * The network check comes first, so an offline click shows a toast even when there is no
     * sub-tag.
     */
    final void toggleSubscribe() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.tm_network_not_avail), Toast.LENGTH_SHORT).show();
            return;
        }

        if (subTags == null) return;

        // A subscribe value other than -1 sends 1, and -1 sends 0. SubscribeToggleSubscriber
        // receives the reply.
        UserApi.setSubscription(subTags.id, MxAccount.getToken(),
                subTags.subscribe != -1 ? 1 : 0)
                .subscribe(new SubscribeToggleSubscriber(this));

    }


    /**
     * Stores subCri in subTags and restyles subscribeView. The value 1 picks the subscribed text,
     * icon, colour and background, and any other value picks the unsubscribed set. subTags must be
     * non-null, which readSubTag ensures before calling.
     */
    final void updateSubscribeState(int subCri){

        subTags.subscribe = subCri;
        int txId = subCri == 1 ? R.string.tm_subscript:R.string.tm_not_subscript;
        int drId = subCri == 1 ? R.mipmap.tm_category_subscript:R.mipmap.tm_category_unsubscript;
        int color = subCri == 1 ? R.color.tm_category_subscribe_color:R.color.tm_category_unsubscribe_color;
        int bgDr = subCri == 1 ? R.drawable.tm_category_subscribe_bg:R.drawable.tm_category_unsubscribe_bg;

        // The padding is 10 px, and the drawable sits on the left side.
        subscribeView.setCompoundDrawablePadding(10);
        Drawable drawable = getResources().getDrawable(drId);
        subscribeView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        subscribeView.setTextColor(getResources().getColor(color));

        subscribeView.setText(txId);
        subscribeView.setBackgroundResource(bgDr);

    }



    /**
     * Parse data from launch intent
     *
     * @return true if succeed
     */
    private boolean parseIntent() {
        Uri uri = getIntent().getData();
        if (uri != null) {

            title = uri.getQueryParameter("title");

            // Links containing griddetail append the id parameter, and others append the encoded
            // title. A missing url parameter concatenates as the text null, so url is never null
            // on this path and readSubTag runs only for extras.
            if(uri.toString().contains("griddetail"))
                url = uri.getQueryParameter("url") +"&id="+uri.getQueryParameter("id");
            else
                url = uri.getQueryParameter("url") +"&title="+Uri.encode(title);

            if(title!=null){
                titleView.setText(title);
            }
            ChannelPathTracker.setTitle(title);
        }else{
            url = getIntent().getStringExtra("url");
        }

        // Only a null url falls back to the serialized sub-tag.
        if(url == null){
            readSubTag(getIntent());
        }

        // The url is recorded before validation, so a null or empty value is recorded as well.
        setExtraParams(new HashMap<String, String>() {{
            put("url", url);
        }});

        // An empty url reports event code 2 and makes callers skip initViewPager.
        if (TextUtils.isEmpty(url)) {
            onChildEvent(2, "参数错误");
            return false;
        } else {
            Uri curUri = Uri.parse(url);
            // The card id is the url's own id parameter; for example, x?id=5 gives 5.
            ChannelPathTracker.setCardId(curUri.getQueryParameter("id"));
            return true;
        }
    }


    /**
     * Init the title bar
     */
    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.embed_titlebar);
        // Both back views share clickListener, which field initialization creates before onCreate
        // runs.
        findViewById(R.id.rl_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_back).setOnClickListener(clickListener);

        subscribeView = (TextView) findViewById(R.id.tm_mine_subscribe);
        // The subscribe view is clickable even when readSubTag hides its layout.
        subscribeView.setOnClickListener(new GridTabsSubscribeClickListener(this));
    }


    /**
     * Init tabs
     */
    private void initTabs() {
        tipsView = (TextView) findViewById(R.id.tv_grid_tips);
        tabLayout = (TabLayout) findViewById(R.id.tl_grid_list);
        viewPager = (ViewPager) findViewById(R.id.vp_grid_list);
        // Child 0 of the TabLayout is cast to the LinearLayout that holds the tabs. The value 2 is
        // LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers go only between tabs, inset 30 px.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(2);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,R.drawable.tm_layout_divider_vertical));
        linearLayout.setDividerPadding(30);

        // Posting defers the padding calculation to a later UI-thread message instead of running
        // it inside onCreate.
        tabLayout.post(new GridTabsLayoutRunnable(this));

        tabLayout.addOnTabSelectedListener(new GridTabsTabSelectedListener(this));

    }


    public static void setTabPadding(TabLayout tabs, int leftDip, int rightDip) {
    }





    /**
     * Set the view page loader for viewPage
     */
    private void initViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), url);
        // A limit of count - 1 keeps every page alive; for example, 4 tabs give 3. ViewPager
        // raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.setAdapter(adapter);
        // setupWithViewPager follows setAdapter, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void loadSubTags(){

        if (subTags == null)
            return;

        // Reloads the sub-tag by id, and TagsSubscriber handles the reply.
        ApiRequest.getWithParams("json.php?do=Category.SubTag", new HashMap<String, String>() {{
            put("id", subTags.id);
        }}, TagsPOJO.SubTags.class)
                .subscribe(new TagsSubscriber(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 100 with result 102 retries the toggle, and only while AccountHelper
        // reports a login.
        if(requestCode == 100 &&
                resultCode == 102){
            if(AccountHelper.isLoggedIn(this)){
                toggleSubscribe();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate. The views must exist before parseIntent
        // writes to them.
        setContentView(R.layout.tm_channel_activity_grid_list_tabs);
        super.onCreate(savedInstanceState);
        initTabs();
        initTitleBar();
        setPageTag("/channel/gridList/");
        ChannelPathTracker.addPath("/channel/gridList/");

        // Registered here and unregistered in onDestroy. Every matching broadcast reaches
        // onAuthChanged.
        authReceiver = new MxAuthStateReceiver(this);
        IntentFilter filter = new IntentFilter("com.jalmelio.mxauth.state.broadcast");
        registerReceiver(authReceiver, filter);

        // The pager is built only when a non-empty url was found.
        if (parseIntent()) initViewPager();

        ChannelPathTracker.reportClick(title);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(authReceiver);
        // Pops the path that onCreate pushed. The card type is cleared only when it is topic, and
        // the isEmpty test keeps equals off a null value.
        ChannelPathTracker.removeLastPath();
        if(!TextUtils.isEmpty(ChannelPathTracker.getCardType()) && ChannelPathTracker.getCardType().equals("topic")){
            ChannelPathTracker.setCardType(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so that parseIntent reads the new intent. A valid url then gives
        // the pager a fresh adapter.
        setIntent(intent);

        if (parseIntent()) initViewPager();
    }


    final void trackEvent(String name) {
        // LinkedHashMap keeps the two category keys in insertion order.
        LinkedHashMap<String, String> custom = new LinkedHashMap<>();
        custom.put("Top_Category", ChannelPathTracker.nameFather);
        custom.put("Secondary_Category", ChannelPathTracker.nameSon);
        MxStatisticsAgent.onEvent(name, custom);
    }

    View.OnClickListener clickListener = new GridTabsBackClickListener(this);


    /**
     * Takes url from the targetUri's url parameter and appends the encoded title when the text
     * title is absent. It then sets the name, shows the subscribe layout unless subscribe is 0,
     * and styles the toggle.
     */
    private void readSubTag(Intent intent) {
        subTags = (TagsPOJO.SubTags) intent.getSerializableExtra("subTagPoJo");
        if (subTags == null)
            return;

        Uri uir = Uri.parse(subTags.targetUri);
        url = uir.getQueryParameter("url");

        if(!url.contains("title")){
            url = url+"&title="+Uri.encode(uir.getQueryParameter("title"));
        }


        if(subTags.name!=null){
            titleView.setText(subTags.name);
        }


        View subscribe_layout = findViewById(R.id.tm_mine_subscribe_layout);
        if(subTags.subscribe == 0){
            subscribe_layout.setVisibility(View.GONE);
        }else {
            subscribe_layout.setVisibility(View.VISIBLE);
        }
        // This runs after the null check, as updateSubscribeState requires.
        updateSubscribeState(subTags.subscribe);

    }


    /**
     * The tips view stays visible once shown.
     */
    public void showTips(CharSequence txt){
        tipsView.setText(txt);
        tipsView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAuthChanged(UserAuthInfo userAuthInfo) {
        // Only auth changes that leave the user logged in reload the sub-tag.
        if(MxAccount.isLogin()){
            loadSubTags();
        }
    }
}
