/*
 * Tracks views in a weak-keyed map and checks them on the main thread. Registering a view stores
 * its kind, tag and an insertion stamp, and the first entry starts polling. Runner b_2, posted
 * after a() milliseconds, splits views into passed and failed via checker e, reports both lists to
 * listener f and calls b(). Removing the last view runs one final check synchronously and stops
 * polling. Flag c means stopped, and i means a check is already posted.
 */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

abstract class Db {
    private final b_2 g;
    private final a_2 e;
    private final Handler h;
    c_2 f;
    private final ArrayList<View> a;
    boolean c;
    private boolean i;
    private long b;
    final Map<View, d> d;

    static final class b_2 implements Runnable {
        private final ArrayList<View> b;
        /**
         * Weak so a pending post does not keep the tracker alive.
         */
        private WeakReference<Db> c;
        private final ArrayList<View> a;

        b_2(Db db) {
            c = new WeakReference<>(db);
            b = new ArrayList<>();
            a = new ArrayList<>();
        }

        @Override
        public final void run() {
            Db db = c.get();
            if (db != null) {
                // Cleared first so that g() may post again during or after this run.
                db.i = false;
                for (Map.Entry<View, d> entry : db.d.entrySet()) {
                    View key = entry.getKey();
                    int kind = entry.getValue().a;
                    View view = entry.getValue().c;
                    Object tag = entry.getValue().d;
                    if (db.e.a(view, key, kind, tag)) {
                        this.a.add(key);
                    } else {
                        this.b.add(key);
                    }
                }
            }
            if (db != null) {
                c_2 listener = db.f;
                if (listener != null) {
                    listener.a(this.a, this.b);
                }
            }
            // The lists are reused and emptied after each report, so a listener must copy them to
            // keep them.
            this.a.clear();
            this.b.clear();
            if (db != null) {
                db.b();
            }
        }
    }

    static final class d {
        int a;
        long b;
        Object d;
        View c;

        d() {
        }
    }

    protected abstract int a();

    protected abstract void b();

    interface a_2 {
        boolean a(View view, View trackedView, int kind, Object tag);
    }

    interface c_2 {
        void a(List<View> passed, List<View> failed);
    }

    /**
     * Removes and returns the first tracked view whose tag equals obj; null input or no match
     * returns null.
     */
    final View a(Object obj) {
        if (obj == null) {
            return null;
        }
        View view = null;
        for (Map.Entry<View, d> entry : this.d.entrySet()) {
            if (entry.getValue().d.equals(obj)) {
                view = entry.getKey();
                break;
            }
        }
        if (view != null) {
            a(view);
        }
        return view;
    }

    Db(a_2 checker) {
        // WeakHashMap lets collected views drop out without an explicit removal; checks are posted
        // to the main looper.
        this(new WeakHashMap(10), checker, new Handler(Looper.getMainLooper()));
    }

    private Db(Map<View, d> map, a_2 checker, Handler handler) {
        this.b = 0;
        this.c = true;
        this.d = map;
        this.e = checker;
        this.h = handler;
        this.g = new b_2(this);
        this.a = new ArrayList<>(50);
    }

    protected final void a(View view, Object obj, int i) {
        d state = this.d.get(view);
        if (state == null) {
            state = new d();
            this.d.put(view, state);
            // Counter b grows only for new views and shrinks in a(View), so a re-registered view
            // gets a fresh stamp but no increment.
            this.b++;
        }
        state.a = i;
        long current = this.b;
        state.b = current;
        state.c = view;
        state.d = obj;
        // Every 50 insertions, drop entries that are more than 50 steps old.
        if (current % 50 == 0) {
            // Example: at counter 100 the threshold is 50, so an entry stamped 49 is removed and
            // one stamped 50 stays. Stale keys are gathered first because removing from the map
            // while iterating it would fail.
            long threshold = current - 50;
            for (Map.Entry<View, d> entry : this.d.entrySet()) {
                if (entry.getValue().b < threshold) {
                    this.a.add(entry.getKey());
                }
            }
            for (View stale : this.a) {
                a(stale);
            }
            this.a.clear();
        }
        // The first view added starts polling.
        if (1 == this.d.size()) {
            d();
        }
    }

    protected void e() {
        f();
        this.f = null;
        this.c = true;
    }

    public void d() {
        this.c = false;
        g();
    }

    protected final void f() {
        this.d.clear();
        this.h.removeMessages(0);
        // Resets i so a later g() can post again.
        this.i = false;
    }

    final void g() {
        // Posts only when not stopped and no check is already pending.
        if (!this.i && !this.c) {
            this.i = true;
            this.h.postDelayed(this.g, (long) a());
        }
    }

    protected final void a(View view) {
        if (this.d.remove(view) != null) {
            this.b--;
            if (this.d.size() == 0) {
                c();
            }
        }
    }

    public void c() {
        // Runs one check synchronously before cancelling pending posts and marking the tracker
        // stopped.
        this.g.run();
        this.h.removeCallbacksAndMessages(null);
        this.i = false;
        this.c = true;
    }
}
