/*
 * Robolectric tests for the actions in a verse's long-press menu and the database calls behind
 * them. They cover the English and Hebrew/Greek reference dialogs, notes, favourites, and copy and
 * share. Search, note updates and favourite replacement are run straight on CommonAPI.dbAdapter.
 * Launch.longPress finds an entry by its title, so the strings here must match the menu text
 * exactly. Database results come back through CommonAPI's static lists such as notesQueryResult
 * and searchQueryResult, which are read right after each call.
 */
package sam.bible.telugufree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VerseOptionsTest {

    @Test
    public void englishReferenceShowsKjvAndBbe() {
        VerseActivity verses = Launch.read();
        Launch.longPress(verses, 0, "English Reference");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("In the beginning God created the heaven and the earth.",
                ((TextView) dialog.findViewById(R.id.txtKjv)).getText().toString());
        assertEquals("At the first God made the heaven and the earth.",
                ((TextView) dialog.findViewById(R.id.txtBbe)).getText().toString());
    }

    @Test
    public void hebrewGreekReferenceListsTheOriginalWords() {
        VerseActivity verses = Launch.read();
        Launch.longPress(verses, 0, "Hebrew/Greek Reference");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Genesis is in the Old Testament, so the dialog is titled for Hebrew; John, opened below,
        // gives the Greek title.
        assertEquals("Hebrew Reference", shadowOf(dialog).getTitle());
        ListView words = dialog.findViewById(R.id.refList);
        assertEquals(3, words.getCount());
        String word = ((TextView) words.getAdapter().getView(0, null, words)).getText().toString();
        // A row shows the original word, the transliteration, then the language letter joined to
        // the Strong's number, with the English on the next line.
        assertTrue(word.startsWith("בְּרֵאשִׁית  bereshit  H7225\nIn the beginning"));

        Launch.openFromDrawer(verses, 1, 3);
        Launch.longPress(verses, 0, "Hebrew/Greek Reference");
        assertEquals("Greek Reference", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void addNoteStoresTheNote() {
        VerseActivity verses = Launch.read();
        // Row 1 is Genesis 1:2, whose row id 2 is what getNotes reads back below.
        Launch.longPress(verses, 1, "Add note");
        AddNotesActivity notes = Launch.follow(verses, AddNotesActivity.class);
        assertEquals("Genesis 1:2", ((TextView) notes.findViewById(R.id.txtVerseURI)).getText().toString());
        ((EditText) notes.findViewById(R.id.edtNotes)).setText("Creation");
        notes.findViewById(R.id.btnSave).performClick();
        assertTrue(notes.isFinishing());

        CommonAPI.dbAdapter.getNotes("2");
        // Column 5 of the returned row holds the note.
        assertEquals("Creation", CommonAPI.notesQueryResult.get(0)[5].toString());
    }

    @Test
    public void favoriteSurvivesARestartAndOpensItsVerse() {
        MainActivity main = Launch.main();
        ListView favorites = main.findViewById(R.id.favList);
        main.findViewById(R.id.btnFavorites).performClick();
        // With no kept ids, the favourites list is empty.
        assertEquals(0, favorites.getCount());

        VerseActivity verses = Launch.click(main, R.id.btnRead, VerseActivity.class);
        // Row 2 is Genesis 1:3, the verse the favourite should later reopen.
        Launch.longPress(verses, 2, "Add to favorites");
        // John 1 was the chapter last loaded when the favourite of Genesis 1 opens.
        Launch.openFromDrawer(verses, 1, 3);
        ListView earlier = verses.findViewById(R.id.verseList);
        // Clearing the static field forces the next start to read the favourite back from
        // SharedPreferences, as after a restart.
        CommonAPI.favorites = "";
        main = Launch.main();
        favorites = main.findViewById(R.id.favList);
        main.findViewById(R.id.btnFavorites).performClick();
        assertEquals(1, favorites.getCount());

        favorites.performItemClick(null, 0, 0);
        verses = Launch.follow(main, VerseActivity.class);
        assertEquals("Genesis", verses.getTitle().toString());
        ListView list = verses.findViewById(R.id.verseList);
        assertTrue(list.getItemAtPosition(2).toString().startsWith("3. దేవుడు వెలుగు"));
        // The opened chapter scrolls to the favourite's verse, at index 2.
        assertEquals(2, shadowOf(list).getSmoothScrolledPosition());
        // The chapter screen opened before still lists its own chapter.
        assertTrue(earlier.getItemAtPosition(0).toString().startsWith("1. ఆదియందు వాక్యముండెను"));
    }

    @Test
    public void copyAndShareCarryTheReferenceAndText() {
        VerseActivity verses = Launch.read();
        Launch.longPress(verses, 0, "Copy this verse");
        ClipboardManager clipboard = (ClipboardManager) verses.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the "[Book chapter:verse]" reference on its own line before the verse text.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .startsWith("[Genesis 1:1]\nఆదియందు దేవుడు"));

        Launch.longPress(verses, 0, "Share this verse");
        // Share starts a chooser, so the actual share intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(verses).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[Genesis 1:1] - Telugu Bible Reader", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("[Genesis 1:1]\nఆదియందు దేవుడు"));
    }

    @Test
    public void searchFindsAWordOfTheBible() {
        Launch.main();
        // Search results land in searchQueryResult: one row, with verse number 3 in column 3.
        CommonAPI.dbAdapter.getQueryResult("వెలుగు");
        assertEquals(1, CommonAPI.searchQueryResult.size());
        assertEquals(3, CommonAPI.searchQueryResult.get(0)[3]);
        // A word found nowhere leaves an empty list, so size() is 0 and does not fail on null.
        CommonAPI.dbAdapter.getQueryResult("absent");
        assertEquals(0, CommonAPI.searchQueryResult.size());
    }

    @Test
    public void notesAreUpdatedAndRemoved() {
        Launch.main();
        // updateNote takes a whole update statement, so the test sets the note of row 3 directly.
        CommonAPI.dbAdapter.updateNote("update bible set notes = 'Light' where id = 3");
        CommonAPI.dbAdapter.getNotes("3");
        assertEquals("Light", CommonAPI.notesQueryResult.get(0)[5].toString());
        CommonAPI.dbAdapter.removeNotes("3");
        CommonAPI.dbAdapter.getNotes("3");
        // A removed note reads back as an empty string.
        assertEquals("", CommonAPI.notesQueryResult.get(0)[5].toString());
    }

    @Test
    public void updateFavsReplacesTheKeptIds() {
        Launch.main();
        CommonAPI.addToFavorites("1");
        // updateFavs takes a query that yields ids. The three rows of book 43, John, replace the
        // id added above rather than being appended to it.
        CommonAPI.dbAdapter.updateFavs("select id from bible where Book = 43");
        // Starting again reloads favorites from SharedPreferences, which shows the replacement was
        // kept.
        Launch.main();
        assertEquals("26046,26047,26048", CommonAPI.favorites);
    }
}
