package com.jalmelio.thememanager.misc.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.sdk.push.mipush.MiPush;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.HostedApplication;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Push from the app's start: PushRegistrar registers with the push SDK 20 s after the start; the Xiaomi
 * stand-in then delivers what the test posts (MiPushClient.postPassThrough) as the real service would.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric makes a new Application for each test; the push singletons would keep the first one's. */
    @Before
    public void forgetTheLastApplication() throws Exception {
        for (Class<?> c : new Class<?>[] {MiPush.class, PushDispatcher.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Lets PushRegistrar's 20 s delay from TMApplication's start pass, then opens the app as the launcher does. */
    private AppDriver registerAndLaunch() {
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.settle(6000);
        return driver;
    }

    @Test
    public void aUserMessageChangesTheUnreadCountOnHome() {
        SignIn.seed();
        AppDriver driver = registerAndLaunch();
        assertTrue(MiPushClient.getAllTopic(app).toString(), MiPushClient.getAllTopic(app).contains("v:1.0.9"));
        assertFalse(MiPushClient.getAllUserAccount(app).isEmpty());
        assertTrue(MiPushClient.postPassThrough(app,
                "{\"type\":\"user_message\",\"data\":{\"type\":\"comment\",\"target\":\"post\",\"count\":3}}", null));
        driver.settle(300);
        assertEquals(HomeActivity.class, driver.top().getClass());
        TextView count = (TextView) driver.find(driver.top(), "messageCount");
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void aLauncherNotificationIsPostedAndItsTapOpensThePage() throws Exception {
        assertFalse("no push reaches the app before it registers", MiPushClient.postPassThrough(app, "{}", null));
        AppDriver driver = registerAndLaunch();
        String img = HostedApplication.server().url() + "img/t101.png";
        String uri = "jalmelio://contents/theme?url=json.php%3Fdo%3DTheme.Show%26id%3D101#Intent;component="
                + app.getPackageName() + "/com.jalmelio.thememanager.presentation.entry.EmptyActivity;end";
        String subData = "{\"notifyId\":7,\"title\":\"夏日薄荷上新\",\"description\":\"清凉的薄荷绿\",\"type\":\"uri\",\"uri\":\""
                + uri + "\",\"packageName\":\"" + app.getPackageName() + "\",\"showType\":\"show_type_normal\",\"leftIcon\":\"" + img + "\"}";
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the start's own notifications (the locker package's download)
        int shown = shadowOf(manager).getAllNotifications().size();
        MiPushClient.postPassThrough(app, "{\"payloadType\":\"bucket_archive\",\"payloadData\":[{\"subType\":", null);
        MiPushClient.postPassThrough(app, "{\"payloadType\":\"bucket_archive\",\"payloadData\":[{\"subType\":"
                + "\"launcher_manager_notification\",\"subData\":" + subData + "}]}", null);
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(manager).getNotification(7) == null && System.currentTimeMillis() < end) {
            driver.settle(100);
        }
        assertEquals("the malformed payload is dropped", shown + 1, shadowOf(manager).getAllNotifications().size());

        driver.step("tapNotification:夏日薄荷上新", 1500);
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("夏日薄荷"));
        assertNull(shadowOf(manager).getNotification(7));
    }
}
