/*
 * Closes the progress dialog through DialogUtil whenever the Handler it is attached to delivers a
 * message, whatever the message holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.main.MocaMainFranchiseFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class ProgressDismissCallback implements Handler.Callback 
{

  final MocaMainFranchiseFragment fragment;

  public ProgressDismissCallback(MocaMainFranchiseFragment fragment)
  {
    super();
  
    this.fragment = fragment;
  }

  @Override
  public boolean handleMessage(Message msg) 
  {
    DialogUtil.closeProgress();
    // Returning false lets the Handler's own handleMessage run after this callback.
    return false;
  }
}
