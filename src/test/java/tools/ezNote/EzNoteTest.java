/*
 * Robolectric tests that drive the note list screen (EzNote), the editor (NoteDetails) and the
 * delete dialog together, and check both the list rows and the JSON files written to the ezNote
 * folder on external storage. Notes are seeded through the note helper, which writes files with
 * FileManager, and then launch builds a fresh list screen. Editors are built from the intent the
 * list started, read back with getNextStartedActivity, so each test follows the app's own
 * hand-off. Before a row is read, row idles the main looper so the refresh that a save or delete
 * triggers has already run. Drawables are compared by the resource id they were inflated from.
 */
package tools.ezNote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the app, driven from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class EzNoteTest {

    /**
     * Folder where FileManager keeps the note files. cancelInTheEditorWritesNothing relies on it
     * holding no files when that test starts.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "ezNote");

    /**
     * With no note files the list still shows one help row, and its edit and delete icons are not
     * clickable, so that row can be neither edited nor removed.
     */
    @Test
    public void launchWithNoNotesShowsOnlyTheHelpNote() {
        EzNote list = launch();
        assertEquals(1, ((ListView) list.findViewById(R.id.NotesList)).getCount());
        View row = row(list, 0);
        assertEquals(list.getString(R.string.string_help), text(row, R.id.element_content));
        assertFalse(row.findViewById(R.id.element_edit).isClickable());
        assertFalse(row.findViewById(R.id.element_delete).isClickable());
    }

    @Test
    public void newNoteIsSavedAndListedFirst() throws Exception {
        // An id from 2000 sorts below any id made now, so the new note must come out above it in
        // the list.
        note("20000101000000", "old", 1);
        // A zone where it is now afternoon, so a 12-hour clock would show in the id
        TimeZone zone = TimeZone.getDefault();
        // Worked example: at 03 UTC the offset is (15 - 3 + 36) % 24 - 12 = -12, so local time is
        // 15; at 20 UTC it is 31 % 24 - 12 = -5, so local time is again 15. The offset always
        // falls between -12 and +11, so the HH in the id reads 15 rather than 03.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - hour + 36) % 24 - 12)));
        try {
            EzNote list = launch();
            // The id is taken between these two stamps. Fixed-width yyyyMMddHHmmss digits compare
            // as strings in the same order as times, so compareTo brackets it even if a second
            // ticks over during the click.
            String before = format("yyyyMMddHHmmss");
            list.findViewById(R.id.AddNew).performClick();
            String after = format("yyyyMMddHHmmss");
            Intent intent = shadowOf(list).getNextStartedActivity();
            String id = intent.getStringExtra("id");
            // The status extra is what tells the editor to create a file rather than rewrite one.
            assertEquals(Note.noteNEW, intent.getStringExtra("status"));
            assertTrue(id, id.compareTo(before) >= 0 && id.compareTo(after) <= 0);
            assertEquals(format("yyyy.MM.dd"), intent.getStringExtra("date"));

            NoteDetails editor = Robolectric.buildActivity(NoteDetails.class, intent).setup().get();
            EditText content = editor.findViewById(R.id.details_noteContent);
            content.setText("milk");
            // Choosing colour 2 repaints the text field at once, before any save.
            editor.findViewById(R.id.color2).performClick();
            assertEquals(R.drawable.note_color2, res(content.getBackground()));
            // Save writes the file and finishes the editor; the list is never relaunched.
            editor.findViewById(R.id.buttonSave).performClick();
            assertTrue(editor.isFinishing());

            // A new note's file name is ezNote plus the timestamp id plus .txt, and its body is
            // JSON with descr, color and dateCreat keys.
            JSONObject json = new JSONObject(new String(
                    Files.readAllBytes(new File(dir, "ezNote" + id + ".txt").toPath())));
            assertEquals("milk", json.getString("descr"));
            assertEquals(2, json.getInt("color"));
            assertEquals(format("yyyy.MM.dd"), json.getString("dateCreat"));
            // The same list instance now shows the saved note first. This holds only because row
            // idles the looper so the list's refresh has run.
            assertEquals("milk", text(row(list, 0), R.id.element_content));
            assertEquals("old", text(row(list, 1), R.id.element_content));
        } finally {
            // Restores the zone so later tests in the same JVM see the usual default.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void cancelInTheEditorWritesNothing() {
        EzNote list = launch();
        list.findViewById(R.id.AddNew).performClick();
        NoteDetails editor = Robolectric.buildActivity(NoteDetails.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.details_noteContent)).setText("draft");
        editor.findViewById(R.id.buttonCancel).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(0, dir.list().length);
    }

    /**
     * For an existing note, the edit intent carries the file's absolute path as its id (the value
     * note returns), not the timestamp used for new notes.
     */
    @Test
    public void editRewritesTheSameFile() {
        String path = note("20260102030405", "eggs", 1);
        EzNote list = launch();
        row(list, 0).findViewById(R.id.element_edit).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Note.noteEDIT, intent.getStringExtra("status"));
        assertEquals(path, intent.getStringExtra("id"));

        NoteDetails editor = Robolectric.buildActivity(NoteDetails.class, intent).setup().get();
        EditText content = editor.findViewById(R.id.details_noteContent);
        assertEquals("eggs", content.getText().toString());
        assertEquals(R.drawable.note_color1, res(content.getBackground()));
        content.setText("bread");
        editor.findViewById(R.id.buttonSave).performClick();
        // Saving an edit overwrites that path, so the folder still holds exactly the one original
        // file.
        assertArrayEquals(new String[] {new File(path).getName()}, dir.list());
        assertEquals("bread", text(row(list, 0), R.id.element_content));
    }

    /**
     * The delete icon only opens a confirmation dialog. No closes it and keeps the file; Delete
     * removes the file and refreshes the list.
     */
    @Test
    public void deleteAsksFirst() {
        String path = note("20260102030405", "tea", 3);
        EzNote list = launch();
        row(list, 0).findViewById(R.id.element_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Under the default theme the dialog's NoteDelete view uses the plain background drawable.
        assertEquals(R.drawable.background, res(dialog.findViewById(R.id.NoteDelete).getBackground()));
        Button no = dialog.findViewById(R.id.buttonCancel);
        assertEquals(list.getString(R.string.no), no.getText().toString());
        no.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(path).exists());

        row(list, 0).findViewById(R.id.element_delete).performClick();
        // The second press opens a new dialog, which getLatestDialog returns instead of the
        // dismissed one.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDelete).performClick();
        assertFalse(new File(path).exists());
        // With the last note gone, the list falls back to the help row at position 0.
        assertEquals(list.getString(R.string.string_help), text(row(list, 0), R.id.element_content));
    }

    /**
     * The 10:00 note is newer, so "first" sits at row 1. A tap on its text raises maxLines from 3
     * to 50 and selects that row; a second tap brings it back to 3.
     */
    @Test
    public void tappingTheTextExpandsAndFoldsTheNote() {
        note("20260101090000", "first", 1);
        note("20260101100000", "second", 2);
        EzNote list = launch();
        ListView notes = list.findViewById(R.id.NotesList);
        row(list, 1).findViewById(R.id.element_content).performClick();
        // The row is fetched again after the tap because idling may let the list rebuild its child
        // views.
        TextView content = row(list, 1).findViewById(R.id.element_content);
        assertEquals("first", content.getText().toString());
        assertEquals(50, content.getMaxLines());
        assertEquals(1, notes.getSelectedItemPosition());
        content.performClick();
        assertEquals(3, ((TextView) row(list, 1).findViewById(R.id.element_content)).getMaxLines());
    }

    /**
     * Walks every menu item in order and checks each theme on the list screen, a new editor and
     * the delete dialog.
     */
    @Test
    public void eachMenuThemeIsStoredAndRepaintsTheScreens() {
        note("20260101090000", "theme", 2);
        // Menu position 3 stores code 4 and position 4 stores code 3, so menu order is not code
        // order. The toast ids line up with menu positions.
        int[] codes = {0, 1, 2, 4, 3};
        int[] toasts = {R.string.toast_default_theme, R.string.toast_kitty_theme,
                R.string.toast_wine_theme, R.string.toast_bw_theme, R.string.toast_xperia_theme};
        EzNote first = launch();
        Menu menu = new RoboMenu(first);
        first.onCreateOptionsMenu(menu);
        assertEquals(codes.length, menu.size());
        for (int i = 0; i < codes.length; i++) {
            first.onOptionsItemSelected(menu.getItem(i));
            assertEquals(first.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            // A fresh SQLEngine reads the code, which proves it was stored and not just held by
            // the activity.
            assertEquals(codes[i], new SQLEngine(first).optionGet());

            // Expected resources come from ThemeTranslator for the stored code, so the screens are
            // checked against the translator rather than fixed ids.
            ThemeTranslator tn = new ThemeTranslator(first);
            // translateColor returns a colour resource; getColor turns it into the ARGB int that
            // getCurrentTextColor reports.
            int text = first.getColor(tn.translateColor(R.color.standard_gray, 0));
            // Both the screen already open, which must repaint in place, and a newly launched one
            // must match.
            for (EzNote list : new EzNote[] {first, launch()}) {
                assertEquals(tn.translateBackground(), res(list.findViewById(R.id.MainWindow).getBackground()));
                assertEquals(tn.translateDivider(0), res(list.findViewById(R.id.separator1).getBackground()));
                assertEquals(tn.translateDivider(0), res(list.findViewById(R.id.separator2).getBackground()));
                Button add = list.findViewById(R.id.AddNew);
                assertEquals(tn.translateButtons(R.drawable.note_button), res(add.getBackground()));
                assertEquals(tn.translateIcon(R.drawable.ic_add_new), res(add.getCompoundDrawables()[0]));
                assertEquals(text, add.getCurrentTextColor());
                View row = row(list, 0);
                // The seeded note has colour 2, so its row uses the theme's colour-2 note
                // drawable.
                assertEquals(tn.translateNote(2), res(row.getBackground()));
                assertEquals(text, ((TextView) row.findViewById(R.id.element_content)).getCurrentTextColor());
                assertEquals(tn.translateEdit(), res(((ImageView) row.findViewById(R.id.element_edit)).getDrawable()));
                assertEquals(tn.translateDelete(), res(((ImageView) row.findViewById(R.id.element_delete)).getDrawable()));
            }

            first.findViewById(R.id.AddNew).performClick();
            NoteDetails editor = Robolectric.buildActivity(NoteDetails.class,
                    shadowOf(first).getNextStartedActivity()).setup().get();
            assertEquals(tn.translateBackground(), res(editor.findViewById(R.id.NoteDetails).getBackground()));
            // A new note's editor opens with the theme's colour-3 note background.
            assertEquals(tn.translateNote(3), res(editor.findViewById(R.id.details_noteContent).getBackground()));
            assertEquals(tn.translateButtons(R.drawable.note_button), res(editor.findViewById(R.id.buttonSave).getBackground()));

            // Each pass opens one more dialog; getLatestDialog returns the one just opened.
            row(first, 0).findViewById(R.id.element_delete).performClick();
            // translateDeleteWindow is applied to a plain Dialog to get the expected background
            // for comparison.
            Dialog expected = new Dialog(first);
            tn.translateDeleteWindow(expected);
            assertEquals(res(expected.findViewById(R.id.NoteDelete).getBackground()),
                    res(ShadowDialog.getLatestDialog().findViewById(R.id.NoteDelete).getBackground()));
        }
    }

    @Test
    public void backUnregistersAndCloses() {
        ActivityController<EzNote> controller = Robolectric.buildActivity(EzNote.class).setup();
        EzNote list = controller.get();
        list.onBackPressed();
        assertTrue(list.isFinishing());
        // Receivers are checked only after destroy, so this holds whether unregistering happens on
        // Back or on destroy.
        controller.destroy();
        assertTrue(shadowOf(list.getApplication()).getRegisteredReceivers().isEmpty());

        // Rotation destroys the screen without Back: only the new screen's receiver stays
        controller = Robolectric.buildActivity(EzNote.class).setup().recreate();
        assertEquals(1, shadowOf(list.getApplication()).getRegisteredReceivers().size());
        controller.destroy();
        assertTrue(shadowOf(list.getApplication()).getRegisteredReceivers().isEmpty());
    }

    /**
     * setup takes the activity through create, start and resume and makes it visible.
     */
    private static EzNote launch() {
        return Robolectric.buildActivity(EzNote.class).setup().get();
    }

    /** Saves a note through FileManager, as the editor does, and gives its path. */
    private String note(String id, String content, int color) {
        Note note = new Note(content);
        note.id = id;
        note.color = color;
        // A fixed creation date, since no test here checks it.
        note.dateCreat = "2026.01.02";
        // A null path makes writeRow create the file named from the id. The returned absolute path
        // is the form the list uses as the id for edits.
        new FileManager().writeRow(note, id, null);
        return new File(dir, "ezNote" + id + ".txt").getAbsolutePath();
    }

    /** The row that the list shows at position, once pending broadcasts and layout have run. */
    private static View row(EzNote list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes rows laid out on screen, which match list positions only while the
        // list sits at its top, as it does with these few notes.
        return ((ListView) list.findViewById(R.id.NotesList)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String format(String pattern) {
        // Uses the current default zone, so inside newNoteIsSavedAndListedFirst it follows the
        // zone that test set.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
