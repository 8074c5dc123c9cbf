/*
 * Runnable whose only effect, whenever it runs, is calling setRunning(true) on its Utils.
 */
package unnamed;

import com.kt.beacon.utils.Utils;

public class DelayedFlagRunnable
  implements Runnable
{
  final Utils utils;

  public DelayedFlagRunnable(Utils utils)
  {
    this.utils = utils;
  }

  @Override
  public void run()
  {
    utils.setRunning(true);
  }
}
