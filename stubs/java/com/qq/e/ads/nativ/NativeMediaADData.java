// Stand-in for the Tencent GDT ad SDK (not served): a loaded native media ad (the stand-in never loads one).
package com.qq.e.ads.nativ;

public interface NativeMediaADData extends NativeADDataRef {
}
