/*
 * Bundles AdInfo and the capability marker interfaces into the single type that AdItem implements.
 */
package ad.model2;

import report.callbacks.AdInfo;

public interface AdContract
  extends AdInfo, AdTrackable, AdInstallable, AdDisplayable, AdReportable, AdDownloadable, AdRewardable, AdShareable, AdVideoable, AdClickable {}
