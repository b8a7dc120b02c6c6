// Stand-in for the Baidu Mobads ad SDK (not served): the options of a native request; none changes what the stand-in does.
package com.baidu.mobad.feeds;

public class RequestParameters {
    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) { return this; }
        public Builder confirmDownloading(boolean confirm) { return this; }
        public RequestParameters build() { return new RequestParameters(); }
    }
}
