/*
 * Fallback processor for message types that ProcessorFactory does not recognise; it ignores the
 * message, and process always returns null.
 */
package com.jalmelio.thememanager.misc.push.a;

import android.content.Context;

public class DefaultProcessor extends BaseProcessor {

    public DefaultProcessor(Context context) {
        super(context);
    }

    @Override
    public Object process(String msg) {
        return null;
    }

    @Override
    public void onProcessed(Context ctx, Object result) {

    }
}
