/*
 * Gathers device, app and telephony identifiers once into a process-wide singleton and formats
 * them for reporting, either as an ampersand-prefixed query fragment or as an encoded JSON string.
 * getInstance builds the object on its first call from whatever Context is passed. Later calls
 * return the same values, so nothing is refreshed when the network type or settings change. The
 * constructor runs its steps in a fixed order because later steps read earlier results: the
 * derived device id reads the already URL-encoded model and the space-stripped OS version.
 */
package ad.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.channel.ChannelReader;

import com.google.gson.Gson;
import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class DeviceInfo
{
  /**
   * Built lazily by getInstance and never replaced afterwards.
   */
  private static DeviceInfo instance;
  String androidId;
  String apiLevel;
  String appVersionName = "";
  int appVersionCode = 0;
  String channelId = "";
  String currentHome = "";
  String densityDpi = "";
  String imei = "";
  /**
   * The starting value; loadTelephonyIds overwrites it with the subscriber id or with one of three
   * placeholders, depending on how the lookup fails.
   */
  String imsi = "none1103";
  String mac = "";
  String manufacturer = Build.MANUFACTURER;
  String model = Build.MODEL;
  String networkType = "";
  /**
   * Field initializers run before the constructor body, so osVersion is already stripped of spaces
   * when loadTelephonyIds uses it; for example, a release of "7.1 beta" becomes "7.1beta".
   */
  String osVersion = removeSpaces(Build.VERSION.RELEASE);
  String screenSize = "";
  String userAgent = "";
  
  /**
   * encodeModel must run before loadTelephonyIds, because the fallback device id embeds model;
   * swapping the two would put the unencoded model into imei.
   */
  private DeviceInfo(Context context)
  {
    apiLevel = String.valueOf(Build.VERSION.SDK_INT);
    loadPackageInfo(context);
    encodeModel();
    loadTelephonyIds(context);
    currentHome = getCurrentHomePackage(context);
    channelId = ChannelReader.getChannel(context);
    loadScreenSize();
    loadAndroidId(context);
    densityDpi = String.valueOf(Resources.getSystem().getDisplayMetrics().densityDpi);
    networkType = MobileInfo.getNetTypeCode(context);
    userAgent = MobileInfo.getUserAgent(context);
  }
  
  /**
   * Reads the saved launcher package from shared preferences, returning the same default package
   * both when the key is missing and when the read throws.
   */
  public static String getCurrentHomePackage(Context context)
  {
    try
    {
      return context.getSharedPreferences("jalmelio_theme_config", 1).getString("current_home_package_name", "com.android.adwlauncher");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "com.android.adwlauncher";
  }
  
  /**
   * Only the first Context is used; later calls ignore their argument and return the cached
   * instance.
   */
  public static DeviceInfo getInstance(Context context)
  {
    if (instance == null) {
      instance = new DeviceInfo(context);
    }
    return instance;
  }
  
  /**
   * URL-encodes the model in place so it can go straight into buildQueryParams; for example,
   * "Pixel 7" becomes "Pixel+7". If encoding fails, model keeps its raw value.
   */
  private void encodeModel()
  {
    try
    {
      model = URLEncoder.encode(model, "utf-8");
      return;
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
  }
  
  @SuppressLint({"MissingPermission", "HardwareIds"})
  private void loadTelephonyIds(Context context)
  {
    // The MAC is read first because the imei fallback below depends on it.
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
    mac = MobileInfo.getWifiMac(context);
    try
    {
      // A null or empty subscriber id, a SecurityException and any other exception each leave a
      // different placeholder in imsi, so the three failure cases stay distinct.
      imsi = telephonyManager.getSubscriberId();
      if ((imsi == null) || (imsi.equals(""))) {
        imsi = "none1103";
      }
    }
    catch (SecurityException e)
    {
      imsi = "none1101";
    }
    catch (Exception e)
    {
      imsi = "none1102";
    }
    try
    {
      // Any exception here leaves imei as its initial empty string, which sends control into the
      // fallback below.
      imei = telephonyManager.getDeviceId();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Without a device id, derive one from the MAC address or fall back to a placeholder
    if (TextUtils.isEmpty(imei))
    {
      if (!TextUtils.isEmpty(mac)) {
        // For example, mac "aa:bb", model "Pixel+7" and osVersion "13" give "rmacaa:bbPixel+713".
        imei = ("rmac" + mac + model + osVersion);
      }
      else
      {
        imei = "imei1";
        if (imei.length() <= 2)
        {
          int bound = (int)Math.pow(10.0D, 14.0D);
          imei = "rrand" + new Random().nextInt(bound) + bound;
        }
      }
    }
  }
  
  private void loadPackageInfo(Context context)
  {
    PackageManager packageManager = context.getPackageManager();
    try
    {
      // On NameNotFoundException the version name stays "" and the version code stays 0.
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      appVersionName = packageInfo.versionName;
      appVersionCode = packageInfo.versionCode;
      return;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public String toString()
  {
    // Gson serializes the non-null instance fields and skips the static instance field by default;
    // AdStatUtil.encode then transforms the JSON text.
    return AdStatUtil.encode(new Gson().toJson(this));
  }
  
  private void loadAndroidId(Context context)
  {
    // Settings.Secure.getString may return null, in which case buildQueryParams appends the text
    // "null".
    androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
  }
  
  private void loadScreenSize()
  {
    int i = Resources.getSystem().getDisplayMetrics().widthPixels;
    int j = Resources.getSystem().getDisplayMetrics().heightPixels;
    // Gives width then height joined by an uppercase X, for example "1080X2340", taken from the
    // system display metrics.
    screenSize = (i + "X" + j);
  }

  /**
   * The result starts with '&', so it must be appended after an existing query string; only model
   * is URL-encoded, and every other value goes in as read.
   */
  public String buildQueryParams() {
    StringBuilder sb = new StringBuilder();
    sb.append("&ver=").append(appVersionName);
    sb.append("&vcode=").append(appVersionCode);
    sb.append("&model=").append(model);
    sb.append("&release=").append(osVersion);
    sb.append("&manufacturer=").append(manufacturer);
    sb.append("&imsi=").append(imsi);
    sb.append("&imei=").append(imei);
    sb.append("&mac=").append(mac);
    sb.append("&dpi=").append(screenSize);
    sb.append("&curhome=").append(currentHome);
    sb.append("&androidID=").append(androidId);
    sb.append("&apilevel=").append(apiLevel);
    sb.append("&child=").append(channelId);
    return sb.toString();
  }
  
  /**
   * Called from a field initializer, so it must not rely on other instance fields being set.
   */
  private String removeSpaces(String value)
  {
    return value.replace(" ", "");
  }
}
