package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

import java.util.ArrayList;

public class SearchExpandTextWatcher implements TextWatcher {
	
	final MocaNewSearchExpandFragment fragment;

	public SearchExpandTextWatcher(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	    // A null or empty text hides the clear button, empties the auto-complete list and sends
	    // message 6.
	    if (editable == null) {
	        MocaNewSearchExpandFragment.getClearIv(fragment).setVisibility(View.GONE);
	        MocaNewSearchExpandFragment.getAutoKeywordAdapter(fragment).setData(new ArrayList<String>());
	        fragment.resultHandler.sendEmptyMessage(6);
	    } else {
	        String keyword = editable.toString();
	        if ((keyword != null) && (keyword.length() > 0)) {
	            MocaNewSearchExpandFragment.getClearIv(fragment).setVisibility(View.VISIBLE);

	            // 자동완성기능을 위해 정보를 받는다...
	            MocaNewSearchExpandFragment.reqAutoKeyword(fragment, keyword);
	        } else {
	            MocaNewSearchExpandFragment.getClearIv(fragment).setVisibility(View.GONE);
	            MocaNewSearchExpandFragment.getAutoKeywordAdapter(fragment).setData(new ArrayList<String>());
	            fragment.resultHandler.sendEmptyMessage(6);
	        }
	    }
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	    // count is the number of characters that replaced the changed range, not the text length.
	    // Deleting one character from "abc" gives 0 and hides the button, then afterTextChanged
	    // sees "ab" and shows it again.
	    if (count == 0) 
	        MocaNewSearchExpandFragment.getClearIv(fragment).setVisibility(View.GONE); 
	    else 
	        MocaNewSearchExpandFragment.getClearIv(fragment).setVisibility(View.VISIBLE);
	}
}
