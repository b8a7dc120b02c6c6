/*
 * Marker interface with no methods; AdContract extends it, so every AdItem carries it.
 */
package ad.model2;

public interface AdInstallable {}
