/*
 * Resolves a channel string and keeps it in a static field: first from preferences, then from a
 * META-INF entry inside the installed package archive, and finally from a string resource looked
 * up by name. The result is saved back to preferences so that later process starts skip the
 * archive scan.
 */
package app.channel;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Empty or null means not yet resolved, so an empty result is looked up again on the next
     * call.
     */
    private static String cachedChannel;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        //  1. try from SharedPreferences
        cachedChannel = ChannelPrefs.getChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        //  2. try from META-INF
        cachedChannel = readMetaInfoEntry(context, "channel");
        if (TextUtils.isEmpty(cachedChannel)) cachedChannel = context.getResources().getText(context.getResources().getIdentifier("t_market_theme_manager_child", "string", context.getPackageName())).toString();
        // Saving even an empty result means the next call scans the archive again, because the
        // preferences branch only returns non-empty values.
        ChannelPrefs.setChannel(context, cachedChannel);
        return cachedChannel;
	}

	/**
	 * Scans every entry of the package file and reads each one whose name starts with META-INF/
	 * plus the given name and whose size is positive. Its lines are joined without separators, and
	 * the last match wins. Returns null if nothing matches or the archive cannot be opened.
	 */
	private static String readMetaInfoEntry(Context context, String entryName) {
		String channel = null;
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = "META-INF/" + entryName;
        Enumeration enumeration;
        ZipFile file = null;
        try {
            file = new ZipFile(sourceDir);
            enumeration = file.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry)enumeration.nextElement();
                if (zipEntry.getName().startsWith(prefix) && zipEntry.getSize() > 0L) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(file.getInputStream(zipEntry)));
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) break;
                        stringBuilder.append(line);
                    }
                    channel = stringBuilder.toString();
                    bufferedReader.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	try {
				if (file != null) file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }
}
