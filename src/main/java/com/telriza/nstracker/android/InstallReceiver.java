/*
 * Handles the Play Store install-referrer broadcast. It stores the decoded referrer and its
 * arrival time in preferences, resolves the app id and an optional forward receiver class from
 * manifest meta-data, passes the same broadcast to that class, then reports the install through
 * NSTrackManager.trackInstall. Meta-data is read first from this package's receivers whose names
 * contain the SDK package, then from the application level for any value still null. Reporting
 * waits for an advertising id: a stored one is used at once, otherwise AdvertisingIdCommand runs
 * asynchronously and onCommandCompleted continues the flow.
 */
package com.telriza.nstracker.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import unnamed.AdvertisingIdCommand;
import unnamed.PreferenceHelper;

/**
 * State is kept in fields because the install report may finish in onCommandCompleted, after
 * onReceive has returned.
 */
public final class InstallReceiver extends BroadcastReceiver implements ThreadCommand$OnCommandCompletedListener
{
	Context context = null;
	Intent intent = null;
	NSTrackManager trackManager = null;
	String deviceUdid = null;
	String packageName = null;
	String referrer = null;
	String appId = null;
	String forwardReceiverClass = null;
	String receiverName = null;
	int colonIndex = -1;
	/**
	 * Static, so the count is shared by every instance; onReceive resets it to 5 before the first
	 * lookup.
	 */
	static int advertisingIdRetries = 5;

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// Any other action is ignored and leaves every field unset.
		if (InstallReceiver.INSTALL_BROADCAST_ACTION.equals(intent.getAction())) 
		{		
			this.context = context;
			this.intent = intent;			
			this.trackManager = NSTrackManager.getInstance();						
			this.packageName = context.getPackageName();
			
			if(intent.hasExtra("referrer"))
			{
				referrer = intent.getStringExtra("referrer");
			}			
			
			// A missing extra, or one present with a null value, becomes an empty string, so
			// decoding works and the later trackInstall null check passes.
			if(referrer == null)
			{
				referrer = "";
			}
         		
 			referrer = Utils.decodeUrl(referrer).trim();

 			Log.d("NST", "Install Referrer Received: " + referrer);
 			PreferenceHelper.putString(context, "IR_", referrer);	
 			// Arrival time is stored in whole seconds; dividing by 1000.0 and casting truncates,
 			// e.g. 12345678 ms gives 12345.
 			PreferenceHelper.putString(context, "IRT_", String.valueOf((long)(System.currentTimeMillis() / 1000.0)));

			try 
			{
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA);				
				
				// Checks each receiver of this package whose name contains the SDK package name,
				// and stops once both values are set. A matching receiver with no meta-data or a
				// missing key makes get(...).toString() throw NullPointerException. That ends the
				// scan, is logged below, and keeps whatever was found before.
				for(int i = 0; i < packageInfo.receivers.length; i++)
				{				
					receiverName = packageInfo.receivers[i].name;				
					
					if(receiverName != null && receiverName.indexOf("com.telriza.nstracker.android") != -1)
					{
						if(appId == null)
						{
							appId = packageInfo.receivers[i].metaData.get("com.telriza.nstracker.android.AppId").toString();
							
							if(appId != null && appId.length() > 0)
							{
								// Only the text after the first colon is kept and trimmed, so "id:
								// 42" becomes "42"; a value without a colon is kept as is,
								// untrimmed.
								colonIndex = appId.indexOf(":"); 
								
								if(colonIndex != -1)
								{
									appId = appId.substring(colonIndex + 1);
									appId = appId.trim();
								}
							}							
						}
										
						if(forwardReceiverClass == null)
						{
							forwardReceiverClass = packageInfo.receivers[i].metaData.get("com.telriza.nstracker.android.ForwardInstallReceiver").toString();
						}
					}
					
					if(appId != null && forwardReceiverClass != null)
					{
						break;
					}
				}				
			} 
			catch (PackageManager.NameNotFoundException e)
			{
				Log.e("NST","(1)Failed to load meta-data, NameNotFound: " + e.getMessage());
			} 
			catch (NullPointerException e) 
			{
				Log.e("NST", "(1)Failed to load meta-data, NullPointer: " + e.getMessage());
			}		
			catch(Exception e)
			{
				Log.e("NST", "(1)Failed to load meta-data : " + e.getMessage());
			}						
		
			// Falls back to application-level meta-data for whichever value is still null.
			// getString returns null for a missing key, and a null Bundle is caught as
			// NullPointerException.
			if(appId == null || forwardReceiverClass == null )
			{
				try 
				{
					Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
					if(appId == null)
					{
						appId = metaData.getString("com.telriza.nstracker.android.AppId");
						
						if(appId != null && appId.length() > 0)
						{
							colonIndex = appId.indexOf(":"); 
							
							if(colonIndex != -1)
							{
								appId = appId.substring(colonIndex + 1);
								appId = appId.trim();
							}
						}							
					}
					if(forwardReceiverClass == null)
					{
						forwardReceiverClass = metaData.getString("com.telriza.nstracker.android.ForwardInstallReceiver");
					}
				} 
				catch (PackageManager.NameNotFoundException e) 
				{
					Log.e("NST","(2)Failed to load meta-data, NameNotFound: " + e.getMessage());
				} 
				catch (NullPointerException e) 
				{
					Log.e("NST", "(2)Failed to load meta-data, NullPointer: " + e.getMessage());
				}
				catch(Exception e)
				{
					Log.e("NST", "(2)Failed to load meta-data : " + e.getMessage());
				}					
			}						

			// The forward class needs an accessible no-argument constructor. It gets the same
			// context and intent synchronously, and any failure is only logged, so install
			// tracking still proceeds.
			if(forwardReceiverClass != null && forwardReceiverClass.length() > 0)
			{
				try
				{
					Class<?> receiverClass = Class.forName(forwardReceiverClass);
					BroadcastReceiver receiver = (BroadcastReceiver)receiverClass.newInstance();				
					receiver.onReceive(context, intent);
				} 
				catch (ClassNotFoundException e) 
				{					
					Log.e("NST", "Fail to broadcasting, ClassNotFound: " + e.getMessage());
				}  
				catch (IllegalAccessException e) 
				{
					Log.e("NST", "Fail to broadcasting, IllegalAccess: " + e.getMessage());
				} 
				catch (InstantiationException e) 
				{
					Log.e("NST", "Fail to broadcasting, Instantiation: " + e.getMessage());
				}
				catch(Exception e)
				{
					Log.e("NST", "Fail to broadcasting : " + e.getMessage()); 
				}								
			}		
			
			String advertisingId = PreferenceHelper.getString(context, "PREFS_ADVERTISING_ID");
			
			// With no stored advertising id, the lookup runs asynchronously and onCommandCompleted
			// finishes the report; otherwise the report is sent here at once.
			if(advertisingId == null || advertisingId.length() == 0)
			{
				if(this.context != null)
				{
					advertisingIdRetries = 5;
					setAdvertisingIdCommand();
				}
			}	
			else
			{
				this.deviceUdid = UserDevice.getDeviceUDID(this.context, advertisingId);
				completeTrackInstall();
			}
		}		
	}   
	
	public void setAdvertisingIdCommand()
	{
		// Decremented before each start, so from the reset value of 5 at most five commands run;
		// after the fifth one fails, the count is 0.
		advertisingIdRetries--;
		AdvertisingIdCommand command = new AdvertisingIdCommand(context);
		command.setOnCommandCompletedListener(this);
		command.start();
	}
	
	@Override
	public void onCommandCompleted(ThreadCommand command) 
	{
		String advertisingId = PreferenceHelper.getString(context, "GLAdvertisingID");

		if(advertisingId == null || advertisingId.length() == 0) 
		{				
			// Retries while the count is positive. Once retries are used up, the device id is
			// derived from the null or empty value and the install is still reported.
			if(advertisingIdRetries > 0) 
			{
				setAdvertisingIdCommand();
			}
			else
			{
				this.deviceUdid = UserDevice.getDeviceUDID(context, advertisingId);
				completeTrackInstall();
			}
		} 
		else 
		{
			this.deviceUdid = UserDevice.getDeviceUDID(context, advertisingId);
			completeTrackInstall();
		}
	}
	
	public void completeTrackInstall()
	{
		// All four values are required; otherwise each missing one is logged and nothing is sent.
		// appId stays null when neither meta-data lookup found it.
		if(trackManager != null && context != null && appId != null && deviceUdid != null)
		{
			trackManager.trackInstall(context, appId, deviceUdid, packageName, referrer);
		}
		else
		{
			if(trackManager == null)
			{
				Log.v("NST", "Failed to trackInstall, InavlidManager.");
			}
			
			if(context == null)
			{
				Log.v("NST", "Failed to trackInstall, InvalidContext.");
			}

			if(appId == null)
			{
				Log.v("NST", "Failed to trackInstall, NotFoundAppID.");
			}
			
			if(deviceUdid == null)
			{
				Log.v("NST", "Failed to trackInstall InvalidUserInfo.");
			}
		}		
	}

	static final String INSTALL_BROADCAST_ACTION = "com.android.vending.INSTALL_REFERRER"; 
}
