// Stand-in for the Tencent GDT ad SDK (not served): the error a load reports (-1: no ad).
package com.qq.e.comm.util;

public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
