/*
 * Receives content items, each tagged with a content type and optionally a field type.
 */
package com.kt.nfc.mgr.ch.data;

import com.kt.nfc.mgr.Const;

public interface ContentView extends Const {
	public void addContent(int contType, int fieldType, String data);

	public void addContent(int contType, String data);
}
