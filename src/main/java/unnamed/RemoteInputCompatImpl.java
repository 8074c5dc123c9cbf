/*
 * Implements RemoteInputHelper by passing both calls, reading results from an Intent and adding
 * results to one, unchanged to RemoteInputCompatImpl2's static methods.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

public class RemoteInputCompatImpl implements RemoteInputHelper {
	
	@Override
	public Bundle getResultsFromIntent(Intent intent) {
	    return RemoteInputCompatImpl2.getResults(intent);
	}
	
	@Override
	public void addResultsToIntent(RemoteInput[] remoteInputs, Intent intent, Bundle results) {
	    RemoteInputCompatImpl2.addResults(remoteInputs, intent, results);
	}
}
