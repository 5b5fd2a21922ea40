/*
 * Plays audio recordings from the media store whose file path contains
 * Piano_Start_Activity.recordingFolder. The screen has time labels, a seek bar, rewind and forward
 * steps, a bar visualizer, a collapsible recording list and a banner ad. onCreate builds the views
 * and a new MediaPlayer, then calls loadRecordings, playAudio(currentIndex) and setupVisualizer in
 * that order. Playback state lives in static fields and AppConstants flags, which keep their
 * values when a list pick finishes this screen and starts a fresh copy with the same intent. That
 * copy then plays the picked uri, because songSelected is true and currentIndex holds the picked
 * row.
 */
package com.velvebex.classicalrealpiano.recording;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import playback.NextClickListener;
import playback.PauseClickListener;
import playback.PlaybackTimer;
import playback.PreviousClickListener;
import playback.ProgressUpdater;

import util.DisplayUtils;

import config.AppConstants;
import data.Recording;

public class Play_Main_Xylophone_AudioActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Labels shown in the step spinner. Index i matches case i in onItemSelected, so index 2,
     * Forward 5 Sec, sets forwardTime to 5000 ms; reordering this array needs the switch to
     * follow.
     */
    public static final String[] FORWARD_OPTIONS = {"Forward 2 Sec", "Forward 3 Sec", "Forward 5 Sec", "Forward 8 Sec", "Forward 10 Sec", "Forward 15 Sec", "Forward 30 Sec"};
    /**
     * Static so the static nested adapter's view holder can set audioTitleText; each onCreate
     * overwrites these with the newest screen's views.
     */
    public static TextView currentTimeText, totalTimeText, audioTitleText;
    public static ImageView arrowIcon, prevButton, nextButton, pauseButton, musicOnOffIcon, rewindButton, forwardButton;
    public static SeekBar audioSeekBar;
    public static MediaPlayer mediaPlayer;
    /**
     * Static row index that survives the finish-and-restart of a list pick; the new instance
     * passes it to playAudio, which takes the title from that row.
     */
    public static int currentIndex;
    public ArrayList<Recording> recordings;
    /**
     * Milliseconds from MediaPlayer held as double; totalDuration is also the seek bar maximum and
     * the end-of-track value tested in onProgressChanged.
     */
    public double currentPosition, totalDuration;
    public BarVisualizer visualizer;
    public LottieAnimationView animationView;
    public PlaybackTimer timer;
    public Spinner spinner;
    public RecyclerView recyclerView;
    public LinearLayout songListToggle;
    public FrameLayout adContainer;
    public AdView adView;
    public int audioPos = -1;
    /**
     * Rewind and forward step in milliseconds; the 2000 default matches spinner option 0 until
     * onItemSelected changes it.
     */
    public int forwardTime = 2000;

    /**
     * After a list pick (songSelected true) it plays the stored AppConstants.currentUri, otherwise
     * the uri of row songIndex. reset() returns the player to idle, the only state that accepts
     * setDataSource. prepare() is synchronous, so start() and the duration read follow a loaded
     * file. currentIndex changes only when setup succeeds; any failure, such as an out-of-range
     * index, is printed and the method still goes on to the labels.
     */
    public final void playAudio(int songIndex) {
        if (AppConstants.songSelected) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, AppConstants.currentUri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = songIndex;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!AppConstants.songSelected) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, recordings.get(songIndex).uri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = songIndex;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even if loading failed; reading an unloaded player or an out-of-range row then
        // throws and is caught here, leaving the later labels unset.
        try {
            currentPosition = mediaPlayer.getCurrentPosition();
            totalDuration = mediaPlayer.getDuration();
            totalTimeText.setText(formatTime((long) totalDuration));
            currentTimeText.setText(formatTime((long) currentPosition));
            // The seek bar counts in milliseconds: a 95,000 ms file gives max 95000, so a progress
            // value can go straight to seekTo.
            audioSeekBar.setMax((int) totalDuration);
            // The Handler binds to the calling thread's looper, the main thread when called from
            // onCreate; ProgressUpdater gets this activity and the handler and first runs one
            // second later.
            final Handler handler = new Handler();
            handler.postDelayed(new ProgressUpdater(this, handler), 1000L);
            audioTitleText.setText(recordings.get(songIndex).title);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows mm:ss, adding hours only when there is a full hour. For 95,000 ms: seconds 35, minutes
     * 1, giving 01:35. For 3,725,000 ms: seconds 5, minutes 62 % 60 = 2, hours 1, giving 01:02:05.
     */
    public final String formatTime(long milliSeconds) {
        int millis = (int) milliSeconds;
        int seconds = millis % 60000 / 1000;
        int minutes = millis / 60000 % 60;
        int hours = millis / 3600000;

        String time;
        if (hours > 0) {
            time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            time = String.format("%02d:%02d", minutes, seconds);
        }
        return time;
    }

    /**
     * Hands the player's audio session to the bar visualizer so it draws that output; a session id
     * of -1 leaves the visualizer unattached.
     */
    public final void setupVisualizer() {
        final int audioSessionId = mediaPlayer.getAudioSessionId();
        if (audioSessionId != -1) {
            visualizer.setAudioSessionId(audioSessionId);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_audio_file_activity);


        // Wrapped so an ad failure cannot stop the rest of screen setup; the AdView joins its
        // container before loadBanner sizes and loads it.
        try {
            // Bannerad Start
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadBanner();

            // Bannerad End

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Android Spinner

        spinner = findViewById(R.id.spinner);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, FORWARD_OPTIONS);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new SpinnerTextColorListener(this));
        // Restores the seek-step choice from AppConstants.xylophoneSeekOption, which keeps its value when
        // the activity is restarted.
        spinner.setSelection(AppConstants.xylophoneSeekOption);

        currentTimeText = findViewById(R.id.current);
        totalTimeText = findViewById(R.id.total);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        pauseButton = findViewById(R.id.pause);
        arrowIcon = findViewById(R.id.ivupdownarrow);
        songListToggle = findViewById(R.id.showsonglistview);
        audioSeekBar = findViewById(R.id.seekbar);
        musicOnOffIcon = findViewById(R.id.musiconoff);
        rewindButton = findViewById(R.id.BtnFastRewind);
        forwardButton = findViewById(R.id.BtnFastForward);
        animationView = findViewById(R.id.animation_view);

        audioTitleText = findViewById(R.id.play_audio_file_path_editor);

        // A new player each time, so a restarted screen never reuses the one a list pick released.
        mediaPlayer = new MediaPlayer();

        visualizer = findViewById(R.id.wave);
        timer = new PlaybackTimer(this);
        timer.start();

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The list must exist before loadRecordings fills it; if this block fails it stays
            // null and each row's add throws and is caught.
            recordings = new ArrayList<>();
        } catch (OutOfMemoryError | NoSuchMethodError | Exception e) {
            e.printStackTrace();
        }

        // Shows the list with a down arrow or hides it with an up arrow; the flag is static in
        // AppConstants, and a list pick also resets it to false.
        songListToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (AppConstants.listExpanded) {
                        arrowIcon.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                        recyclerView.setVisibility(View.GONE);
                        AppConstants.listExpanded = false;
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        arrowIcon.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
                        AppConstants.listExpanded = true;
                    }
                } catch (OutOfMemoryError | NoSuchMethodError | Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Order matters: loadRecordings fills recordings before playAudio indexes it, and
        // setupVisualizer reads the session of the player playAudio just loaded.
        try {
            loadRecordings();
            playAudio(currentIndex);
            setupVisualizer();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // A progress equal to the duration counts as end of track and shows the
                    // stopped state. The int progress is compared exactly with the double, so with
                    // max 95000 only progress 95000 triggers it.
                    if (totalDuration == progress) {
                        musicOnOffIcon.setVisibility(View.VISIBLE);
                        animationView.setVisibility(View.GONE);
                        pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    }
                } catch (OutOfMemoryError | NoSuchMethodError | Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // Progress is already in milliseconds because the max is the duration, so it
                    // goes to seekTo unchanged.
                    currentPosition = seekBar.getProgress();
                    mediaPlayer.seekTo((int) currentPosition);
                } catch (OutOfMemoryError | NoSuchMethodError | Exception e) {
                    e.printStackTrace();
                }
            }
        });
        prevButton.setOnClickListener(new PreviousClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));
        // Rewind
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back only while playing; at 12,000 ms with the 5 s option it seeks to 7000
                // ms.
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - forwardTime);
                    } catch (NullPointerException | OutOfMemoryError | IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Forward
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule forward: at 12,000 ms with the 5 s option it seeks to 17,000 ms;
                // nothing happens while paused.
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + forwardTime);
                    } catch (NullPointerException | OutOfMemoryError | IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }


        });
    }

    /**
     * Asks for an anchored adaptive banner as wide as the screen in dp: 1080 px at density 2.75
     * gives 392.7, cut to 392. The size is set before loadAd because an AdView needs one to load.
     */
    public final void loadBanner() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // Determine the screen width to use for the ad width.

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        // Get the AdSize for that width and set it on the ad view.

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        // Start loading the ad.

        adView.loadAd(adRequest);
    }

    /**
     * Queries audio whose DATA path contains recordingFolder anywhere, as the LIKE pattern is
     * wrapped in %, sorted by title descending. Each row gets its title, the file's modified date
     * as month name, day and year, a content uri from _ID and a formatTime duration. A failed
     * query or cursor pass returns before the adapter is set, leaving the list empty.
     */
    public final void loadRecordings() {
        Uri songUri;
        Cursor songCursor;
        try {
            ContentResolver contentResolver = getContentResolver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                songUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            String selection = MediaStore.Audio.Media.DATA + " like ?";
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE};
            String[] selectionArgs = new String[]{"%" + Piano_Start_Activity.recordingFolder + "%"};

            songCursor = contentResolver.query(songUri, projection, selection, selectionArgs, MediaStore.Audio.Media.TITLE + " DESC");
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (songCursor != null && songCursor.moveToFirst()) {
                do {
                    try {
                        // getColumnIndex can return -1, hence the suppressed lint check; both
                        // columns are in the projection, so they are found.
                        @SuppressLint("Range") String currentTitle = songCursor.getString(songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        @SuppressLint("Range") String currentPath = songCursor.getString(songCursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                        Recording current = new Recording();
                        current.title = currentTitle;
                        File f = new File(currentPath);
                        // File.lastModified returns 0 when the file cannot be read, which formats
                        // as an epoch date instead of failing.
                        Date d = new Date(f.lastModified());
                        String formattedTime = new SimpleDateFormat("MMMM dd, yyyy").format(d);
                        current.date = formattedTime;
                        // Column 0 is _ID because it comes first in the projection; appending it
                        // to the volume uri gives the row's content uri.
                        current.uri = ContentUris.withAppendedId(songUri, songCursor.getLong(0));
                        try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
                            mediaMetadataRetriever.setDataSource(getApplicationContext(), ContentUris.withAppendedId(songUri, songCursor.getLong(0)));
                            // A missing duration makes extractMetadata return null and parseLong
                            // throw, dropping the row; add comes last, so only fully built rows
                            // enter the list.
                            current.duration = formatTime(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                            recordings.add(current);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                } while (songCursor.moveToNext());
            }
            if (songCursor != null) {
                songCursor.close();
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // The adapter receives the recordings list itself, so a tapped position indexes the
            // same rows the listener reads.
            SongListAdapter songListAdapter = new SongListAdapter(getApplicationContext(), recordings);
            recyclerView.setAdapter(songListAdapter);
            // Selecting a song stores it and restarts the activity to play it
            songListAdapter.listener = position -> {
                String songTitle;
                Uri songFilePath;
                try {
                    songTitle = recordings.get(position).title;
                    AppConstants.currentTitle = songTitle;
                    audioTitleText.setText(AppConstants.currentTitle);
                    songFilePath = recordings.get(position).uri;
                    AppConstants.currentUri = songFilePath;
                    arrowIcon.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                    recyclerView.setVisibility(View.GONE);
                    AppConstants.listExpanded = false;
                    // The restarted screen steps on from the picked row; this screen's player stops.
                    currentIndex = position;
                    mediaPlayer.release();
                    finish();
                    this.startActivity(getIntent());
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            };
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onBackPressed() {
        // On back navigation the player is released and the timer cancelled, after the
        // superclass handling; a row pick releases the player before the restart.
        super.onBackPressed();
        // Reopened, this screen plays its row, not an earlier pick.
        AppConstants.songSelected = false;

        if (mediaPlayer != null) {
            mediaPlayer.release();
            timer.cancel();

        }
    }

    /**
     * Maps the spinner position to the step in ms and saves the position for onCreate to restore;
     * position 4 sets 10000 ms, and positions outside 0 to 6 change nothing.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        parent.getItemAtPosition(pos).toString();

        switch (pos) {
            case 0:
                AppConstants.xylophoneSeekOption = 0;
                forwardTime = 2000;
                break;
            case 1:
                AppConstants.xylophoneSeekOption = 1;
                forwardTime = 3000;
                break;
            case 2:
                AppConstants.xylophoneSeekOption = 2;
                forwardTime = 5000;
                break;
            case 3:
                AppConstants.xylophoneSeekOption = 3;
                forwardTime = 8000;
                break;
            case 4:
                AppConstants.xylophoneSeekOption = 4;
                forwardTime = 10000;
                break;
            case 5:
                AppConstants.xylophoneSeekOption = 5;
                forwardTime = 15000;
                break;
            case 6:
                AppConstants.xylophoneSeekOption = 6;
                forwardTime = 30000;
                break;
            default:
                break;
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Builds one row per recording with title, date and duration and reports taps through
     * listener. items is static, so each new adapter replaces it for all instances.
     */
    public static final class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {
        public OnSongClickListener listener;
        public final Context context;
        public static ArrayList<Recording> items;

        public SongListAdapter(Context context, ArrayList<Recording> materialItems) {
            this.context = context;
            items = materialItems;
        }

        @Override
        public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.recordings_list, parent, false);
            return new SongViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SongViewHolder holder, @SuppressLint("RecyclerView") int position) {
            String title = items.get(position).title;
            holder.titleText.setText(title);
            String date = items.get(position).date;
            holder.dateText.setText(date);

            String duration = items.get(position).duration;
            holder.durationText.setText(duration);

            holder.timeIcon.setOnClickListener(new SongItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The row click is set once per holder, so a tap reads getAdapterPosition at click time
         * instead of a bound position.
         */
        public final class SongViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleText;
            public final TextView dateText;
            public final TextView durationText;
            public final ImageView timeIcon;

            public SongViewHolder(View itemView) {
                super(itemView);

                titleText = itemView.findViewById(R.id.title);
                dateText = itemView.findViewById(R.id.date);
                durationText = itemView.findViewById(R.id.duration);
                timeIcon = itemView.findViewById(R.id.time);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The listener runs first, finishing this screen and starting the
                            // next; songSelected is set after it returns but before the new
                            // screen's onCreate runs, so playAudio there takes the picked uri. A
                            // null listener throws and is caught.
                            listener.onSongSelected(getAdapterPosition());
                            audioTitleText.setText(AppConstants.currentTitle);
                            AppConstants.songSelected = true;

                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        public interface OnSongClickListener {
            void onSongSelected(int position);

        }

    }


}
