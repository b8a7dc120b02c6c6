// Stand-in for the Baidu Mobads ad SDK (not served): a loaded native ad (the stand-in never loads one).
package com.baidu.mobad.feeds;

public interface NativeResponse {
}
