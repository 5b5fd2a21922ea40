/*
 * Lists the audio recordings whose stored path contains the shared recording directory, shows them
 * in a list and plays them one after another with a seek bar, elapsed and total time, and
 * previous, pause and next buttons. onCreate queries the media store, builds one RecordItem per
 * readable file, attaches the adapter and click listeners, and starts playback of the first entry.
 * playRecord is the single entry point for playback: the completion listener and the helper
 * listener classes all receive this activity and work through its public fields, such as records,
 * mediaPlayer and currentIndex. The screen also loads a banner ad sized to the screen width.
 */
package com.velvebex.classicalrealpiano.pianorecord;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.piano.records.RecordAdapter;
import com.piano.records.RecordItem;
import com.piano.records.player.NextClickListener;
import com.piano.records.player.PauseClickListener;
import com.piano.records.player.PrevClickListener;
import com.piano.records.player.ProgressUpdater;
import com.piano.records.player.RecordItemClickListener;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Activity_Records_Harmonium extends AppCompatActivity 
							   {

	/**
	 * Filled once in onCreate, in the cursor's order, and only with entries whose duration could
	 * be read; its indices are the ones stored in currentIndex.
	 */
	public ArrayList<RecordItem> records;
	public TextView emptyMessage;
	public LinearLayout progressLayout;
	public RecyclerView recyclerView;
	public MediaPlayer mediaPlayer;
	public SeekBar seekBar;
	/**
	 * Position and length of the current record in milliseconds, as reported by the player;
	 * duration also sets the seek bar's maximum.
	 */
	public double currentPosition;
	public double duration;
	public TextView currentTimeView;
	public TextView totalTimeView;
	public ImageView prevButton;
	public ImageView nextButton;
	public ImageView pauseButton;
	/**
	 * Index into records of the entry being played; the completion listener advances it and
	 * playRecord sets it after a successful start.
	 */
	public int currentIndex = 0;

	/**
	 * Plays records[i] from the start: reset returns the player to its idle state so a new source
	 * can be set, and prepare is synchronous, so start runs only once the file is ready.
	 */
	public void playRecord(int i) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(this, records.get(i).uri);
			mediaPlayer.prepare();
			mediaPlayer.start();
			pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
			// Set only after start succeeds, so a failed source leaves the previous index in
			// place.
			currentIndex = i;
        } catch (Exception e) {
			e.printStackTrace();
        }
		// Runs even when the try block failed, so the times and seek bar reflect whatever state
		// the player reports afterwards.
		currentPosition = mediaPlayer.getCurrentPosition();
		duration = mediaPlayer.getDuration();
		totalTimeView.setText(formatTime((long) duration));
		currentTimeView.setText(formatTime((long) currentPosition));
		seekBar.setMax((int) duration);
		// A new Handler is created on each call; ProgressUpdater gets this activity and the
		// handler and first runs one second later.
		Handler handler = new Handler();
		handler.postDelayed(new ProgressUpdater(this, handler), 1000);

    }

	public FrameLayout adContainer;
	public AdView adView;
	@Override
	public void onBackPressed() {
		// After the default back handling, the start screen is opened explicitly and this activity
		// is finished.
		super.onBackPressed();
		try {
			startActivity(new Intent(getApplicationContext(), Piano_Start_Activity.class));
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	@SuppressLint("WrongConstant")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recording_list_activity);

		Toolbar toolbar = findViewById(R.id.toolbar);
		TextView myTextView = toolbar.findViewById(R.id.toolbar_title);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "productsansregular.ttf");
		myTextView.setText("Drum Record");
		myTextView.setTypeface(myTypeface);

		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(null);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			actionBar.setElevation(25);
		}

		emptyMessage = findViewById(R.id.window_empty_message);
		progressLayout = findViewById(R.id.showProgress);
		recyclerView = findViewById(R.id.recycler_view);
		// Vertical list, not reversed, so the first record appears at the top.
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		currentTimeView = findViewById(R.id.current);
		totalTimeView = findViewById(R.id.total);
		prevButton = findViewById(R.id.prev);
		nextButton = findViewById(R.id.next);
		pauseButton = findViewById(R.id.pause);
		seekBar = findViewById(R.id.seekbar);

		records = new ArrayList<>();
		mediaPlayer = new MediaPlayer();


		ContentResolver cr = Activity_Records_Harmonium.this.getContentResolver();
		final String[] projection = new String[] { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE };

		final Uri collection;
		// From Android Q on, the primary external volume's audio collection is used; older
		// versions use the legacy external content URI. The same collection is used to build each
		// item's playback URI.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
		} else {
			collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		}

		// Matches any audio row whose file path contains the recording directory anywhere, because
		// the pattern is wrapped in wildcards on both sides; results are sorted by title in
		// descending order.
		Cursor cursor = cr.query(collection, projection,
				MediaStore.Audio.Media.DATA + " like ?", new String[]{"%" + Piano_Start_Activity.drumDirectory + "%"}, MediaStore.Audio.Media.TITLE+" DESC");


		if(cursor!=null&&cursor.moveToFirst())
		{
			do {
				// getColumnIndex is used by name here, while the row ID below is read as column 0
				// because _ID is first in the projection.
				String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
				RecordItem record = new RecordItem();
				record.title = name;
				File file = new File(path);
				// The list date comes from the file's last-modified time on disk, not from the
				// media store, formatted like "March 05, 2021".
				Date date = new Date(file.lastModified());
				SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
				record.date = formatter.format(date);
				record.uri = ContentUris.withAppendedId(collection, cursor.getLong(0));
				// A file that cannot be read or reports no numeric duration (Long.parseLong throws
				// on a missing or non-numeric value) is left out; the retriever is released either way.
				try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
					retriever.setDataSource(this, ContentUris.withAppendedId(collection, cursor.getLong(0)));
					record.duration = formatTime(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
					records.add(record);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();

		// records is always created above, so only the size check matters; with no entries the
		// list and player bar are hidden and only the empty message shows.
		if (records == null || records.size() == 0) {
			emptyMessage.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.INVISIBLE);
			progressLayout.setVisibility(View.INVISIBLE);
		} else {
			emptyMessage.setVisibility(View.INVISIBLE);
			recyclerView.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.VISIBLE);
			final RecordAdapter recordsAdapter = new RecordAdapter(this, records);
			recyclerView.setAdapter(recordsAdapter);
			recordsAdapter.itemClickListener = new RecordItemClickListener( Activity_Records_Harmonium.this);
		}
				
				
			
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeking happens only when the user lets go of the thumb, so dragging does not
				// seek on every progress change.
				currentPosition = seekBar.getProgress();
				mediaPlayer.seekTo((int) currentPosition);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Advances to the next record and wraps to the first after the last; with 3
				// records, index 2 becomes 0, so playback loops through the list.
				currentIndex = (currentIndex + 1 < records.size()) ? currentIndex + 1 : 0;
				playRecord(currentIndex);
			}
		});
		// Playback starts automatically only when there is at least one record, and the player
		// buttons get their listeners only in that case.
		if (!records.isEmpty()) {
			playRecord(currentIndex);
			prevButton.setOnClickListener(new PrevClickListener(Activity_Records_Harmonium.this));
			nextButton.setOnClickListener(new NextClickListener(Activity_Records_Harmonium.this));
			pauseButton.setOnClickListener(new PauseClickListener(Activity_Records_Harmonium.this));
		}


		OnInitializationCompleteListener initializationListener =
				new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {
						// do nothing
					}
				};
		// The ad SDK is initialized before the banner is built; the completion callback is not
		// used.
		MobileAds.initialize(Activity_Records_Harmonium.this, initializationListener);

		adContainer = findViewById(R.id.ad_view_container);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.ad_id_banner));
		adContainer.addView(adView);
		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest adRequest = builder.build();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at
		// density 2.75 gives 392 dp.
		int adWidth = (int) (widthPixels / density);

		// Ad size for the current screen width in dp.
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

		adView.setAdSize(adSize);
		adView.loadAd(adRequest);

	}


	/**
	 * Splits milliseconds into hours, minutes and seconds; the cast applies to time before
	 * dividing. For 3725000 ms, h=1, m=62%60=2, s=5000/1000=5, giving "01:02:05"; for 65000 ms h
	 * is 0, so the short form "01:05" is used.
	 */
	public String formatTime(long time) {
		int h, m, s;
		h = (int) time / 3600000;
		m = (int) time / 60000 % 60;
		s = (int) time % 60000 / 1000;
		return ((h > 0) ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the player's native resources when the activity is destroyed.
		if (mediaPlayer != null) mediaPlayer.release();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == android.R.id.home) {
			try {
				onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		// Builds a plain-text message of a greeting, a tagline and the store link, and hands it to
		// whatever app accepts ACTION_SEND.
		if (item.getItemId() == R.id.share_app) {
			String s = "Hey! Check Out Piono Keyboard Theme";
			String app = s + ";" + "Learn how to play the Best piano keys in many interesting ways!.";
			String url = "https://play.google.com/store/apps/details?id=" + "com.example.classicalrealpiano";
			String appurl = app + "\n" + url;
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, appurl);
			startActivity(share);

		} else if (item.getItemId() == R.id.moreapp) {
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// A view intent for a store URL may have no handler; the exception is caught and shown
			// as a toast instead of crashing.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException noAppEx) {
				Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
			}
		} else if (item.getItemId() == R.id.rate_us) {
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.classicalrealpiano");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException noAppEx) {
				Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
			}
		}
		// Items other than home fall through to the default handling after their own action.
		return super.onOptionsItemSelected(item);
	}
}
