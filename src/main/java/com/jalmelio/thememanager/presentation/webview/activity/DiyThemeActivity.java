/*
 * Hosts a full-screen WebView page for building a DIY theme, plus a native image picker that the
 * page drives through a JavaScript bridge object registered as "Diylogin". onCreate builds the
 * WebView and starts a media scan and a background loader thread. It then loads either a restored
 * URL or a start URL carrying device and account query parameters, and clears the cache directory.
 * The picker has three panels inside popupContent (folder list, image list and crop view), which
 * switchPanel shows and the back key unwinds in reverse. Crop settings such as aspect, crop mode,
 * upload limit and output name live on the bridge and are read when an image is chosen. Results go
 * back to the page as calls to its filecheck function.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmelio.photopickerlib.crop.CropImageView;
import com.jalmelio.photopickerlib.crop.HighlightView;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.webview.adapter.FolderAdapter;
import com.jalmelio.thememanager.presentation.webview.adapter.ThemeGridAdapter;
import com.jalmelio.thememanager.presentation.webview.adapter.ThemeGridAdapter.ItemActionListener;
import com.jalmelio.thememanager.presentation.webview.jsinterface.DiyH5Interface;
import com.jalmelio.thememanager.utils.ActivityStack;
import com.jalmelio.thememanager.utils.FileUtils;
import com.jalmelio.thememanager.utils.NetworkUtils2;

import app.account.AccountHelper;
import app.config.ColorIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;
import app.stats.channelpath.ChannelPathTracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Also the item listener for ThemeGridAdapter, so taps on the image list arrive in onItemClick and
 * onItemLongClick.
 */
public class DiyThemeActivity extends BaseActivity implements ItemActionListener {
    WebView webView;
    /**
     * Saved under "oldUrl"; onCreate only takes the restored-URL branch while this is null.
     */
    String oldUrl;
    /**
     * Start page plus the query string from buildUrlParams; the back key reloads it when navState
     * is 1.
     */
    private String currentUrl;

    /**
     * 等待页面
     */
    public LinearLayout waitLayout = null;

    DiyH5Interface jsBridge;
    /**
     * 保存的主题名
     */
    String diyName;
    /**
     * 0 at start, 1 after a restored URL was loaded, 2 once the back key reloaded currentUrl; at 2
     * web history is skipped, so the next back press finishes.
     */
    private int navState;
    private String restoredUrl;

    /**
     * Login state read in initWebView; onResume sends diyLogin() to the page once, when a token
     * exists while this is false.
     */
    private boolean loggedIn;
    /**
     * 选中的图片路径
     */
    private String selectedPath;
    /**
     * Deleted when decoding a chosen or cached image fails.
     */
    File cacheFile;
    /**
     * 系统相册中的图片文件
     */
    private File sourceFile;
    public final int maxSelect = 5;

    /**
     * 相册列表选择
     */
    LinearLayout popupContent; // 最外层布局
    ListView folderList; // 相册列表
    private FolderAdapter folderAdapter;
    /**
     * folderNames, folderImages and folderCounts are parallel by index: directory path, its image
     * paths, and its count as text. The same list objects are handed to FolderAdapter, so changes
     * here are what the adapter shows.
     */
    List<String> folderNames = new ArrayList<String>();
    List<List<String>> folderImages = new ArrayList<List<String>>();

    /**
     * 单张选择大图
     */
    private ListView pictureList;
    ThemeGridAdapter pictureAdapter;
    /**
     * Backs ThemeGridAdapter; positions from item clicks index into this list.
     */
    List<String> imagePaths = new ArrayList<String>();
    String pendingPath;
    private List<String> folderCounts = new ArrayList<String>();

    /**
     * 无图片时的提示布局
     */
    private RelativeLayout noPictureLayout = null;
    /**
     * Target size for scaleBitmap when shouldScale is set; copied from the bridge aspect values
     * and kept across recreation.
     */
    int scropWidth;
    int scropHeight;
    /**
     * 选择相册Banner
     */
    private TextView titleView;
    Button backButton;
    String title;
    private Button okButton;
    /**
     * 裁剪页
     */
    Bitmap sourceBitmap; // 系统相册存放的图片
    Bitmap croppedBitmap;
    CropImageView cropView; // 裁剪大图页面
    /**
     * 图片截取控件
     */
    HighlightView cropHighlight;
    HighlightView highlightView;
    /**
     * 缓存Byte
     */
    byte[] imageBytes;
    boolean pickerShown = false;
    boolean shouldScale;
    RectF cropRect = null;
    /**
     * 主题保存目录
     */
    String saveDir;
    final Handler mainHandler = new Handler();
    /**
     * When true, switchPanel(2) keeps the image list scroll position instead of jumping to the
     * top; the back key sets it when leaving the crop view.
     */
    boolean keepPosition = false;
    private AbsListView.OnScrollListener scrollListener = new ImageScrollListener(this);
    Handler errorHandler = new UploadHandler(this);
    Runnable cropRunnable = new HighlightSetupRunnable(this);
    /**
     * 定义diy缓存目录
     */
    public static final String diyDirectory = Environment.getExternalStorageDirectory().toString()
            + "/jalmelio/themediy/";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate, so the layout is inflated full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Must come before the restore block, because it creates jsBridge (which restored values
        // are written into) and finds waitLayout.
        initWebView();

        setPageTag("/channel/diy/");

        if (savedInstanceState != null) {
            diyName = savedInstanceState.getString("diyName");
            scropWidth = savedInstanceState.getInt("scrop_width");
            scropHeight = savedInstanceState.getInt("scrop_height");
            // Key names must match those written in onSaveInstanceState, including the
            // "requstCode" spelling.
            jsBridge.FROM_CROP = savedInstanceState.getInt("requstCode");
            jsBridge.uploadSize = savedInstanceState.getLong("uploadSize");
            restoredUrl = savedInstanceState.getString("oldUrl");
        }
        try {
            // Restored page: load it as-is, hide the waiting layout, and mark navState 1 so the
            // back key can return to the start page.
            if (oldUrl == null && restoredUrl != null && !restoredUrl.equals("")) {
                loadUrl(webView, restoredUrl);
                waitLayout.setVisibility(View.GONE);
                navState = 1;
            } else {
                // Fresh start: the intent "url" extra, or the welcome URL if that is empty, gets
                // the device and account parameters appended.
                String toUrl = getIntent().getStringExtra("url");
                String urlparam = buildUrlParams(DiyThemeActivity.this);
                if (TextUtils.isEmpty(toUrl)) {
                    currentUrl = ServerConfig.getWelcomeUrl() + urlparam;
                } else {
                    currentUrl = toUrl + urlparam;
                }
                loadUrl(webView, currentUrl);
            }
        } catch (Exception e) {
        }
        // Runs on every creation, after the first page load is issued and before the picker views
        // are found.
        clearDirectory(new File(diyDirectory));
        initViews();

        if (isFromRecommend()) {
            ChannelPathTracker.startNewPath("push");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed in priority order: opened from recommend goes home; crop view
        // returns to the image list; image list returns to the folder list; open popup closes and
        // sends filecheck(3); web history steps back unless navState is 2; navState 1 reloads the
        // start page; otherwise the activity finishes.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                String from = getIntent().getStringExtra("from");
                if ("recommend".equals(from)) {
                    // Closes every stacked activity except home, then starts HomeActivity and
                    // finishes this one.
                    ActivityStack.getInstance().closeActivitiesExceptHome();
                    goHome();
                    return true;
                }

                if (cropView.getVisibility() == View.VISIBLE) {
                    keepPosition = true;
                    switchPanel(2);
                } else if (pictureList.getVisibility() == View.VISIBLE) {
                    switchPanel(1);
                } else if (popupContent.getVisibility() == View.VISIBLE) {
                    popupContent.setVisibility(View.GONE);
                    webView.loadUrl("javascript:filecheck(3)");
                } else if (webView.canGoBack()
                        && navState != 2) {
                    webView.goBack();
                } else if (navState == 1) {
                    // Set before the reload, so the page loaded here is treated as the root and
                    // the next back press finishes.
                    navState = 2;
                    if (TextUtils.isEmpty(currentUrl)) {
                        String urlparam = buildUrlParams(DiyThemeActivity.this);
                        currentUrl = ServerConfig.getWelcomeUrl() + urlparam;
                    }
                    loadUrl(webView, currentUrl);
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches a login made in another screen: the first resume with a non-empty token tells
        // the page once, and loggedIn then blocks repeats.
        String token = AccountHelper.getAccessToken(this);
        if (token != null && !token.equals("")) {
            if (!loggedIn) {
                webView.loadUrl("javascript:diyLogin()");
                loggedIn = true;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Values come from the bridge, not the activity fields, so the current crop settings are
        // what survive recreation.
        outState.putString("diyName", jsBridge.diyName);
        outState.putInt("requstCode", jsBridge.FROM_CROP);
        outState.putInt("scrop_width", jsBridge.aspectX);
        outState.putInt("scrop_height", jsBridge.aspectY);
        outState.putLong("uploadSize", jsBridge.uploadSize);
        outState.putString("oldUrl", oldUrl);
    }

    /**
     * 加载缓存目录中的图片并通知页面检查结果
     */
    final void loadImageFile(String fileName) {
        try {
            File gallerydir = new File(diyDirectory);
            File imageFile = new File(gallerydir, fileName);
            FileInputStream imageStream = new FileInputStream(imageFile);
            try {
                sourceBitmap = BitmapFactory.decodeStream(imageStream);
            } finally {
                FileUtils.closeQuietly(imageStream);
            }
            sizeTag = sourceBitmap.getWidth() + "_" + sourceBitmap.getHeight();
            if (jsBridge.FROM_CROP == jsBridge.FROM_CROP_ICON) {
                sizeTag = "";
            }
            webView.loadUrl("javascript:filecheck(1)");
            int size = (int) imageFile.length();
            if (size > 0) {
                try {
                    if (jsBridge.uploadSize != 0 && imageFile.length() > jsBridge.uploadSize) {
                        errorHandler.sendEmptyMessage(1);
                        sourceBitmap.recycle();
                        return;
                    }
                    new Thread(new ImageEncodeRunnable(this)).start();
                } catch (Exception | OutOfMemoryError e) {
                    deleteFile(imageFile);
                    webView.loadUrl("javascript:filecheck(0)");
                }
            } else {
                deleteFile(imageFile);
                webView.loadUrl("javascript:filecheck(0)");
            }
        } catch (Exception | OutOfMemoryError e) {
            deleteFile(cacheFile);
            webView.loadUrl("javascript:filecheck(0)");
        }
    }

    /**
     * 切换相册列表、图片列表和裁剪页的显示
     *
     * @param state 1 相册列表，2 图片列表，3 裁剪页
     */
    final void switchPanel(int state) {
        switch (state) {
            case 1:
                if (folderNames.size() == 0) {
                    popupContent.setVisibility(View.VISIBLE);
                    pictureList.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    folderList.setVisibility(View.GONE);
                    noPictureLayout.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                    folderList.setVisibility(View.VISIBLE);
                    pictureList.setVisibility(View.GONE);
                    cropView.setVisibility(View.INVISIBLE);
                    titleView.setText("所有照片");
                    okButton.setText("收起");
                    folderList.setSelection(0);
                    // A new click listener is attached on each switch, replacing the previous one.
                    folderList.setOnItemClickListener(new ItemClickListener(this));
                }
                okButton.setOnClickListener(new DiyPublishClickListener(this));
                break;
            case 2:
                if (folderNames.size() == 0) {
                    popupContent.setVisibility(View.VISIBLE);
                    pictureList.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    folderList.setVisibility(View.GONE);
                    noPictureLayout.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    folderList.setVisibility(View.GONE);
                    cropView.setVisibility(View.INVISIBLE);
                    pictureList.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                    pictureList.setOnScrollListener(scrollListener);
                    if (!keepPosition) {
                        pictureList.setSelection(0);
                    }
                    okButton.setText("收起");
                    backButton.setOnClickListener(new DiyModeClickListener(this));
                    backButton.setOnTouchListener(new DiyBackButtonTouchListener(this));
                }

                okButton.setOnClickListener(new DiyApplyClickListener(this));
                break;
            case 3:
                if (folderNames.size() == 0) {
                    popupContent.setVisibility(View.VISIBLE);
                    pictureList.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    folderList.setVisibility(View.GONE);
                    noPictureLayout.setVisibility(View.VISIBLE);
                } else {
                    folderList.setVisibility(View.GONE);
                    pictureList.setVisibility(View.GONE);
                    cropView.setVisibility(View.VISIBLE);
                    okButton.setText("确定");
                    titleView.setText("");

                    // Without a chosen path the method returns here, leaving the OK and back
                    // listeners from the previous state in place.
                    if (selectedPath == null) {
                        return;
                    }

                    // Decoded with calcSampleSize and no rotation. cropRunnable then runs
                    // synchronously on the calling thread to set up the highlight over the new
                    // bitmap.
                    croppedBitmap = loadScaledBitmap(new File(selectedPath), 0);
                    cropView.setImageBitmapResetBase(croppedBitmap, true);
                    cropRunnable.run();
                    okButton.setOnClickListener(new DiyScreenshotClickListener(this));
                }
                backButton.setOnClickListener(new DiyClickListener(this));
                break;
        }
    }

    /**
     * Only looks up views and attaches adapters to the shared lists; onCreate calls it after
     * initWebView, which set the content view.
     */
    private void initViews() {
        titleView = (TextView) findViewById(ResIds.t_gallery_name);

        backButton = (Button) findViewById(ResIds.t_gallery_back);
        okButton = (Button) findViewById(ResIds.t_gallery_ok);

        popupContent = (LinearLayout) findViewById(ResIds.fl_popup_content);
        noPictureLayout = (RelativeLayout) findViewById(ResIds.t_no_picture);
        popupContent.setOnTouchListener(new PopupTouchListener(this));

        folderList = (ListView) findViewById(ResIds.gv_folder_list);

        folderAdapter = new FolderAdapter(this, folderNames, folderImages, folderCounts);
        folderList.setAdapter(folderAdapter);

        pictureList = (ListView) findViewById(ResIds.gv_pic_list);
        pictureAdapter = new ThemeGridAdapter(this, imagePaths, this);
        pictureList.setAdapter(pictureAdapter);

        cropView = (CropImageView) findViewById(ResIds.t_gallery_crop_image);
        // On API 16 and above the crop view is drawn in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cropView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        cropView.context = this;
    }

    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        this.finish();
    }

    private boolean isFromRecommend() {
        String from = getIntent().getStringExtra("from");
        return "recommend".equals(from);
    }

    /**
     * Width and height of the last image loaded by loadImageFile as "W_H"; empty for icon crops.
     */
    String sizeTag = "";

    @Override
    public void onItemLongClick(int position) {
        // Exceptions, such as a position outside imagePaths, are swallowed, so a bad tap does
        // nothing.
        try {
            selectImage(position);
        } catch (Exception e) {
        }
    }

    /**
     * Records the chosen path, copies the bridge aspect into the crop size, and opens the crop
     * panel. In wallpaper mode the whole image is decoded to test orientation; portrait or square
     * halves the crop width, for example an aspectX of 1440 becomes 720. In icon mode the output
     * name follows the extension: ".jpg" gives "icon.jpg" and anything else "icon.png".
     */
    public void selectImage(int position) {
        selectedPath = imagePaths.get(position);
        scropWidth = jsBridge.aspectX;
        scropHeight = jsBridge.aspectY;
        saveDir = diyDirectory;

        try {
            sourceFile = new File(selectedPath);
            if (jsBridge.FROM_CROP == jsBridge.FROM_CROP_WALLPAPER) {
                FileInputStream sourceStream = new FileInputStream(sourceFile);
                try {
                    sourceBitmap = BitmapFactory.decodeStream(sourceStream);
                } finally {
                    FileUtils.closeQuietly(sourceStream);
                }
                if (sourceBitmap.getWidth() <= sourceBitmap.getHeight()) {
                    scropWidth = jsBridge.aspectX / 2;
                }
            } else if (jsBridge.FROM_CROP == jsBridge.FROM_CROP_ICON) {
                if (selectedPath.endsWith(".jpg")) {
                    jsBridge.diyName = "icon.jpg";
                } else {
                    jsBridge.diyName = "icon.png";
                }
            }
        } catch (FileNotFoundException | OutOfMemoryError e) {
            deleteFile(cacheFile);
            webView.loadUrl("javascript:filecheck(0)");
        }
        diyName = jsBridge.diyName;
        switchPanel(3);
    }

    /**
     * postUiMessage, refreshGallery and updateProgress only post runnables to the UI thread, so
     * they can be called from worker threads.
     */
    public void postUiMessage(int visiblePos) {
        runOnUiThread(new GalleryVisibilityRunnable(this, visiblePos));
    }

    /**
     * 声明系统相册图片
     */
    public void scanMediaStore() {
        // Below API 19 a media-mounted broadcast rescans all external storage; from 19 on, the
        // scanner is pointed at the storage root path.
        if (Build.VERSION.SDK_INT < 19) {
            sendBroadcast(
                    new Intent(
                            Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().toString()},
                    null, null);
        }
    }

    public void refreshGallery() {
        runOnUiThread(new HideGalleryRunnable(this));
    }

    /**
     * 按所在目录对系统相册图片分组
     */
    public void loadFolders() {
        // The set removes duplicate directories; each image path is kept in full in dirfilePath.
        Set<String> dirPath = new HashSet<String>();
        List<String> dirfilePath = new ArrayList<String>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {// 得到手机sdcard的状态，是否存在
            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String filePath = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                        int lastSeparatorIndex = filePath.lastIndexOf("/");
                        // The directory is everything before the last slash; for example
                        // "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM".
                        dirPath.add(filePath.substring(0, lastSeparatorIndex));
                        dirfilePath.add(filePath);
                    }
                }
            } finally {
                FileUtils.closeQuietly(cursor);
            }
        }
        folderNames.clear();
        Iterator<String> iter = dirPath.iterator();
        while (iter.hasNext()) {
            String strPath = iter.next();
            folderNames.add(strPath);
            List<String> p = new ArrayList<String>();
            // Each folder rescans every image path, so the cost is folders times images.
            for (int i = 0; i < dirfilePath.size(); i++) {
                int LastSeparatorIndex = dirfilePath.get(i).lastIndexOf("/");
                String temp = dirfilePath.get(i)
                        .substring(0, LastSeparatorIndex);
                if (temp.equals(strPath)) {
                    p.add(dirfilePath.get(i));
                }
            }
            folderCounts.add(p.size() + "");
            folderImages.add(p);
        }
        if (folderImages.size() > 0) {
            // The image list starts with the first folder's images.
            imagePaths.addAll(folderImages.get(0));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(7)
    public void initWebView() {
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.tm_webview_activity_diy_theme);
        if (NetworkUtils2.isSlowNetwork(this)) {
            BaseActivity.showToast(this, "当前为2G网络，制作主题将消耗流量");
        }
        try {
            scanMediaStore();
            // If the scan or the thread start throws, the image list is emptied and the web setup
            // still continues.
            new DataLoadThread(this).start();
        } catch (Exception e) {
            imagePaths.clear();
        }

        webView = (WebView) findViewById(ResIds.wv);
        loggedIn = AccountHelper.isLoggedIn(this);
        webView.getSettings().setDomStorageEnabled(true);
        // App cache is limited to 8 MiB in the application cache directory; LOAD_NO_CACHE below
        // still makes page loads skip the HTTP cache.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);

        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // From API 21, mixed content is allowed in compatibility mode.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(
                    android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.setWebViewClient(new SslAcceptWebViewClient(this));
        webView.setDownloadListener(new DiyDownloadListener(this));
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setBackgroundResource(ColorIds.tm_background);
        webView.setBackgroundColor(0x00);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        waitLayout = (LinearLayout) findViewById(ResIds.wait_layout);
        // Created last, so the bridge receives a fully configured WebView. Its public fields hold
        // the crop state the activity reads.
        jsBridge = new DiyH5Interface(this, webView, this);
        webView.addJavascriptInterface(jsBridge, "Diylogin");
    }

    /** 去掉空格 */
    public static String removeSpaces(String text) {
        // Strips only the ASCII space character; for example "4.4 W" gives "4.4W".
        return text.replace(" ", "");
    }

    /**
     * 拼接设备、版本和账号信息作为页面地址参数
     */
    public static String buildUrlParams(Context context) {
        String curhome;
        SharedPreferences mPref = null;
        try {
            mPref = context.getSharedPreferences("jalmelio_theme_config",
                    Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        curhome = mPref.getString("current_home_package_name",
                "com.android.adwlauncher");
        String dpi;
        try {
            // Requires an Activity context; any other context throws the cast exception, which
            // leaves dpi null, for example "1080X1920" otherwise.
            Display display = ((Activity) context).getWindowManager()
                    .getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            dpi = String.valueOf(width) + "X" + String.valueOf(height);
        } catch (Exception e) {
            dpi = null;
        }
        String model = Build.MODEL;
        String release = removeSpaces(Build.VERSION.RELEASE);
        String encodedModel = null;
        String mxauth;
        try {
            // The model is encoded first; if the token is null, its encoding throws and mxauth
            // becomes null while encodedModel is kept.
            encodedModel = URLEncoder.encode(model, "utf-8");
            mxauth = URLEncoder.encode(AccountHelper.getAccessToken(context), "utf-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            mxauth = null;
        } catch (Exception e) {
            mxauth = null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi;
        try {
            // Missing, forbidden and failed lookups each map to a different fixed placeholder, so
            // the three cases stay distinguishable.
            imsi = telephonyManager.getSubscriberId();
            if (imsi == null || imsi.equals("")) {
                imsi = "none1103";
            }
        } catch (SecurityException ex) {
            imsi = "none1101";
        } catch (Exception e) {
            imsi = "none1102";
        }

        String imei = null;
        try {
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
        }

        // 取不到设备号时用 MAC 地址或随机数代替
        if (TextUtils.isEmpty(imei)) {
            try {
                WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                String macStr = info.getMacAddress();
                if (!TextUtils.isEmpty(macStr))
                    imei = "rmac" + macStr + model + release;
                else if (imei == null || imei.length() <= 2)
                    imei = "rrand" + new Random().nextInt((int) Math.pow(10, 14)) + ((int) Math.pow(10, 14));
            } catch (Exception e) {
            }
        }

        String CurrentVersionName = null;
        int CurrentVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            CurrentVersionName = packageInfo.versionName;
            CurrentVersionCode = packageInfo.versionCode;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        String Channel = null;
        try {
            Channel = "new-moxiulauncher";
        } catch (Exception e) {

        }
        String params;
        try {
            // The mxauth parameter is omitted when the token is null, the text "null" or empty;
            // otherwise the two strings are identical.
            if ((mxauth == null) || ("null".equals(mxauth)) || ("".equals(mxauth))) {
                params = "&model=" + encodedModel + "&dpi=" + dpi + "&ver=" + CurrentVersionName + "&vcode=" + CurrentVersionCode +
                        "&imsi=" + imsi + "&imei=" + imei + "&release=" + release + "&child=" + Channel + "&curhome=" + curhome +
                        "&conn=1";
            } else {
                params = "&model=" + encodedModel + "&dpi=" + dpi + "&ver=" + CurrentVersionName + "&vcode=" + CurrentVersionCode
                        + "&imsi=" + imsi + "&imei=" + imei + "&release=" + release + "&child=" + Channel +
                        "&curhome=" + curhome + "&mxauth=" + mxauth + "&conn=1";
            }
        } catch (Exception e) {
            params = null;
        }
        removeSpaces("&ver=" + CurrentVersionName + "&vcode=" + CurrentVersionCode + "&imei=" + imei);
        return removeSpaces(params);
    }

    /**
     * Null or missing files are ignored.
     */
    private void deleteFile(File tmpFile) {
        if (tmpFile != null && tmpFile.exists()) {
            tmpFile.delete();
        }
    }

    @Override
    public void onItemClick(int position) {
        try {
            selectImage(position);
        } catch (Exception e) {
        }
    }

    /**
     * 清理缓存目录
     */
    public static void clearDirectory(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                SimpleDateFormat simpledateformat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date date = null;
                long l = 1383734605513L;
                try {
                    date = simpledateformat.parse("11/06/2013 18:40:00");
                    l = date.getTime();
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        clearDirectory(files[i]);
                    } else {
                        if (files[i] != null && files[i].lastModified() < l) {
                            files[i].delete();
                        }
                    }
                }
            }
            file.delete();
        }
    }

    public void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }

    public void updateProgress(float value) {
        runOnUiThread(new ShowGalleryRunnable(this, value));
    }

    /**
     * A bounds-only decode comes first, then a full decode with the sample size from
     * calcSampleSize. A non-zero angle decodes, rotates through a Matrix into a new bitmap and
     * recycles the unrotated one. Out-of-memory and other errors return null.
     */
    public Bitmap loadScaledBitmap(File file, int degrees) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = calcSampleSize(file);
        options.inJustDecodeBounds = false;

        try {
            if (degrees == 0) {
                return BitmapFactory.decodeFile(file.getPath(), options);
            }
            Bitmap tmp = BitmapFactory.decodeFile(file.getPath(), options);
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            Bitmap retBitmap = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), matrix, true);
            if (tmp != null) {
                tmp.recycle();
            }
            return retBitmap;

        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Writes to saveDir plus fileName, replacing any existing file and creating the directory if
     * needed. It scales to the crop size first when shouldScale is set. ".jpg" names are written
     * as JPEG and any other name as PNG, both at quality 100. IO errors are only printed.
     */
    void saveBitmap(Bitmap bitmap, String name, String fileName) {
        try {
            File file = new File(saveDir + fileName);
            if (file.exists()) {
                file.delete();
            }
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream stream = new FileOutputStream(file);

            if (shouldScale) {
                bitmap = scaleBitmap(bitmap, scropWidth, scropHeight);
            }

            try {
                if (fileName.endsWith(".jpg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                stream.flush();
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Halves both sides until either falls below 100, doubling the factor after each full round,
     * then divides by 8. For example, 4000 by 3000 runs four full rounds to 16 and returns 2. An
     * image of 1080 by 1920 reaches 8 and returns 1. Smaller or unreadable images give 0, which
     * BitmapFactory treats as 1, meaning full size.
     */
    public int calcSampleSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            BitmapFactory.decodeStream(stream, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(stream);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        for (; ; ) {
            width /= 2;
            if (width < 100) {
                break;
            }
            height /= 2;
            if (height < 100) {
                break;
            }
            sampleSize *= 2;
        }
        return sampleSize / 8;
    }

    /**
     * Re-encodes in memory, using the format chosen by diyName's extension rather than the output
     * file name, then decodes with a sample size for the target size. On an IO error the input
     * bitmap is returned unchanged.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (diyName.endsWith(".jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            Bitmap scaled = decodeScaledBytes(stream.toByteArray(), width, height);
            stream.close();

            return scaled;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Two passes over the same bytes: bounds only, then pixels at the computed sample size.
     */
    public static final Bitmap decodeScaledBytes(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = computeSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length,
                options);
    }

    /**
     * Subsamples only when both requested sizes are non-zero and the image exceeds either one. It
     * takes the smaller rounded ratio, so at least one side stays near its target. For example,
     * 3000 wide and 4000 high into 720 by 1280 gives widthRatio 4 and heightRatio 3, so the factor
     * is 3. The decoder may round this down to a power of two.
     */
    public static final int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if ((reqHeight != 0) && (reqWidth != 0) && ((height > reqHeight) || (width > reqWidth))) {
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            if (heightRatio < widthRatio)
                sampleSize = heightRatio;
            else {
                sampleSize = widthRatio;
            }
        }
        return sampleSize;
    }
}
