/*
 * Implements RemoteInputHelper by passing both calls, arguments unchanged, to the static methods
 * of RemoteInputResultsUtil, and keeps no state of its own.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

public class DelegatingRemoteInputHelper implements RemoteInputHelper
{
    @Override
    public Bundle getResultsFromIntent(Intent intent)
    {
        return RemoteInputResultsUtil.getResultsFromIntent(intent);
    }

    @Override
    public void addResultsToIntent(RemoteInput[] remoteInputs, Intent intent, Bundle results)
    {
        RemoteInputResultsUtil.addResultsToIntent(remoteInputs, intent, results);
    }
}
