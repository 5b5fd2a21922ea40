/*
 * Plain mutable holder with public fields and no checks; any field is null until set.
 */
package com.piano.records;

import android.net.Uri;

// One recording in the records list: its title, date, duration text and media store uri.
public class RecordItem {
    public String title;
    public String date;
    public String duration;
    public Uri uri;
}
