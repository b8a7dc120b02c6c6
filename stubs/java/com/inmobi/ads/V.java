// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the asset cache; a() notes an ad's assets.
package com.inmobi.ads;

import java.util.HashSet;
import java.util.Set;

class V {
    static final Set<String> noted = new HashSet<>();

    static void a(String assets) {
        if (assets != null) {
            noted.add(assets);
        }
    }
}
