/*
 * Keeps per-placement reporting state in the "native_data" preferences and turns it into a query
 * fragment. Each value lives under a prefix followed by module and source joined with underscores.
 * The same module and source must therefore be passed to every call for them to address one
 * record. buildCommonParams reads the uid, session id and sequence but does not advance the
 * sequence; that happens only through incrementSequence or saveSequence.
 */
package ad.report.store;

import android.content.Context;

import com.jalmelio.golden.util.AdPrefs;
import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;

public class NativeDataStore
{
  public static String getUid(Context context, String module, String source)
  {
    return context.getSharedPreferences("native_data", AdPrefs.getPrefsMode()).getString("native_uid_" + module + "_" + source, "");
  }
  
  /**
   * Defaults to 1 when nothing is stored, so the first incrementSequence stores 2; for example,
   * module "p1" and source "s2" use the key native_seq_p1_s2.
   */
  public static int getSequence(Context context, String module, String source)
  {
    return context.getSharedPreferences("native_data", AdPrefs.getPrefsMode()).getInt("native_seq_" + module + "_" + source, 1);
  }
  
  public static String getSessionId(Context context, String module, String source)
  {
    return context.getSharedPreferences("native_data", AdPrefs.getPrefsMode()).getString("native_sid_" + module + "_" + source, "");
  }
  
  /**
   * Takes the stored value, or the default 1, adds one and writes the result back through
   * saveSequence.
   */
  public static void incrementSequence(Context context, String module, String source)
  {
    saveSequence(context, getSequence(context, module, source) + 1, module, source);
  }
  
  public static void saveSequence(Context context, int sequence, String module, String source)
  {
    // commit persists the value synchronously on the calling thread.
    context.getSharedPreferences("native_data", AdPrefs.getPrefsMode()).edit().putInt("native_seq_" + module + "_" + source, sequence).commit();
  }
  
  public static String buildCommonParams(Context context, String module, String source, String requestCallback)
  {
    String uid = getUid(context, module, source);
    // Logs the uid together with the module and source through AdStatUtil before building the
    // fragment.
    AdStatUtil.record("greenuid", "get commondata ==> uid===>" + uid + " placeid==>" + module + " source==>" + source, context);
    StringBuilder sb = new StringBuilder();
    // Values are appended without URL encoding in the same "&key=value" form as
    // DeviceInfo.buildQueryParams, and uid and session id are "" when none is stored.
    sb.append("&uid=").append(uid);
    sb.append("&session_id=").append(getSessionId(context, module, source));
    sb.append("&sequence_number=").append(getSequence(context, module, source));
    sb.append("&request_callback=").append(requestCallback);
    sb.append("&source=").append(source);
    sb.append("&module=").append(module);
    sb.append("&useragent=").append(MobileInfo.getUserAgent(context));
    return sb.toString();
  }
}
