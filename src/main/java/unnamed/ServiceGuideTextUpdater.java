package unnamed;

import com.kt.nfc.mgr.guide.ServiceGuide;

/**
 * Runnable that fills the five guide items, first to fifth. Each label is taken from a string
 * resource of the guide.
 */
public class ServiceGuideTextUpdater
  implements Runnable
{
  final ServiceGuide guide;
  
  public ServiceGuideTextUpdater(ServiceGuide paramServiceGuide)
  {
    this.guide = paramServiceGuide;
  }
  
  @Override
  public void run()
  {
    ServiceGuide.getFirstItem(this.guide).setText(this.guide.getString(2131231338));
    ServiceGuide.getSecondItem(this.guide).setText(this.guide.getString(2131231368));
    ServiceGuide.getThirdItem(this.guide).setText(this.guide.getString(2131231239));
    ServiceGuide.getFourthItem(this.guide).setText(this.guide.getString(2131231241));
    ServiceGuide.getFifthItem(this.guide).setText(this.guide.getString(2131231382));
  }
}
