package tools.ezNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class EzNoteTest {

    @Test
    public void launchWithNoNotesShowsOnlyTheHelpNote() {
        EzNote list = launch();
        assertEquals(1, ((ListView) list.findViewById(R.id.NotesList)).getCount());
        View row = row(list, 0);
        assertEquals(list.getString(R.string.string_help), text(row, R.id.element_content));
        assertFalse(row.findViewById(R.id.element_edit).isClickable());
        assertFalse(row.findViewById(R.id.element_delete).isClickable());
    }

    private static EzNote launch() {
        return Robolectric.buildActivity(EzNote.class).setup().get();
    }

    /** The row that the list shows at position, once pending broadcasts and layout have run. */
    private static View row(EzNote list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) list.findViewById(R.id.NotesList)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
