/*
 * RecyclerView adapter over a list that the caller owns. Each holder gets one click listener when
 * it is created; at click time that listener reads the holder's current adapter position and
 * passes it to itemClickListener. Binding only copies the three text fields into the holder's
 * views. Because the list is held by reference, changes to it appear only after the matching
 * notify call on the adapter.
 */
package com.piano.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.piano.records.player.RecordItemClickListener;
import com.velvebex.classicalrealpiano.R;

import java.util.ArrayList;

// Rows of the records list (title, date, duration); a row click plays that record.
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
    /**
     * Public and nullable: clicks made before it is set are ignored.
     */
    public RecordItemClickListener itemClickListener;
    private final Context context;
    /**
     * The caller's list is not copied, so adding to or removing from it changes what this adapter
     * shows.
     */
    private final ArrayList<RecordItem> records;

    public RecordAdapter(Context context, ArrayList<RecordItem> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.recording_list_layout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the click happens, so a row shifted by later
                    // inserts reports its new index and not the one it was bound with.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RecordItem record = records.get(position);
        holder.title.setText(record.title);
        holder.date.setText(record.date);
        holder.duration.setText(record.duration);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final TextView duration;

        /**
         * The three views are found once per holder, so binding does no view lookups.
         */
        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.record_title);
            date = itemView.findViewById(R.id.record_date);
            duration = itemView.findViewById(R.id.record_duration);
        }
    }
}
