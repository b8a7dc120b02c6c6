/*
 * Routes pass-through push messages to processors chosen by type. dispatchMessage posts a
 * PushPayloadTask to a shared background thread, which parses the message into a batch and calls
 * onPayloadParsed on that thread. There, each item gets a processor from ProcessorFactory. An item
 * is skipped when no processor exists, or when the processor needs a visible notification and
 * notifications are disabled. Otherwise it is processed, and the result is posted to the main
 * looper, where DispatchTask calls onProcessed.
 */
package com.jalmelio.thememanager.misc.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.jalmelio.sdk.push.PushMessage;
import com.jalmelio.thememanager.misc.push.notify.NotificationUtil;
import com.jalmelio.thememanager.misc.push.a.BaseProcessor;
import com.jalmelio.thememanager.misc.push.a.ProcessorFactory;

public class PushDispatcher implements PushPayloadTask.PayloadListener {

    private static PushDispatcher instance;
    /**
     * Started in the static initializer before the Handler binds to its looper, so all parse tasks
     * run one after another on this single thread.
     */
    private static final HandlerThread thread;
    private static final Handler handler;

    static {
        thread = new HandlerThread("push-handle-thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    final Context context;

    private PushDispatcher(Context context) {
        // Keeps only the application context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    private void dispatchAsync(Context context, PushMessage message) {
        PushPayloadTask parseTask = new PushPayloadTask(context, message);
        parseTask.setListener(this);
        handler.post(parseTask);
    }

    public static PushDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                if (instance == null) {
                    instance = new PushDispatcher(context);
                }
            }
        }
        return instance;
    }

    private boolean isNotificationBlocked() {
        return !NotificationUtil.isNotificationEnabled(context);
    }

    /**
     * A message that is not pass-through is dropped here without further handling.
     */
    public void dispatchMessage(Context context, PushMessage message) {
        Log.e("pushlog", "dispatchMessage=message=" + message);
        if (message.isPassThrough()) {
            dispatchAsync(context, message);
        }
    }

    @Override
    public void onPayloadParsed(PushPayloadBatch batch) {
        Log.e("pushlog", "onDispatchMessage=" + batch);

        if (batch == null || batch.getItems() == null) {
            return;
        }

        // Read once per batch, so every item in a batch sees the same setting.
        boolean notificationBlocked = isNotificationBlocked();
        for (PushPayloadItem item : batch.getItems()) {
            String type = item.getType();
            BaseProcessor engine = ProcessorFactory.create(context, type);
            Log.e("pushlog", "engine=" + engine);
            if (engine == null) {
                continue;
            }

            if (engine.shouldShow() && notificationBlocked) {
                continue;
            }

            Object messagePojo = engine.process(item.getContent());
            Log.e("pushlog", "messagePojo=" + messagePojo);
            postResult(engine, messagePojo);
        }
    }

    private void postResult(BaseProcessor engine, Object payload) {
        DispatchTask task = new DispatchTask(this, engine, payload);
        mainHandler.post(task);
    }

}
