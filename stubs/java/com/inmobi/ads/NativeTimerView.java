// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the count-down view of a native ad.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

class NativeTimerView extends View {
    b_2 listener;

    NativeTimerView(Context context) {
        super(context);
    }

    interface b_2 {
        void a();
    }
}
