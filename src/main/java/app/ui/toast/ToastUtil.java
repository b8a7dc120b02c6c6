/*
 * Shows a long-duration toast whose view is inflated from a custom layout, with the given text
 * placed in its text view.
 */
package app.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.res.ResourceIds;

public class ToastUtil
{
  public static void showToast(Context context, String text)
  {
    LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    // With a null parent, the root's layout parameters from the XML are not applied to the
    // inflated view.
    View view = inflater.inflate(LayoutRes.jalmelio_growth_toast_layout, null);
    ((TextView)view.findViewById(ResourceIds.jalmelio_growth_toast_textview)).setText(text);
    Toast toast = new Toast(context);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(view);
    toast.show();
  }
}
