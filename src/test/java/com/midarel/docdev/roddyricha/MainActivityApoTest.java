/*
 * Drives the launcher activity under Robolectric and checks its behaviour through the shared
 * statics: the song list, playback via PlayerServiceApo.mediaMsPlayer, the play/pause icon, the
 * notification, toasts, dialogs, saved options and audio focus. All tests except the time-format
 * one open the activity through LaunchApp.launch. setUp clears the static player and the ad flag,
 * because those statics outlive each activity. Time moves only when idle advances the main looper,
 * and that is how song ends and progress updates are reached.
 */
package com.midarel.docdev.roddyricha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityApoTest {
    /**
     * The length that every file reports, shown as "01:23". Tests idle past it to make a song end.
     */
    private static final int LENGTH = 83000;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The host's part: Robolectric's player decodes nothing, so it is told how long a file is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        // A player left by an earlier test would otherwise count as playing. The ad flag is reset
        // because one test sets it.
        PlayerServiceApo.mediaMsPlayer = null;
        AppConstantApo.areAdsRemoved = false;
    }

    private static Activity open() {
        return LaunchApp.launch().get();
    }

    private static void tapRow(Activity activity, int position) {
        // There is no row view, so the position also serves as the id. Rows are zero-based, so row
        // 2 is "Song 3".
        activity.<ListView>findViewById(R.id.listViewMain).performItemClick(null, position, position);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void idle(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    private static int icon(Activity activity) {
        ImageButton button = activity.findViewById(R.id.imageButtonStartPause);
        // This compares the resource id the drawable came from, so no bitmaps need to be compared.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private CharSequence notified() {
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(AppConstantApo.not_id);
        // Null means nothing is posted under not_id. The tests expect it to be cancelled whenever
        // playback pauses or stops.
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private static boolean playing() {
        // A paused player still exists but counts as not playing.
        return PlayerServiceApo.mediaMsPlayer != null && PlayerServiceApo.mediaMsPlayer.isPlaying();
    }

    @Test
    public void openingListsSongsAsksForStorageAndRestoresTheLastSong() {
        ActivityController<? extends Activity> first = LaunchApp.launch();
        Activity activity = first.get();
        // With no saved song, the list shows 39 rows, the title is the first song and no toast
        // appears.
        assertEquals(39, activity.<ListView>findViewById(R.id.listViewMain).getCount());
        assertEquals("Song 1", activity.getTitle());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Only checks that the read permission is among those requested.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        tapRow(activity, 2);
        // The first activity is destroyed before reopening, so the restored song must come from
        // preferences.
        first.pause().stop().destroy();
        Activity reopened = open();
        assertEquals("Last listened: Song 3", ShadowToast.getTextOfLatestToast());
        assertEquals("Song 3", reopened.getTitle());
        assertEquals("sarki3.mp3", AppConstantApo.aPlayUrl);
    }

    @Test
    public void tappingARowPlaysItAndTappingItAgainStops() {
        Activity activity = open();
        tapRow(activity, 4);
        assertTrue(playing());
        assertEquals(R.drawable.icon_pause, icon(activity));
        assertEquals("Song 5", notified());
        assertEquals("Song 5", activity.getTitle());

        // Tapping the playing row again releases the player and resets the end time to "00:00".
        tapRow(activity, 4);
        assertNull(PlayerServiceApo.mediaMsPlayer);
        assertEquals(R.drawable.icon_play, icon(activity));
        assertNull(notified());
        assertEquals("00:00", text(activity, R.id.chronometer2_finish));
    }

    @Test
    public void playPauseStartsPausesAndResumes() {
        Activity activity = open();
        // With nothing chosen yet, the button starts the first song.
        click(activity, R.id.imageButtonStartPause);
        assertTrue(playing());
        assertEquals("Song 1", notified());

        // The second click pauses and cancels the notification; the third resumes and posts it
        // again.
        click(activity, R.id.imageButtonStartPause);
        assertFalse(playing());
        assertEquals(R.drawable.icon_play, icon(activity));
        assertNull(notified());

        click(activity, R.id.imageButtonStartPause);
        assertTrue(playing());
        assertEquals(R.drawable.icon_pause, icon(activity));
        assertEquals("Song 1", notified());
    }

    @Test
    public void nextAndPreviousMoveOneSongAndWrapRound() {
        Activity activity = open();
        click(activity, R.id.imageButtonNext);
        assertEquals("Song 2", activity.getTitle());
        assertTrue(playing());
        click(activity, R.id.imageButtonPrevious);
        assertEquals("Song 1", activity.getTitle());

        // Previous from the first song wraps to the last (index 38, "sarki39.mp3"), and next from
        // the last wraps back to index 0.
        click(activity, R.id.imageButtonPrevious);
        assertEquals("Song 39", activity.getTitle());
        assertEquals("sarki39.mp3", AppConstantApo.aPlayUrl);
        click(activity, R.id.imageButtonNext);
        assertEquals("Song 1", activity.getTitle());
    }

    @Test
    public void seekBarAndTimesFollowThePlayer() {
        Activity activity = open();
        tapRow(activity, 0);
        // The end time is the player's duration: LENGTH of 83000 shows as "01:23".
        assertEquals("01:23", text(activity, R.id.chronometer2_finish));
        // 3.5 s of looper time shows as "00:03" (3500 / 1000 = 3). The bar's progress is in
        // milliseconds and must lie between 3000 and 3500, which allows for the gap between
        // updates.
        idle(3500);
        assertEquals("00:03", text(activity, R.id.chronometer1_start));
        int progress = activity.<SeekBar>findViewById(R.id.seekBar1_music).getProgress();
        assertTrue(progress >= 3000 && progress <= 3500);
    }

    @Test
    public void optionsExcludeEachOtherAndSurviveReopening() {
        ActivityController<? extends Activity> first = LaunchApp.launch();
        CheckBox replay = first.get().findViewById(R.id.checkBoxReplay);
        CheckBox next = first.get().findViewById(R.id.checkBoxAutoplayNext);
        // Checking replay and then autoplay-next leaves only the later box checked.
        replay.performClick();
        next.performClick();
        assertFalse(replay.isChecked());
        assertTrue(next.isChecked());
        first.pause().stop().destroy();

        Activity reopened = open();
        assertTrue(reopened.<CheckBox>findViewById(R.id.checkBoxAutoplayNext).isChecked());
        assertFalse(reopened.<CheckBox>findViewById(R.id.checkBoxReplay).isChecked());
        reopened.<CheckBox>findViewById(R.id.checkBoxReplay).performClick();
        assertFalse(reopened.<CheckBox>findViewById(R.id.checkBoxAutoplayNext).isChecked());
        // Checking replay after reopening unchecks autoplay-next and saves replay as true.
        assertTrue(AppConstantApo.getPref(AppConstantApo.A_REPLAY_CHECKBOX, context));
    }

    @Test
    public void whenBothOptionsAreSavedAutoplayNextWins() {
        // Both options saved as true; the activity keeps autoplay-next and writes replay back as
        // false.
        AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, true, context);
        AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, true, context);
        Activity activity = open();
        assertTrue(activity.<CheckBox>findViewById(R.id.checkBoxAutoplayNext).isChecked());
        assertFalse(activity.<CheckBox>findViewById(R.id.checkBoxReplay).isChecked());
        assertFalse(AppConstantApo.getPref(AppConstantApo.A_REPLAY_CHECKBOX, context));
    }

    @Test
    public void aSongEndingReplaysOrPlaysTheNextOne() {
        Activity activity = open();
        activity.findViewById(R.id.checkBoxReplay).performClick();
        tapRow(activity, 2);
        Object first = PlayerServiceApo.mediaMsPlayer;
        // Idling past LENGTH ends the song. With replay on, a different player object plays the
        // same song, so replay restarts by creating a new player.
        idle(LENGTH + 500);
        assertTrue(playing());
        assertNotSame(first, PlayerServiceApo.mediaMsPlayer);
        assertEquals("Song 3", activity.getTitle());

        activity.findViewById(R.id.checkBoxAutoplayNext).performClick();
        // The replay began about 500 ms before this point, so LENGTH more passes its end. With
        // autoplay-next now on, Song 4 follows and the notification shows it.
        idle(LENGTH);
        assertTrue(playing());
        assertEquals("Song 4", activity.getTitle());
        assertEquals("Song 4", notified());
    }

    @Test
    public void withNeitherOptionASongEndingPlaysAnotherSong() {
        Activity activity = open();
        tapRow(activity, 0);
        Object first = PlayerServiceApo.mediaMsPlayer;
        idle(LENGTH + 500);
        assertTrue(playing());
        assertNotSame(first, PlayerServiceApo.mediaMsPlayer);
        // With neither option on, which song follows is not fixed, so the test only checks that
        // the title is one of the listed titles.
        assertTrue(AppConstantApo.Mediabaslik.contains(activity.getTitle().toString()));
    }

    @Test
    public void theInterstitialComesUpAtTheFifthCount() {
        Activity activity = open();
        // Taps on rows 1 to 3 show no dialog; the next tap brings up the interstitial as a dialog.
        for (int row = 1; row <= 3; row++) tapRow(activity, row);
        assertNull(ShadowDialog.getLatestDialog());
        tapRow(activity, 4);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        assertTrue(ad.isShowing());
    }

    @Test
    public void noInterstitialWhileAdsAreRemoved() {
        AppConstantApo.areAdsRemoved = true;
        Activity activity = open();
        // Six taps go past the point where the dialog appeared in the previous test, and still
        // none is shown.
        for (int row = 1; row <= 6; row++) tapRow(activity, row);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void losingAudioFocusPausesTheSongUntilItComesBack() {
        Activity activity = open();
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(context.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        tapRow(activity, 1);
        idle(3500);
        // A transient loss pauses playback, shows the play icon and cancels the notification.
        // Gaining focus resumes from the kept position, at least 3000 ms in.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(playing());
        assertEquals(R.drawable.icon_play, icon(activity));
        assertNull(notified());

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(playing());
        assertTrue(PlayerServiceApo.mediaMsPlayer.getCurrentPosition() >= 3000);
        assertEquals("Song 2", notified());
        assertEquals(R.drawable.icon_pause, icon(activity));

        // After the user pauses, a loss followed by a gain must not start playback again. Only a
        // pause caused by losing focus is undone.
        click(activity, R.id.imageButtonStartPause);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(playing());
    }

    @Test
    public void comingBackSyncsTheIconAndNotificationWithThePlayer() {
        ActivityController<? extends Activity> controller = LaunchApp.launch();
        Activity activity = controller.get();
        tapRow(activity, 1);
        // Pause and resume make the activity read the player's state again.
        controller.pause().resume();
        assertEquals(R.drawable.icon_pause, icon(activity));
        assertEquals("Song 2", notified());

        controller.pause();
        // The player is stopped while the activity is paused, so on resume the play icon shows and
        // the notification is gone.
        PlayerServiceApo.stopPlayer(context);
        controller.resume();
        assertEquals(R.drawable.icon_play, icon(activity));
        assertNull(notified());
    }

    @Test
    public void aSavedSongNoLongerListedFallsBackToTheFirst() {
        // The saved title's key is the package name, and the file's key is
        // "lastListenedMediaNameMS". The toast still names "Gone", but "gone.mp3" is not listed,
        // so the activity falls back to index 0.
        AppConstantApo.putPrefText(context.getPackageName(), "Gone", context);
        AppConstantApo.putPrefText("lastListenedMediaNameMS", "gone.mp3", context);
        Activity activity = open();
        assertEquals("Last listened: Gone", ShadowToast.getTextOfLatestToast());
        assertEquals("Song 1", activity.getTitle());
        assertEquals("sarki1.mp3", AppConstantApo.aPlayUrl);
    }

    @Test
    public void aMissingFileShowsFileNotFoundAndThePlayIcon() {
        Activity activity = open();
        // No asset has this name, so startPlayer fails and the activity must show the toast and
        // leave no player.
        AppConstantApo.aPlayUrl = "missing.mp3";
        click(activity, R.id.imageButtonStartPause);
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_play, icon(activity));
        assertNull(PlayerServiceApo.mediaMsPlayer);
        assertNull(notified());
    }

    @Test
    public void timeStringIsMinutesAndSeconds() {
        assertEquals("00:00", PlayerServiceApo.getTimeString(0));
        assertEquals("00:59", PlayerServiceApo.getTimeString(59999));
        assertEquals("01:23", PlayerServiceApo.getTimeString(83000));
        // 3600000 ms is 3600 s, which is 60 minutes; there is no hour field.
        assertEquals("60:00", PlayerServiceApo.getTimeString(3600000));
    }
}
