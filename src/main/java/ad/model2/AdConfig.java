package ad.model2;

/**
 * What the event report of a news flow needs of its request: the app (module), the place (source)
 * and the request callback.
 */
public interface AdConfig {
    String getAppId();

    String getPlaceId();

    String getChannel();
}
