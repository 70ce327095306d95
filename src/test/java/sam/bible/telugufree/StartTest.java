/*
 * Robolectric tests for start-up and reading. They cover the database written on first start,
 * opening the first book or the last read chapter, the book drawer, the wake lock tied to the
 * chapter screen's pause and resume, and the daily verse screen. Each test launches MainActivity
 * through Launch, so the shared CommonAPI state and the database are set up as on a device. Native
 * graphics mode lets the screenshot helper draw the screens into PNG files under target.
 */
package sam.bible.telugufree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startCopiesTheDatabaseAndReadOpensTheFirstBook() throws Exception {
        MainActivity main = Launch.main();
        // A non-empty holybible.db file shows that start-up wrote the database into the app's
        // database folder.
        assertTrue(main.getDatabasePath("holybible.db").length() > 0);
        screenshot(main, "target/main.png");

        VerseActivity verses = Launch.click(main, R.id.btnRead, VerseActivity.class);
        assertEquals("Genesis", verses.getTitle().toString());
        ListView list = verses.findViewById(R.id.verseList);
        // The bundled data holds three verses of Genesis 1, so the count is exactly 3.
        assertEquals(3, list.getCount());
        assertTrue(list.getItemAtPosition(0).toString().startsWith("1. ఆదియందు దేవుడు"));
        // Opening a chapter keeps it as "book:chapter", the form MainActivity passes back on the
        // next Read.
        assertEquals("Genesis:1", CommonAPI.lastRead);
        // The free edition carries the ad banner.
        assertEquals(View.VISIBLE, verses.findViewById(R.id.adView).getVisibility());
        screenshot(verses, "target/verses.png");
    }

    @Test
    public void drawerListsTheBooksAndOpensOneAtChapterOne() {
        VerseActivity verses = Launch.read();
        Menu drawer = ((NavigationView) verses.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Old Testament", drawer.getItem(0).getTitle());
        // 39 and 27 split the 66 entries of CommonAPI.books into the two testaments.
        assertEquals(39, drawer.getItem(0).getSubMenu().size());
        assertEquals("New Testament", drawer.getItem(1).getTitle());
        Menu newTestament = drawer.getItem(1).getSubMenu();
        assertEquals(27, newTestament.size());
        assertEquals("Matthew", newTestament.getItem(0).getTitle());

        // Index 3 of the New Testament is John, after Matthew, Mark and Luke.
        verses.onNavigationItemSelected(newTestament.getItem(3));
        assertEquals("John", verses.getTitle().toString());
        ListView list = verses.findViewById(R.id.verseList);
        assertTrue(list.getItemAtPosition(0).toString().startsWith("1. ఆదియందు వాక్యముండెను"));
    }

    @Test
    public void readReopensTheLastChapterAfterARestart() {
        VerseActivity verses = Launch.read();
        Launch.openFromDrawer(verses, 1, 3);

        // Clearing the static field mimics a restart. Launch.read starts MainActivity again, whose
        // loadSettings must bring John back from SharedPreferences.
        CommonAPI.lastRead = null;
        verses = Launch.read();
        assertEquals("John", verses.getTitle().toString());
        // Three rows show that John's chapter was loaded into the list, not only its title set.
        assertEquals(3, ((ListView) verses.findViewById(R.id.verseList)).getCount());
    }

    @Test
    public void screenLockIsPreventedOnlyWhileTheChapterIsShown() {
        // Set before MainActivity starts and reset in finally, so later tests keep the default of
        // false.
        CommonAPI.preventScreenLock = true;
        try {
            MainActivity main = Launch.main();
            main.findViewById(R.id.btnRead).performClick();
            ActivityController<VerseActivity> verses = Launch.controllerOf(main, VerseActivity.class);
            // The wake lock must be released on pause and taken again on resume.
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
            verses.pause();
            assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
            verses.resume();
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        } finally {
            CommonAPI.preventScreenLock = false;
        }
    }

    @Test
    public void dailyVerseShowsAVerseAndAnImage() {
        DailyVerseActivity daily = Launch.click(Launch.main(), R.id.btnDailyVerse, DailyVerseActivity.class);
        String verse = ((TextView) daily.findViewById(R.id.txtVerse)).getText().toString();
        boolean listed = false;
        for (DailyVerse dailyVerse : DailyVerse.init()) {
            // The shown verse may be any entry of init(), so the loop only checks membership; |=
            // keeps a found match true.
            listed |= dailyVerse.verse.equals(verse);
        }
        assertTrue(listed);
        Drawable image = ((ImageView) daily.findViewById(R.id.imageView)).getDrawable();
        assertEquals(96, image.getIntrinsicWidth());
    }

    /** Draws the activity's screen into a PNG: the README's way to see the app. */
    private static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its size is non-zero; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
