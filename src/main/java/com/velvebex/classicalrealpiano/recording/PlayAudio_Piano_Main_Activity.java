/*
 * Plays audio recordings from the device media store whose file path contains the recording
 * folder, with a seek bar, previous, next, pause, fixed-step rewind and forward, a bar visualizer
 * and a banner ad. onCreate binds views into fields, many of them static, then loads the
 * recordings list, plays the row at the static currentIndex and attaches the visualizer. Helper
 * listeners and a ticker receive this activity and work through its fields. State that outlives an
 * instance sits in AppConstants (seek option, list expanded flag, selected title and uri,
 * useSelectedUri) and in static fields. Picking a row restarts the screen, and the new instance
 * plays that pick.
 */
package com.velvebex.classicalrealpiano.recording;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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

import util.DisplayUtils;

import playback.NextClickListener;
import playback.PianoKeyboardPauseListener;
import playback.PianoKeyboardProgressTimer;
import playback.PlaybackTicker;
import playback.PrevClickListener;

import config.AppConstants;
import data.Recording;

public class PlayAudio_Piano_Main_Activity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener {

    /**
     * Labels for the spinner, in the same order as the switch in onItemSelected, which maps each
     * position to a step in ms; position 2 gives 5000.
     */
    public static final String[] SEEK_OPTIONS = {
            "Forward 2 Sec", "Forward 3 Sec", "Forward 5 Sec",
            "Forward 8 Sec", "Forward 10 Sec", "Forward 15 Sec", "Forward 30 Sec"
    };

    /**
     * Playback position in ms, read from the player in playRecording and set from the seek bar
     * when a drag ends.
     */
    public double  currentPosition;
    /**
     * Track length in ms from getDuration; it is also the seek bar max, and onProgressChanged
     * compares progress to it to detect the end.
     */
    public double  duration;

    /**
     * Static, so there is one player per process; a row pick releases it, and the restarted
     * instance puts a new player here in onCreate.
     */
    public  static  MediaPlayer          mediaPlayer;
    /**
     * Index into recordings of the playing row; being static, it survives the finish and restart
     * in onSelected, and onCreate resumes from it.
     */
    public  static  int                  currentIndex;
    public  BarVisualizer visualizer;
    public  static  TextView     currentTimeView;
    public  static  TextView     totalTimeView;
    public  static  TextView     filePathView;

    public  static  ImageView upDownArrowView;
    public  static  ImageView prevButton;
    public  static  ImageView nextButton;
    public  static  ImageView pauseButton;
    public  static  ImageView musicToggleView;
    public  static  ImageView rewindButton;
    public  static  ImageView forwardButton;

    public  static  SeekBar      seekBar;

    public PianoKeyboardProgressTimer progressTimer;
    public LinearLayout recordingListLayout;
    public RecyclerView recyclerView;
    public ArrayList<Recording> recordings;
    public int selectedPosition = -1;
    public FrameLayout adContainer;
    public AdView adView;

    public LottieAnimationView animationView;

    public Spinner seekSpinner;
    /**
     * Milliseconds that rewind and forward move; onItemSelected replaces it, including when the
     * restored spinner selection fires.
     */
    public int seekStepMs = 2000; // default 2 seconds

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_audio_file_activity);

        // The banner is built in code and added to the container; any failure is printed, so the
        // screen still opens without an ad.
        try {
            adContainer = (FrameLayout) findViewById (R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            setupAds();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // --- Spinner Setup ---
        seekSpinner = findViewById(R.id.spinner);

        // Adapter positions follow SEEK_OPTIONS, so they match the switch in onItemSelected.
        ArrayAdapter<String> seekAdapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item,
                SEEK_OPTIONS
        );
        seekAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
        );
        seekSpinner.setAdapter(seekAdapter);
        // This listener whitens the selected text and hands the choice on to onItemSelected in
        // this activity, which sets the step value.
        seekSpinner.setOnItemSelectedListener(new SpinnerTextColorListener(this));

        // Restore last selection
        seekSpinner.setSelection(AppConstants.seekOptionIndex);

        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        pauseButton = findViewById(R.id.pause);

        upDownArrowView = findViewById(R.id.ivupdownarrow);
        recordingListLayout = findViewById(R.id.showsonglistview);
        seekBar = findViewById(R.id.seekbar);

        musicToggleView = findViewById (R.id.musiconoff);
        rewindButton = findViewById (R.id.BtnFastRewind);
        forwardButton = findViewById (R.id.BtnFastForward);
        animationView = findViewById(R.id.animation_view);
        filePathView  = findViewById(R.id.play_audio_file_path_editor);

        // A fresh player for each onCreate; it replaces the static field, so the previous one is
        // released before a restart, as onSelected and onBackPressed do.
        mediaPlayer = new MediaPlayer();
        visualizer = findViewById (R.id.wave);
        // The progress timer starts before any track loads; it takes this activity, and
        // onBackPressed cancels it.
        progressTimer = new PianoKeyboardProgressTimer(this);
        progressTimer.start();

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // recordings is created here, before loadRecordings adds to it; if this block fails, the
        // list stays null and each row's add throws and is caught.
        try {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recordings = new ArrayList<>();
        } catch (OutOfMemoryError | NoSuchMethodError | RuntimeException e) {
            e.printStackTrace();
        }

        // Tapping the header toggles the list using the shared listExpanded flag: arrow up while
        // the list is hidden, arrow down while it shows.
        recordingListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AppConstants.listExpanded) {
                        upDownArrowView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                        recyclerView.setVisibility (View.GONE);
                        AppConstants.listExpanded = false;
                    } else {
                        recyclerView.setVisibility (View.VISIBLE);
                        upDownArrowView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
                        AppConstants.listExpanded = true;
                    }
                } catch (OutOfMemoryError | NoSuchMethodError | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });

        // Order matters: playRecording indexes into recordings, so loading comes first, and the
        // visualizer needs the session id of the player just started. A failure skips the
        // remaining steps of this block.
        try {
            loadRecordings ();
            playRecording (currentIndex);
            attachVisualizer ();
        } catch (ActivityNotFoundException | IllegalStateException | java.lang.SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress is an int and duration a double of the same ms value used as the max,
                // so this holds only when the bar reaches its end, e.g. both 83000; the play icon
                // and idle view then return.
                if (duration == progress) {
                    try {
                        musicToggleView.setVisibility (View.VISIBLE);
                        animationView.setVisibility (View.GONE);
                        pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } catch (OutOfMemoryError | NoSuchMethodError | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The seek is applied only when the drag ends, not at every progress step during it.
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    currentPosition = seekBar.getProgress();
                    mediaPlayer.seekTo ((int)currentPosition);
                } catch (OutOfMemoryError | NoSuchMethodError | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });

        // The previous, next and pause handlers each take this activity and act on its fields.
        prevButton.setOnClickListener (new PrevClickListener(this));

        nextButton.setOnClickListener (new NextClickListener(this));

        pauseButton.setOnClickListener (new PianoKeyboardPauseListener(this));

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while playing, so a paused track ignores the button; the target is the
                // position minus the step, e.g. 12000 − 5000 = 7000.
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.seekTo(
                                mediaPlayer.getCurrentPosition() - seekStepMs
                        );
                    } catch (NullPointerException | OutOfMemoryError | IllegalStateException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as rewind, adding the step: 12000 + 8000 = 20000.
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.seekTo(
                                mediaPlayer.getCurrentPosition() + seekStepMs
                        );
                    } catch (NullPointerException | OutOfMemoryError | IllegalStateException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a banner sized to the full screen width in dp and loads it into adView, which must
     * already exist.
     */
    public final void setupAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give the width in dp; 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for that width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set the ad size and load the ad.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Queries audio whose path contains the recording folder, sorted by title descending, turns
     * each row into a Recording with title, modified date, content uri and duration text, then
     * attaches the list adapter and its selection listener.
     */
    public final void loadRecordings() {

        // Create the recording list
        try {
            ContentResolver contentResolver = getContentResolver();

            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE
            };

            Uri songUri;
            // On Android 10 (Q) and later the primary external volume uri is used; older releases
            // use the legacy constant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                songUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            // With % on both sides, LIKE matches any path that contains the folder string
            // anywhere, not only files directly inside the folder.
            String selection = MediaStore.Audio.Media.DATA + " like ?";
            String[] selectionArgs = {"%" + Piano_Start_Activity.recordingFolder + "%"};
            Cursor songCursor = contentResolver.query(songUri, projection, selection, selectionArgs, MediaStore.Audio.Media.TITLE + " DESC");

            // A null or empty cursor skips the loop, so the adapter is attached to an empty list.
            if (songCursor != null && songCursor.moveToFirst()) {
                try {
                    do {
                        // Per-row guard: a row that fails, such as missing metadata that makes
                        // parseLong throw, is printed and skipped, and the loop moves on.
                        try {
                            String title = songCursor.getString(songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                            String filePath = songCursor.getString(songCursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                            Recording recordingSample = new Recording();
                            recordingSample.name = title;

                            File file = new File(filePath);

                            Date lastModDate = new Date(file.lastModified());
                            // The pattern gives the full month name, a two-digit day and a
                            // four-digit year, taken from the file's modified time.
                            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMMM dd, yyyy");
                            recordingSample.date = dateFormatter.format(lastModDate);

                            // Column 0 is _ID from the projection, so this uri points at this
                            // row's media item.
                            Uri playUri = ContentUris.withAppendedId(songUri, songCursor.getLong(0));
                            recordingSample.uri = playUri;

                            // The retriever is closed by try-with-resources; the row is added only
                            // after its duration parses, so recordings holds only rows with a
                            // duration.
                            try (MediaMetadataRetriever mmr = new MediaMetadataRetriever()) {
                                mmr.setDataSource(getApplicationContext(), ContentUris.withAppendedId(songUri, songCursor.getLong(0)));
                                String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                // formatDuration turns a duration such as 125000 ms into "02:05".
                                recordingSample.time = formatDuration(Long.parseLong(durationStr));
                                recordings.add(recordingSample);
                            }
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }

                    } while (songCursor.moveToNext());
                } catch (OutOfMemoryError | NullPointerException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (songCursor != null) {
                songCursor.close();
            }
            try {
                // The adapter gets the same list object, so its positions are indexes into
                // recordings.
                RecordingListAdapter adapter = new RecordingListAdapter(getApplicationContext(), recordings);
                recyclerView.setAdapter(adapter);
                // The listener is set after setAdapter; a tap before then would reach a null
                // listener and be caught in the row handler.
                adapter.listener = new RecordingListAdapter.RecordingSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        try {
                            // The title and uri go into AppConstants so the restarted screen can
                            // play this pick.
                            AppConstants.selectedTitle = recordings.get(position).name;
                            filePathView.setText (AppConstants.selectedTitle);
                            AppConstants.selectedUri = recordings.get(position).uri;
                            upDownArrowView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                            recyclerView.setVisibility(View.GONE);
                            AppConstants.listExpanded = false;
                            // The restarted screen plays the picked row and steps on from it; this
                            // screen's player stops here.
                            currentIndex = position;
                            // The player is released before finishing; the new instance creates
                            // its own in onCreate.
                            mediaPlayer.release();
                            finish();
                            // Restarts with the same intent; the new onCreate calls playRecording
                            // with the stored currentIndex.
                            startActivity(getIntent());
                        } catch (OutOfMemoryError | RuntimeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            } catch (OutOfMemoryError | NullPointerException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows each recording's title, date and duration, and reports a row tap by position through
     * listener.
     */
    public static final class RecordingListAdapter extends RecyclerView.Adapter {
        public RecordingSelectListener listener;
        public final Context context;
        /**
         * Static, so each constructor call replaces the list that every adapter instance reads.
         */
        public static ArrayList<Recording> songs;

        public RecordingListAdapter(Context context, ArrayList<Recording> songs) {
            this.context = context;
            this.songs = songs;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.recordings_list, parent, false);
            return new RecordingViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     @SuppressLint("RecyclerView")
                                     final int position) {
            // The cast holds because onCreateViewHolder only creates RecordingViewHolder.
            RecordingListAdapter.RecordingViewHolder eHolder = (RecordingListAdapter.RecordingViewHolder) holder;
            String name = songs.get(position).name;
            eHolder.titleTv.setText(name);
            String date = songs.get(position).date;
            eHolder.dateTv.setText(date);
            String time = songs.get(position).time;
            eHolder.timeTv.setText(time);
            // The time icon gets its own listener, built with this adapter and the row position.
            eHolder.timeIcon.setOnClickListener(new RecordingIconClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            return songs.size();
        }

        public interface RecordingSelectListener {
            void onSelected(int position);
        }

        public final class RecordingViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleTv;
            public final TextView dateTv;
            public final TextView timeTv;
            public final ImageView timeIcon;

            public RecordingViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.title);
                dateTv = itemView.findViewById(R.id.date);
                timeTv = itemView.findViewById(R.id.duration);
                timeIcon = itemView.findViewById(R.id.time);

                // onSelected runs first, storing the pick and restarting the screen; then the
                // title is set again and useSelectedUri is turned on, so the next onCreate plays
                // the stored uri.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // getAdapterPosition can return NO_POSITION (-1) during layout
                            // changes; recordings.get(-1) then throws inside onSelected and is
                            // caught there.
                            listener.onSelected(getAdapterPosition());

                            filePathView.setText (AppConstants.selectedTitle);

                            AppConstants.useSelectedUri = true;
                        } catch (OutOfMemoryError | RuntimeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            }
        }
    }

    /**
     * Resets the player, loads either the stored pick or the row at position, prepares
     * synchronously and starts, then shows time and duration, sets the seek bar range and starts
     * the one-second ticker.
     */
    public final void playRecording(int position) {
        //Check whether or not the user has chosen a recording
        if (AppConstants.useSelectedUri) {
            try {
                // reset returns the player to idle, so setDataSource is allowed even when a track
                // was loaded before.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, AppConstants.selectedUri);
                // prepare blocks until the source is ready, so getDuration below returns the track
                // length.
                mediaPlayer.prepare();
                mediaPlayer.start();
                pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = position;
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!AppConstants.useSelectedUri) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, recordings.
                        get(position).uri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = position;
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even if loading failed; getDuration on an unprepared player may then throw, which
        // is caught and leaves the labels unchanged.
        try {
            currentPosition =
                    mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();
            totalTimeView.setText(
                    formatDuration((long) duration));
            currentTimeView.setText(
                    formatDuration((long) currentPosition));
            // The max in ms equals duration, which lets onProgressChanged detect the end by
            // equality.
            seekBar.setMax((int) duration);
            // The ticker receives this handler so it can post itself again; the first tick comes
            // after 1000 ms.
            final Handler handler = new Handler();
            handler.postDelayed(new PlaybackTicker(this, handler), 1000);
            // The title comes from recordings by position, even when the stored uri was played.
            filePathView.setText(recordings.get(position).name);
        } catch (OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes milliseconds: 3725000 gives hours 1, minutes 62 % 60 = 2, secs 5, so "01:02:05"; 65000
     * gives "01:05". The int cast wraps past about 24.8 days.
     */
    public final String formatDuration(long duration) {
        int milliseconds = (int) duration;
        int hours = (milliseconds / 3600000);
        int minutes = (milliseconds / 60000) % 60;
        int secs = (milliseconds % 60000) / 1000;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, secs);
        } else {
            return String.format("%02d:%02d", minutes, secs);
        }
    }

    /**
     * Links the visualizer to the current player's audio session, so it must run after the player
     * exists; a session id of -1 is skipped.
     */
    public final void attachVisualizer() {
            int sessionId = mediaPlayer.getAudioSessionId();

            if (sessionId != -1) {
                visualizer.setAudioSessionId(sessionId);
            }
    }

    @Override
    public final void onBackPressed() {
        // super runs first and finishes the screen; the flag reset and release follow.
        super.onBackPressed();
        // Reopened, this screen plays its own row, not the pick another player stored.
        AppConstants.useSelectedUri = false;
        // The release and timer cancel run only when a player exists.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            progressTimer.cancel();
        }
    }

    /**
     * Each position stores both the saved index, which setSelection in onCreate restores next
     * time, and the step in ms; positions outside 0 to 6 change nothing.
     */
    @Override
    public final void onItemSelected(
            AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();
        switch (position) {
            case 0:
                AppConstants.seekOptionIndex = 0;
                seekStepMs = 2000;
                break;
            case 1:
                AppConstants.seekOptionIndex = 1;
                seekStepMs = 3000;
                break;
            case 2:
                AppConstants.seekOptionIndex = 2;
                seekStepMs = 5000;
                break;
            case 3:
                AppConstants.seekOptionIndex = 3;
                seekStepMs = 8000;
                break;
            case 4:
                AppConstants.seekOptionIndex = 4;
                seekStepMs = 10000;
                break;
            case 5:
                AppConstants.seekOptionIndex = 5;
                seekStepMs = 15000;
                break;
            case 6:
                AppConstants.seekOptionIndex = 6;
                seekStepMs = 30000;
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // no-op
    }
}
