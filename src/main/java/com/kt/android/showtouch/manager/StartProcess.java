/*
 * Acts on the startup data in a SyncStartBean. It records the server's version, shows a notice or
 * action dialog chosen by the bean's mode letter, and checks for a goto id. exec runs these three
 * steps in that order and skips all of them while OutLinkActivity.isOutLink is true. The order
 * matters because checkVersion writes mocaConstants.newVersion, which the "e" branch of
 * showEmergencyMsg compares with the installed VERSION. The static accessors expose the bean,
 * context and constants to the Handler callbacks, which are constructed with this process.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;
import android.os.Handler;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.OutLinkActivity;
import com.kt.android.showtouch.api.bean.SyncStartBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import unnamed.DownloadAndRestartHandler;
import unnamed.ExitAppHandler;
import unnamed.DownloadMocaHandler;
import unnamed.ViewUrlHandler;
import unnamed.NoOpMessageHandler;
import unnamed.WalletUrlHandler;
import unnamed.IdleMessageHandler;

public class StartProcess
{
    private final String tag = "MOCA_Wallet StartProcess";
    
    /**
     * Mode letters matched against startBean.getMode() in showEmergencyMsg; a mode that equals
     * none of them shows nothing.
     */
    private final String modeForceUpgrade = "u";
    private final String modeForceFinish = "f";
    private final String modeNotice = "n";
    private final String modeNormal = "e";
    private final String modeX = "x";
    private final String modeLink = "l";
    private final String modeWeb = "w";

    private Context context;
    private final SyncStartBean startBean;
    private MocaConstants mocaConstants;
    private boolean gotoEnabled = true;
    
    public StartProcess(Context context, SyncStartBean startBean)
    {
    	this.context = context;
    	this.startBean = startBean;
    	this.mocaConstants = MocaConstants.getInstance(context);
    }

    public static SyncStartBean getStartBean(StartProcess process)
    {
    	return process.startBean;
    }

    public static Context getContext(StartProcess process)
    {
    	return process.context;
    }

    public static MocaConstants getMocaConstants(StartProcess process)
    {
    	return process.mocaConstants;
    }
    
    public void exec()
    {
        if(OutLinkActivity.isOutLink == false)
        {
        	checkVersion();
        	showEmergencyMsg();
        	checkGotoId();
        }
    }
    
    private void checkVersion()
    {
    	Log.d(tag, "checkVersion");
    	
        if ((this.startBean != null) && (this.startBean.getVersion() != null)
                && (this.startBean.getVersion().length() > 0))
        {
            try
            {
                // Dots are removed and the digits compared as one integer: server "1.3.1" becomes
                // 131 and client "1.3.0" becomes 130, so 131 > 130. A version containing a
                // non-digit part throws NumberFormatException, which is caught below.
                int serverVer = Integer.parseInt(this.startBean.getVersion().replace(".", ""));
                int clientVer = Integer.parseInt(mocaConstants.VERSION.replace(".", ""));

                // This comparison only logs; the steps after it run whether or not the server
                // version is newer.
                if (serverVer > clientVer)
                {
                	Log.d(tag, "new version is " + this.startBean.getVersion());
                	Log.d(tag, "current version is " + mocaConstants.VERSION);
                    Log.d(tag, "Start upgrade!!");
                }
                
                if(this.startBean != null)
                {
                	// Stored even when the server version equals or is older than the client
                	// version. Loading2._instance must be set at this point; if it is null the
                	// call throws and is caught below, after newVersion has already been stored.
                	mocaConstants.newVersion = this.startBean.getVersion();
                    Log.d(tag, "g.newVersion  : " + mocaConstants.newVersion);
                    
                    Loading2._instance.VersionCheckView(mocaConstants.versionCode);
                }
            }
            catch (Exception e)
            {
            	Log.e(tag, "", e);
                Log.e(tag, "checkVersion exception");
            }
        }
    }
    
    private void showEmergencyMsg()
    {
    	Log.d(tag, "showEmergencyMsg");
    	
        // Unlike checkVersion, this requires a non-null startBean, and it needs both a mode and a
        // message; otherwise nothing is shown.
        if ((this.startBean.getMode() != null) && (this.startBean.getMsg() != null))
        {
            MocaDialog dialog = new MocaDialog(context);
            // Stays null for mode "n", so that dialog's button gets a Handler with no callback.
            Handler.Callback callback = null;
            
            if ( modeForceUpgrade.equals( this.startBean.getMode() ) )
            {
            	Log.d(tag, "MODE_FORCE_UPGRADE");
            	callback = new DownloadAndRestartHandler(this);
            }
            else if(modeForceFinish.equals(this.startBean.getMode()))
            {
            	Log.d(tag, "MODE_FORCE_FINISH");
                callback = new ExitAppHandler(this);
            }
            else if (modeNotice.equals(this.startBean.getMode()))
            {
            	Log.d(tag, "MODE_NOTICE");
            }
            else if (modeX.equals(this.startBean.getMode()))
            {
            	Log.d(tag, "MODE_X");
                return;
            }
            else if (modeNormal.equals(this.startBean.getMode()) && !mocaConstants.newVersion.equals(mocaConstants.VERSION))
            {
            	Log.d(tag, "MODE_NORMAL");
            	Handler downloadHandler = new Handler(new DownloadMocaHandler(this));
            	DialogUtil.confirm(context, R.string.MD_0023, downloadHandler);
            	return;
            }
            else if(modeLink.equals(startBean.getMode()))
            {
            	Log.d(tag, "MODE_LINK");
            	Log.d(tag, "startBean getL_url : " + startBean.getL_url());
            	Handler okHandler = new Handler( new ViewUrlHandler(this));
            	Handler cancelHandler = new Handler( new NoOpMessageHandler(this));
            	// Link and web modes show a two-button confirm with the server message and then
            	// return, so they never reach the MocaDialog below.
            	DialogUtil.confirm(context, context.getString(R.string.alert), startBean.getMsg(), okHandler, cancelHandler);
            	return;
            }
            else if(modeWeb.equals(startBean.getMode()))
            {
            	Log.d(tag, "MODE_WEB");
            	Log.d(tag, "startBean getW_url : " + startBean.getW_url());
            	Handler okHandler = new Handler( new WalletUrlHandler(this));
            	Handler cancelHandler = new Handler( new IdleMessageHandler(this));
            	DialogUtil.confirm(context, context.getString(R.string.alert), startBean.getMsg(), okHandler, cancelHandler);
            	return;
            }
            else
            {
            	Log.d(tag, "NO MODE ");
            	return;
            }
            
            // Reached only for modes "u", "f" and "n": a single-button MocaDialog whose button
            // runs the chosen callback.
            dialog.setMessage(this.startBean.getMsg());
            dialog.setActionButton(R.string.MD_1012, new Handler(callback));
            dialog.show();
        }
    }
    
    private void checkGotoId()
    {
    	if(this.startBean.getGotoid() != null && this.startBean.getGotoid().length() > 0)
    	{
    		gotoEnabled = true;
    	}
    }
}
