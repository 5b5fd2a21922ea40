// Stand-in for AppCompat's AlertDialog: a framework AlertDialog; the Builder sets its title, buttons, custom view
// and a single-choice list (a ListView that reports taps to the listener, as the framework builder's list does).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
    ListView list;

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ListView getListView() {
        return list;
    }

    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context, int themeResId) {
            dialog = new AlertDialog(context, themeResId);
        }

        public Builder setTitle(int titleId) {
            dialog.setTitle(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setView(View view) {
            dialog.setView(view);
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            ListView list = new ListView(dialog.getContext());
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_single_choice, items));
            if (checkedItem >= 0) {
                list.setItemChecked(checkedItem, true);
            }
            list.setOnItemClickListener((parent, view, position, id) -> listener.onClick(dialog, position));
            dialog.list = list;
            // The list becomes the custom view, so a later setView replaces it; AppCompat keeps
            // the list apart from any custom view.
            return setView(list);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public AlertDialog create() {
            // Every call returns the same dialog, unlike AppCompat, where each create() makes a
            // new one.
            return dialog;
        }
    }
}
