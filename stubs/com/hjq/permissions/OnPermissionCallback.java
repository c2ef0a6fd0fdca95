// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: only what the SDK calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    /** doNotAskAgain: at least one permission was refused for good, so only the settings page can grant it. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
