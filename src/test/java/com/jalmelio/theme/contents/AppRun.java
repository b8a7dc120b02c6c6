package com.jalmelio.theme.contents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's run command: mvn test -Dtest=AppRun -Dsteps="tap:ID;type:ID=TEXT;back;uri:URI;wait:MS".
 * Starts the stand-in server and the app as the launcher does, then takes the steps, reporting after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() {
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.report("start");
        driver.settle(6000);
        driver.report("after splash");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                driver.step(step.trim());
                driver.report(step.trim());
            }
        }
        System.out.println("== server requests:");
        for (String line : HostedApplication.server().requestLog()) {
            System.out.println("   " + line);
        }
    }
}
