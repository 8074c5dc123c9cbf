/*
 * Lists a situation's tag info entries. It inflates or reuses tag_info_item rows and lets
 * SituationInfoActivity.updateTagView fill the name, value and icon views. getCount and getItem
 * use the list held here, while getView reads its entry from the activity's own tag info list. The
 * two lists therefore need the same length and order for rows to match their items.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.nfc.mgr.db.TagData;
import com.kt.nfc.mgr.tag.SituationInfoActivity;

import java.util.List;

public class SituationInfoAdapter extends BaseAdapter {
	final SituationInfoActivity activity;
	private LayoutInflater 			inflater;
	private List<TagData.TagInfo> 	tags;

	public SituationInfoAdapter(SituationInfoActivity activity, List<TagData.TagInfo> tags) {
		super();
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.tags = tags;
	}

	/**
	 * Replacing the list alone does not redraw anything; notifyDataSetChanged has to follow for
	 * the view to show it.
	 */
	public void setTags(List<TagData.TagInfo> tags) {
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return this.tags.size();
	}

	@Override
	public Object getItem(int position) {
		return this.tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = this.inflater.inflate(
					R.layout.tag_info_item, 
					parent, 
					false);

		// Clears the tag a recycled row may still hold from its earlier entry.
		convertView.setTag(null);

		TagData.TagInfo info = (TagData.TagInfo) SituationInfoActivity.getTagInfoList(this.activity).get(position);

		TextView name = (TextView) convertView
				.findViewById(R.id.tag_info_name);
		TextView value = (TextView) convertView
				.findViewById(R.id.tag_info_value);
		ImageView tagIcon = (ImageView) convertView
				.findViewById(R.id.tag_image);

		SituationInfoActivity.updateTagView(this.activity, name, value, info, tagIcon);
		// Tagging the row with its TagInfo lets code that holds the row view recover the entry it
		// shows.
		convertView.setTag(info);

		return convertView;
	}
}
