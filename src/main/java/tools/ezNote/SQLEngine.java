/*
 * Keeps one theme setting in a SQLite table of option rows. onCreate builds the table and inserts
 * a single row holding OPTION_DEFAULT, optionUpdate overwrites that row, and optionGet reads it
 * back as one of the OPTION_ constants. Both accessors open the database themselves and close it
 * before returning, so each call sees what the previous call wrote.
 */
package tools.ezNote;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLEngine extends SQLiteOpenHelper  {

	private static final int DATABASE_VERSION = 1;
	 
    // Database Name
	private static final String DATABASE_NAME = "ezNote";
    
    // Options table name
    private static final String TABLE_OPTIONS = "options";
 
 

	private static final String KEY_ID = "option";
    private static final String KEY_NAME = "value";
    private static final String KEY_VALUE = "option_value";
    /**
     * The single quotes are part of the stored text; optionGet binds this same string, so it
     * matches the row inserted by onCreate.
     */
    private static final String KEY_OPTION = "'theme'";
    
    /**
     * Theme codes stored in KEY_VALUE and compared by ThemeTranslator; any other stored number
     * makes each translator use its fallback result.
     */
    public static final int OPTION_DEFAULT = 0;
	public static final int OPTION_KITTY = 1;
	public static final int OPTION_WINE = 2;
	public static final int OPTION_XPERIA = 3;
	public static final int OPTION_BW = 4;


    public SQLEngine(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_OPTIONS_TABLE = "CREATE TABLE " + TABLE_OPTIONS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT,"
                + KEY_VALUE + " INTEGER"
                + ")";
                db.execSQL(CREATE_OPTIONS_TABLE);

            ContentValues values = new ContentValues();
            values.put(KEY_NAME, KEY_OPTION);
            values.put(KEY_VALUE, OPTION_DEFAULT);
            
         // Inserting Row
            db.insert(TABLE_OPTIONS, null, values);

    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION lands here: the table is dropped and rebuilt, so any saved
        // theme resets to OPTION_DEFAULT.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPTIONS);
 
        // Create tables again
        onCreate(db);
    }

    
    @Override
    public void close() {
    	super.close();
      }
 
   public int optionUpdate (int option_value){
	
	   SQLiteDatabase db = this.getWritableDatabase();
	   int ret;
	   ContentValues values = new ContentValues();

       values.put(KEY_NAME, KEY_OPTION);
	   values.put(KEY_VALUE, option_value);

	   // With no where clause every row is updated, which here is the single row from onCreate;
	   // ret is the count of changed rows, so 1 normally and 0 if the table is empty.
	   ret = db.update(TABLE_OPTIONS, values, null, null);
	   
	   db.close(); 
	   
	   
	   return ret;
   }
   
   
   /**
    * 
    * @return Returns current theme setting
    */
   int optionGet(){
	   
	   SQLiteDatabase db = this.getReadableDatabase();
	   Cursor cursor ;
	   int ret=0;

	 cursor = db.query(TABLE_OPTIONS, new String[] {KEY_VALUE}, KEY_NAME + "= ?",
			   new String[] { KEY_OPTION }, null, null, null, null);
	 
	// Relies on the row inserted by onCreate: moveToFirst positions on it, and the INTEGER column
	// is read as text and parsed, so "2" gives OPTION_WINE.
	if(cursor != null) { 
	   cursor.moveToFirst();
	   ret = Integer.parseInt(cursor.getString(0));
	   cursor.close();
	 }
  	
	  db.close();
	   
	return ret;
	              
	 
	   
   }
  
}
