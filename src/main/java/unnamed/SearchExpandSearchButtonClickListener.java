package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

import java.util.ArrayList;

public class SearchExpandSearchButtonClickListener implements View.OnClickListener
{
	final MocaNewSearchExpandFragment fragment;
	public SearchExpandSearchButtonClickListener(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public void onClick(View v)
	{
		// Any exception, including a null adapter or handler, is swallowed, and the click then
		// does nothing.
		try
		{
			if(MocaNewSearchExpandFragment.getSearchEditText(fragment)!=null) 
			{
				String str = MocaNewSearchExpandFragment.getSearchEditText(fragment).getText().toString();
				// Empty text clears the suggestions and posts message 6 instead of sending a
				// search request.
				if (str==null||str.length()<=0) 
				{
					MocaNewSearchExpandFragment.getAutoKeywordAdapter(fragment).setData(new ArrayList<String>());
					fragment.resultHandler.sendEmptyMessage(6);
				}
				else
					MocaNewSearchExpandFragment.requestSearch(fragment, str);
			}
		}
		catch (Exception e)
		{
			/*no-op*/
		}
	}	
}
