/*
 * Background task that gets a GCM registration ID for the given MoCaGCMRegister and then syncs the
 * push setting. doInBackground creates the GoogleCloudMessaging instance on first use, registers
 * off the main thread, and stores and saves the ID through the register's static accessors.
 * onPostExecute then calls syncPushSetting on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.rcm.android.util.Log;

import java.io.IOException;

public class GcmRegisterTask extends AsyncTask<Void, Void, String> {
    final MoCaGCMRegister register;

    public GcmRegisterTask(MoCaGCMRegister mMoCaGCMRegister) {
        this.register = mMoCaGCMRegister;
    }

    @Override
    protected String doInBackground(Void... params) {
        return registerInBackground(params);
    }

    @Override
    protected void onPostExecute(String msg) {
        onRegistrationResult(msg);
    }

    protected String registerInBackground(Void... params) {
        String msg = "";
        try {
            if (MoCaGCMRegister.getGcm(register) == null) {
                MoCaGCMRegister.setGcm(register, GoogleCloudMessaging.getInstance(MoCaGCMRegister.getContext(register)));
            }
            // register() does blocking network work, which is why it runs in the background; an
            // IOException skips the save below.
            MoCaGCMRegister.setRegId(register, MoCaGCMRegister.getGcm(register).register("YOUR_GCM_SENDER_ID"));
            msg = "Device registered";
            MoCaGCMRegister.saveRegistrationId(register, MoCaGCMRegister.getContext(register), MoCaGCMRegister.getRegId(register));
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
            Log.e("MoCaGCMRegister", "registerInBackground exception");
            Log.d("MoCaGCMRegister", "msg : " + msg);
        }
        Log.d("MoCaGCMRegister", "msg : " + msg);
        return msg;
    }

    /**
     * The message is not inspected, so the sync runs whether registration succeeded or failed.
     */
    protected void onRegistrationResult(String msg) {
        MoCaGCMRegister.syncPushSetting(register);
    }
}
