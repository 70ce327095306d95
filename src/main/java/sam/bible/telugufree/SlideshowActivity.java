package sam.bible.telugufree;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows CommonAPI.slideShow one line at a time, from the index in the "VerseNo" extra, with next
 * and previous that stop at the first and the last line.
 */
public class SlideshowActivity extends AppCompatActivity {

	private int verseNo;
	private TextView txtSlide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slideshow);
		CommonAPI.applyTheme(findViewById(R.id.layout), this);

		verseNo = getIntent().getIntExtra("VerseNo", 0);
		txtSlide = (TextView) findViewById(R.id.txtSlide);
		showSlide();

		findViewById(R.id.btnPrevious).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (verseNo > 0) {
					verseNo--;
					showSlide();
				}
			}
		});
		findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (verseNo < CommonAPI.slideShow.size() - 1) {
					verseNo++;
					showSlide();
				}
			}
		});
	}

	private void showSlide() {
		txtSlide.setText(CommonAPI.slideShow.get(verseNo));
	}
}
