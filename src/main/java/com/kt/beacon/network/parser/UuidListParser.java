/*
 * Turns a response holding a uuid_list array into a UuidList of UuidItem entries after reading the
 * standard header; the same UuidList is cleared on each parse and returned by getResult.
 */
package com.kt.beacon.network.parser;

import java.io.InputStream;

import com.kt.beacon.network.data.UuidItem;
import com.kt.beacon.network.data.UuidList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UuidListParser extends ResponseParser{
	
	UuidList uuidList;
	

	public UuidListParser() {
		uuidList = new UuidList();
	}

	@Override
	public Object getResult() {

		return getUuidList();
	}

	private final String uuidListKey = "uuid_list";
	@Override
	public boolean parse(InputStream in) throws JSONException {
		uuidList.clear();
		
		String body = readStream(in);
		
		JSONObject jsonObject = new JSONObject(body);
		parseResponse(jsonObject, uuidList);
		
		if( !getString(jsonObject, uuidListKey).equals("null") ) {
			JSONArray array = getJsonArray(jsonObject, uuidListKey);
			if (array != null) {
				int len = array.length();
				// The list is emptied just before refilling, so items from an earlier parse do not
				// remain. An absent or null uuid_list skips this block, and an empty array leaves
				// the list empty.
				uuidList.getUuidList().clear();

				for( int i=0; i<len; i++) {
					UuidItem uuidItem = new UuidItem();
					uuidItem.setUuid(array.getString(i));
					uuidList.addItem(uuidItem);
				}
				return true;
			}	
		}	
		return true;
	}

	public UuidList getUuidList() {
		return uuidList;
	}

}
