package sam.bible.telugufree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a user does: MainActivity first, then the screens that it opens. */
class Launch {

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a view and opens the activity that the click started. */
    static <T extends Activity> T click(Activity from, int viewId, Class<T> next) {
        from.findViewById(viewId).performClick();
        return follow(from, next);
    }

    static <T extends Activity> T follow(Activity from, Class<T> next) {
        return controllerOf(from, next).get();
    }

    /** Starts the activity that the last click started, with its controller to pause or close it. */
    static <T extends Activity> ActivityController<T> controllerOf(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(next, intent).setup();
    }

    static VerseActivity read() {
        return click(main(), R.id.btnRead, VerseActivity.class);
    }

    /** Opens a book from the drawer: testament 0 Old, 1 New, and the book's place under it. */
    static void openFromDrawer(VerseActivity verses, int testament, int book) {
        Menu drawer = ((NavigationView) verses.findViewById(R.id.nav_view)).getMenu();
        verses.onNavigationItemSelected(drawer.getItem(testament).getSubMenu().getItem(book));
    }

    /** Long-presses a verse of the list and chooses an entry of its menu. */
    static void longPress(VerseActivity verses, int position, String option) {
        ListView list = verses.findViewById(R.id.verseList);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(position).performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getTitle().equals(option)) {
                menu.performItemClick(null, i, i);
            }
        }
    }
}
