// Stand-in for the project's missing copy of QuadFlask's ColorPickerDialogBuilder, parts as public fields: an alert
// dialog holding the shared swatch row (com.flask.colorpicker.ColorPickerView), starting at initialColors[0].
package colordialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    public final AlertDialog.Builder alertBuilder;
    public final int[] initialColors = new int[1];
    public final ColorPickerView colorPickerView;

    public ColorPickerDialogBuilder(Context context) {
        alertBuilder = new AlertDialog.Builder(context, 0);
        colorPickerView = new ColorPickerView(context);
    }

    public AlertDialog build() {
        colorPickerView.setInitialColor(initialColors[0]);
        return alertBuilder.setView(colorPickerView).create();
    }
}
