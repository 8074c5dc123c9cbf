package com.kt.nfc.mgr.ch.vcard;

import com.kt.nfc.mgr.ch.data.VCardData;
import com.kt.nfc.mgr.ch.data.VCardData$VCardRecord;

import java.util.List;

/**
 * VCardParser 가 읽은 속성을 VCardData 에 하나씩 넣는다.
 */
public class VBuilder {
	private final VCardData data;

	public VBuilder(VCardData data) {
		this.data = data;
	}

	public void property(String name, List<String> types, String language, String value) {
		data.addProperty(name, new VCardData$VCardRecord(name, value, types.isEmpty() ? null : types, language));
	}
}
