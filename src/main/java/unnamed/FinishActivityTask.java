/*
 * Runnable that closes the screen it was built with: run casts the stored Context to Activity and
 * calls finish, so the context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kt.nfc.mgr.db.TagData;

public class FinishActivityTask
  implements Runnable
{
  private final Context context;
  final TagData tag;
  
  public FinishActivityTask(TagData tag, Context context)
  {
    this.tag = tag;
    this.context = context;
  }
  
  @Override
  public void run()
  {
    ((Activity)this.context).finish();
  }
}
