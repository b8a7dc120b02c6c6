// Stand-in for the ByteDance Pangle SDK's bundled "adnet" HTTP library (not served): a network response (scrambled name kept from its callers).
package com.bytedance.sdk.adnet.core;

public class q {
}
