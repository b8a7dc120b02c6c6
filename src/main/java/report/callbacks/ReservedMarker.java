/*
 * Empty marker interface that declares no methods.
 */
package report.callbacks;

public interface ReservedMarker {}
