/*
 * Robolectric tests cover the splash permission flow, the home screen's store and exit dialogs,
 * and when the app-open ad manager shows an ad. Permission tests either grant the splash's own
 * list before setup or deny it through deny(), which feeds a denial back and leaves the dialog
 * open. The ad tests count shows through AppOpenAd.shownCount and read AppOpenManager's static
 * fields. They drive activities through the same order of pause, setup and stop that a screen
 * switch or a trip to the background produces.
 */
package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;


import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.velvebex.classicalrealpiano.App_Activity.App_Splash_Activity;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.drumset.DrumSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private Application app;
    private String[] permissions;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Asked from a fresh splash instance, so the grants always match the list the splash
        // checks.
        permissions = new App_Splash_Activity().neededPermissions();
    }

    @Test
    public void splashWithPermissionsOpensHome() {
        shadowOf(app).grantPermissions(permissions);
        // With every permission granted, the splash goes straight to home and finishes itself.
        App_Splash_Activity splash = Robolectric.setupActivity(App_Splash_Activity.class);
        assertEquals(Piano_Start_Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedShowsDialogWhoseSettingsButtonRechecksOnReturn() {
        App_Splash_Activity splash = deny();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        // The dialog's positive button opens the app's settings page for a result with request
        // code 123.
        assertEquals(123, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        shadowOf(app).grantPermissions(permissions);
        // The result code is 0, so only the recheck of the now granted permissions can send the
        // splash on to home.
        shadowOf(splash).receiveResult(settings.intent, 0, null);
        assertEquals(Piano_Start_Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedDialogExitFinishesSplash() {
        App_Splash_Activity splash = deny();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's negative button gives up and finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void turningTheSplashWhileItsRequestIsOpenKeepsWaiting() {
        // With no permissions granted, the first splash has a request open when it is recreated.
        // The new instance must neither finish nor show the denial dialog.
        ActivityController<App_Splash_Activity> splash = Robolectric.buildActivity(App_Splash_Activity.class).setup();
        splash.recreate();
        assertFalse(splash.get().isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private App_Splash_Activity deny() {
        App_Splash_Activity splash = Robolectric.setupActivity(App_Splash_Activity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // PERMISSION_GRANTED is 0, so the array starts all granted and only the first permission
        // is marked denied.
        int[] results = new int[request.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The permission request itself was recorded as a started activity.
        shadowOf(splash).getNextStartedActivityForResult();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return splash;
    }

    @Test
    public void moreAppsOpensStore() {
        Piano_Start_Activity home = Robolectric.setupActivity(Piano_Start_Activity.class);
        // The button must open a view intent whose address starts with the store's app details
        // page.
        home.findViewById(R.id.btn_more_apps).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void backShowsExitDialogWhoseRateOpensStoreAndStoresFlag() {
        Piano_Start_Activity home = Robolectric.setupActivity(Piano_Start_Activity.class);
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the exit dialog rates the app: it opens the store page and writes
        // false for pref_app_rate. The default read here is true, so false shows the flag was
        // written.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("pref_app_rate", true));
    }

    @Test
    public void backExitDialogCloseFinishesHome() {
        Piano_Start_Activity home = Robolectric.setupActivity(Piano_Start_Activity.class);
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Closing broadcasts ACTION_CLOSE as the first broadcast and finishes home.
        assertEquals("ACTION_CLOSE", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(home.isFinishing());
    }

    @Test
    public void appOpenAdIsShownWhenTheAppComesToTheForeground() {
        // Read before setup, because the counter is static and keeps counting across activities.
        int shown = AppOpenAd.shownCount;
        Robolectric.setupActivity(Piano_Start_Activity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, AppOpenAd.shownCount);
        // Dismissed at once: the manager drops the used ad and loads the next one.
        assertFalse(AppOpenManager.isAdShowing);
        assertTrue(AppOpenManager.isAdAvailable());
    }

    @Test
    public void appOpenAdShowsOnReturnFromTheBackgroundNotOnScreenSwitches() {
        ActivityController<Piano_Start_Activity> home = Robolectric.buildActivity(Piano_Start_Activity.class).setup();
        ShadowLooper.idleMainLooper();
        int shown = AppOpenAd.shownCount;
        home.get().findViewById(R.id.btn_drums).performClick();
        // Like a screen switch, the next activity is set up before the previous one is stopped.
        // The app then never goes to the background, so no ad is shown on the way to the drums and
        // back.
        home.pause();
        ActivityController<DrumSetActivity> drums =
                Robolectric.buildActivity(DrumSetActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        home.stop().destroy();
        drums.get().onBackPressed();
        drums.pause();
        ActivityController<Piano_Start_Activity> back =
                Robolectric.buildActivity(Piano_Start_Activity.class, shadowOf(drums.get()).getNextStartedActivity()).setup();
        drums.stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, AppOpenAd.shownCount);

        // Stopping home with nothing else started, then restarting it, is a return from the
        // background. That shows exactly one ad.
        back.pause().stop();
        back.restart().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, AppOpenAd.shownCount);
    }

    @Test
    public void appOpenAdStillOpeningIsShownOnceAndItsDismissalAfterTheSplashIsGoneLoadsTheNext() {
        int[] shows = {0};
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // Like the real ad, it reports shown and dismissed later, not during show.
        AppOpenManager.appOpenAd = new AppOpenAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback[0] = c;
            }

            @Override
            public void show(android.app.Activity activity) {
                shows[0]++;
            }
        };
        // A load time of now makes the ad count as fresh. isAdShowing is static, so it is set
        // explicitly.
        AppOpenManager.loadTime = System.currentTimeMillis();
        AppOpenManager.isAdShowing = false;
        shadowOf(app).grantPermissions(permissions);
        ActivityController<App_Splash_Activity> splash = Robolectric.buildActivity(App_Splash_Activity.class).setup();
        // The splash shows the ad once during its setup.
        assertEquals(1, shows[0]);
        callback[0].onAdShowedFullScreenContent();
        // Behind the ad the splash opens home and is destroyed; then the ad is dismissed.
        splash.pause();
        Robolectric.buildActivity(Piano_Start_Activity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        splash.stop().destroy();
        // The dismissal arrives after the splash is destroyed. The manager must still clear
        // isAdShowing and have another ad available.
        callback[0].onAdDismissedFullScreenContent();
        ShadowLooper.idleMainLooper();
        assertFalse(AppOpenManager.isAdShowing);
        assertTrue(AppOpenManager.isAdAvailable());
    }
}
