// Stand-in for the easypermissions library (not served): a dialog that explains why a permission is needed
// and opens the app's system settings page on OK. Scrambled names kept from the callers:
// Builder.b(String) = title, Builder.a(String) = rationale, Builder.a() = build, b() = show.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    private final Builder builder;

    AppSettingsDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.activity;
        new AlertDialog.Builder(activity).setTitle(builder.title).setMessage(builder.rationale)
                .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void b() {
        show();
    }

    public static class Builder {
        final Activity activity;
        String title, rationale;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder b(String title) {
            this.title = title;
            return this;
        }

        public Builder a(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }

        public AppSettingsDialog a() {
            return build();
        }
    }
}
