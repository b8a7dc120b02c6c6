package ad.report.store;

import android.content.Context;

import com.jalmelio.golden.util.AdPrefs;
import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;

public class NativeDataStore
{
  /**
   * All keys are scoped by both arguments; example: "p1" and "s2" give "native_uid_p1_s2".
   */
  public static String getUid(Context paramContext, String paramString1, String paramString2)
  {
    return paramContext.getSharedPreferences("native_data", AdPrefs.getPrefsMode()).getString("native_uid_" + paramString1 + "_" + paramString2, "");
  }
  
  public static int getSequence(Context paramContext, String paramString1, String paramString2)
  {
    // Defaults to 1 when no sequence has been saved.
    return paramContext.getSharedPreferences("native_data", AdPrefs.getPrefsMode()).getInt("native_seq_" + paramString1 + "_" + paramString2, 1);
  }
  
  public static String getSessionId(Context paramContext, String paramString1, String paramString2)
  {
    return paramContext.getSharedPreferences("native_data", AdPrefs.getPrefsMode()).getString("native_sid_" + paramString1 + "_" + paramString2, "");
  }
  
  /**
   * Read-modify-write with no locking; example: stored 4 becomes 5, and unset becomes 2.
   */
  public static void incrementSequence(Context paramContext, String paramString1, String paramString2)
  {
    saveSequence(paramContext, getSequence(paramContext, paramString1, paramString2) + 1, paramString1, paramString2);
  }
  
  public static void saveSequence(Context paramContext, int paramInt, String paramString1, String paramString2)
  {
    // commit writes synchronously on the calling thread.
    paramContext.getSharedPreferences("native_data", AdPrefs.getPrefsMode()).edit().putInt("native_seq_" + paramString1 + "_" + paramString2, paramInt).commit();
  }
  
  /**
   * The first argument is sent as module and the second as source; each pair starts with '&'.
   */
  public static String buildCommonParams(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    String str = getUid(paramContext, paramString1, paramString2);
    AdStatUtil.record("greenuid", "get commondata ==> uid===>" + str + " placeid==>" + paramString1 + " source==>" + paramString2, paramContext);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("&uid=").append(str);
    localStringBuilder.append("&session_id=").append(getSessionId(paramContext, paramString1, paramString2));
    localStringBuilder.append("&sequence_number=").append(getSequence(paramContext, paramString1, paramString2));
    localStringBuilder.append("&request_callback=").append(paramString3);
    localStringBuilder.append("&source=").append(paramString2);
    localStringBuilder.append("&module=").append(paramString1);
    localStringBuilder.append("&useragent=").append(MobileInfo.getUserAgent(paramContext));
    return localStringBuilder.toString();
  }
}
