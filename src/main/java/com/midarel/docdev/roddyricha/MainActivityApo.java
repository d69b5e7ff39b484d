/*
 * Runs a music player screen over a fixed list of 39 bundled tracks, kept as two parallel shared
 * lists, one of titles and one of file names, where the same index means the same track. Every
 * playback action first writes the chosen title and file into shared AppConstantApo fields and
 * then calls msPlayNewFile, which starts PlayerServiceApo's player, saves both values as
 * preferences and highlights the row. Static views and a static handler let updateMP3TimeBar tick
 * the seek bar and timers once a second while audio plays. Two checkboxes select what happens when
 * a track ends: replay it, play the next one, or pick one at random. Banner and interstitial ads
 * and audio focus handling are set up once in onCreate.
 */
package com.midarel.docdev.roddyricha;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class MainActivityApo extends Activity implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Shows the title list; it is built after msMainDataList has filled that list.
     */
    MainAdapterApo adapter;
    CheckBox checkBoxReplayMS, checkBoxAutoplayNextMS;
    ListView listViewMain;
    CheckBox imageButtonRepeatMS;
    ImageButton msImageButtonStartPause, msImageButtonNext, msImageButtonPrevious;
    /**
     * Static, so the one-second progress ticks posted by the static updater share this handler
     * across activity instances.
     */
    private static final Handler handlerMS = new Handler();
    /**
     * These three views are static so the static updateMP3TimeBar can reach them; they are
     * assigned in onCreate, and calling the updater before that would fail on null views.
     */
    private static SeekBar seekBar_progess;
    private static Chronometer msStartChronometer, msFinishChronometer;
    private InterstitialAd admobInterstitialAd;

    private AudioManager audioManagerConf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run first: it fills both track lists and picks the current track from the saved
        // file name, and both the adapter and getPosition depend on those lists.
        msMainDataList();

        msImageButtonStartPause = findViewById(R.id.imageButtonStartPause);
        msImageButtonNext = findViewById(R.id.imageButtonNext);
        msImageButtonPrevious = findViewById(R.id.imageButtonPrevious);
        seekBar_progess = findViewById(R.id.seekBar1_music);
        msStartChronometer = findViewById(R.id.chronometer1_start);
        msFinishChronometer = findViewById(R.id.chronometer2_finish);
        // Listeners are attached before the saved checkbox states are restored below, so each
        // setChecked call also runs a listener that unchecks the other box and writes its
        // preference.
        seekBar_progess.setOnTouchListener(listenerTouchSeekBarProgress);
        checkBoxReplayMS = findViewById(R.id.checkBoxReplay);
        checkBoxReplayMS.setOnCheckedChangeListener(listenerCheckBoxReplay);
        checkBoxAutoplayNextMS = findViewById(R.id.checkBoxAutoplayNext);
        checkBoxAutoplayNextMS.setOnCheckedChangeListener(listenerCheckBoxAutoplayNext);

        //Control Settings Check Boxs
        try {
            if (AppConstantApo.getPref(AppConstantApo.A_REPLAY_CHECKBOX, getApplicationContext()))
                checkBoxReplayMS.setChecked(true);

            // If both preferences are true, autoplay-next wins: replay is unchecked and saved as
            // false, and autoplay is checked and saved as true.
            if (AppConstantApo.getPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, getApplicationContext())) {
                checkBoxReplayMS.setChecked(false);
                AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, false, getApplicationContext());
                checkBoxAutoplayNextMS.setChecked(true);
                AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        msImageButtonStartPause.setOnClickListener(msListenerStartPause);
        msImageButtonPrevious.setOnClickListener(msListenerPrevious);
        msImageButtonNext.setOnClickListener(msListenerNext);

        listViewMain = findViewById(R.id.listViewMain);
        adapter = new MainAdapterApo(this, AppConstantApo.Mediabaslik);
        listViewMain.setAdapter(adapter);
        listViewMain.setOnItemClickListener(msListenerListView);

        // Writes the same autoplay-over-replay rule to the preferences once more, outside the try
        // block.
        if (AppConstantApo.getPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, getApplicationContext())) {
            AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, false, getApplicationContext());
            AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
        }

        initAdvertConfig();
        checkAdsCount();
        initAudioManagerMS();
        // The key is the package name and the value is the track title that msPlayNewFile saved; a
        // fixed marker string is treated as no previous track.
        String lastSong = AppConstantApo.getPrefText(getPackageName(), getApplicationContext());
        if (lastSong != null && !lastSong.equalsIgnoreCase("yeni")) {
            // indexOf gives -1 for an unknown title, so the scroll goes to row 0; for a title at
            // row 4 it goes to row 5.
            int index = AppConstantApo.Mediabaslik.indexOf(lastSong) + 1;
            // Posted so the scroll runs after the list has been laid out.
            listViewMain.post(new Runnable() {
                public void run() {
                    listViewMain.smoothScrollToPosition(index);
                }
            });
            Toast.makeText(getApplicationContext(), getString(R.string.last_listened) + " " + lastSong, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Syncs the seek bar and timers with a player that may already be running when the screen
        // returns.
        updateMP3TimeBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fixes the button icon to match the real player state, and clears the notification when
        // nothing is playing.
        if (PlayerServiceApo.mediaMsPlayer != null && PlayerServiceApo.mediaMsPlayer.isPlaying()) {
            msImageButtonStartPause.setImageResource(R.drawable.icon_pause);
        } else {
            msImageButtonStartPause.setImageResource(R.drawable.icon_play);
            close_notification();
        }
        setTitle(AppConstantApo.aPlayTitle);
    }

    ////////////////////////////////////Method Section/////////////////////////////////////////////////////////////////////////
    private void msPlayNewFile() {

        if (PlayerServiceApo.startPlayer(getApplicationContext(), AppConstantApo.aPlayUrl)) {
            msImageButtonStartPause.setImageResource(R.drawable.icon_pause);
            PlayerServiceApo.playerNotification(getApplicationContext());
            // The completion listener is attached again for each start so that the end of a track
            // reaches msListenerMP3Complete.
            PlayerServiceApo.mediaMsPlayer.setOnCompletionListener(msListenerMP3Complete);
            updateMP3TimeBar();
        } else {
            msImageButtonStartPause.setImageResource(R.drawable.icon_play);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.fileNotFound),
                    Toast.LENGTH_LONG).show();
        }
        setTitle(AppConstantApo.aPlayTitle);
        AppConstantApo.putPrefText(getPackageName(), AppConstantApo.aPlayTitle, getApplicationContext());
        // Saved before setHighliteMS, because getPosition reads this file name back to find the
        // row to highlight.
        AppConstantApo.putPrefText("lastListenedMediaNameMS", AppConstantApo.aPlayUrl, getApplicationContext());
        setHighliteMS();
    }

    /**
     * Moves the list selection to the row of the last saved file name, or to row 0 if that name is
     * not in the list.
     */
    private void setHighliteMS() {
        int position = getPosition();

        listViewMain.requestFocusFromTouch();
        listViewMain.setSelection(position);
        listViewMain.setSelector(R.drawable.selector);
        listViewMain.requestFocus();
    }

    /**
     * Stops playback, resets the icon and notification, and passes the new player state to the
     * time bar.
     */
    private void stopMediaPlayer() {
        PlayerServiceApo.stopPlayer(getApplicationContext());
        msImageButtonStartPause.setImageResource(R.drawable.icon_play);
        close_notification();
        updateMP3TimeBar();
    }

    private void close_notification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(AppConstantApo.not_id);
    }

    //Update SeekBar
    public static void updateMP3TimeBar() {
        if (PlayerServiceApo.mediaMsPlayer != null) {
            int totalDuration = PlayerServiceApo.mediaMsPlayer.getDuration();
            seekBar_progess.setMax(totalDuration);
            msFinishChronometer.setText(PlayerServiceApo.getTimeString(totalDuration));
            //start progess updater
            startPlayerProgressUpdater();

        } else {
            seekBar_progess.setProgress(0);
            msFinishChronometer.setText(PlayerServiceApo.getTimeString(0));
            msStartChronometer.setText(PlayerServiceApo.getTimeString(0));
        }
    }

    //SeekBar Top Rengion Info Start Time Time Based Info Updater
    private static void startPlayerProgressUpdater() {
        if (PlayerServiceApo.mediaMsPlayer != null) {
            if (PlayerServiceApo.mediaMsPlayer.isPlaying()) {
                int currentPosition = PlayerServiceApo.mediaMsPlayer.getCurrentPosition();
                seekBar_progess.setProgress(currentPosition);
                msStartChronometer.setText(PlayerServiceApo.getTimeString(currentPosition));
                if (PlayerServiceApo.mediaMsPlayer.isPlaying()) {
                    Runnable progressUpdater = new Runnable() {
                        public void run() {
                            startPlayerProgressUpdater();
                        }
                    };
                    handlerMS.postDelayed(progressUpdater, 1000);
                } else {
                    PlayerServiceApo.mediaMsPlayer.pause();
                    seekBar_progess.setProgress(0);
                    msStartChronometer.setText(PlayerServiceApo.getTimeString(0));
                    msFinishChronometer.setText(PlayerServiceApo.getTimeString(0));
                }
            }
        }
    }

    //Listen Method
    MediaPlayer.OnCompletionListener msListenerMP3Complete = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Stops the finished player first so that msPlayNewFile starts from a stopped state.
            stopMediaPlayer();

            if (AppConstantApo.getPref(AppConstantApo.A_REPLAY_CHECKBOX, getApplicationContext())) {
                MainActivityApo.this.msPlayNewFile();
            } else if (AppConstantApo.getPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, getApplicationContext())) {
                int index = 0;
                boolean titleNotFound = true;
                // Finds the current title without regard to case and takes the row after it; with
                // 39 tracks, a match at row 38 gives 39, which fails the test below and wraps to
                // row 0.
                for (int i = 0; i < AppConstantApo.Mediabaslik.size(); i++) {
                    if (AppConstantApo.Mediabaslik.get(i).equalsIgnoreCase(AppConstantApo.aPlayTitle)) {
                        index = i + 1;
                        titleNotFound = false;
                        break;
                    }
                }
                if (titleNotFound) index = 0;
                if (index < AppConstantApo.Mediabaslik.size()) {
                    AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(index);
                    AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(index);
                    MainActivityApo.this.msPlayNewFile();
                } else {
                    if (AppConstantApo.Mediabaslik.size() > 0) {
                        AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(0);
                        AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(0);
                        MainActivityApo.this.msPlayNewFile();
                    }
                }
            } else {
                Random rand = new Random();
                // nextInt gives 0 to size minus one, here 0 to 38, so the index fits both parallel
                // lists; the current track can be picked again.
                int index = rand.nextInt(AppConstantApo.Mediaisim.size());
                AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(index);
                AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(index);
                MainActivityApo.this.msPlayNewFile();
            }
        }
    };

    //Button change play list on Listener
    View.OnClickListener msListenerPrevious = new View.OnClickListener() {
        // Steps back one row; an unknown title leaves index 0 and plays the first row, while row 0
        // gives -1 and wraps to the last row.
        public void onClick(View v) {
            int index = 0;
            for (int i = 0; i < AppConstantApo.Mediabaslik.size(); i++) {
                if (AppConstantApo.Mediabaslik.get(i).equalsIgnoreCase(AppConstantApo.aPlayTitle)) {
                    index = i - 1;
                    break;
                }
            }
            if (index >= 0 && AppConstantApo.Mediabaslik.size() > index) {
                AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(index);
                AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(index);
                MainActivityApo.this.msPlayNewFile();
            } else {
                AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(AppConstantApo.Mediabaslik.size() - 1);
                AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(AppConstantApo.Mediabaslik.size() - 1);
                MainActivityApo.this.msPlayNewFile();
            }
        }
    };

    //Button change play list on Listener
    View.OnClickListener msListenerNext = new View.OnClickListener() {
        // Steps forward one row; an unknown title leaves index 0, and the last row wraps to row 0.
        public void onClick(View v) {
            int index = 0;
            for (int i = 0; i < AppConstantApo.Mediabaslik.size(); i++) {
                if (AppConstantApo.Mediabaslik.get(i).equalsIgnoreCase(AppConstantApo.aPlayTitle)) {
                    index = i + 1;
                    break;
                }
            }
            if (index < AppConstantApo.Mediabaslik.size()) {
                AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(index);
                AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(index);
                MainActivityApo.this.msPlayNewFile();
            } else {
                AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(0);
                AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(0);
                MainActivityApo.this.msPlayNewFile();
            }
        }
    };

    //Listen On Item Click ListView Rows
    AdapterView.OnItemClickListener msListenerListView = new AdapterView.OnItemClickListener() {
        // Tapping the row that is now playing stops it, while any other row stops the old player
        // and starts the tapped one; the match is on file name, without regard to case.
        public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {

            if (PlayerServiceApo.mediaMsPlayer != null
                    && PlayerServiceApo.mediaMsPlayer.isPlaying()
                    && AppConstantApo.aPlayUrl != null
                    && AppConstantApo.aPlayUrl.equalsIgnoreCase(AppConstantApo.Mediaisim.get(position))) {
                MainActivityApo.this.stopMediaPlayer();
            } else {
                // The title comes from the adapter item, and the file name from the same position
                // in the parallel list.
                String selection = adapter.getItemAtPosition(position).toString();
                PlayerServiceApo.stopPlayer(getApplicationContext());
                AppConstantApo.aPlayTitle = selection;
                AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(position);
                MainActivityApo.this.msPlayNewFile();
                // Only starting a new track counts toward the interstitial.
                checkAdsCount();
            }
            // Runs on every tap, so each tap replaces the interstitial object with a new load
            // request.
            loadFullPageAds();
        }
    };

    View.OnClickListener msListenerStartPause = new View.OnClickListener() {
        public void onClick(View v) {
            // A manual press clears the flag so a later focus gain won't resume a pause the user
            // chose.
            pausedByFocusLoss = false;
            if (PlayerServiceApo.mediaMsPlayer != null) {
                if (PlayerServiceApo.mediaMsPlayer.isPlaying()) {
                    PlayerServiceApo.mediaMsPlayer.pause();
                    msImageButtonStartPause.setImageResource(R.drawable.icon_play);
                    close_notification();
                } else {
                    PlayerServiceApo.mediaMsPlayer.start();
                    msImageButtonStartPause.setImageResource(R.drawable.icon_pause);
                    PlayerServiceApo.playerNotification(getApplicationContext());
                    PlayerServiceApo.mediaMsPlayer.setOnCompletionListener(msListenerMP3Complete);
                }
                updateMP3TimeBar();
                setHighliteMS();
            } else {
                // With no player yet, this starts the current track set by mediaPosition at
                // startup or by the last choice.
                MainActivityApo.this.msPlayNewFile();
            }
        }
    };

    View.OnTouchListener listenerTouchSeekBarProgress = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Runs before the bar handles the event, so it seeks to the progress set by earlier
            // touch events; returning false lets the bar go on moving the thumb.
            if (PlayerServiceApo.mediaMsPlayer != null && PlayerServiceApo.mediaMsPlayer.isPlaying()) {
                SeekBar sb = (SeekBar) v;
                PlayerServiceApo.mediaMsPlayer.seekTo(sb.getProgress());
            }
            return false;
        }
    };

    /**
     * Keeps the two modes exclusive: checking replay unchecks autoplay, which runs that listener
     * and saves its preference as false.
     */
    CompoundButton.OnCheckedChangeListener listenerCheckBoxReplay = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                checkBoxAutoplayNextMS.setChecked(false);
                AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, true, getApplicationContext());
            } else {
                AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, false, getApplicationContext());
                checkBoxReplayMS.setBackgroundResource(R.color.black);
            }
        }
    };

    /**
     * Mirror of the replay listener: checking autoplay unchecks replay, which saves replay as
     * false.
     */
    CompoundButton.OnCheckedChangeListener listenerCheckBoxAutoplayNext = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                checkBoxReplayMS.setChecked(false);
                AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());

            } else {
                AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, false, getApplicationContext());
                checkBoxAutoplayNextMS.setBackgroundResource(R.color.black);
            }
        }
    };

    /**
     * Counts the startup and each new track chosen from the list; it resets only when an
     * interstitial is shown.
     */
    private int adsCount = 0;

    private void initAdvertConfig() {
        // Sets up the ad SDK, loads the banner, and makes the first interstitial request.
        MobileAds.initialize(this, getString(R.string.reklam_id));
        AdView mAdMob = findViewById(R.id.adViewPlayerActivity);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdMob.loadAd(adRequest);
        loadFullPageAds();
    }

    /**
     * Does nothing when ads are removed; otherwise, at 5 or more it tries to show. Example: the
     * startup counts 1, so the fourth new track from the list reaches 5; if no ad has loaded, the
     * count stays above 5 and each later call tries again.
     */
    private void checkAdsCount() {
        if (!AppConstantApo.areAdsRemoved) {

            adsCount++;
            if (adsCount >= 5) {
                displayAdmobInterstitial();
            }
        }
    }

    private void loadFullPageAds() {
        try {
            // A new interstitial object is made for each load; the old one is replaced even if it
            // had loaded.
            admobInterstitialAd = new InterstitialAd(this);
            admobInterstitialAd.setAdUnitId(getString(R.string.reklam_Flpg));
            AdRequest adRequest = new AdRequest.Builder().build();
            admobInterstitialAd.loadAd(adRequest);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows only an ad that has finished loading, then resets the count and requests the next ad.
     */
    public void displayAdmobInterstitial() {
        if (admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
            adsCount = 0;
            loadFullPageAds();
        }
    }

    // Set only when a loss of audio focus paused the song, so that a gain resumes that pause alone.
    private boolean pausedByFocusLoss = false;

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Platform gain constants are positive and loss constants are negative, so the sign
        // separates the two cases.
        if (focusChange > 0) {  //  focus gain
            // Resumes only when a focus loss caused the pause, by pressing the start/pause handler
            // so that the icon, notification and time bar follow.
            if (pausedByFocusLoss && PlayerServiceApo.mediaMsPlayer != null && !PlayerServiceApo.mediaMsPlayer.isPlaying()) {
                msListenerStartPause.onClick(msImageButtonStartPause);
            }
            pausedByFocusLoss = false;
        } else if (PlayerServiceApo.mediaMsPlayer != null && PlayerServiceApo.mediaMsPlayer.isPlaying()) {  //  focus loss
            // The handler clears the flag, so it must be set after the call, or a later gain would
            // not resume.
            msListenerStartPause.onClick(msImageButtonStartPause);
            pausedByFocusLoss = true;
        }
    }

    private void initAudioManagerMS() {
        // Focus is requested once in onCreate for the music stream and given up in onDestroy.
        audioManagerConf = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        audioManagerConf.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    protected void onDestroy() {
        audioManagerConf.abandonAudioFocus(this);
        super.onDestroy();
    }

    /**
     * Clears both shared lists and then adds each file name together with its title string, so
     * index i of one always pairs with index i of the other; clearing first stops a recreated
     * activity from doubling the lists.
     */
    private void msMainDataList() {
        AppConstantApo.Mediaisim.clear();
        AppConstantApo.Mediabaslik.clear();
        AppConstantApo.Mediaisim.add("sarki1.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki1));
        AppConstantApo.Mediaisim.add("sarki2.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki2));
        AppConstantApo.Mediaisim.add("sarki3.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki3));
        AppConstantApo.Mediaisim.add("sarki4.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki4));
        AppConstantApo.Mediaisim.add("sarki5.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki5));
        AppConstantApo.Mediaisim.add("sarki6.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki6));
        AppConstantApo.Mediaisim.add("sarki7.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki7));
        AppConstantApo.Mediaisim.add("sarki8.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki8));
        AppConstantApo.Mediaisim.add("sarki9.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki9));
        AppConstantApo.Mediaisim.add("sarki10.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki10));
        AppConstantApo.Mediaisim.add("sarki11.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki11));
        AppConstantApo.Mediaisim.add("sarki12.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki12));
        AppConstantApo.Mediaisim.add("sarki13.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki13));
        AppConstantApo.Mediaisim.add("sarki14.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki14));
        AppConstantApo.Mediaisim.add("sarki15.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki15));
        AppConstantApo.Mediaisim.add("sarki16.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki16));
        AppConstantApo.Mediaisim.add("sarki17.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki17));
        AppConstantApo.Mediaisim.add("sarki18.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki18));
        AppConstantApo.Mediaisim.add("sarki19.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki19));
        AppConstantApo.Mediaisim.add("sarki20.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki20));
        AppConstantApo.Mediaisim.add("sarki21.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki21));
        AppConstantApo.Mediaisim.add("sarki22.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki22));
        AppConstantApo.Mediaisim.add("sarki23.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki23));
        AppConstantApo.Mediaisim.add("sarki24.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki24));
        AppConstantApo.Mediaisim.add("sarki25.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki25));
        AppConstantApo.Mediaisim.add("sarki26.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki26));
        AppConstantApo.Mediaisim.add("sarki27.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki27));
        AppConstantApo.Mediaisim.add("sarki28.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki28));
        AppConstantApo.Mediaisim.add("sarki29.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki29));
        AppConstantApo.Mediaisim.add("sarki30.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki30));
        AppConstantApo.Mediaisim.add("sarki31.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki31));
        AppConstantApo.Mediaisim.add("sarki32.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki32));
        AppConstantApo.Mediaisim.add("sarki33.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki33));
        AppConstantApo.Mediaisim.add("sarki34.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki34));
        AppConstantApo.Mediaisim.add("sarki35.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki35));
        AppConstantApo.Mediaisim.add("sarki36.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki36));
        AppConstantApo.Mediaisim.add("sarki37.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki37));
        AppConstantApo.Mediaisim.add("sarki38.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki38));
        AppConstantApo.Mediaisim.add("sarki39.mp3");
        AppConstantApo.Mediabaslik.add(getString(R.string.sarki39));
        // Runs after both lists are full, since it indexes into them.
        mediaPosition();
        AppConstantApo.verifyStoragePermissions(this);
    }

    /**
     * Stops any running player and makes the saved track, or row 0, the current one without
     * starting it.
     */
    private void mediaPosition() {
        PlayerServiceApo.stopPlayer(getApplicationContext());
        int position = getPosition();
        AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(position);
        AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(position);
    }

    private int getPosition() {
        // indexOf returns -1 when nothing was saved or the name is not in the list, and that maps
        // to row 0.
        int position = AppConstantApo.Mediaisim.indexOf(AppConstantApo.getPrefText("lastListenedMediaNameMS", getApplicationContext()));
        if (position < 0) position = 0;
        return position;
    }
}
