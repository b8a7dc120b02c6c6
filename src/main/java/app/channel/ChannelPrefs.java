/*
 * Reads and writes one channel string under a fixed key in a shared preferences file, opening it
 * with the same mode on both paths.
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;

public class ChannelPrefs
{
  public static String getChannel(Context context)
  {
    // Yields an empty string, not null, when no value has been saved yet.
    return context.getSharedPreferences("loader.channel.preferences", getPrefsMode()).getString("channelbyshared", "");
  }

  // Context.MODE_MULTI_PROCESS
  public static int getPrefsMode()
  {
    return 4;
  }

  public static void setChannel(Context context, String channel)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("loader.channel.preferences", getPrefsMode()).edit();
    editor.putString("channelbyshared", channel);
    editor.commit();
  }
}
