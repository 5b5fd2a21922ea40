/*
 * checkPermissions collects every needed permission that is not yet granted. With none missing, it
 * opens Piano_Start_Activity and finishes; otherwise it requests only the missing ones. On the
 * answer, any denial opens a dialog that cannot be dismissed, and a full grant runs
 * checkPermissions again. Coming back from the settings page also runs the check again, so the
 * splash stays until everything is granted or the user leaves.
 */
package com.velvebex.classicalrealpiano.App_Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.velvebex.classicalrealpiano.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ExitDialogListener;
import app.listeners.SplashSettingsListener;

/**
 * Launcher: asks for the microphone and storage, then opens the home screen. A denial shows a dialog
 * that sends the user to this app's settings page (request 123) or exits.
 */
public class App_Splash_Activity extends Activity {
    public static final int PERMISSION_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkPermissions();
    }

    public String[] neededPermissions() {
        // From API 33 (TIRAMISU) the audio permission is READ_MEDIA_AUDIO; older versions ask for
        // read and write external storage instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public void checkPermissions() {
        // Only missing permissions are requested, so after a partial grant only the rest are asked
        // for.
        List<String> missing = new ArrayList<>();
        for (String permission : neededPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            startActivity(new Intent(this, Piano_Start_Activity.class));
            // Finishing the splash keeps Back on the home screen from returning here.
            finish();
        } else {
            requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty answer means a request is still open (e.g. after a turn): its real answer comes later.
        if (requestCode != PERMISSION_REQUEST || grantResults.length == 0) {
            return;
        }
        // One denial is enough to show the dialog, even when the other permissions were granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showSettingsDialog();
                return;
            }
        }
        // Runs the full check again instead of opening home directly, so the whole needed list is
        // confirmed.
        checkPermissions();
    }

    public void showSettingsDialog() {
        // setCancelable(false) means the dialog closes only through one of its two buttons.
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_settings, new SplashSettingsListener(this))
                .setNegativeButton(R.string.permission_exit, new ExitDialogListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not used; the fresh permission check alone decides what happens
        // next.
        if (requestCode == 123) {
            checkPermissions();
        }
    }
}
