/*
 * Loads a named list of channel configurations as ChannelPOJO objects through a lazily created
 * singleton. The JSON array is first read from a preferences entry keyed by the name. If that
 * entry is missing, unparsable or empty, the bundled Configure.json is read and the array under
 * the same key is taken from it. Each element is then mapped to a ChannelPOJO with Gson.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalmelio.thememanager.misc.configure.pojo.ChannelPOJO;
import com.jalmelio.thememanager.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelConfigLoader {

    public static ChannelConfigLoader getInstance(){
        // The holder class is initialized only on first access, so the instance is created lazily
        // and class loading ensures there is just one.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder{
        static final ChannelConfigLoader INSTANCE = new ChannelConfigLoader();
    }

    // cached JSON from the preferences first, the bundled Configure.json as fallback
    private JSONArray loadChannelArray(Context context, String name) {
        String json = readCachedJson(context, name);
        JSONArray array = null;
        try {
            // A missing cache entry or invalid JSON lands in the catch, and an empty array falls
            // through as well, so each of these cases uses the file fallback.
            array = new JSONArray(json);
            if(array.length() > 0){
                return array;
            }
        }catch (Exception ex){
        }

        json = readConfigFile(context);
        return extractJsonArray(json, name);
    }

    private String readCachedJson(Context context, String name) {
        SharedPreferences prefs = getPrefs(context);
        if(prefs == null){
            return null;
        }
        return prefs.getString(name, null);
    }

    public List<ChannelPOJO> getChannels(Context context, String name) {
        List<ChannelPOJO> channels = new ArrayList<ChannelPOJO>();
        try {
            // An empty or null name returns null, while a name with no array anywhere returns an
            // empty list, so callers see two different results.
            if(TextUtils.isEmpty(name)){
                return null;
            }
            JSONArray channelsArray = loadChannelArray(context, name);
            if (channelsArray == null) {
                return channels;
            }
            JSONObject channelObj = null;
            ChannelPOJO temp = null;
            Gson parser = new Gson();
            for(int i = 0; i < channelsArray.length(); i++){
                channelObj = channelsArray.optJSONObject(i);
                temp = parser.fromJson(channelObj.toString(),ChannelPOJO.class) ;
                channels.add(temp);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return channels;
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("tm_configure", Context.MODE_APPEND);
    }

    private JSONArray extractJsonArray(String json, String name) {
        if(TextUtils.isEmpty(json)){
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // getJSONArray throws when the key is absent or its value is not an array; the catch
            // turns that into null.
            return obj.getJSONArray(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String readConfigFile(Context context) {
        return FileUtils.readFile(context, "Configure.json");
    }

}
