/*
 * Builds and shows a bottom-anchored selection dialog from the start screen. Each click sets the
 * activity's pendingAction, inflates a new dialog, connects its close icon and cancel text to
 * dismiss it, loads an adaptive banner into the dialog's ad container, and hooks the two image
 * buttons to ChoosePianoListener and MenuClickListener. The activity's closeIcon, adContainer and
 * adView fields are replaced on every show, so they always refer to the latest dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ShowDialogListener implements View.OnClickListener {
    public final Piano_Start_Activity activity;

    public ShowDialogListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Action 1 is recorded before the dialog appears; SettingsClickListener uses 3.
        activity.pendingAction = 1;

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_type);
        // Not cancelable, so Back or a tap outside will not close it; only the close icon or the
        // cancel text do.
        dialog.setCancelable(false);
        Window windowSelectDialog = dialog.getWindow();
        // A full-width dialog of content height.
        windowSelectDialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowAttrs = windowSelectDialog.getAttributes();
        windowAttrs.gravity = Gravity.BOTTOM;
        windowSelectDialog.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        windowSelectDialog.setDimAmount(0.5f);
        // The edited attributes, with bottom gravity, are written back so the dialog sits against
        // the bottom edge of the screen.
        windowSelectDialog.setAttributes(windowAttrs);

        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel_dialog);
        ImageView choosePianoButton = dialog.findViewById(R.id.cutimage);
        ImageView pianoMenuButton = dialog.findViewById(R.id.cropimage);

        activity.closeIcon = dialog.findViewById(R.id.cancle);
        activity.closeIcon.setOnClickListener(new DialogDismissListener(activity, dialog));

        activity.adContainer = dialog.findViewById(R.id.ad_view_container);
        // A new banner view is made for each dialog; its unit id and size must both be set before
        // loadAd is called.
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.ad_id_banner));
        activity.adContainer.addView(activity.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // banner width in dp
        int adWidth = (int) (widthPixels / density);
        // Screen width is converted from pixels to dp and truncated, e.g. 1080 px at density 2.75
        // gives 392 dp; the banner height then follows from that width and the current
        // orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        activity.adView.setAdSize(adSize);
        activity.adView.loadAd(adRequest);

        // Choosing a piano leaves this dialog open; the listener starts the chooser, then shows an
        // interstitial or calls openSettings().
        choosePianoButton.setOnClickListener(new ChoosePianoListener(activity));
        pianoMenuButton.setOnClickListener(new MenuClickListener(activity));
        txt_cancel.setOnClickListener(new CancelDialogListener(activity, dialog));
        dialog.show();
    }
}
