/*
 * Requests camera or storage permissions from an activity or a fragment, and turns the system's
 * answer into onSuccess or the settings dialog. The four requst methods choose a permission set
 * and share requestActivity or requestFragment, which check it with checkState. The three
 * perMission...Result methods share onResult, which judges the answer with resultState. The caller
 * must match the request code in its own onRequestPermissionsResult before calling the matching
 * result method.
 */
package com.zalbero.qmwj.utils.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.zalbero.qmwj.utils.dialog.DialogUtil;

/**
 * Runtime permissions for the camera, photo storage and location.
 * A request whose permissions are already granted calls onSuccess at once; otherwise the system
 * asks the user, and the caller's onRequestPermissionsResult passes the result to the matching
 * perMission...Result. A refusal shows a dialog explaining the need: its ok button opens the
 * app's system settings page (started for result with the given code), cancel calls onDilogCancal.
 */
public class PermissionUtils {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    /**
     * Both storage permissions are requested together, and the set counts as granted only when
     * both are granted.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requstActivityCaramer(Activity activity, int requestCode, OnRequestCarmerCall call) {
        requestActivity(activity, CAMERA, requestCode, call);
    }

    public static void requstAcivityStorage(Activity activity, int requestCode, OnRequestCarmerCall call) {
        requestActivity(activity, STORAGE, requestCode, call);
    }

    public static void requstFragmentCamera(Fragment fragment, int requestCode, OnRequestCarmerCall call) {
        requestFragment(fragment, CAMERA, requestCode, call);
    }

    public static void requstFragmentStorage(Fragment fragment, int requestCode, OnRequestCarmerCall call) {
        requestFragment(fragment, STORAGE, requestCode, call);
    }

    public static void perMissionCameraResult(Activity activity, int settingsCode, int[] grantResults, OnRequestCarmerCall call) {
        onResult(activity, settingsCode, grantResults, "拍照需要使用相机权限，请在设置中开启", call);
    }

    public static void perMissionStorageResult(Activity activity, int settingsCode, int[] grantResults, OnRequestCarmerCall call) {
        onResult(activity, settingsCode, grantResults, "选择图片需要使用存储权限，请在设置中开启", call);
    }

    public static void perMissionLocationResult(Activity activity, int settingsCode, int[] grantResults, OnRequestCarmerCall call) {
        onResult(activity, settingsCode, grantResults, "定位需要使用位置权限，请在设置中开启", call);
    }

    private static void requestActivity(Activity activity, String[] permissions, int requestCode, OnRequestCarmerCall call) {
        // When everything is already granted, onSuccess runs right away and no system prompt or
        // result callback follows.
        if (checkState(activity, permissions) == Permissions.GRANTED) {
            call.onSuccess();
        } else {
            // Otherwise the answer arrives later in the activity's onRequestPermissionsResult,
            // under requestCode.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    private static void requestFragment(Fragment fragment, String[] permissions, int requestCode, OnRequestCarmerCall call) {
        // The check goes through the fragment's activity, so the fragment must be attached.
        if (checkState(fragment.getActivity(), permissions) == Permissions.GRANTED) {
            call.onSuccess();
        } else {
            // Asked through the fragment, so the answer goes to the fragment's
            // onRequestPermissionsResult rather than the activity's.
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    private static Permissions checkState(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted: for STORAGE with read granted and
            // write refused, the result is DENIED.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return Permissions.DENIED;
            }
        }
        return Permissions.GRANTED;
    }

    private static Permissions resultState(int[] grantResults) {
        // An empty result array, which the system gives when a request is interrupted, counts as a
        // refusal.
        if (grantResults.length == 0) {
            return Permissions.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return Permissions.DENIED;
            }
        }
        return Permissions.GRANTED;
    }

    private static void onResult(final Activity activity, final int settingsCode, int[] grantResults, String msg,
                                 final OnRequestCarmerCall call) {
        if (resultState(grantResults) == Permissions.GRANTED) {
            call.onSuccess();
            return;
        }
        // Closing the dialog with the back key calls neither callback, so the caller hears nothing
        // in that case.
        DialogUtil.showCustomDialog(activity, msg, "去设置", "取消", new DialogUtil.MyCustomDialogListener2() {
            @Override
            public void ok() {
                // Opens this app's details page in the system settings, where the user can grant
                // the permission.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                // The activity receives settingsCode in onActivityResult when the user returns,
                // and can check the permission again there.
                activity.startActivityForResult(intent, settingsCode);
            }

            @Override
            public void no() {
                // Cancel does not ask again; the caller decides what happens without the
                // permission.
                call.onDilogCancal();
            }
        });
    }

    /**
     * onSuccess means every permission in the set is granted; onDilogCancal means the user chose
     * cancel in the refusal dialog.
     */
    public interface OnRequestCarmerCall {
        void onSuccess();

        void onDilogCancal();
    }
}
