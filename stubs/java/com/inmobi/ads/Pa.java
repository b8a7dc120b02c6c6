// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the native ad view; a holds its ad unit.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

class Pa extends FrameLayout {
    WeakReference<ga> a;

    Pa(Context context) {
        super(context);
    }
}
