package app.net.core;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.core.q;
import com.bytedance.sdk.adnet.err.VAdError;

/**
 * Request execution boundary; failures reach callers as a thrown VAdError.
 */
public interface Network {
    /**
     * Performs the specified request.
     *
     * @param request Request to process
     * @return The network response
     * @throws VAdError on errors
     */
    public q performRequest(Request<?> request) throws VAdError;
}
