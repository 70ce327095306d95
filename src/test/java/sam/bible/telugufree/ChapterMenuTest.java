/*
 * Robolectric tests for the chapter screen's toolbar menu. Each test starts the app through
 * Launch.read, which opens Genesis 1. It then drives one item (chapter picker, compare, copy
 * chapter, cast or slide show) and checks the list, clipboard, served page or slide that results.
 * Static settings in CommonAPI outlive a test, so any test that changes one resets it in a finally
 * block.
 */
package sam.bible.telugufree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ChapterMenuTest {

    @Test
    public void chapterPickerListsTheChaptersAndOpensOne() {
        VerseActivity verses = Launch.read();
        shadowOf(verses).clickMenuItem(R.id.action_choose_chapter);
        GridView chapters = ShadowDialog.getLatestDialog().findViewById(R.id.chapterList);
        // 50 is Genesis's chapter count, so the picker shows one cell per chapter of the open
        // book.
        assertEquals(50, chapters.getCount());

        // Position 1 is chapter 2, since chapters count from 1. The new chapter is then kept as
        // lastRead and shown in the menu item's title.
        chapters.performItemClick(null, 1, 1);
        ListView list = verses.findViewById(R.id.verseList);
        assertTrue(list.getItemAtPosition(0).toString().startsWith("1. ఆకాశమును"));
        assertEquals("Genesis:2", CommonAPI.lastRead);
        Toolbar toolbar = verses.findViewById(R.id.toolbar);
        assertEquals("2 ▼", toolbar.getMenu().findItem(R.id.action_choose_chapter).getTitle());
    }

    @Test
    public void compareShowsTheEnglishTextAndTogglesBack() {
        VerseActivity verses = Launch.read();
        ListView list = verses.findViewById(R.id.verseList);
        shadowOf(verses).clickMenuItem(R.id.action_compare_bible);
        // The compare item swaps the list's adapter, and a second click swaps it back to
        // VerseAdapter.
        assertTrue(list.getAdapter() instanceof CompareBibleAdapter);
        // The row is built straight from the adapter, so the check does not depend on the list
        // being laid out; it holds the Telugu verse first and the English text last.
        String row = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
        assertTrue(row.startsWith("1. ఆదియందు"));
        assertTrue(row.endsWith("In the beginning God created the heaven and the earth."));

        shadowOf(verses).clickMenuItem(R.id.action_compare_bible);
        assertTrue(list.getAdapter() instanceof VerseAdapter);
    }

    @Test
    public void copyChapterFillsTheClipboard() {
        VerseActivity verses = Launch.read();
        shadowOf(verses).clickMenuItem(R.id.action_copy_chapter);
        ClipboardManager clipboard = (ClipboardManager) verses.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied chapter opens with a "[Book-chapter]" header, and its verses are separated by
        // blank lines.
        assertTrue(text.startsWith("[Genesis-1]\n\n1. ఆదియందు"));
        assertTrue(text.contains("\n\n3. దేవుడు వెలుగు"));
    }

    @Test
    public void castServesTheChapterAsASlideshowPage() throws Exception {
        VerseActivity verses = Launch.read();
        shadowOf(verses).clickMenuItem(R.id.action_cast);
        // The controller is kept so the finally block can destroy the activity, whose onDestroy
        // stops the server on the fixed port.
        ActivityController<CastActivity> cast = Launch.controllerOf(verses, CastActivity.class);
        TextView address = cast.get().findViewById(R.id.txtAddress);
        assertTrue(address.getText().toString().endsWith(":" + CastActivity.PORT));
        try {
            String page = fetch();
            assertTrue(page.contains("<title>Telugu Bible Reader</title>"));
            assertTrue(page.contains("Genesis 1:"));
            assertTrue(page.contains("<div class=\"slide active\">ఆదియందు దేవుడు"));
            // The page is fetched again after the flag changes, so this checks that the theme is
            // read when each request is served, not when the server starts.
            assertTrue(!page.contains("background: #000"));
            CommonAPI.darkThemeForRemoteSlide = true;
            assertTrue(fetch().contains("background: #000"));
        } finally {
            // Reset even when an assertion fails, so later tests see the default light theme.
            CommonAPI.darkThemeForRemoteSlide = false;
            cast.destroy();
        }
    }

    private static String fetch() throws Exception {
        try (InputStream in = new URL("http://localhost:" + CastActivity.PORT + "/").openStream()) {
            // The \A delimiter makes next() return the whole stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void slideShowStartsAtTheVerseAndStepsWithinBounds() {
        VerseActivity verses = Launch.read();
        shadowOf(verses).clickMenuItem(R.id.action_slideshow);
        SlideshowActivity slides = Launch.follow(verses, SlideshowActivity.class);
        TextView slide = slides.findViewById(R.id.txtSlide);
        // Previous on slide 0 does nothing, so verse 1 still shows. Three Next clicks from index 0
        // reach index 2, the last of three lines, and the third click is refused, so verse 3
        // stays.
        slides.findViewById(R.id.btnPrevious).performClick();
        assertTrue(slide.getText().toString().startsWith("1. "));
        for (int i = 0; i < 3; i++) {
            slides.findViewById(R.id.btnNext).performClick();
        }
        assertTrue(slide.getText().toString().startsWith("3. "));

        // Long-pressing row 1 starts the slide show at that index, so it opens on verse 2.
        Launch.longPress(verses, 1, "Slide show");
        slides = Launch.follow(verses, SlideshowActivity.class);
        assertTrue(((TextView) slides.findViewById(R.id.txtSlide)).getText().toString().startsWith("2. "));
    }
}
