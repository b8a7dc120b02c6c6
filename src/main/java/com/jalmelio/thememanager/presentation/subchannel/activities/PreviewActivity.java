/*
 * Full-screen image preview. launch wraps an image list, start position and flags into a
 * PreviewPOJO sent as a Parcelable extra, parseIntent reads it back, and initPager hands it to a
 * PreviewPagerAdapter on a PreViewPager. updateForPosition refreshes the source button, download
 * link and page counter for one page, all gated by isCanOperate. Clicks on the source button,
 * download link or background act on the current page's fragment or close the activity.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.theme.R;
import app.preview.ui.PreviewPagerAdapter;
import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.subchannel.pojo.PreviewPOJO;
import com.jalmelio.thememanager.presentation.subchannel.view.PreViewPager;
import com.jalmelio.thememanager.utils.ClickUtils;

import java.util.ArrayList;

public class PreviewActivity extends ChannelActivity implements View.OnClickListener {

    PreviewPOJO preview;
    private Button sourceButton;
    private PreViewPager previewPager;
    private RelativeLayout parentLayout;
    private TextView downloadView,numView;
    private PreviewPagerAdapter adapter;
    /**
     * Kept so that initPager can detach the previous listener before attaching a new one.
     */
    private PreviewPageChangeListener pageChangeListener;

    boolean firstShow=true;


    /**
     * Needs preview and adapter set, with position inside previewImgs.
     */
    final void updateForPosition(int position) {

        if (preview.isCanOperate && preview.previewImgs.get(position).source != null && preview.previewImgs.get(position).size != 0) {
            sourceButton.setVisibility(View.VISIBLE);
            sourceButton.setText("加载原图 " + preview.previewImgs.get(position).getSizeText());
        } else {
            sourceButton.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(preview.previewImgs.get(position).format) &&
                "gif".equals(preview.previewImgs.get(position).format)){
            // The gif check runs after the source test, so a GIF hides the button even when it has
            // a source and size.
            sourceButton.setVisibility(View.GONE);
        }


        if(preview.isCanOperate &&
                !adapter.getFragmentAt(position).isLocalImage()){
            downloadView.setVisibility(View.VISIBLE);
        }else {
            downloadView.setVisibility(View.GONE);
        }

        if(preview.isCanOperate){
            numView.setVisibility(View.VISIBLE);
            // For example, position 0 of 5 images shows 1/5.
            numView.setText((position+1)+"/"+preview.previewImgs.size());
        }else {
            numView.setVisibility(View.GONE);
        }

    }


    /**
     * Returns false for a missing intent or "pojo" extra, and in that case the pager is not built.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        preview = intent.getParcelableExtra("pojo");

        if(preview == null)
            return false;

        return true;
    }

    private void initViews(){
        sourceButton = (Button) findViewById(R.id.btn_soucre);
        previewPager = (PreViewPager) findViewById(R.id.view_pager);
        downloadView = (TextView) findViewById(R.id.tm_preview_download);
        numView = (TextView) findViewById(R.id.tm_preview_num);
        adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        sourceButton.setOnClickListener(this);
        parentLayout.setOnClickListener(this);
        downloadView.setOnClickListener(this);
    }


    private void initPager(){
        adapter.setPreview(preview);
        // The adapter is set before setCurrentItem so that the start position refers to its pages.
        previewPager.setAdapter(adapter);
        previewPager.setCurrentItem(preview.position);
        // Removing the old listener keeps repeated initPager calls from stacking listeners.
        previewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new PreviewPageChangeListener(this);
        previewPager.addOnPageChangeListener(pageChangeListener);
    }


    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.btn_soucre){

            // The button hides itself after the fragment is asked to show the full image.
            adapter.getFragmentAt(previewPager.getCurrentItem()).showGif();
            sourceButton.setVisibility(View.GONE);

        }else if(v.getId() == R.id.tm_preview_download){

            adapter.getFragmentAt(previewPager.getCurrentItem()).saveImage();

        }else if(v.getId() == R.id.rl_parent) {
            // A tap on the background layout closes the preview.
            PreviewActivity.this.finish();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_channel_activity_preview);
        initViews();
        setPageTag("/channel/imagePreview/");
        adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        if(parseIntent()){
            initPager();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must precede parseIntent, so the new extra is read. The views are looked up
        // again before the pager is rebuilt.
        setIntent(intent);
        initViews();
        if(parseIntent()){
            initPager();
        }

    }

    @Override
    public void selectPage(int position) {
        // Only position 0 rebuilds the pager; other positions are ignored.
        if (position == 0) {
            initPager();
        }
    }


    /**
     * Wraps one url into a single-item list at position 0, not full screen, with no click-rate
     * check.
     */
    public static void startWithUrl(Context context, String url, boolean isCanOperate) {
        ArrayList<UniversalImagePOJO> list = new ArrayList<>();
        UniversalImagePOJO uniPoJo = new UniversalImagePOJO();
        uniPoJo.url = url;
        list.add(uniPoJo);

        launch(context, null, list, 0, false,isCanOperate);

    }


    /**
     * Does nothing when ClickUtils.isClickAllowed() is false, unlike startWithUrl.
     */
    public static void startWithList(Context context, ArrayList<UniversalImagePOJO> previews, int position,boolean isFullScreen,boolean isCanOperate){
        if(!ClickUtils.isClickAllowed())return;
        launch(context, null, previews, position,isFullScreen,isCanOperate);
    }


    /**
     * The title argument is not stored in the PreviewPOJO.
     */
    private static void launch(Context context, String title, ArrayList<UniversalImagePOJO> previews, int position,boolean isFullScreen,boolean isCanOperate) {
        Intent intent = new Intent(context, PreviewActivity.class);
        PreviewPOJO pojo = new PreviewPOJO();
        pojo.previewImgs = previews;
        pojo.position = position;
        pojo.isCanOperate = isCanOperate;
        pojo.isFullScreen = isFullScreen;
        // The cast selects the Parcelable overload of putExtra, matching getParcelableExtra in
        // parseIntent.
        intent.putExtra("pojo", (Parcelable) pojo);
        context.startActivity(intent);
    }
}
