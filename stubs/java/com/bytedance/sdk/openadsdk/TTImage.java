// Stand-in for the ByteDance Pangle ad SDK (not served): an image of a loaded ad.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
