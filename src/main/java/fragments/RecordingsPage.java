/*
 * Each subclass passes its player activity class to the constructor; onCreateView inflates the
 * page and makes its button start that activity.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvebex.classicalrealpiano.R;

/**
 * A page of the My Recording tabs: one button that opens the player of that instrument's
 * recordings.
 */
public class RecordingsPage extends Fragment {
    private final Class<?> player;

    /**
     * Package-private, so pages are made only through the subclasses, which supply the public
     * no-argument constructors.
     */
    RecordingsPage(Class<?> player) {
        this.player = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View page = inflater.inflate(R.layout.recordings_page, container, false);
        page.findViewById(R.id.open_player).setOnClickListener(v -> startActivity(new Intent(getActivity(), player)));
        return page;
    }
}
