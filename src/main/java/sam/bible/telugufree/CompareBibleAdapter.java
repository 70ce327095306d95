package sam.bible.telugufree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows each verse row as the verse list does, number and text (column 4), with its English text
 * (column 6) under it, sized by CommonAPI.fontSize.
 */
public class CompareBibleAdapter extends ArrayAdapter<Object[]> {

    public CompareBibleAdapter(Context context, Object[][] verseQueryResult) {
        super(context, R.layout.layout_basic_list, R.id.txtVerse, verseQueryResult);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txtVerse = (TextView) super.getView(position, convertView, parent);
        Object[] verse = getItem(position);
        txtVerse.setText(verse[3] + ". " + verse[4] + "\n\n" + verse[6]);
        txtVerse.setTextSize(CommonAPI.fontSize);
        return txtVerse;
    }
}
