/*
 * Feeds a list view with verse rows stored as Object arrays: element 1 is the book name, 2 the
 * chapter, 3 the verse number and 4 the verse text, which is the shape DatabaseHelper builds for
 * favorites. Element 0 is not read here. getView fills a layout_favorites row with a reference
 * line and the verse text, and sizes both by CommonAPI.fontSize on each bind.
 */
package sam.bible.telugufree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FavoritesAdapter extends BaseAdapter{

	/**  Declare Variables * */
	private LayoutInflater mInflater;
	private ArrayList<Object[]> queryResult;
	private Context context;

	public FavoritesAdapter(Context context, ArrayList<Object[]> queryResult) {
		this.queryResult = queryResult;
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return queryResult.size();
	}

	@Override
	public Object[] getItem(int position) {
		return queryResult.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		/* Inflating the layout_favorites layout */
		if (convertView == null) {
			// A null convertView means no recycled row is available, so a new one is inflated. A
			// reused row keeps its views and only gets new text and size below.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_favorites, parent,
					false);
		}
		
		/* Capturing the ListView items */
		TextView txtBook = (TextView) convertView.findViewById(R.id.txtVerseURI);
		TextView txtVerse = (TextView) convertView.findViewById(R.id.txtVerse);
	
		/* Setting up the text and their font in the ListView  */
		Object[] thisItem = getItem(position);		
		// A row with chapter 3 and verse 16 shows as the book name followed by 3:16.
		String verseReference = thisItem[1] + " " + thisItem[2] + ":" + thisItem[3];
		txtBook.setText(verseReference);
		txtVerse.setText(thisItem[4].toString());
		
		/* Setting up the font size of the text*/
		txtVerse.setTextSize(CommonAPI.fontSize);
		txtBook.setTextSize(CommonAPI.fontSize);
		
		return convertView;
	}

}
