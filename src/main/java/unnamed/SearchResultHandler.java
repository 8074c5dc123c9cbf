/*
 * Updates the search screen on the main thread according to msg.what. Code 4 shows either the
 * result list or a no-results message. Code 5 refreshes the recommended keywords. Code 6 shows or
 * hides autocomplete. Code 10 marks the selected card as registered, and code 11 syncs the
 * selected coupon's ownership before loading its details. These cases share the fragment's
 * selectedChild, groupIndex, childIndex, searching and apiResult fields; codes not listed fall
 * through the switch with no effect.
 */
package unnamed;

import android.os.Handler;
import android.text.Html;
import android.view.View;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.SearchRecommandAdapter;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.ToastUtil;

import java.util.ArrayList;

public class SearchResultHandler extends Handler
{
    final MocaNewSearchExpandFragment fragment;
	public SearchResultHandler(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public void handleMessage(android.os.Message msg)
	{
		switch(msg.what)
        {
	        case 4:
	        {
	            // The progress dialog closes first, so it is gone whichever branch below runs.
	            DialogUtil.closeProgress();
	            String s = MocaNewSearchExpandFragment.getSearchEditText(fragment).getText().toString();
	            MocaNewSearchExpandFragment.updateSearchKeyword(fragment, s);
	            MocaNewSearchExpandFragment.getHintLayout(fragment).setVisibility(View.GONE);
	            MocaNewSearchExpandFragment.getRecommendLayout(fragment).setVisibility(View.GONE);
	            MocaNewSearchExpandFragment.getSearchEditText(fragment).requestFocus();
	            // 3 is WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the
	            // keyboard down while results are on screen.
	            fragment.getActivity().getWindow().setSoftInputMode(3);
	            boolean expandListExists = false;
	            int searchExpandListGroupCount;
	            // A missing adapter counts as zero groups, so results are shown only when the
	            // adapter has at least one group.
	            if(fragment.expandAdapter == null)
	            {
	            	searchExpandListGroupCount = 0;
	            	expandListExists = false;
	            }
	            else
	            {
	            	searchExpandListGroupCount = fragment.expandAdapter.getGroupCount();
	            	expandListExists = false;
	            }
	            if(searchExpandListGroupCount != 0)
	            {
	            	expandListExists = true;
	            }
	            if(expandListExists)
	            {
	                fragment.resultLayout.setVisibility(View.GONE);
	                fragment.expandList.setVisibility(View.VISIBLE);
	                fragment.expandList.setAdapter(fragment.expandAdapter);
	                if(MocaNewSearchExpandFragment.getKeywordTextView(fragment) != null)
	                {
	                    MocaNewSearchExpandFragment.getKeywordTextView(fragment).setText("'" + s + "'");
	                    MocaNewSearchExpandFragment.getKeywordTextView(fragment).invalidate();
	                }
	                // Every group is expanded; for example, 3 groups open positions 0, 1 and 2.
	                for(int i = 0; i < searchExpandListGroupCount; i++)
	                {
	                    fragment.expandList.expandGroup(i);
	                }
	                MocaNewSearchExpandFragment.getSearchEditText(fragment).requestFocus();
	                fragment.getActivity().getWindow().setSoftInputMode(3);
	                // The position saved by ExpandChildClickListener is restored only when it is
	                // above 0. The same number is used as both the item position and the top
	                // offset in pixels, so a saved 7 puts item 7 seven pixels below the top.
	                if (MocaNewSearchExpandFragment.getScrollPosition(fragment)>0)
	                	fragment.expandList.setSelectionFromTop(MocaNewSearchExpandFragment.getScrollPosition(fragment), MocaNewSearchExpandFragment.getScrollPosition(fragment));
	            }
	            else
	            {
	                // No-results branch: the result is dropped, and the keyword label shows empty
	                // quotes instead of the typed text.
	                fragment.apiResult = null;
	                if(MocaNewSearchExpandFragment.getKeywordTextView(fragment)!= null)
	                {
	                    MocaNewSearchExpandFragment.getKeywordTextView(fragment).setText("''");
	                    MocaNewSearchExpandFragment.getKeywordTextView(fragment).invalidate();
	                }
	                // The recommendation area stays visible only if its adapter exists and holds
	                // at least one keyword.
	                if(MocaNewSearchExpandFragment.getRecommendAdapter(fragment) == null || MocaNewSearchExpandFragment.getRecommendAdapter(fragment).getCount() <= 0)
	                	MocaNewSearchExpandFragment.getRecommendLayout(fragment).setVisibility(View.GONE);
	                else
	                    MocaNewSearchExpandFragment.getRecommendLayout(fragment).setVisibility(View.VISIBLE);
	                MocaNewSearchExpandFragment.getHintLayout(fragment).setVisibility(View.GONE);
	                fragment.expandList.setVisibility(View.GONE);
	                fragment.resultLayout.setVisibility(View.VISIBLE);
	                // The text is trimmed, so "  abc " shows as "abc" in red quotes followed by
	                // the Korean "no matching results" message, and the cursor is placed at index
	                // 3.
	                String S = MocaNewSearchExpandFragment.getSearchEditText(fragment).getText().toString().trim();
	                fragment.searchTitleText.setText((Html.fromHtml(new StringBuilder(
	                		"<FONT color=#f1523c>\"").append(S.toString())
	                		.append("\"</FONT>")
	                		.append("에 해당하는 결과가 없습니다").toString())));
	                MocaNewSearchExpandFragment.getSearchEditText(fragment).requestFocus();
	                MocaNewSearchExpandFragment.getSearchEditText(fragment).setSelection(S.length());
	                // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, which raises the keyboard so a new
	                // keyword can be typed straight away.
	                fragment.getActivity().getWindow().setSoftInputMode(5);
	            }
	            // Clearing the flag lets code 6 show autocomplete suggestions again.
	            fragment.searching = false;
	            break;
	        }
	        case 5:
	        	// The adapter is created and attached only once; later messages reuse it and just
	        	// replace its data.
	        	if(fragment.recommendKeywords != null && fragment.recommendKeywords.size() != 0)
	            {
	                if(MocaNewSearchExpandFragment.getRecommendAdapter(fragment) == null)
	                {
	                    MocaNewSearchExpandFragment.setRecommendAdapter(fragment, new SearchRecommandAdapter(MocaNewSearchExpandFragment.getFragmentContext(fragment)));
	                    MocaNewSearchExpandFragment.getRecommendListView(fragment).setAdapter(MocaNewSearchExpandFragment.getRecommendAdapter(fragment));
	                }
	                MocaNewSearchExpandFragment.getRecommendAdapter(fragment).setData(fragment.recommendKeywords);
	                MocaNewSearchExpandFragment.getRecommendAdapter(fragment).notifyDataSetChanged();
	                MocaNewSearchExpandFragment.getRecommendLayout(fragment).setVisibility(View.VISIBLE);
	            }
	            else
	            {
	                // An empty or null keyword list only drops the adapter reference; the layout's
	                // visibility is not changed here.
	                MocaNewSearchExpandFragment.setRecommendAdapter(fragment, null);
	            }
	            break;
	        case 6:
	        	// Autocomplete updates are ignored while a search is in progress, so the
	        	// suggestion list cannot cover incoming results.
	        	if(!fragment.searching)
	        	{
	        		if(MocaNewSearchExpandFragment.getAutoKeywordAdapter(fragment) != null && MocaNewSearchExpandFragment.getAutoKeywordAdapter(fragment).getCount() > 0)
	            {
	                MocaNewSearchExpandFragment.getAutoKeywordAdapter(fragment).notifyDataSetChanged();
	                MocaNewSearchExpandFragment.getAutoCompleteListView(fragment).setVisibility(View.VISIBLE);
	            }
	            else
	            {
	                MocaNewSearchExpandFragment.getAutoCompleteListView(fragment).setVisibility(View.GONE);
	            }
	        	}
	            break;
	        case 10:
	        {
	            // The message is ignored if the fragment is detached, nothing is selected, or
	            // either index is still the -1 sentinel; the selection state is left as it is.
	            if(fragment.getActivity() == null || fragment.selectedChild == null)
	                break;
	            if(fragment.groupIndex < 0 || fragment.childIndex < 0)
	            {
	                break;
	            }
	            fragment.expandAdapter.updateMyFlag(fragment.groupIndex, fragment.childIndex, true);
	            fragment.expandAdapter.notifyDataSetChanged();
	            // The text is built before selectedChild is cleared below. String.valueOf turns a
	            // null comp_nm into "null".
	            String toastText = new StringBuilder(String.valueOf(fragment.selectedChild.comp_nm))
	            		.append(" ")
	            		.append(fragment.selectedChild.card_nm)
	            		.append(fragment.getString(R.string.search_registerd))
	            		.toString();
	            // Resetting the selection and the indices to -1 makes a repeated code 10 stop at
	            // the guards above instead of marking the card again.
	            fragment.selectedChild = null;
	            fragment.groupIndex = -1;
	            fragment.childIndex = -1;
	            ToastUtil.showToast(MocaNewSearchExpandFragment.getFragmentContext(fragment), toastText);
	            fragment.expandList.setEnabled(true);
	            break;
	        }
	        case 11:
	            if(fragment.getActivity() == null || fragment.selectedChild == null)
	                break;
	            if(fragment.groupIndex < 0 || fragment.childIndex < 0)
	            {
	                break;
	            }
	            
	            // A missing sync_bean gives a null list, so the loop is skipped and only
	            // LoadCpnInfo runs.
	            ArrayList<SyncMyCpnBean> list = (GlobalApps.sync_bean == null) ? null : GlobalApps.sync_bean.getMy_cpn();
	            
	            // The scan does not stop at the first match, so with duplicate coupon ids the last
	            // matching item becomes cpn_my_info.
	            for(int i = 0; list != null && i < list.size(); i++)
	            {
	                SyncMyCpnBean item = list.get(i);
	                // Each side of the id comparison is null-checked, so null entries or ids are
	                // skipped rather than matched.
	                if(item != null && item.getCpn_id() != null && fragment.selectedChild.cpn_id != null && item.getCpn_id().equals(fragment.selectedChild.cpn_id))
	                {
	                    fragment.selectedChild.isMy = "y";
	                    fragment.selectedChild.cpn_my_info = item;
	                }
	            }
	
	            // The coupon info is loaded whether or not a matching owned coupon was found.
	            fragment.LoadCpnInfo(fragment.selectedChild.cpn_id);
	            break;
        }
	}
}
