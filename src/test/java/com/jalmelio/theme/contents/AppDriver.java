package com.jalmelio.theme.contents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a launcher and a user would: starts the MAIN/LAUNCHER activity, follows the activities the
 * app starts, and takes steps (tap a view by its id name, type into a view, press back, open a URI, wait).
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code each activity was started with for a result (absent: a plain start). */
    private final java.util.Map<ActivityController<? extends Activity>, Integer> requests = new java.util.HashMap<>();
    /** Activities stopped under another one (an activity that finishes in its onCreate stops none). */
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    private int shot;
    private int broadcastsSeen;
    /** The app's services that run, and the last start's id. */
    private final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<?>> running = new java.util.HashMap<>();
    private int startId;
    /**
     * Virtual time that earlier tests' drivers reached. The app keeps tap times in statics (ClickUtils, BaseActivity),
     * which outlive a test while Robolectric restarts its clock for each; a new driver goes on from there, as a
     * device's clock does, so the app's repeated-tap guards don't drop the taps of a later test.
     */
    private static long timeReached;

    {
        long now = android.os.SystemClock.uptimeMillis();
        if (now < timeReached) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(timeReached - now));
        }
    }

    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).putExtra("from", "launcher");
        start(main);
        return top();
    }

    /** Starts an activity with the intent the app itself sends to it, as the first screen or over the top one. */
    public Activity open(Intent intent) {
        start(intent);
        settle(300);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs, as the system does, the services the app started, each declared in the manifest, with the intents it sent:
     * one instance a service, created at its first start, takes them in turn (Robolectric runs none). A ResultReceiver
     * in an intent gets its replies on the main thread, as on a device (Robolectric's answers on the sender's thread).
     */
    private void runServices() {
        Intent sent;
        while ((sent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo declared = app.getPackageManager().resolveService(sent, 0);
            if (declared == null || !app.getPackageName().equals(declared.serviceInfo.packageName)) {
                continue;
            }
            android.os.ResultReceiver receiver = sent.getParcelableExtra("receiver");
            if (receiver != null) {
                sent.putExtra("receiver", new android.os.ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, android.os.Bundle data) {
                        new android.os.Handler(Looper.getMainLooper()).post(() -> receiver.send(code, data));
                    }
                });
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> c = (Class<? extends android.app.Service>) Class.forName(declared.serviceInfo.name);
                Intent start = sent;
                running.computeIfAbsent(c, created -> Robolectric.buildService(c, start).create()).withIntent(start).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the app's bindService reach the service as the system would: the binder of a created instance, returned. */
    public <S extends android.app.Service> S bindable(Class<S> c) {
        S service = Robolectric.buildService(c).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, c), service.onBind(new Intent(app, c)));
        return service;
    }

    /** Runs the main looper for ms of real and virtual time, following started and finished activities. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms, virtualEnd = android.os.SystemClock.uptimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (top() != null) {
                computeScrolls(top().getWindow().getDecorView());
            }
            follow();
            runServices();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < virtualEnd
                // on a slow machine the app's calls to the stand-in take longer: wait until they are answered
                || !HostedApplication.server().quietFor(300) && System.currentTimeMillis() < end + 10000);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        timeReached = Math.max(timeReached, android.os.SystemClock.uptimeMillis() + 1000);
    }

    /** Opens a copy of a screen and has the system rebuild it, as after a rotation; returns sent() from before the rebuild. */
    public int rotate(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> copy = Robolectric.buildActivity(cls, intent).setup();
        settle(300);
        int from = sent();
        copy.recreate();
        settle(300);
        copy.pause().stop().destroy();
        return from;
    }

    /** Robolectric draws no frames; views that scroll by themselves (a pager turning to a tab) move in draw: that part of a frame. */
    private static void computeScrolls(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            computeScrolls(((ViewGroup) v).getChildAt(i));
        }
    }

    private void follow() {
        // broadcasts to another app (the launcher) are shown as the intents to other apps are
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (; broadcastsSeen < broadcasts.size(); broadcastsSeen++) {
            Intent b = broadcasts.get(broadcastsSeen);
            if (b.getPackage() != null && !app.getPackageName().equals(b.getPackage())) {
                System.out.println("  [broadcast to another app] " + b + " " + b.getExtras());
            }
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Robolectric logs each start in two lists kept in step: the second holds its request code.
            org.robolectric.shadows.ShadowActivity.IntentForResult sent = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            int before = stack.size();
            start(next);
            if (sent != null && sent.requestCode >= 0 && stack.size() > before) {
                requests.put(stack.get(before), sent.requestCode);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(i);
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
                if (i == stack.size() && i > 0) {
                    ActivityController<? extends Activity> below = stack.get(i - 1);
                    if (stopped.remove(below)) {
                        below.restart().start();
                    }
                    Integer request = requests.remove(c);
                    if (request != null) {
                        shadowOf(below.get()).callOnActivityResult(request, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    }
                    below.resume().visible();
                }
            }
        }
    }

    private void start(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
                handOut(intent);
                return;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            intent = new Intent(intent).setComponent(cn);
        }
        if (!app.getPackageName().equals(cn.getPackageName())) {
            handOut(intent);
            return;
        }
        if (toExisting(cn, intent)) {
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
            // Robolectric's Activity.getCurrentFocus answers only what its shadow was told: keep that the window's focus
            Activity started = c.get();
            View decor = started.getWindow().getDecorView();
            shadowOf(started).setCurrentFocus(decor.findFocus());
            decor.getViewTreeObserver().addOnGlobalFocusChangeListener((was, now) -> shadowOf(started).setCurrentFocus(now));
            // the activity it covers stops (under a trampoline that finished, the one below that)
            for (int i = stack.size() - 2; i >= 0 && !started.isFinishing(); i--) {
                ActivityController<? extends Activity> below = stack.get(i);
                if (!below.get().isFinishing()) {
                    if (stopped.add(below)) {
                        below.stop();
                    }
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Intents the app handed to other apps (host apps, the system chooser ...), in order. */
    public final List<Intent> handedOut = new ArrayList<>();

    private void handOut(Intent intent) {
        handedOut.add(intent);
        System.out.println("  [intent to another app] " + intent + " " + intent.getExtras());
    }

    /**
     * An intent for a singleTop activity on top (or sent with FLAG_ACTIVITY_SINGLE_TOP), or for a singleTask one in
     * the stack, goes to that activity's onNewIntent; the ones above a singleTask activity finish.
     */
    private boolean toExisting(ComponentName cn, Intent intent) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(cn, 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean singleTop = mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing() && c.get().getClass().getName().equals(cn.getClassName())
                    && (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK || (singleTop && i == stack.size() - 1))) {
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).get().finish();
                }
                c.newIntent(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * One step: "tap:ID" (or "tap:ID@N", the Nth such view), "tapText:TEXT", "touchText:TEXT" (a touch), "holdText:TEXT"
     * (a long press), "tapItem:ID@N" (the Nth item, from 0, of a list or grid), "type:ID=TEXT", "typeCode:ID" (the last
     * verification code sent), "back", "key:BACK" (a key press), "scroll:ID" (a list to its end), "uri:URI", "allow" or
     * "deny" (the permissions last asked for), "push:JSON" (a pass-through message), "tapNotification:TITLE", "wait:MS".
     */
    public void step(String step) {
        step(step, 500);
    }

    /** One step, then ms of settling. */
    public void step(String step, long ms) {
        Activity a = top();
        if (step.startsWith("tap:")) {
            View v = find(a, step.substring(4));
            v.performClick();
        } else if (step.startsWith("tapText:")) {
            View v = findText(root(a), step.substring(8));
            if (v == null) {
                throw new IllegalArgumentException("no view shows " + step.substring(8));
            }
            while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
                v = (View) v.getParent();
            }
            if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
                // an item of a list or grid: the list's item click, as a tap on it gives
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
            } else {
                v.performClick();
            }
        } else if (step.startsWith("touchText:")) {
            View v = findText(root(a), step.substring(10));
            if (v == null) {
                throw new IllegalArgumentException("no view shows " + step.substring(10));
            }
            touch(v);
        } else if (step.startsWith("holdText:")) {
            View v = findText(root(a), step.substring(9));
            if (v == null) {
                throw new IllegalArgumentException("no view shows " + step.substring(9));
            }
            // a finger held on the view's centre past the long-press time; the menu a long press opens takes the
            // window's focus, which drops the press without a click
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            View window = v.getRootView();
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 200, java.util.concurrent.TimeUnit.MILLISECONDS);
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_CANCEL, x, y, 0));
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) find(a, kv[0])).setText(kv[1]);
        } else if (step.startsWith("tapItem:")) {
            String[] at = step.substring(8).split("@");
            View list = find(a, at[0]);
            int n = at.length > 1 ? Integer.parseInt(at[1]) : 0;
            if (list instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> items = (android.widget.AdapterView<?>) list;
                items.performItemClick(items.getChildAt(n - items.getFirstVisiblePosition()), n, items.getItemIdAtPosition(n));
            } else if (list instanceof android.support.v7.widget.RecyclerView) {
                ((android.support.v7.widget.RecyclerView) list).scrollToPosition(n);
                settle(100);
                ((android.support.v7.widget.RecyclerView) list).getLayoutManager().findViewByPosition(n).performClick();
            } else {
                // a grid laid out as a plain group: its Nth child
                ((ViewGroup) list).getChildAt(n).performClick();
            }
        } else if (step.startsWith("typeCode:")) {
            ((EditText) find(a, step.substring(9))).setText(SignIn.codeSentTo(""));
        } else if (step.equals("allow") || step.equals("deny")) {
            answerPermissions(step.equals("allow"));
        } else if (step.startsWith("push:")) {
            boolean sent = com.xiaomi.mipush.sdk.MiPushClient.postPassThrough(app, step.substring(5), null);
            System.out.println(sent ? "  [push delivered]" : "  [push not delivered: the app has not registered yet]");
        } else if (step.startsWith("tapNotification:")) {
            android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            android.app.Notification shown = shadowOf(nm).getAllNotifications().stream()
                    .filter(n -> step.substring(16).equals(n.extras.getString(android.app.Notification.EXTRA_TITLE))).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no notification titled " + step.substring(16)));
            try {
                shown.contentIntent.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        } else if (step.equals("back") && root(a) == a.getWindow().getDecorView()) {
            a.onBackPressed();
        } else if (step.startsWith("uri:")) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring(4)));
            view.setPackage(app.getPackageName());
            start(view);
        } else if (step.equals("back") || step.startsWith("key:")) {
            // to the window on top: a showing dialog or popup first, as the system sends a key
            int code = android.view.KeyEvent.keyCodeFromString("KEYCODE_" + (step.equals("back") ? "BACK" : step.substring(4)));
            View window = root(a);
            window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code));
            window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code));
        } else if (step.startsWith("scroll:")) {
            View v = find(a, step.substring(7));
            if (v instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) v;
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                settle(100);
            }
            // then a swipe up, as a finger ends a scroll
            long t = android.os.SystemClock.uptimeMillis();
            float x = v.getWidth() / 2f, from = v.getHeight() * 0.8f, to = v.getHeight() * 0.2f;
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
            for (int i = 1; i <= 5; i++) {
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
            }
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, to, 0));
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(step.substring(5)));
            return;
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        settle(ms);
    }

    /** Permission requests already answered. */
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * Grants or refuses the permissions the app last asked for (the topmost activity's request not yet answered) and
     * hands the result to that activity, as the system's dialog does.
     */
    private void answerPermissions(boolean allow) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity asking = stack.get(i).get();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
            if (asked != null && answered.add(asked)) {
                if (allow) {
                    shadowOf(app).grantPermissions(asked.requestedPermissions);
                } else {
                    shadowOf(app).denyPermissions(asked.requestedPermissions);
                }
                int[] results = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
                asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                return;
            }
        }
        throw new IllegalStateException("the app has asked for no permission");
    }

    public View find(Activity a, String idName) {
        String[] at = idName.split("@");
        int id = a.getResources().getIdentifier(at[0], "id", app.getPackageName());
        List<View> all = new ArrayList<>();
        if (id != 0) {
            withId(root(a), id, all);
        }
        int n = at.length > 1 ? Integer.parseInt(at[1]) : 0;
        View v = n < all.size() ? all.get(n) : null;
        if (v == null) {
            throw new IllegalArgumentException("no view @id/" + idName + " in " + a.getClass().getSimpleName());
        }
        return v;
    }

    /** The window steps act on: a popup menu or a dialog showing over the activity, else the activity's. */
    public View root(Activity a) {
        View popup = popup();
        if (popup != null && activityOf(popup.getContext()) == a) {
            return popup;
        }
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // a dialog left showing by a finished activity is gone with it
        boolean ours = d != null && (activityOf(d.getContext()) == null || activityOf(d.getContext()) == a);
        return ours && d.isShowing() && d.getWindow() != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
    }

    private static Activity activityOf(android.content.Context c) {
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The window added last when it is a PopupWindow's (a menu showing), else null. */
    @SuppressWarnings("unchecked")
    private static View popup() {
        try {
            java.lang.reflect.Field views = android.view.WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = (List<View>) views.get(android.view.WindowManagerGlobal.getInstance());
            View last = all.isEmpty() ? null : all.get(all.size() - 1);
            return last != null && last.getClass().getName().startsWith("android.widget.PopupWindow") ? last : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static void withId(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                withId(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the window of the top activity shows, in view order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Activity a = top();
        if (a != null) {
            collect(a.getWindow().getDecorView(), out);
            View r = root(a);
            if (r != a.getWindow().getDecorView()) {
                out.add("[dialog]");
                collect(r, out);
            }
        }
        return out;
    }

    /** A finger's tap at the view's centre, for lists that take taps from touches, not clicks. */
    public static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts a view and its shown children show, in view order. */
    public static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /** How many requests the stand-in server has had so far. */
    public static int sent() {
        return HostedApplication.server().requestLog().size();
    }

    /** Whether a request after the first `from` of the stand-in server's log contains part. */
    public static boolean sentSince(int from, String part) {
        return sentCount(from, part) > 0;
    }

    /** How many requests after the first `from` of the stand-in server's log contain part. */
    public static int sentCount(int from, String part) {
        List<String> log = HostedApplication.server().requestLog();
        return (int) log.subList(from, log.size()).stream().filter(r -> r.contains(part)).count();
    }

    /** What the stand-in server serves at path, asked directly. */
    public static byte[] served(String path) {
        try (InputStream in = new URL(HostedApplication.server().url() + path).openConnection(Proxy.NO_PROXY).getInputStream()) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's due work, without moving its clock, until the check holds or ms of real time pass. */
    public static boolean waitFor(BooleanSupplier check, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!check.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return check.getAsBoolean();
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the top activity and its texts, and writes a PNG of its window to target/run/. */
    public void report(String label) {
        Activity a = top();
        String name = a == null ? "(none)" : a.getClass().getName();
        System.out.println("== " + label + ": " + name);
        System.out.println("   texts: " + texts());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   last toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (a == null) {
            return;
        }
        View root = a.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/run");
        dir.mkdirs();
        File f = new File(dir, String.format("%02d-%s.png", shot++, a.getClass().getSimpleName()));
        try (FileOutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   png: " + f);
    }
}
