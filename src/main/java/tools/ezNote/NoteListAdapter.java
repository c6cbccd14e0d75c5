package tools.ezNote;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Draws each Note as a note_element row. The context must be an Activity, because getView casts it
 * to get the inflater.
 */
public class NoteListAdapter extends ArrayAdapter<Note> {

    protected static final String LOG_TAG = NoteListAdapter.class.getSimpleName();
    private int layoutResourceId;
    private Context context;
    private ArrayList<Note> items;
    public NoteListAdapter (Context context, int layoutResourceId,
                        ArrayList<Note> items) {

        // Basic parameters
        super(context, layoutResourceId, items);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Translate the theme
        ThemeTranslator tn = new ThemeTranslator(context);

        // Declare the row and its holder
        View row;
        NoteHolder holder;

        // Inflate a new row view
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // A new row is inflated on every call, so state set below, such as unclickable buttons,
        // never carries over to another note's row.
        row = inflater.inflate(layoutResourceId, parent, false);

        // Holder set
        holder = new NoteHolder();
        holder.note = items.get(position);
        holder.content = (TextView) row.findViewById(R.id.element_content);
        holder.date = (TextView) row.findViewById(R.id.element_date);
        holder.line = (TextView)row.findViewById(R.id.element_line);

        // Bind the content to the object & expand observer
        holder.content.setTag(holder.note);

        // Button & it's observable tag set
        holder.removeButton = (ImageView) row.findViewById(R.id.element_delete);
        // EzNote's expandEntry, removeEntry and editEntry read the Note back from these view tags.
        holder.removeButton.setTag(holder.note);
        holder.editButton = (ImageView) row.findViewById(R.id.element_edit);
        holder.editButton.setTag(holder.note);

        // Disable editing and removing of the help Note
        if (holder.note.id == "0") {
            holder.editButton.setClickable(false);
            holder.removeButton.setClickable(false);
        }

        // After all the tagging assign the row a tag & apply theme
        row.setBackgroundResource(tn.translateNote(holder.note.color));
        row.setTag(holder);

        // Set the text to the holder's content & date
        holder.content.setText(holder.note.content);
        holder.date.setText(holder.note.dateCreat);

        // Expand the notes on user demand
        if (holder.note.expanded) holder.content.setMaxLines(50);
        else holder.content.setMaxLines(3);

        // Theme the font accordingly
        int color = tn.translateColor(R.color.standard_gray, 0);
        holder.content.setTextColor(context.getResources().getColor(color));
        holder.date.setTextColor(context.getResources().getColor(color));

        // The accent line colour depends on the note's own colour. The text colour above always
        // passes 0 instead.
        color = tn.translateColor(R.color.standard_line, holder.note.color);
        holder.line.setBackgroundColor(context.getResources().getColor(color));

        // Deal with buttons again
        holder.editButton.setImageDrawable(context.getResources().getDrawable(tn.translateEdit()));
        holder.removeButton.setImageDrawable(context.getResources().getDrawable(tn.translateDelete()));



        return row;
    }

    public static class NoteHolder {
        Note note;
        TextView date;
        TextView content;
        TextView line;
        ImageView removeButton;
        ImageView editButton;
    }
}
