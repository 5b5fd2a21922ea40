/*
 * install() points the static root at external storage and registers a new Provider for "media".
 * Each registration creates an empty in-memory table, so each test starts with no rows. addAudio
 * goes through the resolver into Provider.insert, which creates the file, fills in missing
 * columns, stores the row and calls register so players and retrievers report the row's duration.
 * query, update, delete and openFile all pass the Uri through where, so a Uri ending in an id acts
 * on that row only. insert depends on root, so install() must run before any insert.
 */
package com.velvebex.classicalrealpiano;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

// Test stand-in for Android's media store (authority "media", audio rows in an in-memory SQLite table whose
// _data files live under a temp root) plus media info for Robolectric's MediaPlayer and MediaMetadataRetriever shadows.
public class TestMedia {
    /**
     * Used both as the player duration for any source without its own info and as the duration of
     * rows inserted without one.
     */
    public static final int DEFAULT_DURATION = 1000;
    static File root;

    // Call from @Before (and before launching an activity): fresh store, every player data source gets DEFAULT_DURATION.
    public static File install() {
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        // Any data source that register has not named gets this info, with a duration of
        // DEFAULT_DURATION and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DEFAULT_DURATION, 0));
        // Registering again creates a new provider whose onCreate builds a new empty table, and
        // earlier rows are dropped.
        Robolectric.setupContentProvider(Provider.class, "media");
        return root;
    }

    // A recording as the app would save one: inserted through the resolver, a few bytes written, duration registered.
    public static Uri addAudio(Context context, String relativePath, String displayName, long durationMs) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        // The volume name only shapes the returned Uri, because the provider keeps both volumes in
        // one table.
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        // Written by path: ParcelFileDescriptor.close() fails under Robolectric on JDK 17 without --add-opens java.base/java.io.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            Files.write(Paths.get(c.getString(0)), new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0});
        }
        return uri;
    }

    // Every form the app hands to a player or retriever: the file path and the row's Uri on both volume names.
    static void register(Context context, String path, long id, int durationMs) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 0);
        // The same info is added under three sources: the plain path, the id on
        // EXTERNAL_CONTENT_URI and the id on the primary volume Uri. This way a lookup matches
        // whichever form is used.
        for (DataSource source : new DataSource[]{DataSource.toDataSource(path),
                DataSource.toDataSource(context, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)),
                DataSource.toDataSource(context, ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), id))}) {
            ShadowMediaPlayer.addMediaInfo(source, info);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        }
    }

    public static class Provider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, which lives only as long as this provider.
            db = SQLiteDatabase.create(null);
            // Column defaults make every row look like a finished music file to queries that
            // filter on is_music or is_pending.
            db.execSQL("create table audio (_id integer primary key autoincrement, _display_name text, title text, relative_path text,"
                    + " _data text, duration integer, date_added integer, is_music integer default 1, is_pending integer default 0,"
                    + " mime_type text default 'audio/mpeg', artist text default '<unknown>', album text default 'Recordings', size integer default 0)");
            return true;
        }

        // Both volume names share one table; an id Uri narrows the selection to its row.
        static String where(Uri uri, String selection) {
            // Example: ".../audio/media/5" with "title = ?" gives "_id = 5 and (title = ?)". A Uri
            // without a numeric last segment returns the selection unchanged. The parentheses stop
            // an "or" in the selection from getting past the id filter.
            String last = uri.getLastPathSegment();
            if (last == null || !last.matches("\\d+")) {
                return selection;
            }
            return "_id = " + last + (selection == null ? "" : " and (" + selection + ")");
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copied, so defaults and paths are added without changing the caller's values.
            ContentValues row = new ContentValues(values);
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            String dir = row.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) ? row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : "Music/";
            // The relative path defaults to "Music/" and gets a trailing slash if it lacks one.
            // "Music/" plus "A.mp3" becomes root/Music/A.mp3.
            File file = new File(root, (dir.endsWith("/") ? dir : dir + "/") + name);
            file.getParentFile().mkdirs();
            try {
                // The empty file exists from the start, so _data always names a real file. If the
                // name is inserted again, the existing file is reused and a second row is added.
                file.createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (!row.containsKey(MediaStore.MediaColumns.TITLE)) {
                // The title is the name with its last extension removed. "A.mp3" gives "A", and
                // "a.b.mp3" gives "a.b".
                row.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            }
            if (!row.containsKey(MediaStore.MediaColumns.DURATION)) {
                row.put(MediaStore.MediaColumns.DURATION, DEFAULT_DURATION);
            }
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            // date_added is stored in seconds, not milliseconds.
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            long id = db.insert("audio", null, row);
            // The stored duration is registered with the player and retriever shadows under the
            // new id, so playing the row reports that length.
            register(getContext(), file.getAbsolutePath(), id, row.getAsInteger(MediaStore.MediaColumns.DURATION));
            // The id is appended to whichever Uri the caller inserted into.
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("audio", projection, where(uri, selection), args, null, null, sortOrder);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("audio", values, where(uri, selection), args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The files are deleted first, using the same Uri and selection, so the files removed
            // are the files of the rows deleted next.
            try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
                while (c.moveToNext()) {
                    new File(c.getString(0)).delete();
                }
            }
            return db.delete("audio", where(uri, selection), args);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                // No matching row, or a Uri without an id that matches an empty table, gives
                // FileNotFoundException.
                if (!c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                // The mode string, such as "r" or "rw", is turned into ParcelFileDescriptor flags
                // for the row's file.
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports the same type, which matches the mime_type column default.
            return "audio/mpeg";
        }
    }
}
