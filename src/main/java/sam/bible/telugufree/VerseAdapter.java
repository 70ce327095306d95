/*
 * Adapts a list of formatted verse strings to ListView rows. Each row uses the layout_basic_list
 * layout, with its string in txtVerse at CommonAPI.fontSize. One view type is declared, so any
 * recycled row can serve any position, and item ids are positions.
 */
package sam.bible.telugufree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class VerseAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<String> queryResult;
    private Context context;

    public VerseAdapter(Context context,ArrayList<String> queryResult) {
        this.queryResult = queryResult;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return queryResult.size();
    }

    @Override
    public String getItem(int position) {
        return queryResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows keep their view and only text and size are reset, so a changed
     * CommonAPI.fontSize shows as rows are rebound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_basic_list, parent, false);
        }

        TextView txtVerse = (TextView) view.findViewById(R.id.txtVerse);
        txtVerse.setText(getItem(position));
        txtVerse.setTextSize(CommonAPI.fontSize);


        // Return the view
        return view;
    }
}
