package com.jalmelio.mxauth.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.NumberPicker;

import app.core.picker.PickerLauncher;

import com.google.gson.JsonObject;
import com.jalmelio.photopickerlib.crop.CropActivity;
import com.jalmelio.photopickerlib.view.ImageSelectPreviewActivity;
import com.jalmelio.photopickerlib.view.ImageSelectorActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.Device;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.presentation.mine.activities.MineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The profile screen and its editors, the wheel pickers, and the photo picker with its crop, against the stand-in
 * account server: each edit is checked in the next Profile.Get.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    private void assertOn(Class<? extends Activity> screen) {
        Activity top = driver.top();
        assertEquals(driver.texts() + " / " + ShadowToast.getTextOfLatestToast(), screen, top == null ? null : top.getClass());
    }

    private static JsonObject profile() {
        return SignIn.serverData("accounts.php?do=Profile.Get");
    }

    private void openProfile() {
        driver.open(new Intent(app, ProfileActivity.class));
        driver.settle(500);
    }

    @Test
    public void nicknameAndSloganEditedFromTheOwnHomeAvatarShowInTheNextProfileGet() {
        SignIn.fresh("prof-pass1");
        driver.open(new Intent(app, MineActivity.class));
        driver.step("tap:headerUserAvatar");
        driver.step("tap:mineHomeHeaderAvatar");
        assertOn(ProfileActivity.class);

        driver.step("tap:lineNickname");
        assertOn(ProfileEditorActivity.class);
        driver.step("type:nickname=");
        driver.step("tap:toolbarSubmit");
        assertEquals("昵称不能小于3个字符", ShadowToast.getTextOfLatestToast());
        driver.step("type:nickname=薄荷新朋友");
        driver.step("tap:toolbarSubmit");
        assertOn(ProfileActivity.class);
        driver.step("tap:lineSlogan");
        driver.step("type:slogan=慢慢来");
        driver.step("tap:toolbarSubmit");
        assertOn(ProfileActivity.class);
        assertTrue(driver.texts().toString(), driver.texts().contains("薄荷新朋友") && driver.texts().contains("慢慢来"));
        assertEquals("薄荷新朋友", profile().get("nickname").getAsString());
        assertEquals("慢慢来", profile().get("slogan").getAsString());
    }

    @Test
    public void genderBirthdayAndRegionPickedOnTheWheelsAreSaved() {
        SignIn.fresh("prof-pass1");
        openProfile();
        driver.step("tap:lineGender");
        ((NumberPicker) driver.find(driver.top(), "wv_option")).setValue(1);
        driver.step("tap:btnSubmit");
        driver.step("tap:lineBirthday");
        driver.step("tapText:确定");
        driver.step("tap:lineRegion");
        driver.step("tapText:确定");
        assertTrue(driver.texts().toString(), driver.texts().contains("男") && driver.texts().contains("北京 东城区"));
        driver.step("tap:tv_save");
        JsonObject saved = profile();
        assertEquals("男", saved.get("gender").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), saved.get("birthday").getAsString());
        assertEquals("北京", saved.get("province").getAsString());
        assertEquals("东城区", saved.get("city").getAsString());
    }

    @Test
    public void avatarPickedFromAMediaFolderIsCroppedUploadedAndShown() throws Exception {
        SignIn.fresh("prof-pass1");
        Device.putPicture("Screenshots", "shot.png", 300, 500, Color.BLUE);
        Device.putPicture("Holiday", "beach.png", 400, 300, Color.RED);
        openProfile();
        driver.step("tap:lineAvatar");
        assertOn(ImageSelectorActivity.class);
        driver.step("tap:folder_layout");
        driver.step("tapText:Holiday");
        driver.settle(500);
        ((View) driver.find(driver.top(), "picture").getParent()).performClick();
        driver.settle(300);
        assertOn(CropActivity.class);
        driver.step("tap:save");
        driver.settle(1000);
        assertOn(ProfileActivity.class);
        assertEquals("头像设置成功", ShadowToast.getTextOfLatestToast());
        String avatar = profile().get("avatar").getAsString();
        assertTrue(avatar, avatar.contains("/upload/"));
        try (InputStream in = new URL(avatar).openConnection(Proxy.NO_PROXY).getInputStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            int middle = uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2);
            assertTrue("the red picture, not the blue one", Color.red(middle) > 200 && Color.blue(middle) < 50);
        }
    }

    @Test
    public void coverTakenWithTheCameraIsCroppedAndUploaded() throws Exception {
        SignIn.fresh("prof-pass1");
        openProfile();
        driver.step("tap:lineCover");
        Activity selector = driver.top();
        assertOn(ImageSelectorActivity.class);
        driver.step("tapItem:folder_list", 300);
        assertEquals("no camera permission yet: the app asks for it", "android.content.pm.action.REQUEST_PERMISSIONS",
                driver.handedOut.get(driver.handedOut.size() - 1).getAction());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // a device's public picture folders lie in its external storage: Robolectric gives the two apart
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.example.camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        driver.step("tapItem:folder_list", 300);
        Intent capture = driver.handedOut.get(driver.handedOut.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes its photo to the file it was handed, and answers OK
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(selector).receiveResult(capture, Activity.RESULT_OK, new Intent());
        driver.settle(300);
        assertOn(CropActivity.class);
        driver.step("tap:save");
        driver.settle(1000);
        assertOn(ProfileActivity.class);
        String cover = profile().get("thumb").getAsString();
        assertTrue(cover, cover.contains("/upload/"));
    }

    @Test
    public void severalPicturesArePickedOnTheGridAndReturnedFromThePreview() {
        Device.putPicture("Holiday", "a.png", 200, 200, Color.RED);
        Device.putPicture("Holiday", "b.png", 200, 200, Color.GREEN);
        SignIn.fresh("prof-pass1");
        openProfile();
        PickerLauncher.open(driver.top(), 3, true, true);
        driver.settle(500);
        Activity selector = driver.top();
        assertOn(ImageSelectorActivity.class);
        driver.step("tap:check@0");
        driver.step("tap:check@1");
        assertTrue(driver.texts().toString(), driver.texts().contains("完成(2/3)"));
        driver.step("tap:preview_text");
        assertOn(ImageSelectPreviewActivity.class);
        driver.step("tap:done_text");
        assertOn(ProfileActivity.class);
        assertEquals(2, shadowOf(selector).getResultIntent().getStringArrayListExtra("outputList").size());
    }

    @Test
    public void passwordIsChangedFromTheProfileEditor() {
        String phone = SignIn.fresh("prof-pass1");
        openProfile();
        driver.step("tap:linePassword");
        driver.step("type:oldPassword=prof-pass1");
        driver.step("type:newPassword=abc");
        driver.step("tap:btnSubmit");
        assertEquals("新密码需要6位以上", ShadowToast.getTextOfLatestToast());
        driver.step("type:newPassword=prof-pass2");
        driver.step("tap:btnSubmit");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        SignIn.as(phone, "prof-pass2");
    }
}
