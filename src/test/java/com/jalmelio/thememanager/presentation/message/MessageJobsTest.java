package com.jalmelio.thememanager.presentation.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.HostedApplication;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.presentation.message.activities.MessageActivity;
import com.jalmelio.thememanager.presentation.message.activities.MessageDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Messages (jobs 7 and 8): a new user writes to the seed account, which reads, answers and deletes in the app. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private final AppDriver driver = new AppDriver();
    private String peerToken, peer;

    @Before
    public void peerWrites() throws Exception {
        String phone = SignIn.newPhone();
        call("api/verifycode/phonenum?type=register&phonenum=" + phone);
        JsonObject account = (JsonObject) call("api/token/phonenum?password=peer123&phonenum=" + phone + "&verify_code=" + SignIn.codeSentTo(phone));
        peerToken = account.get("token").getAsString();
        peer = "用户" + account.get("account_id").getAsString();
        peerSends("你好");
    }

    @Test
    public void homeMessageButtonSignsInThenListsAndDeletesAConversation() {
        driver.launch();
        driver.settle(4000);
        dismissReminder();
        driver.step("tap:homeMessageBtn");
        assertEquals("signed out: the login gate", LoginActivity.class, driver.top().getClass());
        driver.step("type:edt_name=" + SignIn.SEED_PHONE);
        driver.step("type:edt_password=" + SignIn.SEED_PASSWORD);
        driver.step("tap:btn_login");
        driver.step("tap:homeMessageBtn");
        assertEquals(MessageActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains(peer) && driver.texts().contains("你好"));

        driver.step("holdText:" + peer);
        driver.step("tap:delete_message");
        assertEquals("刪除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.texts().contains(peer));
        driver.step("back");
        driver.step("tap:homeMessageBtn");
        assertFalse("deleted on the server too", driver.texts().contains(peer));
    }

    @Test
    public void conversationSendsTextAndImageAndShowsTheReplyAPushAnnounces() throws Exception {
        SignIn.seed();
        driver.launch();
        driver.settle(4000);
        dismissReminder();
        driver.step("tap:homeMessageBtn");
        driver.step("tapText:" + peer);
        assertEquals(MessageDialogActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("你好"));

        driver.step("tap:editorSubmit");
        assertEquals("an empty text is not sent", 0, sends());
        driver.step("type:editorTextInput=收到，谢谢");
        driver.step("tap:editorSubmit");
        assertEquals(1, sends());
        assertTrue(driver.texts().contains("收到，谢谢"));

        driver.step("tap:ll_select_pictur");
        Activity picker = driver.top();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png().getPath());
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("outputList", picked));
        picker.finish();
        driver.settle(800);
        assertEquals(2, sends());
        driver.find(driver.top(), "itemImage");

        peerSends("好的");
        Bundle push = new Bundle();
        push.putString("content", "{\"type\":\"user_message\",\"data\":{\"type\":\"personal\",\"target\":\""
                + peer.substring(2) + "\",\"count\":1}}");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.jalmelio.sdk.push.message")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtras(push));
        driver.settle(800);
        assertTrue(driver.texts().toString(), driver.texts().contains("好的"));
    }

    @Test
    public void pushLinkOpensTheConversation() throws Exception {
        SignIn.seed();
        String url = HostedApplication.server().url() + "user.php?do=Message.Dialog";
        driver.step("uri:jalmelio://messagedialog?type=personal&id=personal:" + peer.substring(2) + "&target=" + URLEncoder.encode(url, "UTF-8"));
        assertEquals(MessageDialogActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains(peer) && driver.texts().contains("你好"));
    }

    private void dismissReminder() {
        if (driver.texts().contains("以后再说")) {
            driver.step("tapText:以后再说");
        }
    }

    /** The app's sends to the peer so far. */
    private int sends() {
        int n = 0;
        for (String line : HostedApplication.server().requestLog()) {
            n += line.contains("Message.Send&target=personal:" + peer.substring(2)) ? 1 : 0;
        }
        return n;
    }

    private void peerSends(String text) throws Exception {
        call("user.php?do=Message.Send&target=personal:1&token=" + peerToken + "&message=" + URLEncoder.encode(text, "UTF-8"));
    }

    private static File png() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3377aa);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static com.google.gson.JsonElement call(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HostedApplication.server().url() + path).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }
}
