/*
 * Timer that repeatedly sends banner-switch messages to the given handler, posting itself on its
 * own timer handler every intervalSeconds. Each run first schedules the next one, then reads the
 * admixer setting. When it is ON, messages 100 and 0 alternate; when it is null, 100 is sent each
 * time; any other value sends nothing.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;
import android.os.Handler;

import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import unnamed.BannerHandler;

/**
 * BannerManager
 * 배너 관리.
 * AdMixer 설정에 따라 주기적으로 배너 전환 메시지를 전송
 */
public class BannerManager implements Runnable
{
    final String              tag                       = "BannerManager";
    private Handler           handler;
    private boolean           toggle                    = false;
    private boolean           running                   = true;
    private Handler           timerHandler              = new BannerHandler(this);
    public BannerManager      manager                   = this;
    private MocaConstants     constants;
    private int               intervalSeconds           = 10;
    
    public BannerManager(Handler aHandler, Context aContext)
    {
        this.handler = aHandler;
        constants = MocaConstants.getInstance(aContext);
    }
    
    public void manage()
    {
        run();
    }
    
    @Override
    public void run()
    {
        // Rescheduling before the checks keeps the cycle going whatever the setting; 10 seconds
        // becomes a 10000 ms delay.
        timerHandler.postDelayed(this, this.intervalSeconds * 1000);
        
        if(constants.admixer != null)
            Log.d(tag, "g.admixer : " + constants.admixer);
        if(constants.admixer != null && constants.admixer.equals("ON"))
        {
            // toggle starts false, so the first ON run sends 100, the next sends 0, and the one
            // after sends 100 again.
            if(toggle)
            {
                Log.d(tag, "send 0");
                handler.sendEmptyMessage(0);
                toggle = false;
            }
            else
            {
                Log.d(tag, "send 100");
                handler.sendEmptyMessage(100);
                toggle = true;
            }
            
        }
        else if(constants.admixer == null)
        {
            Log.d(tag, "null send 100");
            handler.sendEmptyMessage(100);
        }
        
    }
    
}
