/*
 * Handler for the 5x2 home-screen widget. Message 0 reloads the provider, and message 99 rebuilds
 * the widget views and pushes them to every instance of the provider. Other codes are ignored.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.widget.NewWidgetProvider_5x2;
import com.rcm.android.util.Log;

public class WidgetUpdateHandler extends Handler {

	final NewWidgetProvider_5x2 provider;

	public WidgetUpdateHandler(NewWidgetProvider_5x2 newWidgetProvider_5x2) {
		provider = newWidgetProvider_5x2;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0: {
			NewWidgetProvider_5x2.reloadProvider(provider, NewWidgetProvider_5x2.getAppContext());	
		}
		break;
		 case 99:
         	 Log.d("myshop_update", "NewWidgetProvider_5x2 handle 99");
             // Any failure while building or pushing the views is logged, and the widget keeps its
             // previous content.
             try {
             	RemoteViews views = new RemoteViews(  NewWidgetProvider_5x2.getAppContext().getPackageName(), R.layout.main );
             	// Devices whose model name contains G928 get the alternate layout, and all others
             	// use main.
             	if (Build.MODEL.contains("G928")) views = new RemoteViews(  NewWidgetProvider_5x2.getAppContext().getPackageName(), R.layout.main_admobile_new );
                 provider.createView(  NewWidgetProvider_5x2.getAppContext(), views);
                 if (views != null) {
                     // Updating by ComponentName applies the views to every placed instance of
                     // this widget provider.
                     ComponentName thisWidget = new ComponentName(  NewWidgetProvider_5x2.getAppContext(), NewWidgetProvider_5x2.class);
                     AppWidgetManager manager = AppWidgetManager.getInstance( NewWidgetProvider_5x2.getAppContext());
                     if(manager != null){
                     	manager.updateAppWidget(thisWidget, views);
                     }
                 }
             } catch (Exception e) {
             	  Log.e(  NewWidgetProvider_5x2.getLogTag(), "[handleMessage] Exception " + e);
             }
             break;
		default:
		 break;
		}
	  
	}
	 
}
