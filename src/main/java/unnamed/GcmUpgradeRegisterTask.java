/*
 * Background task that registers with GCM again and then sends the push ID if push is enabled.
 * doInBackground creates the GoogleCloudMessaging instance on first use, registers off the main
 * thread, and stores and saves the new ID through the register's static accessors. onPostExecute
 * then calls sendPushIdIfEnabled on the UI thread. Its logs carry a [sendPushIdAfterUpgrade]
 * prefix that sets them apart from the other registration tasks.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.rcm.android.util.Log;

import java.io.IOException;

public class GcmUpgradeRegisterTask extends AsyncTask<Void, Void, String> {
    final MoCaGCMRegister register;

    public GcmUpgradeRegisterTask(MoCaGCMRegister mMoCaGCMRegister) {
        this.register = mMoCaGCMRegister;
    }

    @Override
    protected String doInBackground(Void... params) {
        return registerInBackgroundAfterUpgrade(params);
    }

    @Override
    protected void onPostExecute(String msg) {
        onUpgradeRegistrationResult(msg);
    }

    protected String registerInBackgroundAfterUpgrade(Void... params) {
        String msg = "";
        try {
            if (MoCaGCMRegister.getGcm(register) == null) {
                MoCaGCMRegister.setGcm(register, GoogleCloudMessaging.getInstance(MoCaGCMRegister.getContext(register)));
            }
            // register() does blocking network work; an IOException skips the save, leaving the
            // previously stored ID unchanged.
            MoCaGCMRegister.setRegId(register, MoCaGCMRegister.getGcm(register).register("YOUR_GCM_SENDER_ID"));
            msg = "Device registered";
            MoCaGCMRegister.saveRegistrationId(register, MoCaGCMRegister.getContext(register), MoCaGCMRegister.getRegId(register));
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
            Log.e("MoCaGCMRegister", "[sendPushIdAfterUpgrade]registerInBackground exception");
            Log.d("MoCaGCMRegister", "[sendPushIdAfterUpgrade]msg : " + msg);
        }
        Log.d("MoCaGCMRegister", "[sendPushIdAfterUpgrade]msg : " + msg);
        return msg;
    }

    /**
     * Runs on both success and failure, since msg is not checked.
     */
    protected void onUpgradeRegistrationResult(String msg) {
        MoCaGCMRegister.sendPushIdIfEnabled(register);
    }
}
