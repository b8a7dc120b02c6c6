// Stand-in for the Tencent GDT ad SDK (not served): the multi-process switch; the stand-in keeps no state across processes.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
