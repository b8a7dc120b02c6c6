/*
 * Describes an action destination by type string, data string and URI.
 */
package app.theme.callback;

import android.net.Uri;

public interface ActionTarget {
    String getTargetType();

    String getTargetData();

    Uri getUri();
}
