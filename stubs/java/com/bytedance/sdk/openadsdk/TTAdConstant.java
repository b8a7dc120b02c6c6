// Stand-in for the ByteDance Pangle ad SDK (not served): network state flags for the init settings.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int NETWORK_STATE_3G = 3, NETWORK_STATE_WIFI = 4, NETWORK_STATE_4G = 5;
}
