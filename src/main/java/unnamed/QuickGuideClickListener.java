package unnamed;

import android.view.View;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.guide.QuickGuideActivity;

public class QuickGuideClickListener implements View.OnClickListener{
  final QuickGuideActivity activity;
  
  public QuickGuideClickListener(QuickGuideActivity paramQuickGuideActivity)
  {
    this.activity = paramQuickGuideActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // When opened from the guide, this only closes. Otherwise a dialog offers opening the service
    // guide or just finishing.
    if (this.activity.fromGuide)
    {
      this.activity.finish();
      return;
    }
    Util.alert(this.activity, null, this.activity.getString(2131231257), this.activity.getString(2131231149), new QuickGuideOpenGuideListener(this), this.activity.getString(2131231150), new QuickGuideFinishListener(this));
  }
}
