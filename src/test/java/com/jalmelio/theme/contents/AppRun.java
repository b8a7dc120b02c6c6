package com.jalmelio.theme.contents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's run command: mvn test -Dtest=AppRun -Dsteps="tap:ID;type:ID=TEXT;back;uri:URI;wait:MS" (AppDriver.step lists all).
 * Starts the stand-in server and the app as the launcher does, then takes the steps, reporting after each. A ';' splits
 * steps only where a step's name follows, so a pushed message may hold one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() {
        java.io.File[] shots = new java.io.File("target/run").listFiles();
        for (int i = 0; shots != null && i < shots.length; i++) {
            shots[i].delete();
        }
        // the launcher that applies the themes is installed on the run's device (it is not rebuilt: the run shows what it is sent)
        Device.install("com.jalmelio.launcher");
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.report("start");
        driver.settle(6000);
        driver.report("after splash");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";(?=\\s*[a-zA-Z]+(:|;|$))")) {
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
