// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): an ad asset; v holds its values by name.
package com.inmobi.ads;

import java.util.HashMap;
import java.util.Map;

class ab {
    final Map<String, Object> v = new HashMap<>();
}
