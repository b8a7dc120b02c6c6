// Stand-in for the ByteDance Pangle SDK's bundled "adnet" HTTP library (not served): a response header (scrambled name kept from its callers).
package com.bytedance.sdk.adnet.core;

public class a_2 {
}
