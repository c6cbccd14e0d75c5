package tools.ezNote;

public class Note
{

    // String for different states of entering Note details
    public static final String noteNEW = "NEW";
    public static final String noteEDIT = "EDIT";

    String content;
    /**
     * A new note's id is a timestamp. Once FileManager reads the note back, its id is the file's
     * absolute path.
     */
    String id;
    String dateCreat;
    int color;

    // Alarm fields are stored but not otherwise used;
    // expanded holds the list display state.
    boolean alarmOn;
    int dateEnd;
    int timeEnd;
    boolean expanded;

    Note() {}

    // Create a Note from the string given on input
    Note(String val) {
        content = val;
    }
}
