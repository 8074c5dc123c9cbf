/*
 * Turns a SAX stream into flat string maps. The caller's tag list selects the fields, and each
 * DATA element's fields become one map in results. Header tags go to headerMap, which endDocument
 * places at index 0. startElement opens a text buffer for each listed tag, characters fills it,
 * and endElement stores the trimmed text in whichever map applies.
 */
package kt.service;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class GIOPXmlParser extends DefaultHandler {
	ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
	HashMap<String, String> headerMap = new HashMap<String, String>();

	ArrayList<String> routeTags = null;
	ArrayList<String> headerTags = null;
	/**
	 * Used only as the initial capacity of each record map.
	 */
	int expectedSize = 0;
	String currentTag = null;
	StringBuffer textBuffer = null;
	/**
	 * Null between records; route fields that end while it is null are dropped.
	 */
	HashMap<String, String> currentDataMap = null;
	boolean inRouteField = false;
	boolean inHeaderField = false;


	public GIOPXmlParser(ArrayList<String> routeTags) {
		this.routeTags = routeTags;
		expectedSize = routeTags.size();
		
		this.headerTags = new ArrayList<String>();
		this.headerTags.add("TOTALCOUNT");
		this.headerTags.add("COUNT");
		this.headerTags.add("ID");
		this.headerTags.add("ERRCD");
		this.headerTags.add("NO");
		this.headerTags.add("ERRMS");
	}

	
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {

		String tName = localName.toUpperCase();
		
		// The caller's tags must be upper-case to match, because the element name is upper-cased
		// first; a name in both lists is stored in both maps.
		if (routeTags.contains(tName)) {
			currentTag = tName;
			inRouteField = true;
			textBuffer = new StringBuffer();
		}
		
		if (headerTags.contains(tName)) {
			currentTag = tName;
			inHeaderField = true;
			textBuffer = new StringBuffer();
		}
		
		if(localName.equalsIgnoreCase("data")){
			
			if(currentDataMap == null)
				currentDataMap = new HashMap<String, String>(expectedSize);
		}
	}

		
	public void characters(char[] ch, int start, int length) {

		if (inRouteField || inHeaderField) {
			String ss = new String(ch, start, length);
			if (ss != null && ss.length() > 0)
				textBuffer.append(ss);
		}
	}

		
	public void endElement(String uri, String localName, String qName) {

		if (localName.equalsIgnoreCase("data")) {
						
			// An empty DATA adds no record.
			if(currentDataMap != null){
				
				if(currentDataMap.size() > 0)
					this.results.add(currentDataMap);
			}
				
			currentDataMap = null;
		}
		else if (localName.equalsIgnoreCase("resdata")) {
			
			// After RESDATA a map waits. Fields that end before the next DATA go into it, and that
			// DATA start reuses it instead of creating a new one.
			if(currentDataMap == null)
				currentDataMap = new HashMap<String, String>(expectedSize);
		}
		
		if (inRouteField) {
			
			if(currentDataMap != null)
				currentDataMap.put(currentTag, textBuffer.toString().trim());
			
			inRouteField = false;
		}

		if (inHeaderField) {
			
			this.headerMap.put(currentTag, textBuffer.toString().trim());
			inHeaderField = false;
		}

		if (textBuffer != null) {
			
			textBuffer = null;
		}
	}


	public void endDocument() {
		
		// Results become [headerMap, record1, record2, ...].
		this.results.add(0, headerMap);
		this.results.trimToSize();
		
		this.routeTags = null;
		this.currentTag = null;
		this.currentDataMap = null;
	}
	
	public ArrayList<HashMap<String, String>> getReturnValue() {

		return results;
	}
}
