/*
 * Tests FileManager's store of one JSON file per note in the ezNote folder, and the EzNote
 * comparator that orders notes for the list. Notes are written with writeRow(note, id, null) and
 * read either by timestamp id or by file path, and readAll gathers every file.
 */
package tools.ezNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One note a JSON file, and the order the list shows them in. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    private final FileManager fm = new FileManager();
    private final File dir = new File(Environment.getExternalStorageDirectory(), "ezNote");

    @Test
    public void noteIsWrittenAndReadBack() {
        // The newline and quotes check that the content survives JSON escaping both ways.
        Note note = new Note("line one\n\"quoted\"");
        note.id = "20260102030405";
        note.color = 2;
        note.dateCreat = "2026.01.02";
        fm.writeRow(note, note.id, null);

        Note back = fm.readRow(note.id, null);
        // readRow replaces the timestamp id with the file's absolute path.
        assertEquals(new File(dir, "ezNote20260102030405.txt").getAbsolutePath(), back.id);
        assertEquals(note.content, back.content);
        assertEquals(2, back.color);
        assertEquals("2026.01.02", back.dateCreat);
        assertEquals(back.id, fm.readAll().get(0).id);
    }

    @Test
    public void missingEmptyOrBrokenFiles() throws Exception {
        // A missing file gives null.
        assertNull(fm.readRow("19990101000000", null));
        fm.makeDir();
        // An empty file and truncated JSON both give a note with empty strings and colour 0 rather
        // than null.
        for (String text : new String[] {"", "{\"descr\": "}) {
            File file = new File(dir, "ezNote1.txt");
            try (FileWriter out = new FileWriter(file)) {
                out.write(text);
            }
            Note note = fm.readRow(null, file.getPath());
            assertEquals("", note.content);
            assertEquals("", note.dateCreat);
            assertEquals(0, note.color);
        }
    }

    @Test
    public void newestNoteComesFirst() {
        // Written out of order and across a year boundary; each content equals its id so the order
        // can be read back.
        for (String id : new String[] {"20260101090000", "20251231235959", "20260101130000"}) {
            Note note = new Note(id);
            note.id = id;
            fm.writeRow(note, id, null);
        }
        ArrayList<Note> notes = fm.readAll();
        // The comparator comes from an activity that is built but not set up, and puts the newest
        // id first.
        Collections.sort(notes, Robolectric.buildActivity(EzNote.class).get().comparator);
        assertEquals("20260101130000", notes.get(0).content);
        assertEquals("20260101090000", notes.get(1).content);
        assertEquals("20251231235959", notes.get(2).content);
    }
}
