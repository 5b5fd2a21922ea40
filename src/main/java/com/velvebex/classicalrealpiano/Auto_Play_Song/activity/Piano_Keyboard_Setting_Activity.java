/*
 * Settings screen for the piano keyboard. onCreate reads each option from the default
 * SharedPreferences and shows it in seek bars, checkboxes and labels, and each later change is
 * committed back as soon as it happens. The activity is itself the listener for its seek bars,
 * checkboxes and most buttons, so onClick, onProgressChanged and onCheckedChanged branch on the
 * view id. The haptic, note names and theme dialogs share the static AppConstants.selectedIndex.
 * Opening a dialog seeds it with the current choice, the row listeners overwrite it on each tap,
 * and the Ok handler reads it back. Below the settings, a banner ad is loaded and icons lead to
 * the progress list, the start screen, sharing and the store page.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import util.DisplayUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvebex.classicalrealpiano.Activity.Progress_List_Activity;
import com.velvebex.classicalrealpiano.AppOpenManager;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.R;

import java.util.Arrays;

import engine.HapticFeedback;

import config.AppConstants;

/**
 * One instance listens to the seek bars, checkboxes and most buttons on the screen. The fields
 * hold the views found in onCreate and the last value chosen for each dialog option, so reopening
 * a dialog preselects that value.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Piano_Keyboard_Setting_Activity extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    // Created once in onCreate and reused for every write. commit stores synchronously, so each
    // change is persisted before its handler returns.
    public SharedPreferences.Editor editor;
    public AdView adView;
    public SeekBar keySizeSeekBar;
    public TextView keySizePercentage;
    public SeekBar speedSeekBar;
    public TextView speedPercentage;
    public SeekBar volumeSeekBar;
    public TextView volumePercentage;
    public CheckBox highlightFirstNoteCheckBox, autoscrollCheckBox, noteCounterCheckBox, highlightAllNotesCheckBox;
    // Haptic level name, matched by indexOf against Piano_Start_Activity.hapticOptions when the
    // haptic dialog opens. It is replaced by the saved name in onCreate if one exists.
    public String hapticSetting = "Very Light";
    public TextView vibrationText;
    public TextView noteNamesText;
    public TextView themeText;
    // Row indexes into Piano_Start_Activity.noteNames and themeNames. The defaults 2 and 0 are
    // also what the reset button writes.
    public int noteNamesIndex = 2, themeIndex;
    public FrameLayout adContainer;
    // Start colour for the picker and swatch until a saved Key_Note_Names_Textcolor replaces it in
    // onCreate.
    public int textColor = Color.DKGRAY;
    public ImageView textColorImage;

    public SharedPreferences preferences;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;

    // Sizes an anchored adaptive banner to the full screen width in dp and requests an ad. adView
    // must already exist; onCreate creates and attaches it before calling this.
    public final void loadBannerAd() {
        AdRequest adrequest = new AdRequest.Builder().build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Width in dp, truncated: for example 1080 px at density 2.625 gives 411.4, used as 411.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(adrequest);
    }


    // Routes clicks by view id to one of these: back, reset, the three list dialogs or the colour
    // picker. Each branch returns, so only one runs per click.
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        if (v.getId()==R.id.back_arrow_view){
            onBackPressed();
            return;
        } else {
            // Saved indexes point into these static arrays, so reordering them would make stored
            // indexes show different names.
            String[] themeoptionsTemp = Piano_Start_Activity.themeNames;
            String[] noteoptionsTemp = Piano_Start_Activity.noteNames;
            if (v.getId()==R.id.resetButton){
                // Key size maps to progress as size × 100 / 2, so 1.0 gives 50, and
                // onProgressChanged maps it back as 2 × progress / max. A setProgress that changes
                // the bar runs onProgressChanged, which refreshes the label and saves. Setting the
                // bar's current value runs nothing.
                String keySizeTemp = "1.0";
                float keySize = Float.parseFloat(keySizeTemp) * 100;
                keySizeSeekBar.setProgress((int) (keySize / 2));
                String volumeTemp = "100";
                // Volume progress is the percentage itself, so 100 maps to 100%.
                volumeSeekBar.setProgress(Integer.parseInt(volumeTemp));
                String speedTemp = "100";
                // Speed is kept at half scale on the bar: 100 / 2 = 50, which onProgressChanged
                // doubles back to 100%.
                speedSeekBar.setProgress((int) (Integer.parseInt(speedTemp) / 2.0F));
                vibrationText.setText("Very Light");
                hapticSetting = "Very Light";
                // Label, field and stored name are reset together, so the next haptic dialog
                // preselects by this name.
                editor.putString("Key_Haptic_Feedback", "Very Light");
                editor.commit();
                // Note names go back to row 2, theme to row 0 and text colour to dark grey. Each
                // label, field and preference is set together so the next dialog or picker starts
                // from the same value.
                noteNamesText.setText(noteoptionsTemp[2]);
                noteNamesIndex = 2;
                editor.putInt("Key_Note_Names_Idx", 2);
                editor.commit();
                themeText.setText(themeoptionsTemp[0]);
                themeIndex = 0;
                editor.putInt("Key_Note_Names_Theme", 0);
                editor.commit();
                textColorImage.setBackgroundColor(Color.DKGRAY);
                textColor = Color.DKGRAY;
                editor.putInt("Key_Note_Names_Textcolor", Color.DKGRAY);
                editor.commit();
                // setChecked runs onCheckedChanged only when the state changes. The explicit puts
                // also cover boxes already in the target state.
                highlightFirstNoteCheckBox.setChecked(false);
                editor.putBoolean("Highlight_First_Note", false);
                highlightAllNotesCheckBox.setChecked(true);
                editor.putBoolean("Highlight_All_Notes", true);
                autoscrollCheckBox.setChecked(true);
                editor.putBoolean("Autoscroll", true);
                noteCounterCheckBox.setChecked(true);
                editor.putBoolean("Note_Counter", true);
                // These two indexes have no control on this screen and are reset in preferences
                // only. The final commit writes every put still pending.
                editor.putInt("Tune_Titles_Idx", 0);
                editor.putInt("Key_Group_Idx", 0);
                editor.commit();
                return;
            } else if (v.getId()==R.id.vibrationChangebutton){
                // Haptic dialog. It is seeded with the saved name's row, taps update
                // AppConstants.selectedIndex through VibrationSelectListener, and only Ok saves.
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.MyAlertDialogStylesetting);

                builderSingle.setTitle("Select Haptic Setting");

                // indexOf gives -1 when the saved haptic name is not in hapticOptions or was never
                // loaded, and -1 leaves no row checked. AppConstants.selectedIndex, shared by the
                // haptic, note-name and theme dialogs, starts at the checked row.
                AppConstants.selectedIndex = Arrays.asList(Piano_Start_Activity.hapticOptions).indexOf(hapticSetting);
                builderSingle.setSingleChoiceItems(Piano_Start_Activity.hapticOptions,
                        AppConstants.selectedIndex, new VibrationSelectListener());

                builderSingle.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checked row, or the one the last tap in this dialog left.
                        String hapticSetting = Piano_Start_Activity.hapticOptions[AppConstants.selectedIndex];
                        vibrationText.setText(hapticSetting);
                        // The local variable shadows the field, so the qualified this is needed to
                        // keep the field in step for the next dialog.
                        Piano_Keyboard_Setting_Activity.this.hapticSetting = hapticSetting;
                        editor.putString("Key_Haptic_Feedback", hapticSetting);
                        editor.commit();
                        // Besides storing the name, the new level is handed to
                        // HapticFeedback.setLevel.
                        HapticFeedback.setLevel(hapticSetting);
                        dialog.dismiss();

                    }
                });

                // Cancel only dismisses. selectedIndex may still hold a tapped row, but each
                // dialog reseeds it before showing.
                builderSingle.setNegativeButton("Cancel", new VibrationCancelListener());

                Dialog themeDialog = builderSingle.create();
                // Showing is skipped when the activity is finishing, because a dialog cannot
                // attach to a window that is being torn down.
                if (isFinishing()) {
                    return;
                }
                themeDialog.show();
                return;

            } else if (v.getId()==R.id.noteNamesChangebutton){
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.MyAlertDialogStylesetting);

                builderSingle.setTitle("Select Note Names Setting");

                // noteNamesIndex preselects the row, 2 until onCreate loads a saved index.
                AppConstants.selectedIndex = noteNamesIndex;
                builderSingle.setSingleChoiceItems(
                        noteoptionsTemp,
                        noteNamesIndex,
                        new NoteNamesSelectListener());

                // which here is the positive-button constant, not a row, so the chosen row comes
                // from AppConstants.selectedIndex.
                builderSingle.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String noteNamesSetting = Piano_Start_Activity.noteNames[AppConstants.selectedIndex];
                        noteNamesText.setText(noteNamesSetting);
                        noteNamesIndex = AppConstants.selectedIndex;
                        editor.putInt("Key_Note_Names_Idx", noteNamesIndex);
                        editor.commit();
                        dialog.dismiss();
                    }
                });

                builderSingle.setNegativeButton("Cancel", new NoteNamesCancelListener());

                Dialog noteDialog = builderSingle.create();
                if (isFinishing()) {
                    return;
                }
                noteDialog.show();
                return;
            } else if (v.getId()==R.id.themebtn){
                    // Same pattern as the note names dialog, with themeIndex stored under
                    // Key_Note_Names_Theme and taps handled by ThemeSelectListener.
                    AlertDialog.Builder builderSinglethemes = new AlertDialog.Builder(this, R.style.MyAlertDialogStylesetting);

                    builderSinglethemes.setTitle(R.string.color_dialog_theme);
                    AppConstants.selectedIndex = themeIndex;
                    builderSinglethemes.setSingleChoiceItems(
                            themeoptionsTemp,
                            themeIndex,
                            new ThemeSelectListener());
                    builderSinglethemes.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String themesChoice = Piano_Start_Activity.themeNames[AppConstants.selectedIndex];
                            themeText.setText(themesChoice);
                            themeIndex = AppConstants.selectedIndex;
                            editor.putInt("Key_Note_Names_Theme", themeIndex);
                            editor.commit();
                            dialog.dismiss();
                        }
                    });

                    builderSinglethemes.setNegativeButton("Cancel", new ThemeCancelListener());

                    Dialog noteDialogtheme = builderSinglethemes.create();
                    if (isFinishing()) {
                        return;
                    }
                    noteDialogtheme.show();
                    return;

            } else if (v.getId()==R.id.textcolorbtn) {
                // Flower wheel with density 12. Wheel movement is only logged by
                // ColorChangeLogger.
                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder
                        .with(Piano_Keyboard_Setting_Activity.this)
                        .setTitle(R.string.color_dialog_title)
                        // textColor keeps its default until a color has been saved, so in that case the
                        // picker starts from it.
                        .initialColor(textColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new ColorChangeLogger())
                        .setOnColorSelectedListener(new ColorPickerNoOpListener())
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors) {
                                // lastSelectedColor is an ARGB int. The field, preference and
                                // swatch are updated together, so reopening the picker starts from
                                // this colour.
                                textColor = lastSelectedColor;
                                editor.putInt("Key_Note_Names_Textcolor", lastSelectedColor);
                                editor.commit();
                                textColorImage.setBackgroundColor(lastSelectedColor);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new ColorDialogCancelListener());

                Dialog d = builder.build();
                d.show();
            }

        }
    }

        // Converts each bar's progress to its setting, shows it as a percentage and stores it as a
        // string. fromUser is ignored, so progress set from onCreate or reset is saved too.
        @Override
    public void onProgressChanged(SeekBar seekBar, int seekBarProgress, boolean fromUser) {
        int seekBarId = seekBar.getId();
        if(seekBarId == keySizeSeekBar.getId()) {
            int seekBarMax = seekBar.getMax();
            // Key size is twice the bar's fraction, floored at 0.3. With max 100, progress 75
            // gives 1.5, shown as 150%. Progress 10 gives 0.2, raised to 0.3 and shown as 30%.
            float progressRatio = (seekBarProgress * 1.0f) / seekBarMax;
            float keySizeTemp = 2.0f * progressRatio;
            if(keySizeTemp < 0.3) {
                keySizeTemp = 0.3f;
            }
            Log.v("SettingsActivity",
                    "SettingsActivity keySizeSeekBar seekBarId:" + seekBarId +
                            " max:" + seekBarMax +
                            " progressRatio:" + progressRatio);
            int keySizePercentageInt = (int) (keySizeTemp * 100);
            keySizePercentage.setText(keySizePercentageInt + "%");
            // Stored in Float's string form, for example "1.5", which onCreate parses back with
            // Float.parseFloat.
            String keySize = keySizeTemp + "";
            editor.putString("Key_Size", keySize);
            editor.commit();
        }
        else if(seekBarId == volumeSeekBar.getId()) {
            int seekBarMax = seekBar.getMax();
            // Same value as seekBarProgress, floored at 10: progress 4 shows and saves 10.
            int adjustedVolProgress = seekBar.getProgress();
            if(adjustedVolProgress < 10) {
                adjustedVolProgress = 10;
            }
            Log.v("SettingsActivity",
                    "SettingsActivity volumeSeekBar seekBarId:" + seekBarId +
                            " max:" + seekBarMax +
                            " adjustedVolProgress:" + adjustedVolProgress);
            volumePercentage.setText(adjustedVolProgress + "%");
            // Saved as a decimal string because onCreate reads it back with Integer.parseInt.
            String volume = adjustedVolProgress + "";
            editor.putString("Play_Along_Volume", volume);
            editor.commit();
        }
        else if(seekBarId == speedSeekBar.getId()) {
            int seekBarMax = seekBar.getMax();
            // The bar holds half the speed: progress 75 gives 150%, and progress 3 gives 6, raised
            // to 10.
            int adjustedSpeedProgress = seekBar.getProgress() * 2;
            if(adjustedSpeedProgress < 10) {
                adjustedSpeedProgress = 10;
            }
            Log.v("SettingsActivity",
                    "SettingsActivity speedSeekBar seekBarId:" + seekBarId +
                            " max:" + seekBarMax +
                            " adjustedSpeedProgress:" + adjustedSpeedProgress);
            speedPercentage.setText(adjustedSpeedProgress + "%");
            String speed = adjustedSpeedProgress + "";
            editor.putString("Play_Along_Speed", speed);
            editor.commit();
        }

    }

    // Not used; values are saved on every progress change instead.
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    // Not used either, for the same reason.
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // Saves each checkbox under its own key. Calling setChecked with the state the box already has
    // does not fire this listener again, so there is no loop.
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int checkBoxId = compoundButton.getId();
        if(checkBoxId == R.id.highlightFirstNoteCheckBox) {
            try{
                highlightFirstNoteCheckBox.setChecked(isChecked);
                editor.putBoolean("Highlight_First_Note", isChecked);
                editor.commit();
            } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else if(checkBoxId == R.id.highlightAllNotesCheckBox) {
            try{
                highlightAllNotesCheckBox.setChecked(isChecked);
                editor.putBoolean("Highlight_All_Notes", isChecked);
                editor.commit();
            } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else if(checkBoxId == R.id.autoscrollCheckBox) {
            try {
                autoscrollCheckBox.setChecked(isChecked);
                editor.putBoolean("Autoscroll", isChecked);
                editor.commit();
            } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else if(checkBoxId == R.id.noteCounterCheckBox) {
            try {
                noteCounterCheckBox.setChecked(isChecked);
                editor.putBoolean("Note_Counter", isChecked);
                editor.commit();
            } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }


    // Order matters here. The preferences and editor come first, then views and listeners, then
    // saved values are restored through setProgress and setChecked, which run the handlers above.
    // Links and the banner come last.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        getResources();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Listeners write through this editor, and they fire as soon as a progress or check state
        // changes, so it must exist before the views are wired.
        editor = preferences.edit();

        keySizeSeekBar = findViewById(R.id.keySizeSeekBar);
        // Listeners are attached before restoring. A restored progress that differs from the bar's
        // layout value therefore runs onProgressChanged, which fills the percentage label and
        // writes the value back.
        keySizeSeekBar.setOnSeekBarChangeListener(this);
        keySizePercentage = findViewById(R.id.keySizePercentage);

        volumeSeekBar = findViewById(R.id.volumeSeekBar);
        volumePercentage = findViewById(R.id.volumePercentage);
        volumeSeekBar.setOnSeekBarChangeListener(this);

        speedSeekBar = findViewById(R.id.speedSeekBar);
        themeText = findViewById(R.id.themetext);
        speedPercentage = findViewById(R.id.speedPercentage);
        speedSeekBar.setOnSeekBarChangeListener(this);

        vibrationText = findViewById(R.id.vibrationTextView);
        noteNamesText = findViewById(R.id.noteNamesTextView);
        textColorImage = findViewById(R.id.textcolorimg);

        Button themeChangeButton = findViewById(R.id.themebtn);
        themeChangeButton.setOnClickListener(this);

        highlightFirstNoteCheckBox = findViewById(R.id.highlightFirstNoteCheckBox);
        highlightFirstNoteCheckBox.setOnCheckedChangeListener(this);

        highlightAllNotesCheckBox = findViewById(R.id.highlightAllNotesCheckBox);
        highlightAllNotesCheckBox.setOnCheckedChangeListener(this);

        autoscrollCheckBox = findViewById(R.id.autoscrollCheckBox);
        autoscrollCheckBox.setOnCheckedChangeListener(this);

        noteCounterCheckBox = findViewById(R.id.noteCounterCheckBox);
        noteCounterCheckBox.setOnCheckedChangeListener(this);

        Button vibrationChangebutton = findViewById(R.id.vibrationChangebutton);
        vibrationChangebutton.setOnClickListener(this);

        Button textColorButton = findViewById(R.id.textcolorbtn);
        textColorButton.setOnClickListener(this);

        Button noteNamesChangebutton = findViewById(R.id.noteNamesChangebutton);
        noteNamesChangebutton.setOnClickListener(this);

        Button resetButton = findViewById(R.id.resetButton);
        resetButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);


        findViewById(R.id.back_arrow_view).setOnClickListener(this);
        // A saved "1.5" gives 150 / 2, which is progress 75. Without a saved size, the default 1.0
        // gives 50.
        if(preferences.contains("Key_Size")) {
            String keySizeTemp = preferences.getString("Key_Size", "1.0");
            float keySize = Float.parseFloat(keySizeTemp) * 100;
            keySizeSeekBar.setProgress((int) (keySize / 2));
        }
        else {
            String keySizeTemp = "1.0";
            float keySize = Float.parseFloat(keySizeTemp) * 100;
            keySizeSeekBar.setProgress((int) (keySize / 2));
        }

        // Without a saved volume or speed, those bars keep their layout progress and labels.
        if(preferences.contains("Play_Along_Volume")) {
            String volume = preferences.getString("Play_Along_Volume", "100");
            // Stored as the percentage itself, so "60" gives progress 60.
            volumeSeekBar.setProgress(Integer.parseInt(volume));
        }

        if(preferences.contains("Play_Along_Speed")) {
            String speed = preferences.getString("Play_Along_Speed", "100");
            // The saved speed is halved for the bar: "150" gives progress 75.
            speedSeekBar.setProgress((int) (Integer.parseInt(speed) / 2.0F));
        }
        if(preferences.contains("Key_Haptic_Feedback")) {
            // Shown as saved; the haptic dialog later finds its row with indexOf.
            hapticSetting = preferences.getString("Key_Haptic_Feedback", "Very Light");
            vibrationText.setText(hapticSetting);
        }

        // Each checkbox keeps its layout state unless a value was saved. A restored state that
        // differs fires onCheckedChanged, which writes the same value again.
        if(preferences.contains("Highlight_First_Note")) {
            boolean highlightFirst = preferences.getBoolean("Highlight_First_Note",false);
            highlightFirstNoteCheckBox.setChecked(highlightFirst);
        }

        if(preferences.contains("Highlight_All_Notes")) {
            boolean highlightAllNotes = preferences.getBoolean("Highlight_All_Notes",true);
            highlightAllNotesCheckBox.setChecked(highlightAllNotes);
        }

        if(preferences.contains("Autoscroll")) {
            boolean Autoscroll = preferences.getBoolean("Autoscroll",true);
            autoscrollCheckBox.setChecked(Autoscroll);
        }

        if(preferences.contains("Key_Note_Names_Idx")) {
            // The saved index must lie within Piano_Start_Activity.noteNames, and the theme index
            // below within themeNames.
            noteNamesIndex = preferences.getInt("Key_Note_Names_Idx", 2);
            noteNamesText.setText(Piano_Start_Activity.noteNames[noteNamesIndex]);
        }

        if(preferences.contains("Key_Note_Names_Theme")) {
            themeIndex = preferences.getInt("Key_Note_Names_Theme", 0);
            themeText.setText(Piano_Start_Activity.themeNames[themeIndex]);
        }

        if(preferences.contains("Key_Note_Names_Textcolor")) {
            // The saved colour fills the swatch and becomes the picker's start colour.
            textColor = preferences.getInt("Key_Note_Names_Textcolor", Color.DKGRAY);
            textColorImage.setBackgroundColor(textColor);
        }

        if(preferences.contains("Note_Counter")) {
            boolean noteCounter = preferences.getBoolean("Note_Counter",true);
            noteCounterCheckBox.setChecked(noteCounter);
        }



        shareLayout = findViewById(R.id.shareapp);
        rateLayout = findViewById(R.id.rateapp);

        ImageView progress = findViewById(R.id.progressbtn);
        // The progress icon opens Progress_List_Activity with a scene transition.
        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    Intent intent = new Intent(getApplicationContext(), Progress_List_Activity.class);
                    ActivityOptions options =  ActivityOptions.makeSceneTransitionAnimation( Piano_Keyboard_Setting_Activity.this);

                    startActivity(intent, options.toBundle());
                    return;
                } catch (OutOfMemoryError | RuntimeException e)
                {
                    // Any failure is rethrown wrapped in a RuntimeException.
                    throw new RuntimeException(e);
                } catch (Exception e)
                {
                    throw new RuntimeException(e);
                }

            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {

                    // Resets the two static AppOpenManager fields before handing off to another
                    // app, as the rate link does too.
                    AppOpenManager.isAdShowing = false;
                    AppOpenManager.appOpenAd = null;
                    // A plain-text ACTION_SEND, which any app accepting text/plain can handle.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Piono Keyboard Theme;Learn how to play the Best piano keys in many interesting ways!.https://play.google.com/store/apps/details?id=com.velvebex.classicalrealpiano");
                    startActivity(sendIntent);

                } catch (OutOfMemoryError | RuntimeException e)
                {
                    throw new RuntimeException(e);
                } catch (Exception e)
                {
                    throw new RuntimeException(e);
                }
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {

                    AppOpenManager.isAdShowing = false;
                    AppOpenManager.appOpenAd = null;
                    // Opens the store page for this app's own package name, taken from the running
                    // context.
                    final String appPackageName = getApplicationContext().getPackageName();
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    ActivityOptions options =  ActivityOptions.makeSceneTransitionAnimation( Piano_Keyboard_Setting_Activity.this);
                    startActivity(viewIntent, options.toBundle());

                } catch (ActivityNotFoundException e)
                {
                    // ActivityNotFoundException extends RuntimeException, so its catch must come
                    // before the RuntimeException one. When no app can open the link, the error is
                    // only printed.
                    e.printStackTrace();
                } catch (OutOfMemoryError | RuntimeException e)
                {
                    throw new RuntimeException(e);
                } catch (Exception e)
                {
                    throw new RuntimeException(e);
                }
            }
        });

        try {
            // adView is created and attached before loadBannerAd, which uses it. Any failure is
            // printed, so the settings still work without an ad.
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadBannerAd();
        } catch (OutOfMemoryError | Exception ex) {
            ex.printStackTrace();
        }
        findViewById(R.id.ivhome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The home icon opens Piano_Start_Activity with the same scene transition.
                    Intent intent = new Intent(getApplicationContext(), Piano_Start_Activity.class);
                    ActivityOptions options =  ActivityOptions.makeSceneTransitionAnimation( Piano_Keyboard_Setting_Activity.this);
                    startActivity(intent, options.toBundle());

                } catch (RuntimeException e) {
                    throw new RuntimeException(e);

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

    }
}
