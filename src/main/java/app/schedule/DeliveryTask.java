/*
 * Runs one ad request as a Runnable: after a check through f, it has the TaskOwner process the
 * request and then its payload.
 */
package app.schedule;

import app.delivery.data.ads.request.AdRequest;
import com.inmobi.commons.core.utilities.b.f;

public final class DeliveryTask implements Runnable {

    final TaskOwner owner;
    final AdRequest request;

    public DeliveryTask(TaskOwner owner, AdRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        f.c();
        // A zero from f.d() ends the task without processing anything.
        if (f.d() == 0) {
            String tag = TaskOwner.TAG;
            return;
        }
        owner.processRequest(request);
        owner.processPayload(request.payload);
    }
}
