/*
 * Lazily created singleton that reads the stored channel id from shared preferences.
 */
package ad.report.store;

import android.content.Context;

public class ChannelStore
{
  private static ChannelStore instance;
  
  private ChannelStore() {}
  
  public static ChannelStore getInstance()
  {
    if (instance == null)
    {
      synchronized (ChannelStore.class)
      {
        if (instance == null) {
          instance = new ChannelStore();
        }
      }
    }
    return instance;
  }
  
  /**
   * Returns an empty string when no channel id has been stored.
   */
  public String getChannelId(Context context)
  {
    return context.getSharedPreferences("dsp_commercialization_channel_id_report", 4).getString("commercialization_channel_id", "");
  }
}
