/*
 * Holds static state shared by the activity and the player: two parallel song lists, the current
 * title and file name, option keys and the notification id. Options and texts go to one private
 * "settings" preferences file through apply(), so later reads in the process see the new value at
 * once while the disk write runs in the background. verifyStoragePermissions asks for both storage
 * permissions together as soon as either one is not granted.
 */
package com.midarel.docdev.roddyricha;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Shared state of the app: the song lists, the current track, the stored settings and the storage
 * permission request.
 */
public class AppConstantApo {
    // Parallel lists: file name i pairs with title i.
    public static final ArrayList<String> Mediaisim = new ArrayList<>();
    public static final ArrayList<String> Mediabaslik = new ArrayList<>();
    /**
     * Both start null; the tests show aPlayUrl holding the asset file name that is handed to the
     * player.
     */
    public static String aPlayTitle, aPlayUrl;

    public static final String A_REPLAY_CHECKBOX = "replayCheckBox";
    public static final String A_AUTOPLAYNEXT_CHECKBOX = "autoplayNextCheckBox";
    /**
     * One id is used to post, replace and look up the now-playing notification.
     */
    public static final int not_id = 1;
    // The app has no purchase code, so nothing sets this.
    public static boolean areAdsRemoved = false;

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean getPref(String key, Context context) {
        // A key that was never saved reads as false, so an unsaved option counts as off.
        return prefs(context).getBoolean(key, false);
    }

    public static void putPref(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getPrefText(String key, Context context) {
        // A key that was never saved gives null, so callers must handle that case.
        return prefs(context).getString(key, null);
    }

    public static void putPrefText(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void verifyStoragePermissions(Activity activity) {
        for (String permission : PERMISSIONS_STORAGE) {
            // The loop stops at the first denied permission and requests the whole array once,
            // with request code 1. If all are granted, nothing is asked.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(PERMISSIONS_STORAGE, 1);
                return;
            }
        }
    }
}
