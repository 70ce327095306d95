package sam.bible.telugufree;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * State shared by all screens: the database adapter, the query results that the screens show,
 * the settings, and what is kept across restarts (database version, last read chapter and the
 * favourite verse ids) in SharedPreferences.
 */
public class CommonAPI {

    public static DataAdapter dbAdapter;

    /** This is the free edition; the chapter screen then carries the ad banner. */
    public static boolean isTrial = true;

    // Settings
    public static float fontSize = 18;
    public static String englishVersion = "King James Version";
    public static boolean preventScreenLock = false;
    public static boolean darkThemeForRemoteSlide = false;

    // Kept across restarts
    public static int dbVersion;
    /** "book:chapter" of the chapter last opened, or null before any was. */
    public static String lastRead;
    /** Comma separated verse ids, as DataAdapter.getVerses(ids) takes them. */
    public static String favorites = "";
    private static SharedPreferences preferences;

    // Query results
    public static Object[][] verseQueryResult;
    public static ArrayList<Object[]> queryResult;
    public static ArrayList<Object[]> favQueryResult;
    public static ArrayList<Object[]> searchQueryResult;
    public static ArrayList<Object[]> notesQueryResult;
    public static ArrayList<String> slideShow;
    public static Object[][] castChapterInfo;

    /** The 66 books in canonical order; a book's number in the database is its place here + 1. */
    public static final String[] books = {
            "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth",
            "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
            "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon",
            "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos",
            "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah",
            "Malachi", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians",
            "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians",
            "1 Thessalonians", "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon",
            "Hebrews", "James", "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude",
            "Revelation"
    };
    public static final Map<String, Integer> booksVsChaptersMap = new HashMap<>();

    static {
        int[] chapters = {
                50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8,
                66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16,
                13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22
        };
        for (int i = 0; i < books.length; i++) {
            booksVsChaptersMap.put(books[i], chapters[i]);
        }
    }

    /**
     * Loads what was kept across restarts.
     * @param context
     */
    public static void loadSettings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        dbVersion = preferences.getInt("dbVersion", 0);
        lastRead = preferences.getString("lastRead", null);
        favorites = preferences.getString("favorites", "");
    }

    public static void updateDBVersion(int version) {
        dbVersion = version;
        preferences.edit().putInt("dbVersion", version).apply();
    }

    public static void setLastRead(String bookAndChapter) {
        lastRead = bookAndChapter;
        preferences.edit().putString("lastRead", bookAndChapter).apply();
    }

    public static void addToFavorites(String verseId) {
        replaceFavorites(favorites.isEmpty() ? verseId : favorites + "," + verseId);
    }

    public static void replaceFavorites(String verseIds) {
        favorites = verseIds;
        preferences.edit().putString("favorites", verseIds).apply();
    }

    public static int getBookNumber(String bookName) {
        return Arrays.asList(books).indexOf(bookName) + 1;
    }

    public static String getBookName(int bookNumber) {
        return books[bookNumber - 1];
    }

    /**
     * Makes the verse list's lines, verse number and text, from verseQueryResult.
     * @return ArrayList<String>
     */
    public static ArrayList<String> extractVerses() {
        ArrayList<String> verses = new ArrayList<>();
        for (Object[] verse : verseQueryResult) {
            verses.add(verse[3] + ". " + verse[4]);
        }
        return verses;
    }

    /**
     * Colours the given root view with the app's colours.
     * @param view
     * @param context
     */
    public static void applyTheme(View view, Context context) {
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
    }
}
