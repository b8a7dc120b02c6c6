package app.schedule;

import app.delivery.data.ads.request.AdRequest;

/**
 * What a DeliveryTask runs its request through once the network is up.
 */
public interface TaskOwner {
    String TAG = "TaskOwner";

    void processRequest(AdRequest request);

    void processPayload(String payload);
}
