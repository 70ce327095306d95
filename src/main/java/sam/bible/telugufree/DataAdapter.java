package sam.bible.telugufree;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;

public class DataAdapter {
	
	protected static final String TAG = "DataAdapter";

    private final Context ctx;

    private DatabaseHelper dbHelper;
    private SQLiteDatabase myDB;

    public DataAdapter(Context context)
    {
        this.ctx = context;
        dbHelper = new DatabaseHelper(ctx);
    }

    public DataAdapter createDatabase() throws SQLException
    {
        try
        {
            dbHelper.createDatabase();
        }
        catch (IOException mIOException)
        {
            throw new Error(mIOException.toString());
        }
        return this;
    }

    public void close()
    {
        dbHelper.close();
    }
    
    /**
     * Loads verses of a chapter from db.
     * @param bookName
     * @param chapter
     */
    public void getVerses(String bookName, int chapter)
    {
    	dbHelper.getVerses(bookName, chapter);
    }
    
    /**
     * Loads verses from db for the given list of verse ids.
     * @param verseIds
     */
    public void getVerses(String verseIds)
    {
    	dbHelper.getVerses(verseIds);
    }
    
    /**
     * Add user notes to a verse.
     * @param verseId
     * @param notes
     */
    public void addNotes(String verseId, String notes)
    {
    	dbHelper.addNotes(verseId, notes);
    }
    
    /**
     * Removes user notes to a verse.
     * @param verseId
     */
    public void removeNotes(String verseId)
    {
    	dbHelper.addNotes(verseId, "");
    }
    
    /**
     * Loads user notes for given reference.
     * @param query
     */
    public void getNotes(String query)
    {
    	dbHelper.getNotes(query);
    }
    	    
	/**
     * Loads search results from bible verses as per input query.
     * @param query
     */
    public void getQueryResult(String query)
    {
    	dbHelper.getQueryResult(query);
    }

    /**
     * Returns Hebrew / Greek reference of a verse.
     * @param query
     * @return ArrayList<Object[]>
     */
    public ArrayList<Object[]> getHebrewGreekReference(String query)
    {
    	return dbHelper.getHebrewGreekReference(query);
    }

    /**
     * Returns English version of a verse.
     * @param query
     * @return Object[]
     */
    public Object[] getEnglishVersions(String query)
    {
        return dbHelper.getEnglishVersions(query);
    }
    
    /**
     * Updates user favorites to DB.
     * @param query
     */
    public void updateFavs(String query)
    {
    	dbHelper.updateFavs(query);
    }
    
    /**
     * Updates user notes to DB.
     * @param query
     */
    public void updateNote(String query)
    {
    	dbHelper.updateNote(query);
    }    
}
