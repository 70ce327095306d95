/*
 * Shows one chapter of a book as a list of verses, with the reader's actions around it: a drawer
 * of all books, a chapter picker, a second-translation toggle, copy, share, favorites, notes,
 * reference popups, cast and slideshow. Every change of what is shown goes through changeChapter.
 * It saves the last-read position and queries only when the book or chapter differs from the
 * static pair shared by all instances. It then rebuilds the list adapter. The context-menu and
 * copy actions index CommonAPI.verseQueryResult by list position.
 */
package sam.bible.telugufree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Locale;

public class VerseActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener, TextToSpeech.OnInitListener{
	/**
	 * Null unless CommonAPI.preventScreenLock was set at creation; each lifecycle method checks
	 * for null first.
	 */
	PowerManager.WakeLock wakeLock;
	/**
	 * Null until onCreateOptionsMenu runs, which can be after changeChapter, so both set the
	 * chapter label, shown as e.g. "3 ▼".
	 */
	private Menu optionsMenu;
	/**
	 * Launch row from the verseInfo extra: index 1 is the book name, 2 the chapter and 3 the
	 * 1-based verse to scroll to. It is cleared after that scroll so later chapter changes open at
	 * the top.
	 */
	private Object[] verseInfo = null;
	private AdView mAdView;
	private Button chapterSelector;
	private ListView verseList;
	private ArrayAdapter adapter;
	private  String[] chapterNumbers;
	private Context ctx;
	private TextToSpeech tts;

	/**
	 * Static, so shared by every instance: these name the chapter whose rows CommonAPI holds. The
	 * empty name and -1 match nothing, so the first load always queries.
	 */
	private static String currentBook = "";
	private static int currentChapter = -1;
	private int chapterNo = 1;

	/**
	 * Switches the list to CompareBibleAdapter over the raw rows, and adds column 6 after the
	 * column 4 verse text when copying or sharing.
	 */
	private boolean compareBible = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verse);
		// Trial builds get the layout whose adView loadAd fills; others get the paid layout.
		if(CommonAPI.isTrial){
			setContentView(R.layout.activity_verse);
		}else{
			setContentView(R.layout.activity_verse_paid);
		}
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		ctx = this;

		// Three launch modes: a lastRead extra resumes the saved position, a missing BookName
		// means one verse was opened through the verseInfo extra, and otherwise the named book
		// opens at chapter 1.
		String book = getIntent().getExtras().getString("BookName");
		if(getIntent().getExtras().getString("lastRead") != null) {
			// lastRead is written by changeChapter as book and chapter joined by a colon, so a
			// saved "Book:3" reopens chapter 3.
			String[] values = CommonAPI.lastRead.split(":");
			book = values[0];
			chapterNo = Integer.parseInt(values[1]);
		}else if(book == null){
			verseInfo = (Object[]) getIntent().getSerializableExtra("verseInfo");
			book = verseInfo[1].toString();
			if(verseInfo != null){
				chapterNo = Integer.parseInt("" + verseInfo[2]);
			}
		}else{
			chapterNo = 1;
		}
		// Reopening the chapter last loaded by any instance reuses the rows CommonAPI already holds.
		changeChapter(book,chapterNo);

		tts = new TextToSpeech(this, this);

        CommonAPI.applyTheme(findViewById(R.id.layout),this);

        if(CommonAPI.isTrial){
            loadAd();
        }

		//Preventing Screen lock
		if(CommonAPI.preventScreenLock){
			// FULL_WAKE_LOCK is taken without a timeout and is held while the chapter is shown:
			// onPause releases it and onResume takes it again.
			PowerManager powerManager = (PowerManager)ctx.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Chapter Page Prevent");
			wakeLock.acquire();
		}

		addMenuItemInNavMenuDrawer();

	}

	/**
	 * Adds Old Testament and New Testament submenus holding CommonAPI.books 0 to 38 and 39 to 65,
	 * so the array needs at least 66 names. Items carry only a title, which
	 * onNavigationItemSelected reads back as the book name.
	 */
	private void addMenuItemInNavMenuDrawer() {
		NavigationView navView = findViewById(R.id.nav_view);
		Menu menu = navView.getMenu();
		Menu menuOld = menu.addSubMenu("Old Testament");
		for (int i = 0; i < 39; i++) {
			menuOld.add(CommonAPI.books[i]);
		}
		Menu menuNew = menu.addSubMenu("New Testament");
		for (int i = 39; i < 66; i++) {
			menuNew.add(CommonAPI.books[i]);
		}
		navView.invalidate();
	}

	/**
	 * Initializes the Mobile Ads SDK with the app id from resources, then requests a banner into
	 * R.id.adView, so the current layout must contain that view.
	 */
	public void loadAd(){
        MobileAds.initialize(this.getApplicationContext(), getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);  
       AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);  
		}
		
	private void setActivityTitle(String t){
		SpannableString s = new SpannableString(t);
        setTitle(s);
	}


	/**
	 * Relabels the chapter button, sets the title, saves the last-read position, queries only on a
	 * real change, then rebuilds the adapter from CommonAPI. A repeat call with the same chapter
	 * skips the query, which the compare toggle relies on.
	 */
	private void changeChapter(String bookName,int chapterNo) {

        if(optionsMenu != null) {
			optionsMenu.findItem(R.id.action_choose_chapter).setTitle(chapterNo + " ▼");
		}
        setActivityTitle(bookName);
		// Saved even when the chapter is unchanged, e.g. "Book:3", which onCreate later splits on
		// the colon.
		CommonAPI.setLastRead(bookName+":"+chapterNo);

		if(!bookName.equals(currentBook) || chapterNo != currentChapter){
			currentBook = bookName;
			currentChapter = chapterNo;
			// Its return value is ignored: the rows are read back below through
			// CommonAPI.extractVerses and CommonAPI.verseQueryResult.
			CommonAPI.dbAdapter.getVerses(bookName, chapterNo);

		}
        ArrayList<String> verseData = CommonAPI.extractVerses();
		CommonAPI.slideShow = verseData;
		verseList = (ListView) findViewById(R.id.verseList);
		// Compare mode binds the raw rows and plain mode the formatted strings. Other code indexes
		// both by list position, so the strings must keep the row order.
		if(compareBible){
			CompareBibleAdapter adapter = new CompareBibleAdapter(this, CommonAPI.verseQueryResult);
			verseList.setAdapter(adapter);
		}else{
			VerseAdapter adapter = new VerseAdapter(this, verseData);
			verseList.setAdapter(adapter);
		}



		// verseInfo[3] is 1-based and list positions are 0-based, so verse 5 goes to position 4.
		// setSelection pins the row after the animated scroll starts.
		if(verseInfo != null){
			int verseNo = Integer.parseInt(verseInfo[3].toString());
			verseList.smoothScrollToPosition(verseNo - 1);
			verseList.setSelection(verseNo - 1);
			verseInfo = null;
		}
		registerForContextMenu(verseList);
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.verse, menu);
		optionsMenu = menu;
		optionsMenu.findItem(R.id.action_choose_chapter).setTitle(chapterNo + " ▼");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id){
			case R.id.action_cast:
				Intent intent = new Intent(getApplicationContext(), CastActivity.class);
				startActivity(intent);
				break;
			case R.id.action_choose_chapter:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				View v = getLayoutInflater().inflate(R.layout.layout_chapter_number,null);
				final ArrayList<Integer> chapterNos = new ArrayList<>();
				// The chapter count comes from CommonAPI.booksVsChaptersMap for the static
				// currentBook, so a 50-chapter book offers chapters 1 to 50.
				for(int i=0;i<CommonAPI.booksVsChaptersMap.get(currentBook);i++){
					chapterNos.add(i + 1);
				}
				GridView chapters = (GridView) v.findViewById(R.id.chapterList);
				chapters.setAdapter(new ChapterNoAdapter(this,chapterNos));
				builder.setView(v);

				final Dialog dlg = builder.create();
				dlg.setCanceledOnTouchOutside(true);
				dlg.setTitle("Chapters:");
				dlg.show();

				// Grid positions are 0-based, so position 0 opens chapter 1; the dialog then
				// closes.
				chapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						changeChapter(currentBook,i+1);
						dlg.cancel();
					}
				});
				break;
			case R.id.action_slideshow:
				Intent intent2 = new Intent(getApplicationContext(), SlideshowActivity.class);
				intent2.putExtra("VerseNo",0);
				startActivity(intent2);
				break;
			case R.id.action_compare_bible:
				// Reloads the same chapter, so changeChapter skips the query and only swaps the
				// adapter.
				compareBible = !compareBible;
				changeChapter(currentBook, currentChapter);
				break;
			case R.id.action_copy_chapter:
				// The header comes from the first row's book and chapter columns, e.g. "[Book-3]".
				// Each verse is numbered by row position plus one and gets its column 4 text, plus
				// column 6 in compare mode.
				String copyText = "["+CommonAPI.verseQueryResult[0][1]+"-"+CommonAPI.verseQueryResult[0][2] +"]\n";
				String verseText = "";
				for(int i=0;i<CommonAPI.verseQueryResult.length;i++){
					verseText += (i + 1) +". "+ CommonAPI.verseQueryResult[i][4];
					if(compareBible){
						verseText += "\n" + CommonAPI.verseQueryResult[i][6];
					}
					verseText += "\n\n";
				}
				copyText += "\n" + verseText + "\nhttp://biblemission.example/";

				android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getSystemService
						(Context.CLIPBOARD_SERVICE); // Gets a handle to the clipboard service.
				android.content.ClipData clip = android.content.ClipData.newPlainText("text", copyText);
				clipboardManager.setPrimaryClip(clip);
				Toast.makeText(getApplicationContext(),"Chapter copied successfully !!",Toast.LENGTH_SHORT).show();
		}
		return super.onOptionsItemSelected(item);
	}


	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// All seven items share one id, so onContextItemSelected tells them apart by title alone
		// and its strings must match these exactly.
		menu.setHeaderTitle("Verse Options");
		menu.add(0, v.getId(), 0, "English Reference");
		menu.add(0,v.getId(),0,"Hebrew/Greek Reference");
		menu.add(0, v.getId(), 0, "Add note");
		menu.add(0, v.getId(), 0, "Add to favorites");
		menu.add(0,v.getId(),0,"Copy this verse");
		menu.add(0,v.getId(),0,"Share this verse");
		menu.add(0,v.getId(),0,"Slide show");
	}
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The pressed list position is the row index into CommonAPI.verseQueryResult. Column 0 of
		// that row is the key for favorites and for both reference lookups.
		int index = info.position; 
		
		if(item.getTitle().equals("Add to favorites")){
			CommonAPI.addToFavorites(CommonAPI.verseQueryResult[index][0].toString());
			Toast.makeText(getApplicationContext(), "Added to favorites !", Toast.LENGTH_SHORT).show();
		}else if(item.getTitle().equals("English Reference")){
			//Launch popup to show the english reference
			String verseNo = CommonAPI.verseQueryResult[index][0].toString();
			// Element 0 fills txtKjv and element 1 fills txtBbe, both at CommonAPI.fontSize.
			Object[] refData = CommonAPI.dbAdapter.getEnglishVersions(verseNo);
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
			View v = getLayoutInflater().inflate(R.layout.layout_versions,null);
			TextView txtKjv= (TextView) v.findViewById(R.id.txtKjv);
			TextView txtBbe = (TextView) v.findViewById(R.id.txtBbe);
			
			txtKjv.setText(refData[0]+"");
			txtBbe.setText(refData[1]+"");

			txtKjv.setTextSize(CommonAPI.fontSize);
			txtBbe.setTextSize(CommonAPI.fontSize);
			
			
			builder.setView(v);
			
			Dialog dlg = builder.create();
			dlg.setTitle("English Comparisons:");
			dlg.show();
			
		}else if(item.getTitle().equals("Hebrew/Greek Reference")){
			//Launch popup to show the Hebrew/greek reference
			String verseNo = CommonAPI.verseQueryResult[index][0].toString();
			ArrayList<Object[]> refData = CommonAPI.dbAdapter.getHebrewGreekReference(verseNo);
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
			View v = getLayoutInflater().inflate(R.layout.layout_hebrew_greek_ref,null);
			final ListView refList = (ListView) v.findViewById(R.id.refList);
			
			refList.setAdapter(new RefAdapter(this, refData));
			builder.setView(v);
			
			Dialog dlg = builder.create();
			// Column 6 of the first reference row picks the title: "H" gives Hebrew, anything else
			// Greek.
			dlg.setTitle(refData.get(0)[6].equals("H")?"Hebrew Reference":"Greek Reference");
			dlg.show();
			
			
		}else if(item.getTitle().equals("Add note")){
			Intent intent = new Intent(getApplicationContext(), AddNotesActivity.class);
			// Passes the element of CommonAPI.queryResult at this position, not a verseQueryResult
			// row.
			intent.putExtra("verseInfo", CommonAPI.queryResult.get(index));
			startActivity(intent);
		}else if (item.getTitle() == "Read this verse") {
			readVerse(index);
		}else if(item.getTitle().equals("Slide show")){
			Intent intent = new Intent(getApplicationContext(),SlideshowActivity.class);
			intent.putExtra("VerseNo",index);
			startActivity(intent);
		}else if(item.getTitle().equals("Copy this verse")){
			Object[] verseInfo = CommonAPI.verseQueryResult[index];
			// The reference is built from columns 1 to 3, e.g. "[Book 3:16]", followed by the
			// verse text and a link. Sharing below reuses this format, with the bare reference
			// plus app name as subject.
			String copyText = "["+verseInfo[1]+" "+ verseInfo[2] +":"+verseInfo[3]+"]";
			if(compareBible){
				copyText += "\n"+ verseInfo[4] + "\n\n" + verseInfo[6] +"\n\nhttp://biblemission.example/";
			}else{
				copyText += "\n" + verseInfo[4] +"\n\nhttp://biblemission.example/";
			}

			android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getSystemService
					(Context.CLIPBOARD_SERVICE); // Gets a handle to the clipboard service.
			android.content.ClipData clip = android.content.ClipData.newPlainText("text", copyText);
			clipboardManager.setPrimaryClip(clip);
			Toast.makeText(getApplicationContext(),"Verse copied successfully !",Toast.LENGTH_SHORT).show();
		}else if(item.getTitle().equals("Share this verse")){
			Object[] verseInfo = CommonAPI.verseQueryResult[index];
			String copyText = "["+verseInfo[1]+" "+ verseInfo[2] +":"+verseInfo[3]+"]";
			String subject = copyText + " - " + getString(R.string.app_name);
			if(compareBible){
				copyText += "\n"+ verseInfo[4] + "\n\n" + verseInfo[6] +"\n\nhttp://biblemission.example/";
			}else{
				copyText += "\n" + verseInfo[4] +"\n\nhttp://biblemission.example/";
			}
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			shareIntent.putExtra(Intent.EXTRA_TEXT, copyText);
			startActivity(Intent.createChooser(shareIntent, "Share verse:"));
		}


		return true;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Drawer items carry only the book name, so any book opens at chapter 1.
		String bookName = item.getTitle().toString();
		changeChapter(bookName, 1);
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Takes back the lock released in onPause; the isHeld check keeps it from being acquired
		// twice.
		if(wakeLock != null && !wakeLock.isHeld()){
			wakeLock.acquire();
		}
	}

	@Override
	public void onPause() {
		if(wakeLock != null && wakeLock.isHeld()){
			wakeLock.release();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if(tts != null){
			tts.stop();
			tts.shutdown();

		}
		if(CommonAPI.isTrial){
			mAdView.destroy();
		}
		if(wakeLock != null && wakeLock.isHeld()){
			wakeLock.release();
		}

		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		//Set language
		if(status == TextToSpeech.SUCCESS){
			tts.setLanguage(Locale.ENGLISH);
		}
	}


	/**
	 * Speaks column 4 of the row under utterance id "Verse" on API 21 and up, replacing any speech
	 * in progress. On older versions it does nothing.
	 */
	private void readVerse(int index) {

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			String words = CommonAPI.verseQueryResult[index][4].toString();
			if(tts.isSpeaking()){
				tts.stop();
			}
			tts.speak(words, TextToSpeech.QUEUE_FLUSH, null, "Verse");
			tts.getAvailableLanguages();
		}
	}

	/**
	 * Same as readVerse for caller-supplied text, under utterance id "Chapter".
	 */
	private void readChapter(String words) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			if(tts.isSpeaking()){
				tts.stop();

			}
			tts.speak(words, TextToSpeech.QUEUE_FLUSH, null, "Chapter");
		}
	}


}
