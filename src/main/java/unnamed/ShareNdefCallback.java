/*
 * Builds the outgoing NDEF message on demand whenever the NFC adapter calls back. It asks
 * TagShareActivity for the message each time, so the message follows the activity's state at that
 * moment.
 */
package unnamed;

import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.kt.nfc.mgr.share.TagShareActivity;

public class ShareNdefCallback implements NfcAdapter.CreateNdefMessageCallback
{
	final TagShareActivity	activity;
	
    private ShareNdefCallback(TagShareActivity activity)
    {
    	this.activity = activity;
    }

    /**
     * The second parameter is ignored; this public constructor only forwards to the private one.
     */
    public ShareNdefCallback(TagShareActivity activity, ShareNdefCallback unused)
    {
    	this(activity);
    }

    @Override
    public NdefMessage createNdefMessage(NfcEvent event)
    {
        return TagShareActivity.getNdefMessage(this.activity);
    }
}
