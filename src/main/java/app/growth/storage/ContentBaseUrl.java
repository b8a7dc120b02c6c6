/*
 * Holds the server base address that RetrofitClient reads when it builds its API.
 */
package app.growth.storage;

public class ContentBaseUrl {

    public static String baseUrl = "https://contents.example/";

    public static void setBaseUrl(String baseUrl) {
        ContentBaseUrl.baseUrl = baseUrl;
    }
}
