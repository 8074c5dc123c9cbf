/*
 * Dialog listener for the alert's yes action. It starts the ServiceGuide activity from the
 * QuickGuideActivity held by the parent listener, then finishes that activity so it leaves the
 * back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.kt.nfc.mgr.guide.ServiceGuide;

class QuickGuideOpenGuideListener implements DialogInterface.OnClickListener
{
  final QuickGuideClickListener parent;
  
  QuickGuideOpenGuideListener(QuickGuideClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.parent.activity.startActivity(new Intent(this.parent.activity, ServiceGuide.class));
    this.parent.activity.finish();
  }
}
