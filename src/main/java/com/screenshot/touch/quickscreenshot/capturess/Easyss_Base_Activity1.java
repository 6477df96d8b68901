/*
 * Gives editor screens four shared helpers: a title-less full-screen window, a one-permission
 * request, a progress dialog and a short snackbar. A subclass calls requestPermission and, when it
 * returns false, waits for onRequestPermissionsResult to pass the first answer to
 * isPermissionGranted. That hook is empty here, so only an override sees the answer.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * The editor's base: full-screen window, runtime permission requests and their answer, a
 * progress dialog and a snackbar.
 */
public class Easyss_Base_Activity1 extends AppCompatActivity {
    /**
     * Request code for every permission request made here; results that arrive with any other code
     * are ignored by onRequestPermissionsResult.
     */
    private static final int READ_WRITE_STORAGE = 52;
    private ProgressDialog mProgressDialog;

    public void makeFullScreen() {
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * True when the permission is already held. Otherwise Android is asked for it, and the answer
     * comes back through isPermissionGranted.
     */
    public boolean requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Only one permission is asked for at a time, so index 0 of the result arrays is always
        // that permission.
        ActivityCompat.requestPermissions(this, new String[]{permission}, READ_WRITE_STORAGE);
        return false;
    }

    public void isPermissionGranted(boolean isGranted, String permission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android hands back empty result arrays when the request is cancelled; the length check
        // keeps index 0 from failing then.
        if (requestCode == READ_WRITE_STORAGE && grantResults.length > 0) {
            isPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }

    public void showLoading(String message) {
        // Each call builds a new dialog, and the field keeps only the latest one.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void showSnackbar(String message) {
        // Anchored to the window's content root, so it works whatever layout the subclass sets.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }
}
