/*
 * Shows simple UI for the USIM flow: a lazily created progress dialog shared through a static
 * field, and a one-button alert whose confirm listener receives the UsimUtil instance that stored
 * the caller's context.
 */
package com.kt.android.showtouch.usim.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import unnamed.CardInfoConfirmListener;

public class UsimUtil
{
    
    public static Object userInputLock = new Object();
    
    public static ProgressDialog pDialog = null;
    public Context context;
    
    /**
     * Creates the dialog only on the first call, indeterminate and cancelable with empty title and
     * text; later calls return that same dialog whatever context they pass.
     */
    public static ProgressDialog getProgressDialog(Context context)
    {
        if (pDialog == null)
        {
            pDialog = ProgressDialog.show(context, "", "", true, true);
        }
        
        return pDialog;
    }
    
    public void getUserOk(Context context, String title, String message, String buttonText)
    {
        this.context = context;
        showAlert(context, 1, title, message, buttonText);
    }
    
    private void showAlert(Context context, int oid, String title, String message, String buttonText)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new CardInfoConfirmListener(this));
        builder.show();
    }
    
}
