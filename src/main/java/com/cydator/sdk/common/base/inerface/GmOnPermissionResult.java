package com.cydator.sdk.common.base.inerface;

/** Told by PermissionFragment whether both storage permissions are granted. */
public interface GmOnPermissionResult {
    /**
     * false when either permission is refused.
     */
    void permissionResult(boolean granted);
}
