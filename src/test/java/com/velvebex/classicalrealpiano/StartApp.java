/*
 * A single runnable test that acts as a screen viewer. It builds the chosen activity with media
 * and permissions set up, follows each explicitly targeted start, renders the last screen and
 * prints its visible texts.
 */
package com.velvebex.classicalrealpiano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.velvebex.classicalrealpiano.App_Activity.App_Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: launches the splash screen with the permissions granted (or -Dscreen=<activity class>),
 * follows each startActivity to the screen it opens, saves target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants exactly what the splash asks for, so the chain goes on past the splash instead of
        // stopping at a permission request.
        shadowOf(app).grantPermissions(new App_Splash_Activity().neededPermissions());
        TestMedia.install();
        String screen = System.getProperty("screen", App_Splash_Activity.class.getName());
        Intent intent = new Intent(app, Class.forName(screen));
        Activity activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent)
                .setup().get();
        Intent next;
        // Stops when nothing more is started, or when the started intent has no component, such as
        // an implicit view intent that no class here can be built from.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080x1920, the size of the bitmap
        // below, so the drawing fills the whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Walks the view tree depth first. Only a TextView's own visibility is checked, so a
        // visible TextView inside a hidden group is still printed. Buttons are TextViews too, so
        // their labels print as well.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
