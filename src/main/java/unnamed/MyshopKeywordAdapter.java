/*
 * List adapter for the keyword suggestion rows: setKeywords swaps in the list, getCount follows
 * its size and getView writes each keyword into a row's text and tag. Items expose no object or
 * id, so click handling reads the keyword from the row's tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import com.kt.android.showtouch.R;

public class MyshopKeywordAdapter extends BaseAdapter {

    final MocaNewSearchMyshopFragment fragment;

    JSONArray data = null;

    ArrayList<String> keywords = null;

    public MyshopKeywordAdapter(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
    }

    public void setKeywords(ArrayList<String> keywords)
    {
        this.keywords = keywords;
    }

    /**
     * A null list counts as empty, so no rows show before the first setKeywords.
     */
    @Override
    public int getCount()
    {
        int cnt = 0;
        if(keywords != null)
            cnt = keywords.size();
        return cnt;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
            convertView = MocaNewSearchMyshopFragment.getLayoutInflater(fragment).inflate(R.layout.myshop_keyword_row, null);
        TextView searchItem = (TextView)convertView.findViewById(R.id.myshop_keyword_search_item);
        // A failure, such as a position past the end of the list, is logged and the row is
        // returned with its previous text and tag.
        try
        {
            searchItem.setText(keywords.get(position));
            convertView.setTag(keywords.get(position));
        }
        catch (Exception e)
        {
            Log.e(MocaNewSearchMyshopFragment.getLogTag(fragment), (new StringBuilder("[getView] Exception ")).append(e).toString());
        }
        return convertView;
    }

}
