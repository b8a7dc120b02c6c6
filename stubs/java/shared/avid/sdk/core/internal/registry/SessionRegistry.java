// Stand-in for the AVID viewability library inside the InMobi SDK (not served): the open ad sessions.
package shared.avid.sdk.core.internal.registry;

import com.aldevio.avid.library.inmobi.session.internal.InternalAvidAdSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SessionRegistry {
    private final List<InternalAvidAdSession> sessions = new ArrayList<>();

    public void add(InternalAvidAdSession session) {
        sessions.add(session);
    }

    public Collection<InternalAvidAdSession> getSessions() {
        return new ArrayList<>(sessions);
    }
}
