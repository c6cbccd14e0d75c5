/*
 * Tests that SQLEngine keeps the theme code across separate engine instances, and that
 * ThemeTranslator maps each code to the resources of that theme. One translator serves every row
 * of the table while the stored code changes between rows, so it reads the code on each call. Each
 * row lists the expected results in the same order as the calls built in the assertion.
 */
package tools.ezNote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored theme, and the resources that each theme picks. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTranslatorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void themeIsStoredAcrossEngines() {
        // Before any update the stored code is the default one.
        assertEquals(SQLEngine.OPTION_DEFAULT, new SQLEngine(app).optionGet());
        // optionUpdate reports 1, the number of rows it changed.
        assertEquals(1, new SQLEngine(app).optionUpdate(SQLEngine.OPTION_XPERIA));
        assertEquals(SQLEngine.OPTION_XPERIA, new SQLEngine(app).optionGet());
    }

    /**
     * Defaults to fall back on, such as the neon_blue divider and the raw note ids, show where a
     * code keeps the value it was given.
     */
    @Test
    public void eachThemeAndTheFallbacks() {
        // code; background, divider, button, icon, edit, delete; text, line of colour 2, stroke;
        // notes 1 to 3, the ic_edit alias, an unknown id; the delete window's background
        int[][] themes = {
            {SQLEngine.OPTION_DEFAULT, R.drawable.background, R.drawable.note_divider,
                R.drawable.note_button, R.drawable.ic_add_new, R.drawable.ic_edit, R.drawable.ic_delete,
                R.color.standard_gray, R.color.standard_line, R.color.standard_stroke_bkg,
                R.drawable.note_color1, R.drawable.note_color2, R.drawable.note_color3,
                R.drawable.note_color3, 5, R.drawable.background},
            {SQLEngine.OPTION_KITTY, R.drawable.background_kitty, R.drawable.note_divider_kitty,
                R.drawable.note_button_kitty, R.drawable.kitty_icon, R.drawable.kitty_edit2,
                R.drawable.kitty_delete2, R.color.kitty_text, R.color.kitty_text, R.color.kitty_stroke_bkg,
                R.drawable.note_color1_kitty, R.drawable.note_color2_kitty, R.drawable.note_color3_kitty,
                R.drawable.note_color3_kitty, 5, R.drawable.background_kitty},
            {SQLEngine.OPTION_WINE, R.drawable.background_wine, R.drawable.note_divider_wine,
                R.drawable.note_button_wine, R.drawable.ic_flower, R.drawable.ic_edit, R.drawable.ic_delete,
                R.color.wine_black, R.color.wine_black, R.color.wine_stroke_bkg,
                R.drawable.note_color1_wine, R.drawable.note_color2_wine, R.drawable.note_color3_wine,
                R.drawable.note_color3_wine, 5, R.drawable.background_wine},
            {SQLEngine.OPTION_XPERIA, R.drawable.xperia_background1, R.drawable.note_divider,
                R.drawable.note_button_xperia, R.drawable.background_xperia, R.drawable.xperia_edit2,
                R.drawable.xperia_delete2, R.color.xperia_white, R.color.xperia_pink, R.color.black,
                R.drawable.note_color1_xperia, R.drawable.note_color2_xperia, R.drawable.note_color3_xperia,
                R.drawable.note_color1_xperia, R.drawable.note_color1_xperia,
                R.drawable.note_delete_window_xperia},
            {SQLEngine.OPTION_BW, R.drawable.background_bw, R.drawable.note_divider_bw,
                R.drawable.note_button_bw, R.drawable.ic_add_bw, R.drawable.ic_edit_bw,
                R.drawable.ic_delete_bw, R.color.wine_black, R.color.wine_black, R.color.wine_stroke_bkg,
                R.drawable.note_color1_bw, R.drawable.note_color1_bw, R.drawable.note_color1_bw,
                R.drawable.note_color1_bw, 5, R.drawable.background_wine},
            // a stored code outside 0 to 4
            {7, R.drawable.background, R.drawable.neon_blue, R.drawable.note_button,
                R.drawable.ic_add_new, R.drawable.ic_edit, R.drawable.ic_delete,
                R.color.standard_gray, R.color.standard_line, R.color.standard_stroke_bkg,
                1, 2, 3, R.drawable.ic_edit, 5, R.drawable.background},
        };
        // Created once on purpose, so the test also proves the translator follows later updates to
        // the stored code.
        ThemeTranslator tn = new ThemeTranslator(app);
        for (int[] theme : themes) {
            // Every row stores its own code first, including 7, which no theme defines.
            new SQLEngine(app).optionUpdate(theme[0]);
            // A fresh Dialog for each theme, so no earlier theme's background carries over.
            Dialog dialog = new Dialog(app);
            tn.translateDeleteWindow(dialog);
            // The code is copied into slot 0 of both arrays so the indexes line up. Worked case:
            // under Xperia, translateNote(ic_edit) and translateNote(5) both give
            // note_color1_xperia, while other themes return 5 unchanged. Under code 7, notes come
            // back as the raw 1, 2 and 3, and the divider as the neon_blue passed in.
            assertArrayEquals("theme " + theme[0], theme, new int[] {theme[0],
                tn.translateBackground(), tn.translateDivider(R.drawable.neon_blue),
                tn.translateButtons(R.drawable.note_button), tn.translateIcon(R.drawable.ic_add_new),
                tn.translateEdit(), tn.translateDelete(),
                tn.translateColor(R.color.standard_gray, 0), tn.translateColor(R.color.standard_line, 2),
                tn.translateColor(R.color.standard_stroke_bkg, 0),
                tn.translateNote(1), tn.translateNote(2), tn.translateNote(3),
                tn.translateNote(R.drawable.ic_edit), tn.translateNote(5),
                shadowOf(dialog.findViewById(R.id.NoteDelete).getBackground()).getCreatedFromResId()});
        }
    }
}
