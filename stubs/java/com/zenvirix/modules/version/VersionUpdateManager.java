// Stand-in for the version-update check (asks the maker's update server, then downloads and installs an
// APK): always answers that this is the latest version, and shows that tip when the caller asks for it.
package com.zenvirix.modules.version;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class VersionUpdateManager {
    private static final VersionUpdateManager INSTANCE = new VersionUpdateManager();

    public static VersionUpdateManager getInstance() { return INSTANCE; }

    public void checkVersion(Context context, Activity activity, boolean showLatestTip) {
        if (showLatestTip) {
            Toast.makeText(context, "This is the latest version", Toast.LENGTH_SHORT).show();
        }
    }
}
