package app.net.core;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.core.t;
import com.bytedance.sdk.adnet.err.VAdError;

/**
 * Hands the results of a request back to its caller. The overload with a Runnable attaches extra
 * work to a delivered response. Progress is given in bytes.
 */
public interface ResponseDelivery {
    /**
     * Delivers a response for the given request.
     */
    public void postResponse(Request<?> request, t<?> response);

    /**
     * Delivers a response for the given request together with a runnable.
     */
    public void postResponse(Request<?> request, t<?> response, Runnable runnable);

    /**
     * Posts an error for the given request.
     */
    public void postError(Request<?> request, VAdError error);

    /**
     * Posts progress for the given request.
     */
    public void postProgress(Request<?> request, long transferredBytes, long totalSize);
}
