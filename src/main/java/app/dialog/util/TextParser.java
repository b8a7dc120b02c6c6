/*
 * Holds a static helper that returns the lowercased text after the last colon of a key-value
 * string.
 */
package app.dialog.util;

public class TextParser {
    /**
     * 获取指定键值对冒号后面的字符
     *
     * @param target   待解析的文本/原文
     */
    public static String extractSuffix(String target) {
        String builder = "";
        String value = target.trim().toLowerCase();
        if(value.length()>0) {
            // Example: " Key:Value " gives "value". Text with no colon, or ending in a colon,
            // leaves one piece, so "" is returned.
            String[] splits = value.split(":");
            if (splits.length > 1 && splits[splits.length - 1] != null) {
                builder = splits[splits.length - 1];
            }
        }
        return  builder;
    }


}
