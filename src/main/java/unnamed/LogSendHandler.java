/*
 * Handler that, on its looper's thread, sends one log item to the server per message and returns
 * the item to MocaUtil.addLogItems when delivery fails. A message with what 0 carries the LogItem
 * in obj; other codes are ignored. The URL and its parameters come from static helpers on the
 * SendLogItem receiver.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kt.nfc.mgr.MocaUtil;
import com.kt.nfc.mgr.mocatree.si.LogItem;
import com.kt.nfc.mgr.mocatree.si.SendLogItem;
import com.rcm.android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class LogSendHandler extends Handler
{
	final SendLogItem receiver;

	public LogSendHandler(SendLogItem receiver, Looper looper)
	{
		super( looper );
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch ( msg.what )
		{
			case 0:
				sendLog( (LogItem) msg.obj );
				break;
		}
	}

	private void sendLog( LogItem item )
	{
		HttpURLConnection conn = null;

		boolean sendSuccessed = true;
		try
		{
			// All log data travels in the query string appended to the server URL and /common/log,
			// so the request needs no body.
			String url = SendLogItem.getServerUrl( receiver ) + "/common/log?" + SendLogItem.encodeParams( receiver, SendLogItem.buildLogParams( receiver, item ) );
			if ( SendLogItem.isLoggable(receiver) )
				Log.v("MoCa Tree", "log url - " + url );

			URL urlObj = new URL( url );
			// HTTPS connections get the default SSL socket factory; any other scheme uses the
			// plain connection.
			if ( urlObj.getProtocol().toLowerCase().equals("https") )
			{
				HttpsURLConnection httpsConn = (HttpsURLConnection)urlObj.openConnection();
				httpsConn.setSSLSocketFactory( (SSLSocketFactory) SSLSocketFactory.getDefault() );
				conn = httpsConn;
			}
			else
			{
				conn = (HttpURLConnection)urlObj.openConnection();
			}

			conn.setRequestMethod("GET");
			// One-second connect and read timeouts; a timeout throws into the catch, so the item
			// is re-added.
			conn.setConnectTimeout( 1000 );
			conn.setReadTimeout( 1000 );
			conn.setDoInput( true );
			conn.connect();

			if ( SendLogItem.isLoggable(receiver) )
				Log.i( "MoCa Tree", "GET log ResponseCode - " + conn.getResponseCode() );

			// A 400 counts as delivered just like 200, so such an item is not re-added; any other
			// code, for example 500, marks the send failed.
			if ( conn.getResponseCode() != 200 && conn.getResponseCode() != 400 )
				sendSuccessed = false;
		}
		catch ( Exception e )
		{
			sendSuccessed = false;
			if ( SendLogItem.isLoggable(receiver) )
				Log.e( "MoCa Tree", "", e );
		}
		finally
		{
			if ( conn != null )
			{
				conn.disconnect();
			}

			// keep the item if it could not be sent
			if ( sendSuccessed == false )
				MocaUtil.addLogItems( item );
		}
	}
}
