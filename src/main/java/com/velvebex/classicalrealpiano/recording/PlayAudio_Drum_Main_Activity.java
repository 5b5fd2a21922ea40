/*
 * Plays the audio recordings found in the device media store and drives a player screen around
 * them: playback controls, seek bar, a collapsible recording list, an adaptive banner ad and a bar
 * visualizer. onCreate wires the views, then calls loadRecordings, playRecording(currentIndex) and
 * attachVisualizer in that order. The media player, the current index and most views are static,
 * so they are shared with the separate listener and timer classes and survive a restart of the
 * screen. Picking a row stores the chosen title and URI in AppConstants and restarts the screen.
 * The new instance then plays that URI because hasSelectedUri is true. Leaving with back clears
 * that flag.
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

import player.NextListener;
import player.PlayPauseListener;
import player.PlayProgressRunnable;
import player.PreviousListener;
import player.ProgressTimer;

import config.AppConstants;
import data.Recording;

import util.DisplayUtils;

public class PlayAudio_Drum_Main_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public LinearLayout linearLayout;
    public LottieAnimationView animationView;
    public AdView adView;
    public static MediaPlayer mediaPlayer;
    /**
     * Static, so it keeps its value when the screen finishes and restarts itself after a row pick.
     * The new instance's onCreate passes it to playRecording.
     */
    public static int currentIndex;
    public int selectedPosition = -1;
    /**
     * Rewind and fast-forward offset in milliseconds; 2000 matches the first spinner entry, which
     * onItemSelected maps to position 0.
     */
    public int seekStepMs = 2000;
    public ProgressTimer progressTimer;
    public FrameLayout adContainer;
    public BarVisualizer visualizer;
    public static TextView currentTimeView,totalTimeView,titleView;
    public static ImageView prevView, nextView, playPauseView, musicToggleView, rewindImg, forwardImg,arrowView;
    public static SeekBar seekBar;
    public RecyclerView recyclerView;
    public ArrayList<Recording> recordings;
    public Spinner spinner;
    /**
     * Both in milliseconds, read from the player; durationMs also becomes the seek bar maximum, so
     * progress values are milliseconds too.
     */
    public double playedPosition, durationMs;
    /**
     * The order must match the cases in onItemSelected, where index 0 maps to 2000 ms and index 6
     * maps to 30000 ms.
     */
    public static final String[] initialSelectArrayItem = new String[]{"Forward 2 Sec", "Forward 3 Sec", "Forward 5 Sec", "Forward 8 Sec","Forward 10 Sec", "Forward 15 Sec", "Forward 30 Sec"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_audio_file_activity);


        // Ad setup is isolated so a failure here only loses the banner; the rest of onCreate still
        // runs.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        spinner=findViewById(R.id.spinner);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, initialSelectArrayItem);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new SpinnerTextColorListener(this));
        // Restores the step chosen earlier, since onItemSelected writes the index to
        // AppConstants.forwardSelection.
        spinner.setSelection(AppConstants.forwardSelection);

        currentTimeView =findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        prevView =  findViewById(R.id.prev);
        nextView = findViewById(R.id.next);
        playPauseView = findViewById(R.id.pause);
        arrowView = findViewById(R.id.ivupdownarrow);
        linearLayout = findViewById(R.id.showsonglistview);
        seekBar = findViewById(R.id.seekbar);
        musicToggleView = findViewById(R.id.musiconoff);
        rewindImg = findViewById(R.id.BtnFastRewind);
        forwardImg = findViewById(R.id.BtnFastForward);
        animationView=findViewById(R.id.animation_view);
        titleView=findViewById(R.id.play_audio_file_path_editor);

        // Each onCreate creates a new player and assigns it to the static field, replacing the
        // previous instance's reference.
        mediaPlayer = new MediaPlayer();
        visualizer = findViewById(R.id.wave);
        // Started once per screen; onBackPressed cancels it together with releasing the player.
        progressTimer = new ProgressTimer(this);
        progressTimer.start();

        try {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Must exist before loadRecordings, which appends to it; playRecording and the row
            // click handler index into it.
            recordings = new ArrayList<>();
        } catch (OutOfMemoryError | RuntimeException | NoSuchMethodError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The expanded state lives in AppConstants rather than on this instance, so it
                    // persists across the restart a row pick performs.
                    if (AppConstants.listExpanded) {
                        arrowView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                        recyclerView.setVisibility(View.GONE);
                        AppConstants.listExpanded = false;
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        arrowView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
                        AppConstants.listExpanded = true;
                    }
                } catch (OutOfMemoryError | RuntimeException | NoSuchMethodError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // loadRecordings must run before playRecording, because playback without a stored pick
        // reads recordings.get(currentIndex). An empty list makes that lookup throw, and the error
        // is caught here or inside playRecording.
        try {
            loadRecordings();
            playRecording(currentIndex);
            attachVisualizer();
        } catch (ActivityNotFoundException | IllegalStateException | OutOfMemoryError | NullPointerException | SecurityException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Treats reaching the seek bar maximum as end of track. For example, with
                // durationMs 185000 the play icon returns once progress hits 185000. The progress
                // updates themselves come from outside this class.
                if (durationMs == progress) {
                    try {

                        musicToggleView.setVisibility(View.VISIBLE);
                        animationView.setVisibility(View.GONE);
                        playPauseView.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);

                    } catch (OutOfMemoryError | NoSuchMethodError | RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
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
                    // Seeks only when the drag ends, not on every progress change, so the player
                    // gets one seek per gesture.
                    playedPosition = seekBar.getProgress();
                    mediaPlayer.seekTo((int) playedPosition);
                } catch (OutOfMemoryError | NoSuchMethodError | RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        prevView.setOnClickListener(new PreviousListener(this));
        nextView.setOnClickListener(new NextListener(this));
        playPauseView.setOnClickListener(new PlayPauseListener(this));

        rewindImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping works only while playing; taps while paused are ignored. The offset is
                // seekStepMs milliseconds.
                if (mediaPlayer.isPlaying())
                    try {
                        // Example: at 12000 ms with a 2000 ms step this seeks to 10000 ms. The
                        // result is not clamped here, so near the start the value passed can be
                        // negative.
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - seekStepMs);
                    } catch (NullPointerException | OutOfMemoryError | IllegalStateException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
        // Mirror of the rewind handler: same playing-only guard, with the offset added instead of
        // subtracted.
        forwardImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying())
                    try {
                        // Example: at 12000 ms with a 5000 ms step this seeks to 17000 ms; no
                        // clamp to the duration is applied here.
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + seekStepMs);
                    } catch (NullPointerException | OutOfMemoryError | IllegalStateException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    /**
     * Queries the media store for audio under the recordings folder and builds one Recording per
     * row, with title, file date, content URI and formatted duration. It then installs the adapter
     * and the row click handler. Rows that fail any step are dropped silently, so the list can be
     * shorter than the cursor.
     */
    public final void loadRecordings() {
        try {
            ContentResolver contentResolver = getContentResolver();
            String[] projection = new String[]
                    {
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.TITLE,
                    };

            Uri uri;
            // From Android Q onward the primary external volume is queried by name; older versions
            // use the legacy external content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // Only audio files whose path contains the recordings folder
            String selection = MediaStore.Audio.Media.DATA + " like ?";
            // The wildcards on both sides match the folder name anywhere in the file path, not
            // only as a path prefix.
            String args = "%" + Piano_Start_Activity.recordingFolderName + "%";
            String[] selectionArgs = new String[]{args};
            // Sorted by title descending, so list positions, and therefore currentIndex, follow
            // that order.
            Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, MediaStore.Audio.Media.TITLE + " DESC");

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    try {
                        // getColumnIndex returns -1 for a column not in the projection; all three
                        // columns used here are projected.
                        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                        Recording recording = new Recording();
                        recording.title = name;

                        // The date shown is the file's last-modified time formatted as full month
                        // name, two-digit day and four-digit year, not a media store field.
                        File file = new File(path);
                        Date modified = new Date(file.lastModified());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                        String date = dateFormat.format(modified);
                        recording.date = date;
                        // Column 0 is _ID because it comes first in the projection; appending it
                        // to the collection URI gives the per-item content URI used for playback.
                        recording.uri = ContentUris.withAppendedId(uri, cursor.getLong(0));

                        try (MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever()) {
                            metaRetriever.setDataSource(getApplicationContext(), ContentUris.withAppendedId(uri, cursor.getLong(0)));
                            // A missing duration tag makes extractMetadata return null and
                            // parseLong throw. The catch below then skips this recording, because
                            // the add happens only after the parse.
                            long duration = Long.parseLong(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            String time = formatTime(duration);

                            recording.duration = time;
                            // Added only after every field is filled, so the list never holds a
                            // partially built entry.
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

            // The adapter keeps this list in its static field, so later changes to recordings are
            // seen by the adapter too.
            RecordingAdapter recordingAdapter = new RecordingAdapter(getApplicationContext(), recordings);
            recyclerView.setAdapter(recordingAdapter);

            // Assigned after setAdapter, but before any view exists that could be tapped, so row
            // clicks always find a listener.
            recordingAdapter.itemClickListener = new RecordingAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    try {
                        AppConstants.selectedTitle = recordings.get(position).title;
                        titleView.setText(AppConstants.selectedTitle);
                        AppConstants.selectedUri = recordings.get(position).uri;
                        arrowView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                        recyclerView.setVisibility(View.GONE);
                        AppConstants.listExpanded = false;
                        // Restart the screen so it plays the chosen recording and steps on from it;
                        // this screen's player stops here.
                        currentIndex = position;
                        // The static player is released before the restart; the new instance
                        // creates its own in onCreate.
                        mediaPlayer.release();
                        finish();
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
    }

    /**
     * Resets the shared player, loads a source, prepares it synchronously and starts it. It then
     * publishes the duration and current time to the UI and schedules the first progress update
     * one second later. The source is AppConstants.selectedUri when a row pick is pending,
     * otherwise the list entry at position.
     */
    public final void playRecording(int position) {

        // The flag is set by the row click in RecordingViewHolder and cleared in onBackPressed.
        if (AppConstants.hasSelectedUri) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, AppConstants.selectedUri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseView.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = position;
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (!AppConstants.hasSelectedUri) {
            // Plays the list entry at position; an empty list or an out-of-range index throws
            // IndexOutOfBoundsException, caught below, and nothing plays.
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, recordings.get(position).uri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseView.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = position;
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs even if preparing failed above, so the time labels and seek bar reflect whatever
        // state the player is left in.
        try {
            playedPosition = mediaPlayer.getCurrentPosition();
            durationMs = mediaPlayer.getDuration();

            totalTimeView.setText(formatTime((long) durationMs));
            currentTimeView.setText(formatTime((long) playedPosition));
            // The seek bar range is the duration in milliseconds, truncated to int.
            seekBar.setMax((int) durationMs);
            final Handler handler = new Handler();
            // A new Handler and runnable are created on each call; the runnable receives both, so
            // it can repost itself.
            PlayProgressRunnable runnable = new PlayProgressRunnable(this, handler);
            handler.postDelayed(runnable, 1000);
            // The title always comes from the list at position, even when a stored pick URI was
            // played.
            titleView.setText(recordings.get(position).title);

        } catch (OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void attachVisualizer() {

        int sessionId = mediaPlayer.getAudioSessionId();
        // A session id of -1 is skipped so the visualizer is never attached with it.
        if (sessionId != -1) {
            visualizer.setAudioSessionId(sessionId);
        }
    }

    /**
     * Binds Recording entries to list rows; the row click handler itself belongs to the activity
     * and is assigned after construction.
     */
    public static final class RecordingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Static, so every adapter instance shares one list; the most recent constructor call
         * decides what all of them display.
         */
        public static ArrayList<Recording> recordingList;
        public final Context context;
        public ItemClickListener itemClickListener;

        public interface ItemClickListener {
            void onItemClick(int position);
        }


        public RecordingAdapter(Context context, ArrayList<Recording> recordingList) {
            this.context = context;
            RecordingAdapter.recordingList = recordingList;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View recordingCardResult = LayoutInflater.from(context).inflate(R.layout.recordings_list, parent, false);
            return new RecordingViewHolder(recordingCardResult);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            RecordingViewHolder holder = (RecordingViewHolder) viewHolder;
            String title = recordingList.get(position).title;
            holder.titleText.setText(title);

            String date = recordingList.get(position).date;
            holder.dateText.setText(date);

            String duration = recordingList.get(position).duration;
            holder.durationText.setText(duration);
            // A new play-button listener is attached on every bind, carrying the position this row
            // is bound to at that moment.
            holder.playButton.setOnClickListener(new RecordingPlayClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            // Reads the static list, so the count reflects the list passed to the latest
            // constructor.
            return recordingList.size();
        }


        public final class RecordingViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleText;
            public final TextView dateText;
            public final TextView durationText;
            public final ImageView playButton;

            /**
             * Looks up the four row views once per holder; the play button uses the view with id
             * time.
             */
            public RecordingViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.title);
                dateText = itemView.findViewById(R.id.date);
                durationText = itemView.findViewById(R.id.duration);
                playButton = itemView.findViewById(R.id.time);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // getAdapterPosition gives the row's current position rather than the
                            // one it was first bound with, so it stays right after list changes.
                            getRecordingAdapter().itemClickListener.onItemClick(RecordingViewHolder.this.getAdapterPosition());
                            // Set after onItemClick has stored the pick in AppConstants. The flag
                            // is set after the restart has been requested, and the relaunched
                            // screen's onCreate reads it in playRecording.
                            titleView.setText(AppConstants.selectedTitle);
                            AppConstants.hasSelectedUri = true;

                        } catch (OutOfMemoryError | RuntimeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            /**
             * Gives the inner holder access to its outer adapter instance, and through it the item
             * click listener.
             */
            final RecordingAdapter getRecordingAdapter() {
                return RecordingAdapter.this;
            }

        }
    }

    /**
     * Formats milliseconds as MM:SS, or HH:MM:SS when at least one hour. Example: 3725000 gives
     * hours 1, minutes 62 % 60 = 2, seconds 5000 / 1000 = 5, so "01:02:05". Example: 185000 gives
     * "03:05".
     */
    public final String formatTime(long millis) {
        // The value is narrowed to int before the arithmetic, so durations above Integer.MAX_VALUE
        // milliseconds wrap.
        int millisInt = (int) millis;
        int hours = millisInt / 3600000;
        int minutes = millisInt / 60000 % 60;
        int seconds = millisInt % 60000 / 1000;

        String mm_ss_timeformat = "%02d:%02d";
        String hh_mm_ss_timeformat = "%02d:%02d:%02d";

        // Hours are not reduced modulo 24, so long durations keep counting hours.
        if (hours > 0) {
            return String.format(hh_mm_ss_timeformat, hours, minutes, seconds);
        } else {
            return String.format(mm_ss_timeformat, minutes, seconds);
        }
    }

    /**
     * Requests an anchored adaptive banner as wide as the screen. The ad SDK expects that width in
     * density-independent pixels, not raw pixels.
     */
    public final void loadAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    public final void onBackPressed() {
        // The player is released only when it exists; the timer is cancelled inside the same
        // check, so both stop together.
        super.onBackPressed();
        // Reopened, this screen plays its own row, not the pick another player stored.
        AppConstants.hasSelectedUri = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            progressTimer.cancel();
        }
    }

    /**
     * Maps a spinner index to the skip step and records the index in AppConstants so onCreate can
     * restore it. Example: position 3 sets an 8000 ms step. Indexes outside 0 to 6 change nothing.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)
        parent.getItemAtPosition(position).toString();


        switch (position) {

            case 0:
                AppConstants.forwardSelection = 0;
                seekStepMs = 2000;
                break;

            case 1:
                AppConstants.forwardSelection = 1;
                seekStepMs = 3000;
                break;


            case 2:
                AppConstants.forwardSelection = 2;
                seekStepMs = 5000;
                break;

            case 3:
                AppConstants.forwardSelection = 3;
                seekStepMs = 8000;
                break;

            case 4:
                AppConstants.forwardSelection = 4;
                seekStepMs = 10000;
                break;

            case 5:
                AppConstants.forwardSelection = 5;
                seekStepMs = 15000;
                break;

            case 6:
                AppConstants.forwardSelection = 6;
                seekStepMs = 30000;
                break;

        }
    }

    /**
     * Keeps the current step when the selection clears; nothing needs to change.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }
}
