// Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions), written for this project: not the real library.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** A dialog that sends the user to this app's page in the system settings. */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    private final Builder b;

    private AppSettingsDialog(Builder builder) {
        b = builder;
    }

    public void show() {
        new AlertDialog.Builder(b.activity)
                .setTitle(b.title)
                .setMessage(b.rationale)
                .setCancelable(false)
                .setPositiveButton(b.positiveButton, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", b.activity.getPackageName(), null));
                    b.activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private String title, rationale, positiveButton;

        public Builder(Activity activity) {
            this.activity = activity;
            // Title and rationale start as null here, so the dialog shows neither unless they are
            // set, while the library's builder supplies default strings for both.
            positiveButton = activity.getString(android.R.string.ok);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positiveButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
