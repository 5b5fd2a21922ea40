// Stand-in for the project's missing colour-picker OK callback: given the picked colour.
package colordialog;

import android.content.DialogInterface;

public interface ColorSelectListener {
    void onClick(DialogInterface dialog, int lastSelectedColor);
}
