/*
 * Runnable that pauses the owning player E when run, suited to posting on a Handler.
 */
package com.inmobi.ads;

final class D implements Runnable {
    final E a;

    D(E owner) {
        a = owner;
    }

    @Override
    public final void run() {
        a.pause();
    }
}
