package report.callbacks;

/**
 * Empty marker interface; it has no methods to implement.
 */
public abstract interface ReservedMarker {}
