/*
 * Saves the notes recorded on the play screen under a name typed into the dialog. A blank name is
 * rejected first, and then the name is compared with each name in recordingTable. If the name is
 * new, a row of name and path is inserted, and the note vector is written with Java object
 * serialization to folder/name. Only after a successful write are the recorded notes and recorder
 * cleared and the dialog dismissed. After that, the screen finishes if its finishAfterSave flag is
 * set.
 */
package app.ui.handlers;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

import com.velvebex.classicalrealpiano.Activity.PianoPlayScreen;

import core.RecordedNote;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class RecordingSaveClickListener implements DialogInterface.OnClickListener {
    public final PianoPlayScreen screen;
    public final EditText nameField;
    public final String folder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the blank check trims the text; the untrimmed text is used for both the path and
        // the stored name, so "  song" is saved as "  song".
        String fileName = nameField.getText().toString();
        if (fileName.trim().equalsIgnoreCase("")) {
            Toast.makeText(screen, "File Name Can Not Be Empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // With folder "/rec" and name "song", the file path is "/rec/song".
        String outputPath = folder + "/" + fileName;
        SQLiteDatabase database = screen.recordingDbHelper.getReadableDatabase();
        String query = "select * from recordingTable";
        Cursor cursor = database.rawQuery(query, null);
        boolean isUnique = true;
        // The first column is read as the name and compared with equals, so the match is
        // case-sensitive: "Song" and "song" count as different names.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            if (cursor.getString(0).equals(fileName)) {
                isUnique = false;
                break;
            }
        }
        cursor.close();
        database.close();
        // The row is inserted before the file is written, which is why a failed write below has to
        // delete the row again.
        if (isUnique) {
            SQLiteDatabase writableDb = screen.recordingDbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("recordingName", fileName);
            values.put("path", outputPath);
            writableDb.insert("recordingTable", null, values);
            Vector<RecordedNote> recordings = screen.recordedNotes;
            File file = new File(outputPath);
            try {
                // A createNewFile failure is only printed; the FileOutputStream below then decides
                // whether the save succeeds.
                file.createNewFile();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            boolean written = false;
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                ObjectOutputStream objectOutput = new ObjectOutputStream(outputStream);
                objectOutput.writeObject(recordings);
                objectOutput.flush();
                objectOutput.close();
                outputStream.close();
                // written is set only after every write and close has returned, so any IOException
                // along the way leaves it false.
                written = true;
            } catch (FileNotFoundException exception) {
                exception.printStackTrace();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            // A file that could not be written takes its row back; the notes and the dialog stay.
            if (!written) {
                writableDb.delete("recordingTable", "recordingName = ?", new String[]{fileName});
                Toast.makeText(screen, "File Could Not Be Saved", Toast.LENGTH_SHORT).show();
                return;
            }
            screen.recordedNotes.removeAllElements();
            screen.recorder.reset();
            dialog.dismiss();
        } else {
            Toast.makeText(screen, "File Name Already Exists", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs only after a save; the flag is cleared so finish is requested once.
        if (screen.finishAfterSave) {
            screen.finishAfterSave = false;
            screen.finish();
        }
    }

    public RecordingSaveClickListener(PianoPlayScreen screen, EditText nameField, String folder) {
        this.screen = screen;
        this.nameField = nameField;
        this.folder = folder;
    }
}
