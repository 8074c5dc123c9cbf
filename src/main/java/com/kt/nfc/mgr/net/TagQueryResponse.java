/*
 * Builds its results from a tag query reply read off an XML pull parser. The constructor parses
 * the XML straight away. Each NDEFTagResult element becomes one result, and each NDEFTagRecord
 * element is added to the latest result. The two getters then look only at the first result and
 * return a record value picked by its service string.
 */
package com.kt.nfc.mgr.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TagQueryResponse extends NHGPResponse{
	
	/**
	 * Holds results in document order, so index 0 is the first NDEFTagResult seen.
	 */
	public ArrayList<TagQueryResponse$NDEFTagResult> results = new ArrayList<TagQueryResponse$NDEFTagResult>();
	
	public TagQueryResponse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parseXml(parser);
	}
	
	/**
	 * Reads events until the closing TagQueryResponse tag or the end of the document. Each record goes to the latest open
	 * result, and records that come before any NDEFTagResult are dropped.
	 */
	private void parseXml(XmlPullParser parser) throws IOException, XmlPullParserException {
		TagQueryResponse$NDEFTagResult currentResult = null;
		TagQueryResponse$NDEFTagRecord currentRecord = null;
		
		boolean isStill = true;
		while(isStill) {
			int event = parser.next();
			// getName is null for text and end-of-document events, so the name checks below are
			// written as literal.equals(name) and simply fail for them.
			String name = parser.getName();
			
			switch(event) {
			case XmlPullParser.START_TAG :
				if("NDEFTagResult".equals(name) ) {
					currentResult = new TagQueryResponse$NDEFTagResult();
					results.add(currentResult);
				}
				else if("NDEFTagRecord".equals(name) && currentResult != null) {
					currentRecord = new TagQueryResponse$NDEFTagRecord();
					currentRecord.order = parseInt(parser.getAttributeValue(null, "order"));
					currentRecord.preference = parseInt(parser.getAttributeValue(null, "preference"));
					currentRecord.flag = parser.getAttributeValue(null, "flag");
					currentRecord.service = parser.getAttributeValue(null, "service");
					currentRecord.value = parser.getAttributeValue(null, "value");
					
					currentResult.records.add(currentRecord);
				}
				break;
			case  XmlPullParser.END_TAG :
				// Stopping at this closing tag leaves the parser just past it, with anything after
				// it unread.
				if("TagQueryResponse".equals(name) ) {
					isStill = false;
				}
				break;
			// A document that ends without the closing tag still keeps whatever was parsed so far.
			case XmlPullParser.END_DOCUMENT :
				isStill = false;
				break;
			}
		}
	}
	
	/**
	 * Returns the value of the first record in the first result whose service equals this exact
	 * string. Returns null when there are no results or no record matches.
	 */
	public String getFirstKtmCSUrl() {
		if(results.size() > 0) {
			Iterator<TagQueryResponse$NDEFTagRecord> it = results.get(0).records.iterator();
			
			while(it.hasNext()) {
				TagQueryResponse$NDEFTagRecord next = it.next();
				
				if("C2U+ktmcs:pb".equals(next.service)) {
					return next.value;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Like getFirstKtmCSUrl, but it matches any service ending in ":web" and skips records whose
	 * service is null.
	 */
	public String getFirstWebUrl() {
		if(results.size() > 0) {
			Iterator<TagQueryResponse$NDEFTagRecord> it = results.get(0).records.iterator();
			
			while(it.hasNext()) {
				TagQueryResponse$NDEFTagRecord next = it.next();
				
				if(next.service != null && next.service.endsWith(":web")) {
					return next.value;
				}
			}
		}
		
		return null;
	}
}
