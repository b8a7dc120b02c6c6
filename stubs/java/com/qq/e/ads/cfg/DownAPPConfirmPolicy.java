// Stand-in for the Tencent GDT ad SDK (not served): the download confirmation policy of a native ad.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
