/*
 * Keeps one static MediaPlayer for asset files, posts the now-playing notification and formats
 * times. startPlayer first stops and releases any current player, so at most one exists.
 * mediaMsPlayer is set only after prepare and start succeed, and it is null after stopPlayer or a
 * failed start. playerNotification takes its text from AppConstantApo.aPlayTitle, so that title
 * must be set before the call.
 */
package com.midarel.docdev.roddyricha;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.Locale;

/**
 * The one player of the app, the now-playing notification and the time text. A plain class: the
 * activity uses its static members only.
 */
public class PlayerServiceApo {
    /**
     * Callers read this directly. Null means no song is loaded.
     */
    public static MediaPlayer mediaMsPlayer;
    private static final String CHANNEL_ID = "player";

    /** Plays the named file from the assets; false, with no player left, when that fails. */
    public static boolean startPlayer(Context context, String fileName) {
        // Stopping first means a failed start also leaves no player, which the false result
        // reports.
        stopPlayer(context);
        MediaPlayer player = new MediaPlayer();
        // The offset and length pick the file's bytes inside the package. A missing or unreadable
        // asset, or a prepare error, ends in the catch.
        try (AssetFileDescriptor afd = context.getAssets().openFd(fileName)) {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            player.start();
            mediaMsPlayer = player;
            return true;
        } catch (Exception e) {
            // Only the new player is released; mediaMsPlayer is already null from stopPlayer.
            player.release();
            return false;
        }
    }

    public static void stopPlayer(Context context) {
        if (mediaMsPlayer != null) {
            mediaMsPlayer.stop();
            mediaMsPlayer.release();
            mediaMsPlayer = null;
        }
    }

    public static void playerNotification(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists makes no second channel, so this can run on
        // every call. Low importance posts it without sound.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        // SINGLE_TOP reuses the activity when it is on top instead of stacking a new one.
        Intent intent = new Intent(context, MainActivityApo.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_play)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(AppConstantApo.aPlayTitle)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build();
        // The fixed id makes each call replace the previous notification.
        manager.notify(AppConstantApo.not_id, notification);
    }

    /** The time as mm:ss. */
    public static String getTimeString(int milliseconds) {
        // Integer division drops the leftover milliseconds: 83000 gives 83 s, which is "01:23",
        // and 59999 gives 59 s, which is "00:59". Minutes are not capped at 59.
        int seconds = milliseconds / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
