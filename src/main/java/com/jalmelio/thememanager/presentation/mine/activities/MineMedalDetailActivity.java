/*
 * Pages through medal details full screen. Items arrive either as a serialized list in the intent
 * (see start) or, when that is absent, from targetUrl through MedalDetailSubscriber. Each item
 * becomes a MineMedalDetailItemView in itemViews, which MedalPagerAdapter serves by index, so
 * items and itemViews stay parallel. currentPos drives the share button and the prev/next buttons,
 * and a position near the end triggers a further load. wornIndex tracks which view shows the worn
 * medal. It is matched against wearInfo when views are built and moved by setWornMedal.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.library.auth.pojo.SharePOJO;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.misc.share.TmShareActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalItemInfoPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.ShareEntity;
import com.jalmelio.thememanager.presentation.mine.view.MineMedalDetailItemView;
import com.jalmelio.thememanager.utils.NetworkUtils2;

import app.activity.ActivityHelper;
import app.config.AnimResources;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.StringRes;
import app.theme.api.ApiRequest;

import java.util.ArrayList;

public class MineMedalDetailActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private LayoutInflater inflater;

    private ImageView shareButton;
    private RelativeLayout guideLayout;
    private MedalPagerAdapter pagerAdapter;

    private boolean pageSelected;
    private int currentPos;
    private boolean isWorn;
    private boolean isMyself;
    /**
     * -1 means no page shows the worn medal; otherwise it is an index into itemViews.
     */
    private int wornIndex = -1;

    private Button prevButton;
    private Button nextButton;

    public ViewPager viewPager;

    /**
     * Views parallel to items. The pager adapter only adds and removes these views and never
     * creates its own.
     */
    private ArrayList<View> itemViews = new ArrayList<View>();
    ArrayList<MedalItemInfoPOJO> items = new ArrayList<MedalItemInfoPOJO>();
    String targetUrl;
    public String from;
    MedalListPOJO.WearInfo wearInfo;
    /**
     * Bounds navigation and the load-more threshold. readIntent sets it from the size of the
     * intent's list.
     */
    int itemCount;

    /**
     * Guards against starting a second list request while one is in flight.
     */
    boolean isRequesting;

    private void readIntent() {
        currentPos = getIntent().getIntExtra("curPos", 0);
        isMyself = getIntent().getBooleanExtra("isMyself", false);
        from = getIntent().getStringExtra("from");

        targetUrl = getIntent().getStringExtra("targetUrl");
        Log.i("MedalDebug", "mUrl  == " + targetUrl);

        // wearInfo is replaced only when the extra is present.
        MedalListPOJO.WearInfo wearInfoTmp = (MedalListPOJO.WearInfo) getIntent().getSerializableExtra("wearInfo");
        if (wearInfoTmp != null) {
            wearInfo = wearInfoTmp;
        }

        // With a list in the intent the pager is built at once; otherwise loadMedalList(true)
        // fetches the items.
        ArrayList<MedalItemInfoPOJO> targetDatas = (ArrayList<MedalItemInfoPOJO>) getIntent().getSerializableExtra("targetDatas");
        if (targetDatas != null) {
            items.addAll(targetDatas);
            itemCount = items.size();
            addItemViews(items);
        } else {
            loadMedalList(true);
        }
    }

    private void updatePosition(int curPos) {
        currentPos = curPos;

        // With a single item, selecting a page skips updating the buttons.
        if (itemCount == 1)
            return;

        updateNavigation();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);

        overridePendingTransition(AnimResources.tm_push_bottom_in, AnimResources.tm_activity_stay);
        setContentView(LayoutRes.tm_mine_medal_detail_activity);

        // initViews must run before readIntent, because readIntent may call addItemViews, which
        // needs the inflater, viewPager and guideLayout.
        initViews();
        readIntent();

        MxStatisticsAgent.onEvent("TM_Medal_Detail_LHC");
    }

    void addItemViews(ArrayList<MedalItemInfoPOJO> items) {
        for (int i = 0; i < items.size(); i++) {

            MineMedalDetailItemView itemView = (MineMedalDetailItemView) inflater.inflate(LayoutRes.tm_mine_medal_detail_activity_item, null);

            // An item counts as worn when the type is non-empty and both type and medalName equal
            // wearInfo's. wornIndex takes the view's index, so if several items match, the last
            // one wins.
            if (!TextUtils.isEmpty(wearInfo.type) && wearInfo.type.equals(items.get(i).type) && wearInfo.medalName.equals(items.get(i).medalName)) {
                isWorn = true;
                wornIndex = itemViews.size();
            } else {
                isWorn = false;
            }

            itemView.bindData(items.get(i), isMyself, isWorn);
            itemViews.add(itemView);
        }

        // updateGuide also calls updateNavigation, which reads items at currentPos, so the
        // starting position must lie within the list.
        updateGuide(itemViews.size());

        pagerAdapter = new MedalPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The listener is added before setCurrentItem, so a non-zero start position goes through
        // onPageSelected and updatePosition.
        viewPager.setCurrentItem(currentPos);
        viewPager.setPageTransformer(true, new ScalePageTransformer(this));
    }

    private void initViews() {
        inflater = LayoutInflater.from(this);

        shareButton = (ImageView) findViewById(ResIds.ivnew_share);
        guideLayout = (RelativeLayout) findViewById(ResIds.rl_guide_layout);
        prevButton = (Button) findViewById(ResIds.btn_guide_left);
        nextButton = (Button) findViewById(ResIds.btn_guide_right);

        viewPager = (ViewPager) findViewById(ResIds.viewpager);

        findViewById(ResIds.ivnew_back).setOnClickListener(this);
        shareButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish and mirrors the bottom slide-in set in
        // onCreate.
        overridePendingTransition(AnimResources.tm_activity_stay, AnimResources.tm_push_bottom_out);
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == ResIds.ivnew_share) {

            MxStatisticsAgent.onEvent("TM_Medal_Detail_Share_LHC");

            // Shares the item on the current page. Nothing happens when that item has no share
            // entity.
            ShareEntity shareEntity = items.get(currentPos).share;
            if (shareEntity != null) {
                try {
                    SharePOJO pojo = new SharePOJO();
                    pojo.setShareTitle(shareEntity.title);
                    pojo.setShareCateid("" + shareEntity);
                    pojo.setShareDes(shareEntity.desc);

                    if (!TextUtils.isEmpty(shareEntity.url)) {
                        pojo.setShareUrl(shareEntity.url);
                    }
                    pojo.setSharePre(shareEntity.img);
                    pojo.setShareType("growth");

                    Intent intent = new Intent(this, TmShareActivity.class);
                    intent.putExtra("SHAREPOJO", pojo);
                    startActivityForResult(intent, 1003);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (id == ResIds.ivnew_back) {
            finish();
        } else if (id == ResIds.btn_guide_left) {
            // Prev and next move one page, staying within 0 to itemCount-1. The resulting
            // onPageSelected updates currentPos.
            if (currentPos > 0)
                viewPager.setCurrentItem(currentPos - 1);
        } else if (id == ResIds.btn_guide_right) {
            if (currentPos < itemCount - 1)
                viewPager.setCurrentItem(currentPos + 1);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        pageSelected = true;
        updatePosition(position);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

        // Loads more once currentPos is in the last two positions, for example 8 or 9 when
        // itemCount is 10. This callback fires repeatedly while scrolling, so isRequesting is what
        // stops duplicate requests.
        if (currentPos >= itemCount - 2 && !TextUtils.isEmpty(targetUrl) && !isRequesting) {
            loadMedalList(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    private void updateGuide(int total) {
        // The guide is hidden for 0 or 1 items.
        if (total < 2)
            guideLayout.setVisibility(View.GONE);
        else
            guideLayout.setVisibility(View.VISIBLE);

        updateNavigation();
    }

    /**
     * Updates the shared wearInfo. An empty type or name clears wornIndex; otherwise the
     * previously worn view's wear button is reset and the current page becomes the worn one.
     */
    public void setWornMedal(String type, String medalName) {
        wearInfo.type = type;
        wearInfo.medalName = medalName;

        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(medalName)) {
            wornIndex = -1;
        } else {
            if (wornIndex != -1) {
                ((MineMedalDetailItemView) itemViews.get(wornIndex)).resetWearButton();
            }

            wornIndex = currentPos;
        }
    }

    private void updateNavigation() {
        // The share button shows only for an item with a time, and only when viewing one's own
        // medals. Such items also start their icon rotation.
        if (TextUtils.isEmpty(items.get(currentPos).time)) {
            shareButton.setVisibility(View.GONE);
        } else {
            ((MineMedalDetailItemView) itemViews.get(currentPos)).startIconRotation();

            if (isMyself)
                shareButton.setVisibility(View.VISIBLE);
            else
                shareButton.setVisibility(View.GONE);
        }

        // With itemCount 5: position 0 shows only next, position 4 shows only prev, and position 2
        // shows both. A single item takes the first branch, though updateGuide hides the whole
        // guide.
        if (currentPos <= 0) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (currentPos >= itemCount - 1) {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadMedalList(final boolean isLoadLatest) {
        // Set before the checks. Only the network-failure path clears it again.
        isRequesting = true;

        if (TextUtils.isEmpty(targetUrl)) {
            Toast.makeText(this, getResources().getString(StringRes.tm_url_not_avail), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(StringRes.tm_network_not_avail), Toast.LENGTH_SHORT).show();
            isRequesting = false;
            return;
        }

        // The subscriber receives the inverse flag: false for the initial load and true for a
        // load-more.
        ApiRequest.get(targetUrl, MedalListPOJO.class).subscribe(new MedalDetailSubscriber(this, !isLoadLatest));
    }

    /**
     * Uses the same worn matching as addItemViews but appends to the existing views and reuses the
     * current pager adapter.
     */
    void appendItems(ArrayList<MedalItemInfoPOJO> items) {
        for (int i = 0; i < items.size(); i++) {
            MineMedalDetailItemView itemView = (MineMedalDetailItemView) inflater.inflate(LayoutRes.tm_mine_medal_detail_activity_item, null);

            if (!TextUtils.isEmpty(wearInfo.type) && wearInfo.type.equals(items.get(i).type) && wearInfo.medalName.equals(items.get(i).medalName)) {
                isWorn = true;
                wornIndex = itemViews.size();
            } else {
                isWorn = false;
            }

            itemView.bindData(items.get(i), isMyself, isWorn);
            itemViews.add(itemView);
        }

        updateNavigation();
        // getCount then reflects the grown itemViews list.
        pagerAdapter.notifyDataSetChanged();
    }

    class MedalPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return itemViews.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // The stored view is reused, so the same instance is added again after destroyItem
            // removes it.
            View child = itemViews.get(position);
            container.addView(child);

            return child;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView(itemViews.get(position));
        }

        @Override
        public int getItemPosition(final Object object) {
            // The default result keeps existing pages in place on notifyDataSetChanged, so only
            // new pages are added.
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }
    }

    /**
     * Packs the extras that readIntent reads. dataList and wearInfo travel as Serializable extras.
     */
    public static void start(Context context, String url,
                             int currentIndex, ArrayList<MedalItemInfoPOJO> dataList, MedalListPOJO.WearInfo wearInfo, boolean isMyself, String from) {
        Intent intent = new Intent(context, MineMedalDetailActivity.class);
        intent.putExtra("targetUrl", url);
        intent.putExtra("curPos", currentIndex);
        intent.putExtra("targetDatas", dataList);
        intent.putExtra("wearInfo", wearInfo);
        intent.putExtra("isMyself", isMyself);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
