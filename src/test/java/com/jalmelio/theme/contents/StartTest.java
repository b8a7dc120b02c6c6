package com.jalmelio.theme.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalmelio.thememanager.presentation.entry.SplashScreenActivity;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsSplashThenHomeWithTabs() {
        AppDriver driver = new AppDriver();
        Activity first = driver.launch();
        assertEquals(SplashScreenActivity.class, first.getClass());
        driver.settle(6000);
        assertEquals(HomeActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().size() > 1);
    }
}
