/*
 * Handles loader messages on the handler's thread: what 0 carries a TileMapHolder passed to
 * KMap.applyInitResult, what 1 a String shown as a short toast; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import beldatro.android.map.KMap;

public class MapLoadHandler extends Handler {
	
	final KMap map; 
	
	public MapLoadHandler(KMap kmap) {
		map = kmap;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch(msg.what) {
		case 0:
			TileMapHolder result = (TileMapHolder) msg.obj;
			KMap.applyInitResult(map, result);
			break;
		case 1:
			Toast.makeText(KMap.getContext2(map), (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
