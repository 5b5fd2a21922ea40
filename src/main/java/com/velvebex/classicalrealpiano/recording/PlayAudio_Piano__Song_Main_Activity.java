/*
 * Lists the audio recordings whose path contains the app's recording folder and plays them with a
 * MediaPlayer, seek bar, skip buttons, bar visualizer and an adaptive banner ad. onCreate binds
 * views, many into static fields, then calls loadRecordings, playRecording and attachVisualizer in
 * that order. Picking a row stores its title and URI in AppConstants, releases the player and
 * restarts the screen. The new instance plays that URI because the static currentIndex and the
 * AppConstants flags outlive the old instance. The spinner's skip length is kept in
 * AppConstants.forwardOption, so it is restored on every start.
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

import util.DisplayUtils;

import player.PauseClickListener;
import player.PianoSongNextListener;
import player.PreviousClickListener;
import player.ProgressTimer;
import player.ProgressUpdater;

import config.AppConstants;
import data.Recording;

public class PlayAudio_Piano__Song_Main_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Static, like the other shared views, so code without an activity reference can write to it;
     * the adapter's nested ItemClickListener does this with pathView.
     */
    public static TextView currentTimeView;

    public static TextView totalTimeView;

    /**
     * Static so it survives the finish-and-restart in the row click handler. onCreate passes it to
     * playRecording, so a fresh instance starts at the picked row, or at row 0 before anything was
     * picked.
     */
    public static int currentIndex;
    public LinearLayout songListLayout;

    public static TextView pathView;
    public static ImageView listArrowView;

    /**
     * Static and created anew in each onCreate; it is released both by the row click handler and
     * by onBackPressed.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Created empty in onCreate before loadRecordings fills it; its indexes are the adapter's row
     * positions and the values held in currentIndex.
     */
    public ArrayList<Recording> recordings;

    public RecyclerView recyclerView;

    public BarVisualizer visualizer;

    public LottieAnimationView animationView;

    /**
     * Started in onCreate and cancelled in onBackPressed.
     */
    public ProgressTimer progressTimer;

    public FrameLayout adContainer;

    public AdView adView;

    public Spinner forwardSpinner;


    public int selectedIndex = -1;
    /**
     * Milliseconds that the rewind and forward buttons move playback; 2000 matches forward[0], the
     * spinner's first entry.
     */
    public int seekStepMillis = 2000; // default 2s

    /**
     * Spinner labels. Their order must match the cases in onItemSelected: position 3, "Forward 8
     * Sec", gives 8000 ms.
     */
    public static final String[] forward = {"Forward 2 Sec", "Forward 3 Sec", "Forward 5 Sec", "Forward 8 Sec", "Forward 10 Sec", "Forward 15 Sec", "Forward 30 Sec"};

    /**
     * Queries MediaStore for audio rows and turns each into a Recording with its title,
     * last-modified date, item URI and formatted duration. It then attaches a new adapter whose
     * click handler restarts the screen on the chosen row.
     */
    public final void loadRecordings() {
        try {
            // LIKE with the folder wrapped in % matches any path containing the folder name
            // anywhere, not only at its start.
            String selection = MediaStore.Audio.Media.DATA + " like ?";
            String[] selectionArgs = new String[]{"%" + Piano_Start_Activity.recordingFolder + "%"};
            ContentResolver contentResolver = getContentResolver();
            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE
            };

            Uri contentUri;
            // On Android 10 and later the primary external volume is addressed by name. Older
            // releases use the fixed external URI. The same base URI is used later to build each
            // row's item URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // get Cursor
            Cursor cursor = contentResolver.query(
                    contentUri, projection, selection, selectionArgs, MediaStore.Audio.Media.TITLE + " DESC");

            // Rows come sorted by title, descending. A null cursor or an empty result leaves the
            // list empty, and the adapter is still attached below.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Each row has its own try, so one bad file is skipped without ending the
                    // loop. For example, missing duration metadata makes parseLong throw.
                    try {
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                        Recording recording = new Recording();
                        recording.title = title;

                        // The date is the file's last-modified time, written with the full month
                        // name, a two-digit day and a four-digit year.
                        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
                        File file = new File(path);
                        Date lastModified = new Date(file.lastModified());
                        String date = formatter.format(lastModified);
                        recording.date = date;

                        // getLong(0) reads _ID because it is first in the projection; reordering
                        // the projection would break the item URI.
                        recording.uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));

                        // The recording is added only after its duration is read, so rows whose
                        // metadata fails never reach the list or the adapter.
                        try (MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever()) {
                            metadataRetriever.setDataSource(getApplicationContext(), ContentUris.withAppendedId(contentUri, cursor.getLong(0)));
                            // The duration metadata is in milliseconds; formatTime turns 65000
                            // into "01:05".
                            String duration = formatTime(Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                            recording.duration = duration;
                            recordings.add(recording);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            // Built even when the list is empty, in which case the RecyclerView simply shows no
            // rows.
            RecordingsAdapter adapter = new RecordingsAdapter(getApplicationContext(), recordings);
            recyclerView.setAdapter(adapter);

            // a chosen recording is played by restarting this screen
            adapter.clickListener = recordingIndex -> {
                try {
                    // Title and URI go into AppConstants because the next instance must read them.
                    // Its playRecording plays selectedUri while playSelectedUri is true, and the
                    // row's ItemClickListener sets that flag right after this handler returns.
                    AppConstants.selectedTitle = recordings.get(recordingIndex).title;
                    PlayAudio_Piano__Song_Main_Activity.pathView.setText(AppConstants.selectedTitle);
                    AppConstants.selectedUri = recordings.get(recordingIndex).uri;
                    // Collapses the list and its arrow the same way the songListLayout toggle
                    // does. It also clears listExpanded, so the restarted screen's toggle starts
                    // from collapsed.
                    PlayAudio_Piano__Song_Main_Activity.listArrowView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                    recyclerView.setVisibility(View.GONE);
                    AppConstants.listExpanded = false;
                    // The restarted screen steps on from the picked row; this screen's player stops.
                    currentIndex = recordingIndex;
                    mediaPlayer.release();
                    PlayAudio_Piano__Song_Main_Activity.this.finish();
                    // getIntent reuses the intent that opened this screen. The new instance
                    // therefore starts the same way, differing only in the shared static and
                    // AppConstants state.
                    PlayAudio_Piano__Song_Main_Activity.this.startActivity(getIntent());
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            };
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a banner sized to the screen width. adView must already exist, hold its unit ID and
     * sit in its container, as onCreate arranges before calling this.
     */
    public final void loadAd() {

        // Create the banner request
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = requestBuilder.build();

        // Calculate appropriate banner size
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(display);
        // Converts pixels to density-independent units; 1080 px at density 2.75 gives 392.7, cast
        // to 392 for the adaptive size.
        float width = displayMetrics.widthPixels / displayMetrics.density;
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) width);

        // begin Banner request
        adView.setAdSize(adSize);
        adView.loadAd(request);
    }

    /**
     * Plays AppConstants.selectedUri when playSelectedUri is true, otherwise the row at index. It
     * then shows total and current time, sizes the seek bar and schedules ProgressUpdater. The two
     * try blocks are separate, so a failure to start playback still lets the time labels and seek
     * bar be set.
     */
    public final void playRecording(int index) {
        //play selected recording
        //play back the current file
        if (AppConstants.playSelectedUri) {
            try {
                // reset returns the player to idle so setDataSource can be called again after
                // earlier playback. prepare is synchronous, so start can follow at once.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(PlayAudio_Piano__Song_Main_Activity.this, AppConstants.selectedUri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                PlayAudio_Piano__Song_Main_Activity.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                // Records which row is playing; in this branch index is the row picked before the
                // restart.
                PlayAudio_Piano__Song_Main_Activity.currentIndex = index;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!AppConstants.playSelectedUri) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(PlayAudio_Piano__Song_Main_Activity.this, recordings.get(index).uri);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    PlayAudio_Piano__Song_Main_Activity.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                    PlayAudio_Piano__Song_Main_Activity.currentIndex = index;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Read right after start, so position is near 0 and duration is the full length in
            // milliseconds. The seek bar max uses the same unit, so its progress maps straight to
            // seekTo.
            position = mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();

            PlayAudio_Piano__Song_Main_Activity.totalTimeView.setText(formatTime((long) duration));
            PlayAudio_Piano__Song_Main_Activity.currentTimeView.setText(formatTime((long) position));

            PlayAudio_Piano__Song_Main_Activity.seekBar.setMax((int) duration);
            final Handler handler = new Handler();
            // ProgressUpdater receives the activity and this main-thread Handler, and first runs
            // one second from now.
            handler.postDelayed(new ProgressUpdater(this, handler), 1000);
            // Set last, so on an empty list the IndexOutOfBoundsException thrown here is caught
            // only after the times and seek bar have been set.
            pathView.setText(recordings.get(index).title);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the banner, spinner and views, creates the player and timer, loads and plays the
     * list, then wires the seek bar and the buttons. Each risky step is wrapped so a failure is
     * printed and setup continues.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_audio_file_activity);

        try {
            // The banner is created in code and added to its container. A failure here is caught,
            // so the player still comes up without an ad.
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);

            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // set Spinner and ArrayAdapter
        forwardSpinner = findViewById(R.id.spinner);
        ArrayAdapter<String> forwardAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, forward);
        forwardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        forwardSpinner.setAdapter(forwardAdapter);
        // Set the ItemSelectedListener
        forwardSpinner.setOnItemSelectedListener(new SpinnerTextColorListener(this));
        // Restores the step chosen earlier; forwardOption holds the spinner index that
        // onItemSelected stores.
        forwardSpinner.setSelection(AppConstants.forwardOption);

        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);

        //buttons
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        // The static views must be found before playRecording runs, because it writes to
        // pauseButton, seekBar and the time labels.
        pauseButton = findViewById(R.id.pause);
        listArrowView = findViewById(R.id.ivupdownarrow);
        songListLayout = findViewById(R.id.showsonglistview);
        seekBar = findViewById(R.id.seekbar);
        musicToggleView = findViewById(R.id.musiconoff);

        rewindButton = findViewById(R.id.BtnFastRewind);
        forwardButton = findViewById(R.id.BtnFastForward);

        animationView = findViewById(R.id.animation_view);
        pathView = findViewById(R.id.play_audio_file_path_editor);
        // A fresh player per instance; the previous instance released its own before the restart
        // or on back.
        mediaPlayer = new MediaPlayer();

        visualizer = findViewById(R.id.wave);
        progressTimer = new ProgressTimer(this);
        progressTimer.start();

        try {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The list must exist before loadRecordings adds to it.
            recordings = new ArrayList<>();
        } catch (OutOfMemoryError | NoSuchMethodError | Exception e) {
            e.printStackTrace();
        }
        songListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // listExpanded lives in AppConstants, so the toggle state is shared with the
                    // row click handler, which also resets it.
                    if (AppConstants.listExpanded) {
                        listArrowView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                        recyclerView.setVisibility(View.GONE);
                        AppConstants.listExpanded = false;
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        listArrowView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
                        AppConstants.listExpanded = true;
                    }
                } catch (OutOfMemoryError | NoSuchMethodError | Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            // If he has recording then show that list on the start of the app
            loadRecordings();
            // Order matters: the list must be filled before playRecording looks up currentIndex,
            // and the visualizer is attached once playback has been set up.
            playRecording(currentIndex);
            attachVisualizer();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // duration is both the track length in milliseconds and the seek bar max. Progress
                // equal to it counts as the end of the track, so the play icon and the music
                // toggle are shown.
                if (duration == progress) {
                    try {
                        musicToggleView.setVisibility(View.VISIBLE);
                        animationView.setVisibility(View.GONE);
                        pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } catch (OutOfMemoryError | NoSuchMethodError | Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // Seeking happens only when the user lets go of the thumb, not on each
                    // progress change; progress is already in milliseconds.
                    position = seekBar.getProgress();
                    mediaPlayer.seekTo((int) position);
                } catch (OutOfMemoryError | NoSuchMethodError | Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each player-package listener gets the activity itself and reads what it needs from
        // there.
        prevButton.setOnClickListener(new PreviousClickListener(this));

        nextButton.setOnClickListener(new PianoSongNextListener(this));

        pauseButton.setOnClickListener(new PauseClickListener(this));

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while playing. At 10000 ms with a 5000 ms step, rewind seeks to 5000.
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - seekStepMillis);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    // Acts only while playing. At 10000 ms with a 5000 ms step, forward seeks to
                    // 15000.
                    try {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + seekStepMillis);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public double position;
    public double duration;
    public static ImageView prevButton;
    public static ImageView nextButton;
    public static ImageView pauseButton;
    public static ImageView musicToggleView;

    public static ImageView rewindButton;
    public static ImageView forwardButton;
    public static SeekBar seekBar;

    /**
     * Formats milliseconds as minutes and seconds, adding hours only when there is at least one.
     */
    public final String formatTime(long millis) {
        int totalMillis = (int) millis;
        // 3725000 ms gives 1 hour, 62 minutes mod 60 = 2 and 5 seconds, so "01:02:05"; 65000 ms
        // has no hours and gives "01:05".
        int hours = totalMillis / 3600000;
        int minutes = totalMillis / 60000 % 60;
        int seconds = totalMillis % 60000 / 1000;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    public final void attachVisualizer() {
        // An ID of -1 is not passed on, which leaves the visualizer without a session.
        int audioSessionId = mediaPlayer.getAudioSessionId();
        if (audioSessionId != -1) {
            visualizer.setAudioSessionId(audioSessionId);
        }
    }

    /**
     * Leaves the screen, clears the picked-URI flag, releases the player and stops the progress
     * timer.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Reopened, this screen plays its own row, not the pick another player stored.
        AppConstants.playSelectedUri = false;
        // The timer is cancelled only inside this null check, together with the player release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            progressTimer.cancel();
        }
    }


    /**
     * Maps a spinner position to the skip step in milliseconds and stores the position in
     * AppConstants.forwardOption so it is restored on the next start.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();
        switch (position) {
            case 0: // 2 sec
                AppConstants.forwardOption = 0;
                seekStepMillis = 2000;
                break;
            case 1: // 3 sec
                AppConstants.forwardOption = 1;
                seekStepMillis = 3000;
                break;
            case 2: // 5 sec
                AppConstants.forwardOption = 2;
                seekStepMillis = 5000;
                break;
            case 3: // 8 sec
                AppConstants.forwardOption = 3;
                seekStepMillis = 8000;
                break;
            case 4: // 10 sec
                AppConstants.forwardOption = 4;
                seekStepMillis = 10000;
                break;
            case 5: // 15 sec
                AppConstants.forwardOption = 5;
                seekStepMillis = 15000;
                break;
            case 6: // 30 sec
                AppConstants.forwardOption = 6;
                seekStepMillis = 30000;
                break;
            // Any other position returns without changing the step or the stored option.
            default:
                return;
        }

    }


    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Handle nothing selected if needed
    }

    /**
     * Binds each Recording's title, date and duration to a row. A tap on the row calls
     * clickListener with the row's position, while the time icon gets its own
     * RecordingClickListener.
     */
    public static final class RecordingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public interface OnRecordingClickListener {
            void onRecordingClick(int position);
        }

        public final Context context;
        /**
         * Static, so every adapter instance, and any code reading RecordingsAdapter.recordings,
         * sees the list passed to the most recent constructor call.
         */
        public static ArrayList<Recording> recordings;
        /**
         * Assigned by loadRecordings right after construction; ItemClickListener calls it on each
         * row tap.
         */
        public OnRecordingClickListener clickListener;

        public RecordingsAdapter(Context context, ArrayList<Recording> recordings) {
            this.context = context;
            RecordingsAdapter.recordings = recordings;
        }

        public final class RecordingViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final TextView dateView;
            public final TextView durationView;

            public final ImageView timeView;

            class ItemClickListener implements View.OnClickListener {
                ItemClickListener() {
                }

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    try {
                        // The activity's handler runs first and sets selectedTitle, which is then
                        // shown here. playSelectedUri is set after the handler's startActivity
                        // call returns, and the new screen is created later on the main thread, so
                        // it sees the flag as true.
                        RecordingViewHolder.this.getAdapter().clickListener.onRecordingClick(RecordingViewHolder.this.getAdapterPosition());
                        PlayAudio_Piano__Song_Main_Activity.pathView.setText(AppConstants.selectedTitle);
                        AppConstants.playSelectedUri = true;
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            public RecordingViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.title);
                dateView = view.findViewById(R.id.date);
                durationView = view.findViewById(R.id.duration);
                timeView = view.findViewById(R.id.time);
                view.setOnClickListener(new ItemClickListener());
            }

            /**
             * Lets the inner click listener reach the enclosing adapter's clickListener.
             */
            final RecordingsAdapter getAdapter() {
                return RecordingsAdapter.this;
            }
        }

        @Override
        public final int getItemCount() {
            // Counts the static list, so every adapter instance reports the size of the latest
            // list.
            return recordings.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.recordings_list, parent, false);
            return new RecordingViewHolder(itemView);
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            RecordingViewHolder recordingViewHolder = (RecordingViewHolder) holder;
            String title = recordings.get(position).title;
            recordingViewHolder.titleView.setText(title);
            String date = recordings.get(position).date;
            recordingViewHolder.dateView.setText(date);
            String duration = recordings.get(position).duration;
            recordingViewHolder.durationView.setText(duration);


            // A new listener for each bind, holding this adapter and the bind-time position. The
            // list is not changed after loading, so that position stays valid.
            RecordingClickListener editClickListener = new RecordingClickListener(this, position);
            recordingViewHolder.timeView.setOnClickListener(editClickListener);
        }
    }

}
