// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the network state; c() reads it, d() gives it (0 = offline, 1 = online).
package com.inmobi.commons.core.utilities.b;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class f {
    private static int state;

    public static void c() {
        int online = 0;
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (all != null && all.hasMoreElements()) {
                NetworkInterface ni = all.nextElement();
                if (ni.isUp() && !ni.isLoopback()) {
                    online = 1;
                    break;
                }
            }
        } catch (Exception e) {
            online = 0;
        }
        state = online;
    }

    public static int d() {
        return state;
    }
}
