// Stand-in for the project's missing OK-button wrapper of the colour picker: hands the picked colour (the initial one
// if no swatch was clicked) to its ColorSelectListener.
package colordialog;

import android.content.DialogInterface;

public class ColorOkListener implements DialogInterface.OnClickListener {
    private final ColorPickerDialogBuilder builder;
    private final ColorSelectListener listener;

    public ColorOkListener(ColorPickerDialogBuilder builder, ColorSelectListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, builder.colorPickerView.getSelectedColor());
    }
}
