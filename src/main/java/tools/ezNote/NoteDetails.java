package tools.ezNote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Edits one note. Its extras are id (a timestamp for a new note, a file path for an edit), status
 * (Note.noteNEW or Note.noteEDIT) and date.
 */
public class NoteDetails extends Activity implements View.OnClickListener {

    // Colour code for selected notes
    public static final int COLOR1 = 1;
    public static final int COLOR2 = 2;
    public static final int COLOR3 = 3;
    /**
     * Static, so it outlives the activity. onCreate sets it on both paths before use, and the
     * colour buttons change it.
     */
    static int color = 0;

    // Other details
    String noteId;
    String noteStatus = new String();
    String noteDate = new String();
    Context context;
    EditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Standard screen overlay
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_details);

        // Get context
        context = getApplicationContext();

        // Read status and id of activated note
        Intent intent = getIntent();
        this.noteId = intent.getStringExtra("id");
        this.noteStatus = intent.getStringExtra("status");
        this.noteDate = intent.getStringExtra("date");

        // Declare the theme translator
        ThemeTranslator tn = new ThemeTranslator(context);

        // Top Screen to get the background
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        root.setBackgroundResource(tn.translateBackground());


        // Show the note data as read from the memory
        et = (EditText) findViewById(R.id.details_noteContent);
        // For an edit, noteId is already a full path, so it is passed as path.
        if (noteStatus.contains(Note.noteEDIT)){
            FileManager fm = new FileManager();
            Note note = fm.readRow(null, this.noteId);
            et.setText(note.content);
            color = note.color;

            // The note date is reset to the current date on edit
            SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
            // Because of this, saving an edit overwrites dateCreat with the current date.
            noteDate = date.format(new Date());
        }
        else color = COLOR3;

        // Assign colours basing on the user input & defaults
        int theme = tn.translateNote(color);
        et.setBackgroundResource(theme);

        // Colour selection buttons
        Button bYellow = (Button) findViewById(R.id.color1);
        bYellow.setOnClickListener(this);
        bYellow.setBackgroundResource(tn.translateNote(COLOR1));
        Button bGreen = (Button) findViewById(R.id.color2);
        bGreen.setOnClickListener(this);
        bGreen.setBackgroundResource(tn.translateNote(COLOR2));
        Button bPink = (Button) findViewById(R.id.color3);
        bPink.setOnClickListener(this);
        bPink.setBackgroundResource(tn.translateNote(COLOR3));

        // Adding listeners to Save and Cancel buttons
        Button bSave = (Button) findViewById(R.id.buttonSave);
        bSave.setOnClickListener(this);
        bSave.setBackgroundResource(tn.translateButtons(R.drawable.note_button));
        Button bCancel = (Button) findViewById(R.id.buttonCancel);
        bCancel.setOnClickListener(this);
        bCancel.setBackgroundResource(tn.translateButtons(R.drawable.note_button));

        // Finally assign the fonts
        int font_color = tn.translateColor(R.color.standard_gray, 0);
        et.setTextColor(context.getResources().getColor(font_color));
        bSave.setTextColor(context.getResources().getColor(font_color));
        bCancel.setTextColor(context.getResources().getColor(font_color));
        
    }

    @Override
    public void onBackPressed() {
        finish();
    }

	@Override
	public void onClick (View view)
	{
        // Declare the Theme
        ThemeTranslator tn = new ThemeTranslator(context);
        // Save and Cancel leave theme at 0, which clears the editor background as the screen
        // closes.
        int theme = 0;

        // Receive the Button ID & ensure to take proper action
		if (view.getId() == R.id.buttonSave) {
		    // Save note on exit
            exitScreen();
        } else if (view.getId() == R.id.buttonCancel) {
            // CANCEL without saving
            finish();
        } else if (view.getId() == R.id.color1) {
            theme = tn.translateNote(COLOR1);
            color = COLOR1;
        } else if (view.getId() == R.id.color2) {
            theme = tn.translateNote(COLOR2);
            color = COLOR2;
        } else if (view.getId() == R.id.color3) {
            theme = tn.translateNote(COLOR3);
            color = COLOR3;
        }

        et.setBackgroundResource(theme);
	}

    // Exit from the screen & save the current content
    private void exitScreen() {

        // Inform the list activity to refresh its list
        Intent intent = new Intent("tools.eznote.NotifyChanged");
        sendBroadcast(intent);

        // DATA EDIT OBJECT
        et = (EditText) findViewById(R.id.details_noteContent);
        Note note = new Note();
        note.id = this.noteId;
        note.color = color;
        note.content = et.getText().toString();
        note.dateCreat = this.noteDate;

        // Save the resources & exit screen
        FileManager fm = new FileManager();
        fm.makeDir();
        // An edit rewrites the existing path; for a new note the file name is built from the
        // timestamp id. The alarm fields are never set, so every save stores false and 0.
        if (this.noteStatus.contains(Note.noteEDIT)) fm.writeRow(note, null, note.id);
        else fm.writeRow(note, note.id, null);
        
        this.finish();
    }

}
