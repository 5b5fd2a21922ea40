/*
 * Shows and edits the piano settings, each backed by the default SharedPreferences through one
 * editor that commits on every change. onCreate wires the views, pushes stored values into the
 * seek bars, checkboxes and labels, then adds an adaptive banner ad. Seek-bar moves are turned
 * into stored strings in onProgressChanged, and checkbox toggles are written as booleans. The
 * theme and note-name dialogs pass the tapped row through the static AppConstants.selectedIndex
 * until Ok saves it. Calls to setProgress or setChecked made after the listeners are attached
 * re-enter these callbacks when the value changes, so restoring and resetting also rewrite stored
 * values.
 */
package com.velvebex.classicalrealpiano.Activity;

import util.DisplayUtils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import config.AppConstants;

/**
 * Acts as its own listener for button clicks, checkbox changes and seek-bar moves; each callback
 * tells its sources apart by view id.
 */
public class Settings_Activity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener

{

    public SeekBar keySizeSeekBar, volumeSeekBar, speedSeekBar;
    public TextView keySizePercentage, volumePercentage, speedPercentage, themeText;
    public CheckBox highlightAllNotesCheckBox, autoScrollCheckBox;
    public LinearLayout shareAppLayout, rateAppLayout;
    /**
     * preferences is the default shared preferences; prefsEditor is the single editor reused for
     * every write, and each commit() writes synchronously.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;

    public ImageView textcolorimage;
    /**
     * Current note-name text color, also the color picker's start color; DKGRAY matches the
     * fallback used when reading the preference and the value reset writes.
     */
    public int textColor = Color.DKGRAY;
    /**
     * themeIndex and noteNamesIndex are rows of Piano_Start_Activity.themeNames and noteNames; the
     * defaults 0 and 2 match the read fallbacks and the reset value for note names.
     */
    public int themeIndex = 0;
    public TextView noteNamesTextView;
    public int noteNamesIndex = 2;
    /**
     * Created in onCreate; loadBannerAd requires it to be assigned first.
     */
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Reached both from the system back key and from the back-arrow view through onClick.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Setup order: views and listeners first, then stored values are pushed into them, so restores
     * go through the same callbacks as user input; the banner comes last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = preferences.edit();

        keySizeSeekBar = findViewById(R.id.keySizeSeekBar);
        // Set before the listener is attached, so this starting value writes nothing to Key_Size.
        keySizeSeekBar.setProgress(50);
        keySizeSeekBar.setOnSeekBarChangeListener(this);
        keySizePercentage = findViewById(R.id.keySizePercentage);

        volumeSeekBar = findViewById(R.id.volumeSeekBar);
        volumePercentage = findViewById(R.id.volumePercentage);
        volumeSeekBar.setOnSeekBarChangeListener(this);

        speedSeekBar = findViewById(R.id.speedSeekBar);
        speedPercentage = findViewById(R.id.speedPercentage);
        speedSeekBar.setOnSeekBarChangeListener(this);

        highlightAllNotesCheckBox = findViewById(R.id.highlightAllNotesCheckBox);
        highlightAllNotesCheckBox.setOnCheckedChangeListener(this);

        autoScrollCheckBox = findViewById(R.id.autoscrollCheckBox);
        autoScrollCheckBox.setOnCheckedChangeListener(this);

        // Reset, back arrow, theme, text-color and note-name buttons all go to onClick(View)
        // below, told apart by id.
        Button resetButton = findViewById(R.id.resetButton);
        resetButton.setOnClickListener(this);

        findViewById(R.id.back_arrow_view).setOnClickListener(this);
        textcolorimage = findViewById(R.id.textcolorimg);
        shareAppLayout = findViewById(R.id.shareapp);
        rateAppLayout = findViewById(R.id.rateapp);
        themeText = findViewById(R.id.themetext);
        Button themebtn = findViewById(R.id.themebtn);
        Button textcolorbtn = findViewById(R.id.textcolorbtn);
        Button noteNamesChangebutton = findViewById(R.id.noteNamesChangebutton);
        themebtn.setOnClickListener(this);
        textcolorbtn.setOnClickListener(this);
        noteNamesChangebutton.setOnClickListener(this);
        noteNamesTextView = findViewById(R.id.noteNamesTextView);
        ImageView progressbtn = findViewById(R.id.progressbtn);

        // Opens Progress_List_Activity with a scene-transition animation; any exception is
        // rethrown wrapped in RuntimeException.
        progressbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    Intent intent = new Intent(getApplicationContext(), Progress_List_Activity.class);
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(Settings_Activity.this).toBundle());
                } catch (OutOfMemoryError | RuntimeException e) {
                    throw new RuntimeException(e);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    // Clears AppOpenManager's isAdShowing flag and its appOpenAd before handing
                    // off to another app.
                    com.velvebex.classicalrealpiano.AppOpenManager.isAdShowing = false;
                    com.velvebex.classicalrealpiano.AppOpenManager.appOpenAd = null;

                    // ACTION_SEND with text/plain lets the user pick any app that accepts plain
                    // text; the message carries the store page for this package.
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Piono Keyboard Theme;" + "Learn how to play the Best piano keys in many interesting ways!.https://play.google.com/store/apps/details?id=" + "com.velvebex.classicalrealpiano");
                    startActivity(i);

                } catch (OutOfMemoryError | RuntimeException e) {
                    throw new RuntimeException(e);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        rateAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    com.velvebex.classicalrealpiano.AppOpenManager.isAdShowing = false;
                    com.velvebex.classicalrealpiano.AppOpenManager.appOpenAd = null;

                    // Opens the store details page built from the running package name through
                    // ACTION_VIEW.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));

                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(Settings_Activity.this).toBundle());
                } catch (OutOfMemoryError | RuntimeException e) {
                    throw new RuntimeException(e);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    // Returns to Piano_Start_Activity; unlike the other launchers here, failures
                    // are only logged, so the user stays on this screen.
                    Intent intent = new Intent(getApplicationContext(), Piano_Start_Activity.class);
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(Settings_Activity.this).toBundle());
                } catch (IllegalStateException | ActivityNotFoundException | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = preferences.edit();

        // default key size is 1.0
        if (preferences.contains("Key_Size")) {
            // Key_Size holds the scale factor as text and progress = size * 50: "1.0" gives 50,
            // "1.5" gives 75, which maps back exactly when the bar's max is 100. Since the bar is
            // already at 50, restoring 1.0 fires no change callback.
            String keySizeString = preferences.getString("Key_Size", "1.0");
            float keySizeFloat = Float.parseFloat(keySizeString);
            int keySizeSeekBarProg = (int) (keySizeFloat * 100.0f / 2.0f);
            keySizeSeekBar.setProgress(keySizeSeekBarProg);
        } else {
            float keySizeFloat = Float.parseFloat("1.0");
            int keySizeSeekBarProg = (int) (keySizeFloat * 100.0f / 2.0f);
            keySizeSeekBar.setProgress(keySizeSeekBarProg);
        }

        // Without a stored color, textColor keeps its default, and that becomes the picker's initial color.
        if (preferences.contains(NOTE_NAME_TEXTCOLOR)) {
            // An ARGB int, painted as the swatch background so the swatch shows the saved color.
            textColor = preferences.getInt(NOTE_NAME_TEXTCOLOR, Color.DKGRAY);
            textcolorimage.setBackgroundColor(textColor);
        }

        if (preferences.contains(NOTE_NAMES_IDX)) {
            // The stored index must be a valid row of Piano_Start_Activity.noteNames for this
            // lookup.
            noteNamesIndex = preferences.getInt(NOTE_NAMES_IDX, 2);
            noteNamesTextView.setText(Piano_Start_Activity.noteNames[noteNamesIndex]);
        }

        // Volume and speed each have their own try, so a non-numeric string is logged and skipped
        // without stopping the later restores.
        try {
            if (preferences.contains("Play_Along_Volume")) {
                try {
                    // Volume is stored as the percent text and used directly as progress, e.g.
                    // "80" puts the thumb at 80.
                    String volPercentStr = preferences.getString("Play_Along_Volume", "100");
                    int volPercentInt = Integer.parseInt(volPercentStr);
                    volumeSeekBar.setProgress(volPercentInt);
                } catch (NumberFormatException | IllegalStateException | NullPointerException | ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (preferences.contains("Play_Along_Speed")) {
                try {
                    String speedPercentStr = preferences.getString("Play_Along_Speed", "100");
                    int speedPercentInt = Integer.parseInt(speedPercentStr);
                    // The bar holds half the stored speed percent, the inverse of the doubling in
                    // onProgressChanged: "150" gives 75, and "75" gives 37, which shows as 74%.
                    int speedSeekBarProg = (int) (speedPercentInt / 2.0f);
                    speedSeekBar.setProgress(speedSeekBarProg);
                } catch (NumberFormatException | IllegalStateException | NullPointerException | ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (preferences.contains("Key_Note_Name")) {
                try {
                    preferences.getString("Key_Note_Name", "STANDARD");
                } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            if (preferences.contains("Key_Haptic_Feedback")) {
                try {
                    preferences.getString("Key_Haptic_Feedback", "MEDIUM");
                } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // setChecked fires onCheckedChanged only when the box's state changes, which then
            // saves the same value again.
            if (preferences.contains("Highlight_All_Notes")) {
                try {
                    boolean keyHighlightAllNotes = preferences.getBoolean(
                            "Highlight_All_Notes", true);
                    highlightAllNotesCheckBox.setChecked(keyHighlightAllNotes);
                } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            if (preferences.contains("Autoscroll")) {
                try {
                    boolean keyAutoscroll = preferences.getBoolean(
                            "Autoscroll", true);
                    autoScrollCheckBox.setChecked(keyAutoscroll);
                } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            if (preferences.contains("Key_Pressure")) {
                try {
                    preferences.getBoolean("Key_Pressure", false);
                } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } catch (IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // THEME_ID stores a row of Piano_Start_Activity.themeNames, and the label shows that row's
        // name.
        if (preferences.contains(THEME_ID)) {
            themeIndex = preferences.getInt(THEME_ID, 0);
            themeText.setText(Piano_Start_Activity.themeNames[themeIndex]);
        }

        try {
            // The AdView is created and added to the container before loadBannerAd uses the field;
            // any failure in banner setup is only logged.
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadBannerAd();
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for an anchored adaptive banner as wide as the display in dp, computed as widthPixels /
     * density and truncated: 1080 px at density 2.625 gives 411 dp. The ad size is set before
     * loadAd because the ads library requires one before loading.
     */
    public final void loadBannerAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Preference keys for the note-name text color, the note-name row and the theme row; onCreate
     * reads them, and the dialogs and reset write them.
     */
    public static final String NOTE_NAME_TEXTCOLOR = "Key_Note_Names_Textcolor";
    public static final String NOTE_NAMES_IDX = "Key_Note_Names_Idx";

    public static final String THEME_ID = "Key_Note_Names_Theme";

    /**
     * Dispatches on view id; an id that matches no branch does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_arrow_view) {
            try {
                // Takes the same path as the system back key, through the onBackPressed override.
                onBackPressed();
            } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.themebtn) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStylesetting);
            builder.setTitle(R.string.color_dialog_theme);
            // Tapping an item only records it in the static AppConstants.selectedIndex, which starts at
            // the checked row. Nothing is saved until Ok.
            AppConstants.selectedIndex = themeIndex;
            builder.setSingleChoiceItems(Piano_Start_Activity.themeNames, themeIndex, new ThemeSelectListener());
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Reads the checked row, or the one the last tap in this dialog left.
                    themeText.setText(Piano_Start_Activity.themeNames[AppConstants.selectedIndex]);
                    themeIndex = AppConstants.selectedIndex;
                    // The label, the field and the stored value are updated together, so onCreate
                    // restores the same row next time.
                    prefsEditor.putInt(THEME_ID, themeIndex);
                    prefsEditor.commit();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Cancel", new ThemeCancelListener());
            AlertDialog dialog = builder.create();
            // A dialog needs a live window, so it is not shown once the activity is finishing.
            if (Settings_Activity.this.isFinishing()) {
                return;
            }
            dialog.show();
        } else if (v.getId() == R.id.textcolorbtn) {
            // The picker opens on the current textColor, with a flower wheel of density 12; only
            // its ok button saves, while live changes are just logged and selection callbacks are
            // ignored.
            ColorPickerDialogBuilder builder = ColorPickerDialogBuilder
                    .with(this)
                    .setTitle(R.string.color_dialog_title)
                    .initialColor(textColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorChangedListener(new ColorChangeLogger())
                    .setOnColorSelectedListener(new NoOpColorPickerListener())
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors) {
                            // lastSelectedColor is the ARGB int the picker ends on; it goes to the
                            // field, the preference and the swatch, so the next picker opens on
                            // it.
                            textColor = lastSelectedColor;
                            prefsEditor.putInt(NOTE_NAME_TEXTCOLOR, lastSelectedColor);
                            prefsEditor.commit();
                            textcolorimage.setBackgroundColor(lastSelectedColor);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new TextColorCancelListener());
            AlertDialog dialog = builder.build();
            dialog.show();
        } else if (v.getId() == R.id.noteNamesChangebutton) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStylesetting);
            builder.setTitle("Select Note Names Setting");
            // Shares AppConstants.selectedIndex with the theme dialog, so it starts at the checked row.
            AppConstants.selectedIndex = noteNamesIndex;
            builder.setSingleChoiceItems(Piano_Start_Activity.noteNames, noteNamesIndex, new NoteNamesSelectListener());
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    noteNamesTextView.setText(Piano_Start_Activity.noteNames[AppConstants.selectedIndex]);
                    noteNamesIndex = AppConstants.selectedIndex;
                    // Saved under NOTE_NAMES_IDX, the key onCreate reads to restore the label.
                    prefsEditor.putInt(NOTE_NAMES_IDX, noteNamesIndex);
                    prefsEditor.commit();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Cancel", new NoteNamesCancelListener());
            AlertDialog dialog = builder.create();
            if (Settings_Activity.this.isFinishing()) {
                return;
            }
            dialog.show();
        } else if (v.getId() == R.id.resetButton) {
            try {
                prefsEditor.putString("Key_Note_Name", "STANDARD");
                prefsEditor.commit();

                // Uses Piano_Menu_Activity.defaultKeySize as the key size string and maps it the
                // same way as in onCreate (value * 100 / 2).
                float dfltKeySizeFloat = Float.parseFloat(Piano_Menu_Activity.defaultKeySize);
                int dfltKeySizeSeekBarProg = (int) (dfltKeySizeFloat * 100.0f / 2.0f);
                keySizeSeekBar.setProgress(dfltKeySizeSeekBarProg);

                // Volume 100 is progress 100, so the label shows 100%.
                int volPercentInt = Integer.parseInt("100");
                volumeSeekBar.setProgress(volPercentInt);

                // 100% speed is bar position 50, because onProgressChanged doubles the bar value.
                int speedPercentInt = Integer.parseInt("100");
                int speedSeekBarProg = (int) (speedPercentInt / 2.0f);
                speedSeekBar.setProgress(speedSeekBarProg);

                prefsEditor.putString("Key_Haptic_Feedback", "MEDIUM");
                prefsEditor.commit();
                highlightAllNotesCheckBox.setChecked(true);
                prefsEditor.putBoolean("Highlight_All_Notes", true);

                autoScrollCheckBox.setChecked(true);
                prefsEditor.putBoolean("Autoscroll", true);

                prefsEditor.putBoolean("Key_Pressure", false);
                prefsEditor.commit();

                // The reset color and note-name row equal the field defaults DKGRAY and 2, so the
                // screen and the stored values agree.
                textColor = Color.DKGRAY;
                textcolorimage.setBackgroundColor(Color.DKGRAY);
                prefsEditor.putInt(NOTE_NAME_TEXTCOLOR, Color.DKGRAY);
                prefsEditor.commit();

                noteNamesIndex = 2;
                noteNamesTextView.setText(Piano_Start_Activity.noteNames[2]);
                prefsEditor.putInt(NOTE_NAMES_IDX, 2);
                prefsEditor.commit();
            } catch (OutOfMemoryError | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves each checkbox's state under the key onCreate reads back; any other compound button is
     * ignored.
     */
    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        try {
            if (view.getId() == R.id.highlightAllNotesCheckBox) {
                highlightAllNotesCheckBox.setChecked(isChecked);
                prefsEditor.putBoolean("Highlight_All_Notes", isChecked);
                prefsEditor.commit();
            } else if (view.getId() == R.id.autoscrollCheckBox) {
                autoScrollCheckBox.setChecked(isChecked);
                prefsEditor.putBoolean("Autoscroll", isChecked);
                prefsEditor.commit();
            }
        } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for user drags and for programmatic setProgress changes alike, since fromUser is not
     * checked; each branch converts progress, updates the label and commits the value as text.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            int seekBarId = seekBar.getId();
            if (seekBarId == keySizeSeekBar.getId()) {
                // Scale = 2 * progress / max, floored at 0.3: with max 100, progress 75 gives 1.5
                // and progress 10 gives 0.2, which is raised to 0.3, so a restored 0.3 puts the
                // thumb at 15.
                int max = seekBar.getMax();
                float progressRatio = progress * 1.0f / max;
                float keyHeightScaleFactor = 2 * progressRatio;
                if (keyHeightScaleFactor < 0.3) {
                    keyHeightScaleFactor = 0.3f;
                }
                Log.v("SettingsActivity", "SettingsActivity keySizeSeekBar"
                        + " seekBarId:" + seekBarId
                        + " max:" + max
                        + " progressRatio:" + progressRatio
                );
                // The label is the truncated integer percent, e.g. 1.5 shows 150%.
                keySizePercentage.setText((int) (keyHeightScaleFactor * 100) + "%");

                // Stored in Float.toString form, e.g. "1.5", which onCreate parses back with
                // Float.parseFloat.
                prefsEditor.putString("Key_Size", keyHeightScaleFactor + "");
                prefsEditor.commit();
            } else if (seekBarId == volumeSeekBar.getId()) {
                int max = seekBar.getMax();
                progress = seekBar.getProgress();
                // Volume below 10 is shown and stored as 10, e.g. progress 4 saves "10", while the
                // thumb itself stays at 4.
                if (progress < 10) {
                    progress = 10;
                }
                Log.v("SettingsActivity", "SettingsActivity volumeSeekBar"
                        + " seekBarId:" + seekBarId
                        + " max:" + max
                        + " adjustedVolProgress:" + progress
                );
                volumePercentage.setText(progress + "%");

                prefsEditor.putString("Play_Along_Volume", progress + "");
                prefsEditor.commit();
            } else if (seekBarId == speedSeekBar.getId()) {
                int max = seekBar.getMax();
                // Speed percent is twice the bar value with a floor of 10: bar 60 gives 120%, and
                // bar 3 gives 6, raised to 10%.
                progress = seekBar.getProgress() * 2;
                if (progress < 10) {
                    progress = 10;
                }
                Log.v("SettingsActivity", "SettingsActivity speedSeekBar"
                        + " seekBarId:" + seekBarId
                        + " max:" + max
                        + " adjustedSpeedProgress:" + progress
                );
                speedPercentage.setText(progress + "%");

                prefsEditor.putString("Play_Along_Speed", progress + "");
                prefsEditor.commit();
            }
        } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start and stop of tracking need no handling because every progress change is saved at once.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
