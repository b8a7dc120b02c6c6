// Stand-in for the ByteDance Pangle SDK's bundled "adnet" HTTP library (not served): a request type named by the app's unused net/core interfaces.
package com.bytedance.sdk.adnet.core;

public class Request<T> {
}
