/*
 * Feeds a list of ClipKailosListBean buildings to a list view, with each row showing one building
 * name. The constructor also shows or hides Loading2's Kailos list view and grid layout. Both
 * become visible only when Kailos is supported and the list is non-empty; otherwise both are set
 * to gone.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;

public class KailosListAdapter extends BaseAdapter
{
	JSONArray jsonArray = null;

	ArrayList<ClipKailosListBean> buildings = null;
	final Loading2 loading;
	/**
	 * The raw list is unchecked. An element that is not a ClipKailosListBean fails in getView's
	 * name lookup, and the failure is logged there.
	 */
	public KailosListAdapter(Loading2 loading, ArrayList buildings) {
		super();
		this.loading = loading;
		this.buildings = buildings;
		if (Func.isSupportKailos() && buildings != null && buildings.size() > 0) {
			Loading2.getKailosListView(loading).setVisibility(View.VISIBLE);
			Loading2.getGridLayout(loading).setVisibility(View.VISIBLE);
		} else {
			Loading2.getKailosListView(loading).setVisibility(View.GONE);
			Loading2.getGridLayout(loading).setVisibility(View.GONE);
		}
	}

  @Override
  public int getCount()
  {
      return buildings.size();
  }

  /**
   * getItem returns null and getItemId returns 0. The bean for a row is reachable through that row
   * view's tag.
   */
  public Object getItem(int position)
  {
      return null;
  }

  public long getItemId(int position)
  {
      return 0;
  }

  public View getView(int position, View v, ViewGroup parent)
  {
      LayoutInflater inflater = LayoutInflater.from(Loading2.getContext(loading));
      TextView text1;
      View view = v;

      // A recycled row is reused as it is. Only new rows are inflated, and they are inflated
      // without a parent.
      if(v == null){
          view = inflater.inflate(loading.getResources().getLayout(R.layout.clip_kailos_list_item), null );
      }
      // Any failure while binding is logged, and the row is returned without a new name or tag.
      try
      {
          text1 = (TextView)view.findViewById(R.id.kailos_building_name);           

          Log.d(Loading2.getTag(), "[KailosAdapter][getView][kailos][menu] building name = "+buildings.get(position).getBuildingName());
          text1.setText(buildings.get(position).getBuildingName());
          view.setTag(buildings.get(position));
      }
      catch (Exception e) {
          Log.e(Loading2.getTag(), "[KailosAdapter][getView] Exception "+e);
      }
      return view;
  }
}
