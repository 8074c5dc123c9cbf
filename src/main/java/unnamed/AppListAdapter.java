/*
 * Backs a list of installed applications, drawing each row from popup_app_item with the app's icon
 * and label loaded through the PackageManager passed in. The adapter reads the list it was given
 * and keeps no copy, so row count and items follow that list as it is at the time of each call.
 * getView reuses a recycled row when one is offered and stores the row's ApplicationInfo as the
 * view tag, which SpinnerItemClickListener reads back to learn which app was tapped.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.nfc.mgr.tag.CustomSpinnerView;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
	final CustomSpinnerView spinner;
	// Adapter의 기능을 수행하기 위해서 필요한 변수들 선언
	private LayoutInflater inflater;
	private List<ApplicationInfo> apps;
	private PackageManager packageManager;

	// 생성자를 통해서 넘어온 값을 세팅
	public AppListAdapter(CustomSpinnerView spinner, Context context,
			List<ApplicationInfo> apps, PackageManager packageManager) {
		super();

		this.spinner = spinner;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.apps = apps;
		this.packageManager = packageManager;
	}

	// AppList의 수만큼 리턴
	@Override
	public int getCount() {
		return this.apps.size();
	}

	// AppList의 ApplicationInfo Object return
	@Override
	public Object getItem(int position) {
		return this.apps.get(position);
	}

	// position을 id화하여 return
	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id names a different app once the list order changes.
		return position;
	}

	// 실제 각각의 항목을 그리는 부분
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = this.inflater.inflate(R.layout.popup_app_item, parent,
					false);

		// Clears the tag left from the row's earlier use before it is bound again.
		convertView.setTag(null);

		// ApplicationInfo 가져온다.
		ApplicationInfo app = this.apps.get(position);

		// 앱 아이콘을 설정한다.
		((ImageView) convertView.findViewById(R.id.app_icon))
				.setImageDrawable(app.loadIcon(this.packageManager));

		// 앱 명을 설정한다.
		((TextView) convertView.findViewById(R.id.app_name))
				.setText(app.loadLabel(this.packageManager).toString());

		// Set only after the icon and label are bound, so the tag always names the app the row now
		// shows.
		convertView.setTag(app);

		return convertView;
	}
}
