// Stand-in for the AVID viewability library inside the InMobi SDK (not served): an ad session; it keeps the last view-tree state it was sent.
package com.aldevio.avid.library.inmobi.session.internal;

public class InternalAvidAdSession {
    private final String type;
    String state;
    double coverage;

    public InternalAvidAdSession(String type) {
        this.type = type;
    }

    /** The session's ad type ("display", "video"). */
    public String c() {
        return type;
    }

    /** A full state, sent on flush. */
    public void a(String state, double coverage) {
        this.state = state;
        this.coverage = coverage;
    }

    /** A changed state. */
    public void b(String state, double coverage) {
        a(state, coverage);
    }
}
