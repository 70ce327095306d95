/*
 * Lets the user edit one verse's note: the verse row arrives as a serialized array extra, its
 * reference and text are shown, and Save writes the edited note through the shared database
 * adapter, keyed by the row id, then closes the screen.
 */
package sam.bible.telugufree;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Edits the note of the verse row in the "verseInfo" extra (0 id, 1 book, 2 chapter, 3 verse
 * number, 4 text, 5 notes) and stores it in the database.
 */
public class AddNotesActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_notes);
		CommonAPI.applyTheme(findViewById(R.id.layout), this);

		// The extra is the whole verse row; columns 1 to 3 build the reference, so the row of
		// Genesis, 1, 2 shows "Genesis 1:2".
		final Object[] verseInfo = (Object[]) getIntent().getSerializableExtra("verseInfo");
		((TextView) findViewById(R.id.txtVerseURI)).setText(verseInfo[1] + " " + verseInfo[2] + ":" + verseInfo[3]);
		((TextView) findViewById(R.id.txtVerse)).setText(verseInfo[4].toString());
		final EditText edtNotes = (EditText) findViewById(R.id.edtNotes);
		edtNotes.setText((String) verseInfo[5]);

		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Column 0, the row id, picks which verse the note is stored against.
				CommonAPI.dbAdapter.addNotes(verseInfo[0].toString(), edtNotes.getText().toString());
				Toast.makeText(getApplicationContext(), "Note saved !", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
