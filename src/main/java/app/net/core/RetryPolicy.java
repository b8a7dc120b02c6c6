package app.net.core;

import com.bytedance.sdk.adnet.err.VAdError;

/**
 * Each failed attempt calls retry. Throwing VAdError from retry ends retrying.
 */
public interface RetryPolicy {
    /**
     * Returns the current timeout.
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry.
     * @param error The error of the last attempt.
     * @throws VAdError if the retry cannot be performed.
     */
    public void retry(VAdError error) throws VAdError;
}
