/*
 * Connects the wallet to a remote service. On connection it stores the service interface in the
 * static UsimWallet.BCService field, registers the wallet's callback with it and posts message 17.
 * On disconnection it releases the remote instance and clears that field.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixdedor.mobilecard.aidl.IMobileCardService;
import com.kt.wallet.UsimWallet;

public final class BcServiceConnection implements ServiceConnection {
    private UsimWallet wallet;

    public BcServiceConnection(UsimWallet wallet)
    {
        this.wallet = wallet;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder)
    {
        UsimWallet.BCService = com.ixdedor.mobilecard.aidl.IMobileCardService$Stub.asInterface(binder);
        try
        {
            UsimWallet.BCService.registerCB(UsimWallet.getBcCallback(wallet));
            AppContextHolder.getInstance();
            AppContextHolder.sendStringMessage(17, "");
        }
        catch(Exception exception)
        {
            // If registering or posting fails, the wallet is marked unbound, but BCService keeps
            // the interface already assigned above.
            UsimWallet.setBcBound(wallet, false);
            OtaNetManager.logErrorWithCause("UsimWallet", "", exception);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName)
    {
        // Because of the null check, a disconnect after the field is cleared does nothing.
        if(UsimWallet.BCService != null)
            try
            {
                UsimWallet.BCService.releaseNMInstance();
                // If releaseNMInstance throws, this line is skipped and the catch below clears
                // BCService.
                UsimWallet.BCService = null;
            }
            catch(RemoteException remoteException)
            {
                UsimWallet.BCService = null;
                OtaNetManager.logErrorWithCause("UsimWallet", "", remoteException);
            }
    }
}
