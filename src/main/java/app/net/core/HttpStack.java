/*
 * Declares the hook that sends one request with extra headers and may fail with IOException.
 */
package app.net.core;

import com.bytedance.sdk.adnet.core.Request;

import java.io.IOException;
import java.util.Map;

/**
 * http请求的实现
 */
public interface HttpStack {
    com.bytedance.sdk.adnet.core.b_2 performRequest(Request<?> request,Map<String, String> additionalHeaders) throws IOException;
}
