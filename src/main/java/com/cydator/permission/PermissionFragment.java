package com.cydator.permission;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.cydator.logging.LogUtil;
import com.cydator.sdk.common.base.inerface.GmOnPermissionResult;

public class PermissionFragment extends Fragment {
    public static GmOnPermissionResult permissionCallback = null;

    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return (
            getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED &&
            getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_CODE = 522;
            String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            };
            LogUtil.log(">>>>>>>>>>>>>>>>>>>开始申请权限 requestCoe " + REQUEST_CODE);
            requestPermissions(PERMISSIONS_STORAGE, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.log("PermissionFragment onActivityResult: ");
        if (requestCode == 522) {
            if (permissionCallback != null) {
                permissionCallback.permissionResult(hasStoragePermission());
            }
            LogUtil.log("PermissionFragment onActivityResult: checkSelfPermission " + hasStoragePermission());
            permissionCallback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
