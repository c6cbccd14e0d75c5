package tools.ezNote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Main list screen. The static notes list is rebuilt from storage by getNotes and then drawn by
 * updateList.
 */
public class EzNote extends Activity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this activity. getNotes replaces the list
     * outright instead of editing it.
     */
    static ArrayList<Note> notes;
    private Context context;


    // Class allowing to sort the Notes in the list by inverse ID number
    Comparator<Note> comparator = new Comparator<Note>() {
        // Sorts by id in descending string order. A note read back from storage has its file path
        // as id, and note file paths differ only in the timestamp part, so newer notes come first.
        public int compare(Note n1, Note n2) {
            return n2.id.compareTo(n1.id);
        }
    };

    // Our handler for received Intents. This will be called whenever an Intent
    // with an action named "tools.eznote.NotifyChanged" is broadcasted.
    private NoteReceiver mMessageReceiver = new NoteReceiver(){
        // This overrides NoteReceiver.onReceive completely, so the base toast does not show here.
        // Every NotifyChanged broadcast reloads the list from storage.
        @Override
        public void onReceive(Context context, Intent intent) {

            EzNote.this.getNotes();
            EzNote.this.updateList();
        }
    };

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set screen and context
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        // Register to receive messages.
        // We are registering an observer (mMessageReceiver) to receive Intents
        // with actions named "tools.eznote.NotifyChanged".
        IntentFilter filter = new IntentFilter("tools.eznote.NotifyChanged");
        // The matching unregisterReceiver call is in onDestroy.
        context.registerReceiver(mMessageReceiver, filter);

        // Add button's listener
        Button add = (Button) findViewById(R.id.AddNew);
        add.setOnClickListener(this);

        // First read & display the notes available in the system
        getNotes();
        // getNotes must run before updateList, because updateList sorts and draws the notes list.
        updateList();

        // Finally give colours to touched elements
        setTheme();
    }

    /**
     * Asks for confirmation before deleting the Note tagged on v.
     */
    public void removeEntry(View v) {

        ThemeTranslator tn = new ThemeTranslator(context);

        // deklaruj dialog
        final View clicked = v;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // tlumacz dialog na baze aktualnoego themingu
        tn.translateDeleteWindow(dialog);

        // dodaj button & zasetuj tekst i/ listenera
        Button dialogButtonDel = (Button) dialog.findViewById(R.id.buttonDelete);
        dialogButtonDel.setText(R.string.yes);
        dialogButtonDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // przed etap usuwania
                Note itemToRemove = (Note) clicked.getTag();
                FileManager fm = new FileManager();
                // The id is the absolute file path set by readRowCore, so deleteFile takes it
                // unchanged. The list is then reloaded from storage rather than edited in place.
                fm.deleteFile(itemToRemove.id);
                EzNote.this.getNotes();
                EzNote.this.updateList();

                // zamknij dialog/okno
                dialog.dismiss();

            }
        });

        // dodaj button & zasetuj tekst i/ listenera
        Button dialogButtonCncl = (Button) dialog.findViewById(R.id.buttonCancel);
        dialogButtonCncl.setText(R.string.no);
        dialogButtonCncl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // zamknij dialog
                dialog.dismiss();
            }
        });

        // pokaz dialog
        dialog.show();
    }

    /**
     * Opens NoteDetails in edit mode. The id extra is the note's file path, which NoteDetails
     * reads and writes directly.
     */
    public void editEntry(View v) {

        // Get the Note bound to the clicked view
        Note itemToEdit = (Note) v.getTag();

        // call new screen
        Intent intent = new Intent("tools.eznote.EditData");
        intent.setClass(context, NoteDetails.class);
        intent.putExtra("id", itemToEdit.id);
        intent.putExtra("status", Note.noteEDIT);
        intent.putExtra("date", itemToEdit.dateCreat);
        context.startActivity(intent);
    }

    public void expandEntry(View v) {

        // expand the list to show whole data
        Note itemToExpand = (Note) v.getTag();
        // expanded is kept only in memory, so the next getNotes rebuilds notes from files and
        // collapses every note.
        if (itemToExpand.expanded) itemToExpand.expanded = false;
        else itemToExpand.expanded = true;
        // notes is already sorted, so this index still matches after updateList sorts it again.
        int index = notes.indexOf(itemToExpand);

        // refresh the data on screen
        updateList(index);
    }

    @Override
    public void onClick (View view)
    {
        // Call activity screen
        if (view.getId() == R.id.AddNew) {

            // Start new activity to edit the details of Note
            EzNote.this.NewNote();
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes this screen; onDestroy unregisters the receiver.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregister since the activity is gone, whether by Back, rotation or the system
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_colors, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Declare the DB
        SQLEngine db = new SQLEngine(this);

        // Update theme based on the selected item
        if (item.getItemId() == R.id.theme_default){
            Toast.makeText(this, context.getString(R.string.toast_default_theme),
                    Toast.LENGTH_SHORT).show();
            // Each theme item stores its SQLEngine option code. An unmatched item stores nothing but
            // still redraws below.
            db.optionUpdate(SQLEngine.OPTION_DEFAULT);
        }
        else if (item.getItemId() == R.id.theme_kitty){
            Toast.makeText(this, context.getString(R.string.toast_kitty_theme),
                    Toast.LENGTH_SHORT).show();
            db.optionUpdate(SQLEngine.OPTION_KITTY);
        }
        else if (item.getItemId() == R.id.theme_wine) {
            Toast.makeText(this, context.getString(R.string.toast_wine_theme),
                    Toast.LENGTH_SHORT).show();
            db.optionUpdate(SQLEngine.OPTION_WINE);
        }
        else if (item.getItemId() == R.id.theme_xperia) {
            Toast.makeText(this, context.getString(R.string.toast_xperia_theme),
                    Toast.LENGTH_SHORT).show();
            db.optionUpdate(SQLEngine.OPTION_XPERIA);
        }
        else if (item.getItemId() == R.id.theme_bw) {
            Toast.makeText(this, context.getString(R.string.toast_bw_theme),
                    Toast.LENGTH_SHORT).show();
            db.optionUpdate(SQLEngine.OPTION_BW);
        }

        // Refresh the list and the theme
        updateList();
        // updateList builds a new adapter so the rows take the new theme; setTheme repaints the
        // fixed views around the list.
        setTheme();
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new note gets a timestamp id. FileManager turns it into the file name ezNote<id>.txt
     * inside the ezNote folder.
     */
    private void NewNote (){

        // Call new screen
        Intent intent = new Intent();
        intent.setClass(this, NoteDetails.class);

        // Generate time stamp for new Note
        SimpleDateFormat filename = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // Locale.US keeps the digits ASCII whatever the device locale, because this string becomes
        // part of a file name.
        String file_val = filename.format(new Date());
        SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        String date_val = date.format(new Date());
        intent.putExtra("id", file_val);
        intent.putExtra("date", date_val);
        intent.putExtra("status", Note.noteNEW);

        // Start new activity to edit the details of Note
        startActivity(intent);
    }

    /**
     * The folder is created first so that later saves have somewhere to write.
     */
    private void getNotes(){

        // Read the file locations of Notes and build the list
        notes = new ArrayList<Note>();
        FileManager fm = new FileManager();

        // Check if the directory exists/build it
        fm.makeDir();

        // Get the Notes and display them
        notes = fm.readAll();
        if (notes.size()>0) Collections.sort(notes, comparator);
        else {
            // When no note files exist, a single help note is shown instead. NoteListAdapter
            // checks its id "0" to make edit and delete unclickable.
            Note help_note = new Note();
            help_note.color = R.drawable.note_color1;
            help_note.content = getResources().getString(R.string.string_help);
            help_note.id = "0";
            notes.add(help_note);
        }
    }

    private void updateList(){

        // Declare the theme translator
        ThemeTranslator tn = new ThemeTranslator(context);

        // sortuj & create adapter
        Collections.sort(notes, comparator);
        // A new adapter is built on every call instead of refreshing the old one.
        NoteListAdapter adapter = new NoteListAdapter(
                context, R.layout.note_element,
                notes
        );

        // get a ListView object
        ListView lv1 = (ListView) findViewById(R.id.NotesList);

        // add a separator list element
        Drawable divider = context.getResources().getDrawable(tn.translateDivider(R.drawable.neon_blue));
        lv1.setDivider(divider);
        lv1.setDividerHeight(3);

        // set the adapter for displaying the Notes on the screen
        lv1.setAdapter(adapter);

    }

    /**
     * Used after a note is expanded. It sorts and builds the adapter as updateList() does, then
     * scrolls to position so the toggled note stays in view. The divider is left as it was.
     */
    private void updateList(int position){

        // Sorting and possible scrolling
        Collections.sort(notes, comparator);
        NoteListAdapter adapter = new NoteListAdapter(
                context, R.layout.note_element,
                notes
        );
        ListView lv1 = (ListView) findViewById(R.id.NotesList);
        lv1.setAdapter(adapter);
        lv1.setSelection(position);
        lv1.requestFocus();
    }

    private void setTheme(){

        // Declare the theme translator
        ThemeTranslator tn = new ThemeTranslator(context);

        // Top Screen to get the background
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        root.setBackgroundResource(tn.translateBackground());

        // Separators
        ImageView separator1 = (ImageView) findViewById(R.id.separator1);
        separator1.setBackgroundResource(tn.translateDivider(0));
        ImageView separator2 = (ImageView) findViewById(R.id.separator2);
        separator2.setBackgroundResource(tn.translateDivider(0));

        // "New" button
        Button add = (Button) findViewById(R.id.AddNew);
        add.setBackgroundResource(tn.translateButtons(R.drawable.note_button));
        int color = tn.translateColor(R.color.standard_gray,0);
        add.setTextColor(context.getResources().getColor(color));


        // Icon for new button
        Drawable img = context.getResources().getDrawable(tn.translateIcon(R.drawable.ic_add_new));
        add.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
    }
}
