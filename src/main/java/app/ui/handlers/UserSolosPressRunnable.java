/*
 * Posted to the UI thread to mark one view as pressed; the activity argument is not kept.
 */
package app.ui.handlers;

import android.view.View;

import com.velvebex.classicalrealpiano.Activity.UserSolosActivity;

public class UserSolosPressRunnable implements Runnable {
    public final View view;
    @Override
    public void run() { view.setPressed(true); }
    public UserSolosPressRunnable(UserSolosActivity activity, View view) { this.view = view; }
}
