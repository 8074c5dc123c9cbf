/*
 * Looks up a shop id in the branch list held by a Loading2 instance on a background thread, then
 * on the UI thread either opens MocaActivity with that branch's details as intent extras or shows
 * an alert. doInBackground only records found and branchIndex. showResult reads them, so it must
 * run after the scan, which onPostExecute ensures. After either outcome it clears the event URL
 * and the Kailos callback stored in Loading2.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class BranchSearchTask extends AsyncTask<Object, Void, Void>{
	private String shopId=null;
	final Loading2 loading;
	private boolean found=false;
	/**
	 * Placeholder index that showResult reads only when found is true, so this value is never
	 * passed to get().
	 */
	private int branchIndex=50000;
	public BranchSearchTask(Loading2 loading,String shopId)
	{
		super();
		this.loading = loading;
		this.shopId=shopId;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Void doInBackground(Object... arg0) {
		// Linear scan that stops at the first branch whose shop_id matches, so a later branch with
		// the same id is ignored.
		for(int i=0;i<Loading2.getBranchList(loading).size();i++)
        {
        	final Branch_list branch = (Branch_list) Loading2.getBranchList(loading).get(i);
			Log.d(Loading2.getTag(), "ggg Loading.mIdx : " + branch.shop_id);
			if(branch.shop_id.equals(shopId))
            {
				found=true;
				branchIndex=i;
        		break;
            }
        }
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}
	
	protected void showResult(Void result){
		DialogUtil.closeProgress();
		if(found==true)	{
			
		int distance = 0;
		final Branch_list branch = (Branch_list) Loading2.getBranchList(loading).get(branchIndex);
		final Intent i = new Intent(loading,MocaActivity.class);
		
		i.putExtra("ID", branch.shop_id);
		i.putExtra("BRANCH_CD", branch.branch_cd);
		
		String name = branch.shop_nm + " ";
		// The branch name is appended only when it is neither null nor the literal text "null".
		// The shop name keeps its trailing space either way, so a title with a branch name has two
		// spaces before it.
		if(branch.branch_name != null &&(!"null".equals(branch.branch_name)))
			name += " " + branch.branch_name;
		i.putExtra("TITLE", name);
		i.putExtra("CATEGORY", branch.category);
		i.putExtra("JIJUM", branch.branch_name);

		if(branch.distance !=null && branch.distance.length()>0) {
			// The text is parsed as a double and truncated toward zero to whole metres, e.g.
			// "1534.9" becomes 1534. A null or empty distance stays 0 and shows as "0m".
			distance = (int)Double.parseDouble(branch.distance);
		}
		// Values above 1000 are shown in km with one decimal, e.g. 1534 gives "1.5Km". Exactly
		// 1000 stays "1000m".
		if (distance > 1000) {
			i.putExtra("DISTANCE", new StringBuilder(String.format("%,3.1f", (distance/1000.0))).append("Km").toString());
		} else {
			i.putExtra("DISTANCE", distance + "m");
		}	
		
		i.putExtra("IS_TOP", branch.bc_top_yn.equals("y")); 
		i.putExtra("IS_KOC", branch.bc_cok_yn.equals("y"));
		i.putExtra("FLAG", 100);
		
		loading.startActivity(i);
		}
		else
		{
			DialogUtil.alert(Loading2._instance,new StringBuilder("주변에 ").append("").append("이(가) 없습니다.").toString());	
		}
		
		// These resets run on both the found and the not-found paths.
		Loading2.setEventUrl(loading, (String) null);
		Loading2.setKailosCallback(loading, (BranchSearchTask) null);
		super.cancel(true);
		super.onPostExecute(result);
		
	}

}
