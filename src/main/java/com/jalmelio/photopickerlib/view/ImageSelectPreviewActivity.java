/*
 * Full-screen pager that previews photos and lets the user toggle their selection before returning
 * to the grid. Pages come from the list held in PreviewMediaHolder, while the selected list, start
 * page and limit arrive as intent extras set by start. initViews must run before setListeners,
 * because the listeners attach to the views it finds. Tapping a photo calls toggleBars to hide or
 * show the toolbar and bottom bars, and finishWithResult hands the selection and a done flag back
 * to the caller under request code 68.
 */
package com.jalmelio.photopickerlib.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.activity.ActivityHelper;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.lib.picker.PreviewMediaHolder;
import app.picker.res.ResourceIds;
import app.config.ResIds;

import com.jalmelio.photopickerlib.model.LocalMedia;
import com.jalmelio.photopickerlib.widget.PreviewViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/***
 * 照片预览页，包括带进来的和选择的照片
 */
public class ImageSelectPreviewActivity extends AppCompatActivity {

    PreviewViewPager previewPager;
    CheckBox checkBox;
    int maxSelectNum;
    /**
     * Holds every page, shared through PreviewMediaHolder rather than the intent; initViews
     * replaces it.
     */
    List<LocalMedia> allMedia = new ArrayList<>();
    /**
     * Matched against pages by path rather than by object identity in isSelected.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    private LinearLayout barLayout;
    private RelativeLayout selectBarLayout;
    Toolbar toolbar;
    private int currentPosition;
    /**
     * True means the next toggleBars call hides the bars; it starts true because the bars are
     * visible on entry.
     */
    private boolean barsHidden = true;
    private TextView doneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);
        // Lets the window lay out across the whole screen, including behind the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(LayoutRes.activity_image_preview);
        initViews();
        setListeners();
    }

    /***
     * 设置状态栏
     */
    private void setFullScreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
    }

    private void clearFullScreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
    }

    public void initViews(){
        allMedia = PreviewMediaHolder.getInstance().getMediaList();
        selectedMedia = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        maxSelectNum = getIntent().getIntExtra("maxSelectNum", 9);
        // Falls back to index 1 when no position extra is present.
        currentPosition = getIntent().getIntExtra("position", 1);
        barLayout = (LinearLayout) findViewById(ResIds.bar_layout);
        selectBarLayout = (RelativeLayout) findViewById(ResIds.select_bar_layout);
        toolbar = (Toolbar) findViewById(ResIds.toolbar);
        // currentPosition + 1 is added as ints before joining the string, so position 0 of 5 pages
        // shows "1/5".
        toolbar.setTitle(currentPosition + 1 + "/" + allMedia.size());
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(MipmapIds.ic_back);
        doneText = (TextView) findViewById(ResIds.done_text);
        updateDoneButton();
        checkBox = (CheckBox) findViewById(ResIds.checkbox_select);
        updateCheckBox(currentPosition);
        previewPager = (PreviewViewPager) findViewById(ResIds.preview_pager);
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        previewPager.setAdapter(adapter);
        previewPager.setCurrentItem(currentPosition);
        // On devices with an on-screen navigation bar, the bottom bar is lifted by that bar's
        // height so the check box and done button stay above it.
        if(hasNavigationBar()){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectBarLayout.getLayoutParams();
            layoutParams.setMargins(0,0,0,getNavigationBarHeight());
            selectBarLayout.setLayoutParams(layoutParams);
        }
    }

    public void updateDoneButton(){
        boolean btnEnable = true;
        // With nothing selected, the button is disabled and shows the plain label; otherwise it
        // formats done_num with the count and the limit, e.g. 3 and 9.
        if(selectedMedia.size()==0){
            btnEnable = false;
        }
        doneText.setEnabled(btnEnable);
        if (btnEnable){
            doneText.setText(getString(ResourceIds.done_num,new Object[]{selectedMedia.size(),maxSelectNum}));
        }else{
            doneText.setText(ResourceIds.done);
        }
    }

    public void setListeners(){
        previewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        toolbar.setNavigationOnClickListener(new PreviewBackClickListener(this));
        checkBox.setOnClickListener(new PreviewCheckClickListener(this));
        doneText.setOnClickListener(new PreviewDoneClickListener(this));
    }

    public boolean hasNavigationBar() {
        int id;
        boolean hasNavigationBar = false;
        // Checked only above KitKat, so older versions report no navigation bar. The framework's
        // config_showNavigationBar gives the default, and the qemu.hw.mainkeys property, read by
        // reflection from android.os.SystemProperties, overrides it: "1" means no bar and "0"
        // forces one. Any reflection failure keeps the resource value.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

            Resources rs = getResources();
            id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                if ("1".equals(navBarOverride)) {
                    hasNavigationBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNavigationBar = true;
                }
            } catch (Exception e) {

            }

        }
        return hasNavigationBar;
    }

    public int getNavigationBarHeight(){
        int id;
        Resources rs = getResources();
        // Looks up the framework dimen by name; the result is in pixels.
        id = rs.getIdentifier("navigation_bar_height","dimen","android");
        return rs.getDimensionPixelSize(id);
    }

    public void toggleBars(){
        // Each call switches the three bars and full-screen mode together: the first call sets the
        // bars to GONE and turns full screen on, and the next brings them back and clears it.
        barLayout.setVisibility(barsHidden?View.GONE:View.VISIBLE);
        toolbar.setVisibility(barsHidden?View.GONE:View.VISIBLE);
        selectBarLayout.setVisibility(barsHidden?View.GONE:View.VISIBLE);
        if(barsHidden){
            setFullScreen();
        }else {
            clearFullScreen();
        }
        barsHidden = !barsHidden;
    }

    public static void start(Activity activity, List<LocalMedia> selectMedias, int maxSelectNum, int position){
        Intent intent = new Intent(activity,ImageSelectPreviewActivity.class);
        // The cast requires an ArrayList because the extra is stored as Serializable. The result
        // returns to ImageSelectorActivity under request code 68.
        intent.putExtra("previewSelectList", (ArrayList<LocalMedia>)selectMedias);
        intent.putExtra("position", position);
        intent.putExtra("maxSelectNum", maxSelectNum);
        activity.startActivityForResult(intent,68);

    }

    public class PreviewPagerAdapter extends FragmentPagerAdapter{

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fragment built only from the item's path. FragmentPagerAdapter
            // keeps created fragments in the FragmentManager and reuses them by position.
            return PreviewFragment.newInstance(allMedia.get(position).getPath());
        }

        @Override
        public int getCount() {
            return allMedia.size();
        }
    }

    /**
     * A linear scan over the selection, so its cost grows with the number selected. Two distinct
     * objects with the same path count as the same selection.
     */
    public boolean isSelected(LocalMedia media){
        for(LocalMedia selected: selectedMedia){
            if(selected.getPath().equals(media.getPath())){
                return true;
            }
        }
        return false;
    }

    public void updateCheckBox(int position){
        checkBox.setChecked(isSelected(allMedia.get(position)));
    }


    /**
     * RESULT_OK is set even when isDone is false; the caller reads the flag to choose between
     * returning the paths and only updating its grid selection.
     */
    public void finishWithResult(boolean isDone){
        Intent image = new Intent();
        image.putExtra("outputList", (ArrayList<LocalMedia>) selectedMedia);
        image.putExtra("isDone", isDone);
        setResult(RESULT_OK, image);
        finish();
    }
}
