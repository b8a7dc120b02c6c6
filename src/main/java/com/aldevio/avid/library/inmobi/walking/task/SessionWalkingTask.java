/*
 * Holds the inputs shared by the session tasks: the registry to walk, the session types to
 * include, the payload and a coverage value passed along with it to each session.
 */
package com.aldevio.avid.library.inmobi.walking.task;

import java.util.HashSet;

import org.json.JSONObject;

import shared.avid.sdk.core.internal.registry.SessionRegistry;

public abstract class SessionWalkingTask extends WalkingTask {

    protected final SessionRegistry sessionRegistry;

    protected final HashSet<String> allowedTypes;

    protected final JSONObject payload;

    protected final double coverage;

    public SessionWalkingTask(JsonDataSource dataSource, SessionRegistry sessionRegistry, HashSet<String> allowedTypes, JSONObject payload, double coverage) {
        super(dataSource);
        this.sessionRegistry = sessionRegistry;
        // Copies the set, so later changes the caller makes to its own set do not alter which
        // sessions this task reaches.
        this.allowedTypes = new HashSet<String>(allowedTypes);
        this.payload = payload;
        this.coverage = coverage;
    }
}
