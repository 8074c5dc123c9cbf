/*
 * Converts remote-input descriptions between the support library's
 * RemoteInputCompatBase.RemoteInput and the framework android.app.RemoteInput. It copies the
 * result key, label, choices, free-form flag and extras field by field. getResults and addResults
 * wrap the framework's intent helpers, and compat arrays are converted before they are added to an
 * intent.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.RemoteInputCompatBase;

public class RemoteInputCompatImpl2
{
	public static RemoteInputCompatBase.RemoteInput[] toCompatInputs(RemoteInput[] remoteInputs, RemoteInputCompatBase.RemoteInput.Factory factory)
	{
		// A null array maps to null, and an empty array maps to an empty one.
		if (remoteInputs == null)
		{
			return null;
		}
		else
		{
			// The factory creates both the array and each element, so the caller decides the
			// concrete compat type.
			RemoteInputCompatBase.RemoteInput[] compatInputs = factory.newArray(remoteInputs.length);
			for (int i = 0; i < remoteInputs.length; i++)
			{
				RemoteInput remoteInput = remoteInputs[i];
				compatInputs[i] = factory.build(remoteInput.getResultKey(), remoteInput.getLabel(), remoteInput.getChoices(), remoteInput.getAllowFreeFormInput(), remoteInput.getExtras());
			}

			return compatInputs;
		}
	}

	public static RemoteInput[] toFrameworkInputs(RemoteInputCompatBase.RemoteInput[] compatInputs)
	{
		if (compatInputs == null)
		{
			return null;
		}
		else
		{
			RemoteInput[] remoteInputs = new RemoteInput[compatInputs.length];
			for (int i = 0; i < compatInputs.length; i++)
			{
				RemoteInputCompatBase.RemoteInput compatInput = compatInputs[i];
				// The builder takes the result key up front; the other fields are copied one by
				// one, and the extras are merged into the builder's own bundle.
				remoteInputs[i] = (new android.app.RemoteInput.Builder(compatInput.getResultKey())).setLabel(compatInput.getLabel()).setChoices(compatInput.getChoices()).setAllowFreeFormInput(compatInput.getAllowFreeFormInput()).addExtras(compatInput.getExtras()).build();
			}

			return remoteInputs;
		}
	}

	static Bundle getResults(Intent intent)
	{
		return RemoteInput.getResultsFromIntent(intent);
	}

	static void addResults(RemoteInputCompatBase.RemoteInput[] compatInputs, Intent intent, Bundle bundle)
	{
		// Framework inputs are built fresh on every call, and a null compat array passes null to
		// the framework.
		RemoteInput.addResultsToIntent(toFrameworkInputs(compatInputs), intent, bundle);
	}
}
