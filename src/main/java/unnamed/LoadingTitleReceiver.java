/*
 * Copies the TITLE string extra of each received broadcast into Loading2's title text view. A
 * missing extra yields null, which the TextView shows as empty text.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;

public class LoadingTitleReceiver extends BroadcastReceiver {
    final  Loading2 loading;
   public LoadingTitleReceiver(Loading2 loading)
  {
	   super();
	 this.loading = loading;
  }
  @Override
  public void onReceive(Context context, Intent intent) 
  {
    String title = intent.getStringExtra("TITLE");
    Loading2.getTitleText(loading).setText(title);
  }
}
