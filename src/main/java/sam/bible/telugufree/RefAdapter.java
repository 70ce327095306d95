package sam.bible.telugufree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one row per original word of DataAdapter.getHebrewGreekReference (1 Strong's number,
 * 2 transliteration, 3 original word, 4 English, 5 morphology, 6 lang), sized by
 * CommonAPI.fontSize.
 */
public class RefAdapter extends ArrayAdapter<Object[]> {

    public RefAdapter(Context context, ArrayList<Object[]> words) {
        super(context, R.layout.layout_basic_list, R.id.txtVerse, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txtWord = (TextView) super.getView(position, convertView, parent);
        Object[] word = getItem(position);
        txtWord.setText(word[3] + "  " + word[2] + "  " + word[6] + word[1] + "\n" + word[4] + "  (" + word[5] + ")");
        txtWord.setTextSize(CommonAPI.fontSize);
        return txtWord;
    }
}
