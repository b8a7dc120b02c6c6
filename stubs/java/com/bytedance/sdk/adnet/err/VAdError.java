// Stand-in for the ByteDance Pangle SDK's bundled "adnet" HTTP library (not served): a request error.
package com.bytedance.sdk.adnet.err;

public class VAdError extends Exception {
}
