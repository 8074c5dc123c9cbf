/*
 * Reads the text of a VersionInfoResponse element from an XML pull parser and keeps it, trimmed,
 * as the version that getVersion returns.
 */
package com.kt.nfc.mgr.net;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VersionInfoResponse extends NHGPResponse{
	private String version;
	
	@Override
	public String getVersion() {
		return version;
	}
	
	public VersionInfoResponse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parseXml(parser);
	}
	
	/**
	 * Joins every TEXT event into buf, including text in nested elements, until the closing
	 * VersionInfoResponse tag. If the document ends first, version stays null.
	 */
	private void parseXml(XmlPullParser parser) throws IOException, XmlPullParserException {
		boolean isStill = true;
		StringBuilder buf = new StringBuilder();
		while(isStill) {
			int event = parser.next();
			String name = parser.getName();
			
			switch(event) {
			case XmlPullParser.TEXT :
				if(buf != null) {
					buf.append(parser.getText());
				}
				
				break;
			case XmlPullParser.END_DOCUMENT :
				isStill = false;
				break;
			case  XmlPullParser.END_TAG :
				if("VersionInfoResponse".equals(name) ) {
					version = buf.toString().trim();
					// Nulling buf here means no text is appended after the version is fixed, which
					// is what the null check above is for.
					buf = null;
					isStill = false;
				}
				break;
			}
		}
	}
}
