/*
 * Start screen: it loads the kept settings, creates the shared database adapter, then wires three
 * buttons. Read resumes the last chapter or opens the first book, daily verse opens its own
 * screen, and favourites fills a list on this screen from the kept verse ids, whose rows open the
 * chosen verse.
 */
package sam.bible.telugufree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The start: loads the saved state and the database, and leads to the chapter screen, the verse
 * of the day and the favourites.
 */
public class MainActivity extends AppCompatActivity {

	/** Read by WebServer for the page title. */
	public static Context ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ctx = this;

		// Settings load first because the Read handler below reads CommonAPI.lastRead and the
		// favourites handler reads CommonAPI.favorites.
		CommonAPI.loadSettings(this);
		CommonAPI.dbAdapter = new DataAdapter(this);
		CommonAPI.dbAdapter.createDatabase();
		CommonAPI.applyTheme(findViewById(R.id.layout), this);

		findViewById(R.id.btnRead).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(), VerseActivity.class);
				// With no chapter kept, as on a first start, the first book (Genesis) opens;
				// otherwise a "book:chapter" string such as "Genesis:1" is passed on.
				if(CommonAPI.lastRead != null){
					intent.putExtra("lastRead", CommonAPI.lastRead);
				}else{
					intent.putExtra("BookName", CommonAPI.books[0]);
				}
				startActivity(intent);
			}
		});

		findViewById(R.id.btnDailyVerse).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getApplicationContext(), DailyVerseActivity.class));
			}
		});

		final ListView favList = (ListView) findViewById(R.id.favList);
		findViewById(R.id.btnFavorites).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The list is built from CommonAPI.favQueryResult, which is read only after this
				// query on the kept comma-separated ids, so these two lines must stay in this
				// order.
				CommonAPI.dbAdapter.getVerses(CommonAPI.favorites);
				favList.setAdapter(new FavoritesAdapter(ctx, CommonAPI.favQueryResult));
			}
		});
		favList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(getApplicationContext(), VerseActivity.class);
				// The whole favourite row travels as the extra, and position i indexes the same
				// list the adapter shows.
				intent.putExtra("verseInfo", CommonAPI.favQueryResult.get(i));
				startActivity(intent);
			}
		});
	}
}
