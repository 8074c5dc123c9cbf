/*
 * When the activity's fromGuide flag is set, the click just finishes it. Otherwise a yes/no alert
 * is shown: its yes listener opens ServiceGuide and its no listener finishes the activity.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.guide.QuickGuideActivity;
import com.kt.android.showtouch.R;

public class QuickGuideClickListener implements View.OnClickListener{
  final QuickGuideActivity activity;
  
  public QuickGuideClickListener(QuickGuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (this.activity.fromGuide)
    {
      this.activity.finish();
      return;
    }
    Util.alert(this.activity, null, this.activity.getString(R.string.nfc_view_service_guide_confirm), this.activity.getString(R.string.nfc_yes), new QuickGuideOpenGuideListener(this), this.activity.getString(R.string.nfc_no), new QuickGuideFinishListener(this));
  }
}
