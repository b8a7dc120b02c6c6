package app.delivery.data.ads.request;

/**
 * An ad request handed to DeliveryTask: the owner processes the request, then its payload.
 */
public class AdRequest {
    public String payload;
}
