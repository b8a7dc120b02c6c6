package app.report.event;

/**
 * An ad report event: serialized with Gson into the report queue under short keys (EventBase).
 */
public interface Event {
}
