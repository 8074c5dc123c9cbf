/*
 * Gives a tab host an empty view with zero minimum size for every tab, so the tabs carry no
 * content of their own. The tag argument is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import com.kt.nfc.mgr.tag.PagerActivity;

public class DummyTabContentFactory implements TabHost.TabContentFactory {
	final PagerActivity activity;
	private Context 	mContext;

	public DummyTabContentFactory(PagerActivity activity, Context context) {
		this.activity = activity;
        this.mContext = context;
    }
    
	@Override
	public View createTabContent(String tag) {
		View v = new View(this.mContext);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
		return v;
	}
}
