package tools.ezNote;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes one note per JSON file inside the ezNote folder on external storage.
 */
public class FileManager {

    // File variables
    private final String fileSubdir = "ezNote";
    /**
     * Static, so every FileManager instance shares one flag. Each method that sets it resets it on
     * every exit path.
     */
    public static boolean fileLocked = false;

    // File Getter
    public boolean isLocked () {
        return fileLocked;
    }

    // File Operator
    public Note readRow(String id, String path)
    {
        // Temporary Variables
        Note ret;
        String filename = new String();
        // When both arguments are given, path wins. With neither, filename stays empty and no
        // file is found. An absent file makes this return null.
        if (id != null) filename = buildFilename(id);
        if (path != null) filename = path;
        File file = new File(filename);


        // Make sure to wait for access to the file
        while (fileLocked) {
            // Busy wait
        }
        fileLocked = true;

        // Read file to JSON structure
        if (file.exists()) ret = readRowCore(file);
        else ret = null;

        // Free Lock
        fileLocked = false;
        return ret;
    }

    // Note that the file would ovewrite the existing entries, there is no appending.
    public void writeRow(Note data, String id, String path)
    {
        // Temporary Variables
        String filename;

        // Make sure to wait for access to the file
        while (fileLocked) {
            // Busy wait
        }
        fileLocked = true;
        // Only whether id is null matters here. A non-null id builds the name from data.id;
        // otherwise path is used unchanged.
        if (id != null) filename = buildFilename(data.id);
        else filename = path;

        // Recreate file name and deallocate old one - if there was any
        deleteFile(filename);
        // Deleting first makes every write a full replacement. A new note has no file yet, so
        // deleteFile logs a failure that is expected in that case.
        if (!newFile(filename)) {
            Log.e("JSON Write Parser", "error recreating file");
            fileLocked = false;
        }
        else {

            // Convert data to file as JSON format
            JSONObject obj = new JSONObject();
            try {
                // These keys must match the ones read in readRowCore.
                obj.put("descr", data.content);
                obj.put("alarmOn", data.alarmOn);
                obj.put("dateEnd", data.dateEnd);
                obj.put("timeEnd", data.timeEnd);
                obj.put("color", data.color);
                obj.put("dateCreat", data.dateCreat);
            } catch (JSONException e1) {
                Log.e("JSON Write Parser", "parsing error");
                e1.printStackTrace();
                fileLocked = false;
                return;
            }

            // Try to write the string to the file
            try {
                // FileWriter uses the default charset, the same one readRowCore decodes with.
                try (FileWriter file = new FileWriter(filename)) {
                    file.write(obj.toString());
                    file.flush();
                }
            } catch (IOException e) {
                Log.e("JSON Write Parser", "write error");
                e.printStackTrace();
            }

            // Free Lock
            fileLocked = false;
        }
    }

    public ArrayList<Note> readAll() {

        // Initialization
        ArrayList<Note> notes = new ArrayList<Note>();

        // Get directory list
        List<String> fileList = getDirectoryList();
        if (fileList.size() != 0) {
            for (int i = 0; i < fileList.size(); i++) {

                // Read all of the files one by one
                // Each listed file is passed as path, so the note read back gets that path as its
                // id.
                Note note = readRow(null,fileList.get(i));

                notes.add(note);

            }
            return notes;
        }
        return notes;
    }

    public void writeAll(List<Note> data) {
        return;
    }

    private boolean newFile(String id)
    {
        // Temporary Variables
        boolean ret = true;
        File file = new File(id);

        // Create file if not yet done so
        try {
            if(!file.exists()) {
                makeDir();
                file.createNewFile();
            }
        }
        catch (IOException e) {
            Log.e("FileNotFoundException", "can't create File");
            ret = false;
        }
        return ret;
    }

    public boolean deleteFile(String id)
    {
        File file = new File(id);
        boolean ret = false;
        if (file.exists()) {
            ret = file.delete();
        }
        if (!ret) Log.e("FileDeleteException", "can't delete File");
        return ret;
    }

    // this creates directory only if it is not done so yet
    public boolean makeDir(){

        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + fileSubdir);
        boolean success = false;

        // if the directory does not exist create it
        if( folder.exists() && folder.isDirectory() ) success = true;
        else folder.mkdir();

        // return whether the directory already existed
        return success;
    }

    // Private Operators
    private String buildFilename(String id)
    {
        String filename = "ezNote";
        String extension = ".txt";
        // Example: id X gives <external storage>/ezNote/ezNoteX.txt.
        return android.os.Environment.getExternalStorageDirectory()
                + File.separator + fileSubdir  + File.separator
                + filename + id + extension;
    }
    private ArrayList<String> getDirectoryList() {

        // Local Variables
        ArrayList<String> fileList = new ArrayList<String>();

        // Get files from the folder
        File directory = Environment.getExternalStorageDirectory();
        File fileDirectory = new File(directory + File.separator + fileSubdir + File.separator);
        // listFiles returns null when the folder is missing or cannot be read, and that gives an
        // empty list.
        File[] dirFiles = fileDirectory.listFiles();

        // return list of files
        if ((dirFiles == null) || (dirFiles.length == 0)) {
            return fileList;
        }
        for (int ii = 0; ii < dirFiles.length; ii++) {
            // Subfolders are skipped.
            if (dirFiles[ii].isFile()) {

                // Get filename of file or directory in the give dir
                String fileOutput = dirFiles[ii].getPath();
                if (fileOutput.contains("ezNote")) fileList.add(fileOutput);
            }
        }
        return fileList;
    }

    /**
     * Any read or parse failure leaves jObject empty, so the opt getters return their defaults:
     * empty strings, false and 0.
     */
    private Note readRowCore(File file) {

        // Initialize data
        Note data = new Note();
        JSONObject jObject = new JSONObject();

        // Try reading the file
        try {

            // Fast I/O
            FileInputStream stream = new FileInputStream(file);
            String jString;
            try {

                FileChannel fc = stream.getChannel();
                // The whole file is mapped at once. An empty file decodes to an empty string,
                // which fails to parse and falls back to those defaults.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

                // reformat the data into string
                jString = Charset.defaultCharset().decode(bb).toString();

            } finally {

                // close the stream
                stream.close();
            }

            jObject = new JSONObject(jString);
        } catch (Exception e) {
            Log.e("JSON Read Parser", "Error opening File");
            e.printStackTrace();
        }

        // Parse the note data
        data.id = file.getAbsolutePath();
        data.content = jObject.optString("descr");
        data.alarmOn = jObject.optBoolean("alarmOn");
        data.dateCreat = jObject.optString("dateCreat");
        data.dateEnd = jObject.optInt("dateEnd");
        data.timeEnd = jObject.optInt("timeEnd");
        data.color = jObject.optInt("color");

        // Return data
        return data;
    }
}
