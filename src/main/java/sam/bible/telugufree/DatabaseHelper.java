package sam.bible.telugufree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Html;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "holybible.db";
	private static final int DATABASE_VERSION = 1;
	
	private static String DB_PATH;
	public Context context;
	final static String TABLE_NAME = "bible";
	static SQLiteDatabase db;
	private final String PASSWORD = "YOUR_DB_PASSWORD";
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
	}

	public void createDatabase() throws IOException {
		boolean dbExist = checkDatabase();
		
		// Forces a fresh copy of the db when the stored db version differs.
		if(CommonAPI.dbVersion != 1) {
			dbExist = false;
			CommonAPI.updateDBVersion(1);	
		}
		
		if(dbExist){
			//do nothing - database already exist

		}else{
			//By calling this method and empty database will be created into the default system path
			//of your application so we are going to be able to overwrite that database with our database.
			this.getWritableDatabase();
			copyDatabase();
					
		}
	}
	
	public boolean checkDatabase() {
		File dbFile = new File(DB_PATH + DATABASE_NAME);
		return dbFile.exists();
	}

	private void copyDatabase() throws IOException {
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		String outFileName = DB_PATH + DATABASE_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
			while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
			}
		
			myOutput.flush();
			myOutput.close();
			myInput.close();
	}

	public void openDatabase() throws SQLException{
		String myPath = DB_PATH + DATABASE_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if(db != null)
		db.close();
		super.close();
	}
	
	/**
	 * This method is to get a verse(s) based on book and chapter. 
	 * @param book book name using which we need the verses
	 * @param chapter the chapter number from which we would like to fetch the verses.
	 */
	public void getVerses(String book, int chapter){
		openDatabase();
		
		// Fetches from DB
		String query = "select id, Book, Chapter, Versecount, verse, notes, ";
		if(CommonAPI.englishVersion.equals("Bible in Basic English")) 
			query += "bbe";
		else
			query += "kjv";
		query += " from " + TABLE_NAME + " where Book=" + CommonAPI.getBookNumber(book) + " and Chapter="
				+ chapter + " order by Versecount";		
		System.out.println(query);
		
		Cursor cr = db.rawQuery(query, null);
		cr.moveToFirst();
		
		int count = cr.getCount();
		
		CommonAPI.verseQueryResult = new Object[count][7];
        
        CommonAPI.queryResult = new ArrayList<Object[]>();
        
        int i=0;
	    while (!cr.isAfterLast()) {
	    	CommonAPI.verseQueryResult[i][0] = cr.getInt(cr.getColumnIndex("id"));
	    	CommonAPI.verseQueryResult[i][1] = CommonAPI.getBookName(cr.getInt(cr.getColumnIndex("Book")));
	    	CommonAPI.verseQueryResult[i][2] = cr.getInt(cr.getColumnIndex("Chapter"));
	    	CommonAPI.verseQueryResult[i][3] = cr.getInt(cr.getColumnIndex("Versecount"));
	    	CommonAPI.verseQueryResult[i][4] = Html.fromHtml(cr.getString(cr.getColumnIndex("verse")));
	    	CommonAPI.verseQueryResult[i][5] = cr.getString(cr.getColumnIndex("notes"));
	    	CommonAPI.verseQueryResult[i][6] = cr.getString(cr.getColumnIndex(CommonAPI.englishVersion.equals("Bible in Basic English")?"bbe":"kjv"));
	    	CommonAPI.queryResult.add(CommonAPI.verseQueryResult[i]);
	    	i++;
	    	cr.moveToNext();
	    }
	    cr.close();
	    close();
	}	
	
	 /**
     * This method will fetch verse(s) for the given comma separated verse ids.
     * @param query comma separated verse ids
     */
	public void getVerses(String query){
		openDatabase();

		// Fetches from DB
		query = "select id, Book, Chapter, Versecount, verse, notes from bible where id in ("+query+") order by instr('"+query+"', id)";
		Cursor cr = db.rawQuery(query, null);
		cr.moveToFirst();

		// Creates the result set from cursor object.
		CommonAPI.favQueryResult = new ArrayList<Object[]>();

	    while (!cr.isAfterLast()) {
	    	Object[] result = {
	    			cr.getInt(cr.getColumnIndex("id")),
	    			CommonAPI.getBookName(cr.getInt(cr.getColumnIndex("Book"))),
	    			cr.getInt(cr.getColumnIndex("Chapter")),
	    			cr.getInt(cr.getColumnIndex("Versecount")),
	    			Html.fromHtml(cr.getString(cr.getColumnIndex("verse")))};
	    	CommonAPI.favQueryResult.add(result);
	    	cr.moveToNext();
	    }
	    cr.close();
	    close();
	}

	/**
	 * Add user notes against a verse id.
	 * @param verseId
	 * @param notes
	 */
	public void addNotes(String verseId, String notes) {
		openDatabase();
		db.beginTransaction();
		try {
	    	ContentValues values = new ContentValues();
	    	values.put("notes", notes);
	    	 //Where Part
	       db.update("bible", values, "id = ?", new String[] { verseId });
	       db.setTransactionSuccessful();
		} finally {
		    db.endTransaction();
		}
		close();
	}

	/**
	 * Returns bible search results as per given query.
	 * @param query
	 */
	public void getQueryResult(String query) {
		openDatabase();
				
		// Fetches from DB; the search text is bound as a parameter
		String sql = "select id, Book, Chapter, Versecount, verse, notes from bible where verse LIKE (?)";
		
		Cursor cr = db.rawQuery(sql, new String[] { "%" + query + "%" });
		cr.moveToFirst();
		
		CommonAPI.searchQueryResult = new ArrayList<Object[]>();
		
	    while (!cr.isAfterLast()) {
	    	Object[] result = new Object[5];
	    	result[1] = CommonAPI.getBookName(cr.getInt(cr.getColumnIndex("Book")));
	    	result[2] = cr.getInt(cr.getColumnIndex("Chapter"));
	    	result[3] = cr.getInt(cr.getColumnIndex("Versecount"));
	    	result[4] = Html.fromHtml(cr.getString(cr.getColumnIndex("verse")));
	    	CommonAPI.searchQueryResult.add(result);
	    	cr.moveToNext();
	    }
	    cr.close();
	    close();
	}
	
	/**
	 * Returns users notes.
	 * @param query
	 */
	public void getNotes(String query) {
		openDatabase();
		
		// Fetches from DB
		query = "select id, Book, Chapter, Versecount, verse, notes from bible where id in ("
				+query+") and notes is NOT NULL order by instr('"+query+"', id)";
		Cursor cr = db.rawQuery(query, null);
		cr.moveToFirst();
		
		// Creates the result set from cursor object.
		CommonAPI.notesQueryResult = new ArrayList<Object[]>();
		
	    while (!cr.isAfterLast()) {
	    	Object[] result = { 
	    			cr.getInt(cr.getColumnIndex("id")),
	    			CommonAPI.getBookName(cr.getInt(cr.getColumnIndex("Book"))),
	    			cr.getInt(cr.getColumnIndex("Chapter")),
	    			cr.getInt(cr.getColumnIndex("Versecount")),
	    			Html.fromHtml(cr.getString(cr.getColumnIndex("verse"))),
	    			Html.fromHtml(cr.getString(cr.getColumnIndex("notes")))};
	    	CommonAPI.notesQueryResult.add(result);
	    	cr.moveToNext();
	    }
	    cr.close();
	    close();
	}

	/**
	 * Returns English version of a verse.
	 * @param id
	 * @return Object[]
	 */
	public Object[] getEnglishVersions(String id){
		openDatabase();
		
		// Fetches from db
		String query = "select kjv, bbe from " + TABLE_NAME + " where id =" + id + " limit 1";
		Cursor cr = db.rawQuery(query, null);
		cr.moveToFirst();
		
		// Creates the result set from cursor object.
		Object[] versions= new Object[2];

		if (!cr.isAfterLast()) {
			versions[0] = Html.fromHtml(cr.getString(cr.getColumnIndex("kjv")));
			versions[1] = Html.fromHtml(cr.getString(cr.getColumnIndex("bbe")));
			cr.moveToNext();
		}
		
		// Returns result set
		cr.close();
		close();
		return versions;
	}
	
	/**
	 * Returns Hebrew / Greek references of a verse.
	 * @param id
	 * @return ArrayList<Object[]>
	 */
	public ArrayList<Object[]> getHebrewGreekReference(String id){
		
		openDatabase();
		
		// Fetches from db
		String query = "select verse_id, strong_no, transliteration, original_word, english_verse, morphology, lang from hebrew_greek_bible where verse_id = '" + id + "' order by id";
		Cursor cr = db.rawQuery(query, null);
		cr.moveToFirst();
		
		// Creates the result set from cursor object.
		ArrayList<Object[]> words= new ArrayList<>();
		
		while (!cr.isAfterLast()) {
			Object[] word = { 
					cr.getInt(cr.getColumnIndex("verse_id")),
					cr.getInt(cr.getColumnIndex("strong_no")),
					cr.getString(cr.getColumnIndex("transliteration")),
					cr.getString(cr.getColumnIndex("original_word")),
					cr.getString(cr.getColumnIndex("english_verse")),
					cr.getString(cr.getColumnIndex("morphology")),
					cr.getString(cr.getColumnIndex("lang"))};
			words.add(word);
			cr.moveToNext();
		}
		
		// Returns result set
		cr.close();
		close();
		return words;
	}
	
	/**
	 * Updates favorites to DB.
	 * @param query
	 */
	public void updateFavs(String query) {
		openDatabase();
		
		// Fetches from DB
		Cursor cr = db.rawQuery(query, null);
		cr.moveToFirst();
		
		// Creates the result set from cursor object.
		ArrayList<Integer> favs= new ArrayList<>();
		while (!cr.isAfterLast()) {
			favs.add(cr.getInt(cr.getColumnIndex("id")));
			cr.moveToNext();
		}
		
		// Generates favs list
		String query2 = "";
		for(int i=0; i < favs.size(); i++){
			query2 += favs.get(i);
			if(i < (favs.size()-1))
				query2 += ",";
		}
		CommonAPI.replaceFavorites(query2);

		cr.close();
		close();
	}

	/**
	 * Updates user notes to DB.
	 * @param query
	 */
	public void updateNote(String query) {
		openDatabase();
		db.execSQL(query);
		close();
	}
	
	/**
	 * Overrides onCreate.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	
	/**
	 * Overrides onUpgrade method of SQLiteOpenHelper.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("SAM MESSAGE","UPGRADE INVOKED");
		if (newVersion > oldVersion){
			String outFileName = DB_PATH + DATABASE_NAME;
			try{
				InputStream myInput = context.getAssets().open(DATABASE_NAME);
				OutputStream myOutput = new FileOutputStream(outFileName);
				byte[] buffer = new byte[1024];
				int length;
					while ((length = myInput.read(buffer))>0){
					myOutput.write(buffer, 0, length);
					}
				
					myOutput.flush();
					myOutput.close();
					myInput.close();
				
			}
			catch(IOException e){
				throw new Error("Problem copying database from resource file.");
			}
		}
	}
}
