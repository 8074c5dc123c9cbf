package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class SearchExpandItemClickListener implements AdapterView.OnItemClickListener
{
	final MocaNewSearchExpandFragment fragment;
	public SearchExpandItemClickListener(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			// The adapter item is cast to String. A failed cast or a bad position is caught, and
			// the click is ignored.
			String str = (String) MocaNewSearchExpandFragment.getAutoKeywordAdapter(fragment).getItem(position);
			MocaNewSearchExpandFragment.selectAutoCompleteItem(fragment, str);
		}
		catch (Exception e)
		{
			/*no-op*/
		}
	}
}
