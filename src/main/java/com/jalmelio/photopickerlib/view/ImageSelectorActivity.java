/*
 * Grid screen for picking photos from device folders, optionally taking a new photo with the
 * camera or cropping a single pick. onCreate reads a PickerPhotoPOJO extra into fields, builds the
 * grid and folder popup, wires listeners, and then starts the folder load. Other screens report
 * back through onActivityResult under request codes 67 (camera), 68 (preview) and 6 (crop). Every
 * path that ends the picker goes through returnResult, which finishes with an "outputList" of path
 * strings. Camera use is gated by EasyPermissions under request code 123.
 */
package com.jalmelio.photopickerlib.view;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.ActivityHelper;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.lib.picker.PreviewMediaHolder;
import app.picker.res.ResourceIds;
import app.config.ResIds;
import app.picker.adapter.MediaAdapter;
import app.photopicker.FolderLoader;
import app.photopicker.GridSpacingItemDecoration;
import app.lib.picker.util.ImageFileUtils;

import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.photopickerlib.crop.CropActivity;
import com.jalmelio.photopickerlib.model.LocalMedia;
import com.jalmelio.photopickerlib.model.PickerPhotoPOJO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ImageSelectorActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * These defaults are replaced from the intent's PickerPhotoPOJO in onCreate.
     */
    int maxSelectNum = 9;
    boolean enablePreview = true;
    boolean enableCrop = false;

    private int spanCount = 3;
    /***
     * 选择模式
     */
    private boolean isMultiMode = true;
    private boolean isShowCamera = true;

    TextView folderName;
    /**
     * The file chosen for the camera's output. It is kept in the saved instance state because the
     * activity can be recreated while the camera app is in front, and the 67 result needs it.
     */
    private String cameraPath;
    FolderPopupWindow folderPopup;
    MediaAdapter imageAdapter;
    PickerPhotoPOJO photoPojo;

    private RecyclerView folderList;
    private LinearLayout folderLayout;
    Toolbar toolbar;
    TextView doneText;
    TextView previewText;
    private int compressRatio = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("jdoe","imageSelector===onActivityResult=resultCode="+resultCode+",requestCode="+requestCode);
        // Results that are not OK, such as a cancelled camera or crop, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 67) {
                Intent intent = new Intent();
                // Asks the media scanner to index the new photo. The scanner only accepts file
                // Uris, and this legacy action is exempt from the N file Uri restriction.
                intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                File file = new File(cameraPath);
                Uri uri ;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                Log.e("jdoe","imageSelector===onActivityResult=sendBroadcast");
                // After a camera shot, the path either goes to the crop screen, whose result
                // returns under request code 6, or is returned at once as a one-item list.
                if (enableCrop) {
                    cropImage(cameraPath);
                } else {
                    addPhotoPath(cameraPath);
                }
            } else if (requestCode == 68) {
                // The preview screen reports whether the user pressed done. If so, its selection
                // ends the picker; otherwise the grid adopts the updated selection.
                boolean isDone = data.getBooleanExtra("isDone", false);
                List<LocalMedia> medias = (List<LocalMedia>) data.getSerializableExtra("outputList");
                if (isDone) {
                    returnMediaPaths(medias);
                } else {
                    imageAdapter.setSelectedMedia(medias);
                }
            }else if(requestCode == 6){
                String photo_path = data.getStringExtra("photo_path");
                this.addPhotoPath(photo_path);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_imageselector);
        // A missing EXTRA_POJO leaves photoPojo null and the next line throws, so callers must
        // supply it.
        photoPojo = getIntent().getParcelableExtra("EXTRA_POJO");
        maxSelectNum = photoPojo.maxSelectNum;
        isMultiMode = photoPojo.isMultiMode;
        isShowCamera = photoPojo.isShowCamera;
        enablePreview = photoPojo.enablePreview;
        enableCrop = photoPojo.enableCrop;

        compressRatio = photoPojo.compressRatio;
        // The mode overrides the POJO: multi-select never crops and single-select never previews.
        if(isMultiMode){
            enableCrop = false;
        }else{
            enablePreview = false;
        }
        // Restores the pending camera file path after recreation, before any request-67 result
        // reads it.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("CameraPath");
        }
        initViews();
        setListeners();
        // Started last, once the grid adapter and the folder popup exist.
        FolderLoader loader = new FolderLoader(this, 1);
        loader.loadFolders(new SelectorFolderListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied. On a grant for code 123, it also re-runs startCamera through the
        // annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CameraPath", cameraPath);
    }

    public void initViews() {
        folderPopup = new FolderPopupWindow(this);
        toolbar = (Toolbar) findViewById(ResIds.toolbar);
        toolbar.setTitle(ResourceIds.picture);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(MipmapIds.ic_back);
        doneText = (TextView) findViewById(ResIds.done_text);
        // The done button appears only in multi mode, and the preview button only when preview
        // survived the mode check in onCreate.
        doneText.setVisibility(isMultiMode ? View.VISIBLE : View.GONE);
        previewText = (TextView) findViewById(ResIds.preview_text);
        previewText.setVisibility(enablePreview ? View.VISIBLE : View.GONE);
        folderLayout = (LinearLayout) findViewById(ResIds.folder_layout);
        folderName = (TextView) findViewById(ResIds.folder_name);
        folderList = (RecyclerView) findViewById(ResIds.folder_list);
        folderList.setHasFixedSize(true);
        folderList.addItemDecoration(new GridSpacingItemDecoration(spanCount, DisplayUtils.dpToPx(this, 2), false));
        // Three columns with 2dp spacing; this layout manager never scrolls vertically.
        GridLayoutManager layoutManager = new NoScrollGridLayoutManager(this, spanCount);
        folderList.setLayoutManager(layoutManager);
        imageAdapter = new MediaAdapter(this, maxSelectNum, isMultiMode, isShowCamera, enablePreview);
        folderList.setAdapter(imageAdapter);
    }

    public void setListeners() {
        toolbar.setNavigationOnClickListener(new SelectorBackClickListener(this));
        folderLayout.setOnClickListener(new FolderToggleClickListener(this));
        imageAdapter.setActionListener(new SelectorMediaListener(this));
        doneText.setOnClickListener(new SelectAllClickListener(this));
        folderPopup.setOnItemClickListener(new FolderSelectedListener(this));
        previewText.setOnClickListener(new PreviewClickListener(this));
    }

    /**
     * When the permission is missing, EasyPermissions asks for it and calls this method again
     * after a grant, because of the annotation's code 123.
     */
    @AfterPermissionGranted(123)
    public void startCamera(){
        Log.i("jdoe","startCamera==");
        if(EasyPermissions.a(this,Manifest.permission.CAMERA)){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no installed app handles image capture, nothing happens and no request starts.
            if (intent.resolveActivity(getPackageManager()) != null) {
                File cameraFile = ImageFileUtils.createCameraFile(this);
                cameraPath = cameraFile.getAbsolutePath();
                Uri imageUri ;
                // From N onward, the camera gets a FileProvider content Uri under the
                // "<package>.fileprovider" authority, because passing a file Uri to another app
                // throws FileUriExposedException there. Earlier versions use the file Uri
                // directly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUri = FileProvider.getUriForFile(MXDownloadClient.mContext, MXDownloadClient.mContext.getPackageName() + ".fileprovider", cameraFile);
                }else{
                    imageUri = Uri.fromFile(cameraFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 67);
            }
        }else{//如果没有相机权限
            EasyPermissions.requestPermissions(this,"使用拍照功能，需要打开照相机权限，请开启！！！",123,new String[]{Manifest.permission.CAMERA});
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i("jdoe","onPermissionsDenied==");
        // A dialog leading to the app settings appears only when a permission is permanently
        // denied; other denials are silent.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder  = new AppSettingsDialog.Builder(this);
            builder.b("权限申请");
            builder.a("请点击允许权限的申请，否则无法正常使用。\n步骤：\n\t1、点击【确定】\n\t2、点击【权限管理】(注意：不同手机在详情页面名字可能不同)\n\t3、打开权限");
            builder.build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i("jdoe","onPermissionsGranted==");
    }

    /***
     * 一组图片或一张图片直接返回
     *
     * @param path 获取得图片路径
     */
    public void addPhotoPath(String path) {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(path);
        this.returnResult(paths);
    }

    /***
     *  打开裁剪页面
     */
    public void cropImage(String path){
        if(path != null){
            // On screens wider than 540px the width is fixed at 720; otherwise the screen width is
            // used. The height follows the ratio with integer division, e.g. 720 at aspectX 4 and
            // aspectY 3 gives 720*3/4 = 540. If either side is zero, the height is 436 in the wide
            // case, or width*3/5 on narrow screens, so 480 gives 288.
            int bmp_width = Resources.getSystem().getDisplayMetrics().widthPixels;
            int bmp_height;
            if (bmp_width > 540) {
                bmp_width = 720;
                if(photoPojo.aspectX != 0 && photoPojo.aspectY != 0){
                    bmp_height = bmp_width * photoPojo.aspectY / photoPojo.aspectX ;
                }else{
                    bmp_height = 436;
                }
            } else {
                if(photoPojo.aspectX != 0 && photoPojo.aspectY != 0){
                    bmp_height = bmp_width * photoPojo.aspectY / photoPojo.aspectX ;
                }else{
                    bmp_height = bmp_width * 3 / 5;
                }
            }
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("jalmelio_which_custom_bg", 1);
            intent.putExtra("bmp_path",path);
            intent.putExtra("bmp_rotation",0);
            intent.putExtra("bmp_width",bmp_width);
            intent.putExtra("bmp_height",bmp_height);
            intent.putExtra("compress_ratio",photoPojo.compressRatio);
            intent.putExtra("fixedsize", true);
            // The crop screen's output comes back under request code 6 as "photo_path".
            startActivityForResult(intent, 6);
        }

    }

    /**
     * The first list becomes every preview page, while the adapter's current selection is sent as
     * the selected list; p is the page to open on.
     */
    public void previewImages(List<LocalMedia> selectMedias, int p) {
        PreviewMediaHolder.getInstance().setMediaList(selectMedias);
        ImageSelectPreviewActivity.start(this, imageAdapter.getSelectedMedia(),maxSelectNum,p);
    }

    /**
     * Keeps only the paths, in list order.
     */
    public void returnMediaPaths(List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        this.returnResult(paths);
    }

    public void returnResult(ArrayList<String> resultList) {
        // This "outputList" holds path strings, unlike the preview screen's "outputList", which
        // holds LocalMedia objects.
        Intent image = new Intent().putStringArrayListExtra("outputList", resultList);
        setResult(RESULT_OK, image);
        this.finish();
    }

    private class NoScrollGridLayoutManager extends GridLayoutManager {

        public NoScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
