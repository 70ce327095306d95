/*
 * Grid adapter for the chapter picker: each Integer chapter number is drawn by ArrayAdapter's
 * default toString into the layout's txtVerse view, then resized.
 */
package sam.bible.telugufree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one grid cell per chapter number, sized by CommonAPI.fontSize.
 */
public class ChapterNoAdapter extends ArrayAdapter<Integer> {

    public ChapterNoAdapter(Context context, ArrayList<Integer> chapterNos) {
        super(context, R.layout.layout_basic_list, R.id.txtVerse, chapterNos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txtChapter = (TextView) super.getView(position, convertView, parent);
        // Set on every bind, so a recycled cell also takes a font size changed after it was first
        // made.
        txtChapter.setTextSize(CommonAPI.fontSize);
        return txtChapter;
    }
}
