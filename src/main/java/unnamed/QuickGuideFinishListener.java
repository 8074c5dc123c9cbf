/*
 * Dialog listener for the alert's no action. It finishes the QuickGuideActivity held by its parent
 * QuickGuideClickListener.
 */
package unnamed;

import android.content.DialogInterface;

class QuickGuideFinishListener implements DialogInterface.OnClickListener
{
  final QuickGuideClickListener parent;
  
  QuickGuideFinishListener(QuickGuideClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.parent.activity.finish();
  }
}
