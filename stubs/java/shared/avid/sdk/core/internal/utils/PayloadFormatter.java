// Stand-in for the AVID viewability library inside the InMobi SDK (not served): the script call that hands a payload to the session's page.
package shared.avid.sdk.core.internal.utils;

public class PayloadFormatter {
    public static String format(String json) {
        return "javascript: if(window.avidbridge!==undefined){avidbridge.setNativeViewState(" + json + ")}";
    }
}
