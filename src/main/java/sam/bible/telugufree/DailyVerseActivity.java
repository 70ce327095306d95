/*
 * Shows a random verse and a random background picture when the screen is created. The verse comes
 * from the list DailyVerse.init returns. The picture is chosen separately from sixteen file names
 * under the TodaysVerse asset folder, decoded to a bitmap by getBitmapFromAsset and set on the
 * image view.
 */
package sam.bible.telugufree;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class DailyVerseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_verse);

        ArrayList<DailyVerse> verseList = DailyVerse.init();
        // nextInt(size) gives an index from 0 to size-1, and it throws if the list is empty.
        int num = new Random().nextInt(verseList.size());
        DailyVerse verse = verseList.get(num);

        TextView txtVerse = (TextView) findViewById(R.id.txtVerse);
        txtVerse.setText(verse.verse);


        // generate a random number from 0 to 15.
        String[] images = {"1.jpg", "2.jpg", "3.jpg", "4.jpeg", "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.png", "10.jpg",
                "11.jpg", "12.jpg", "13.jpg", "14.jpg", "15.png", "16.jpg"};
        int sizeOfArray = images.length;

        // Math.random is below 1, so the product stays under 16 and the cast truncates it to an
        // index from 0 to 15.
        int imageNumber = (int) (Math.random() * sizeOfArray);

        try {
            Bitmap bitmap = getBitmapFromAsset("TodaysVerse/" + images[imageNumber]);
            ImageView imageView = (ImageView) findViewById(R.id.imageView);
            imageView.setImageBitmap(bitmap);

        } catch (IOException e) {

        }

    }


    /**
     * This method is called to get the image bitmap from asset.
     *
     * @param fileName
     * @return Bitmap
     * @throws IOException
     */
    private Bitmap getBitmapFromAsset(String fileName)
            throws IOException {
        AssetManager assetManager = getAssets();

        // The stream is closed only after decodeStream has read it. An IOException from open skips
        // the image setup in onCreate.
        InputStream dataStream = assetManager.open(fileName);
        Bitmap bitmap = BitmapFactory.decodeStream(dataStream);
        dataStream.close();

        return bitmap;
    }

}
