/*
 * Downloads a tile map resource XML document over HTTP GET and copies its attributes into a
 * TileMapResourceInfo. The constructor picks one fixed document address from a map type code.
 * getXMLData then connects and streams the body through an XmlPullParser. It fills the info object
 * from the TileMap, BoundingBox, Origin, TileFormat, TileSets, TileSet and HDResolution start
 * tags.
 */
package beldatro.android.network.xml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TileMapResourceParser {
	/**
	 * Map types outside 0 to 5 match no case and leave this value unchanged.
	 */
	String url = "";
	
	public TileMapResourceParser(int mapType) {
		switch (mapType) {
		case 0:
			url = "http://map.tileserver.example/TileResource/BaseMap/256/tilemapresource_hd_l14.xml";
			break;
		case 1:
			url = "http://geo.tileserver.example/TileResource/ServiceAir/256/tilemapresource_hd.xml";
			break;
		case 2:
			url = "http://map.tileserver.example/TileResource/HybridMap/256/tilemapresource_hd_l14.xml";
			break;
		case 3:
			url = "http://geo.tileserver.example/TileResource/Traffic/tilemapresource.xml";
			break;
		case 4:
			url = "http://geo.tileserver.example/TileResource/ElectionMap/256/tilemapresource.xml";
			break;
		case 5:
			url = "http://map.tileserver.example/TileResource/CadastralMap/256/tilemapresource.xml";
			break;
		}
	}
	
	/**
	 * Returns null when the connection cannot be set up, or when a runtime error escapes the
	 * parsing loop. If the XML parser or the stream throws, it returns a partly filled object,
	 * because the inner catches keep what was already set. The stream and the connection are
	 * closed in finally on every path.
	 */
	public TileMapResourceInfo getXMLData(){
		TileMapResourceInfo tileMapResourceInfo = null;
		HttpURLConnection conn = null;
		BufferedInputStream in = null;
		
		try{
			URL electionInfo = new URL(beldatro.android.utils.CommonUtils.serverUrl(url));
			conn = (HttpURLConnection) electionInfo.openConnection();
			conn.setDoInput(true);
			conn.setRequestMethod("GET");
			// Waits up to 20 s to connect and up to 30 s for each read.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(30000);
			conn.connect();
			// Created only after connect succeeds, so a failed connection leaves it null for the
			// return.
			tileMapResourceInfo = new TileMapResourceInfo();
			
			// Parse errors keep whatever was read so far
			try{
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				in = new BufferedInputStream(conn.getInputStream());
				// Decodes the body as EUC-KR instead of relying on the XML declaration.
				parser.setInput(in, "euc-kr");
				int eventType = parser.getEventType();
				// Counts TileSet tags so that each units-per-pixel value lands at the next list
				// index, and list position matches document order.
				int tileSetCount = 0;
				while(eventType != XmlPullParser.END_DOCUMENT){
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						if(parser.getName().equals("TileMap")){
							tileMapResourceInfo.setVersion(parser.getAttributeValue(null, "version"));
						}
						
						if (parser.getName().equals("BoundingBox")) {
							// Reads by position, not by name, so the first four attributes must be
							// minX, minY, maxX, maxY in that order. Fewer than four throws, the
							// outer catch handles it, and the method returns null.
							tileMapResourceInfo.setMinX(parser.getAttributeValue(0));
							tileMapResourceInfo.setMinY(parser.getAttributeValue(1));
							tileMapResourceInfo.setMaxX(parser.getAttributeValue(2));
							tileMapResourceInfo.setMaxY(parser.getAttributeValue(3));
						}
						
						if (parser.getName().equals("Origin")) {
							// Also positional: the first attribute is X and the second is Y.
							tileMapResourceInfo.setOriginX(parser.getAttributeValue(0));
							tileMapResourceInfo.setOriginY(parser.getAttributeValue(1));
						}
						
						if (parser.getName().equals("TileFormat")) {
							tileMapResourceInfo.setWidth(parser.getAttributeValue(null, "width"));
							tileMapResourceInfo.setHeight(parser.getAttributeValue(null, "height"));
							tileMapResourceInfo.setNormalImageType(parser.getAttributeValue(null, "extension"));
							tileMapResourceInfo.setNormalMinLevel(parser.getAttributeValue(null, "minlevel"));
							tileMapResourceInfo.setNormalMaxLevel(parser.getAttributeValue(null, "maxlevel"));
						}
						
						if (parser.getName().equals("TileSets")) {
							tileMapResourceInfo.setNormalProfile(parser.getAttributeValue(null, "profile"));
						}
						
						if (parser.getName().equals("TileSet")) {
							tileMapResourceInfo.setTileSet(tileSetCount, parser.getAttributeValue(null, "units-per-pixel"));
							tileSetCount++;
						}
						
						if (parser.getName().equals("HDResolution")) {
							tileMapResourceInfo.setHdProfile(parser.getAttributeValue(null, "profile"));
							tileMapResourceInfo.setHdImageType(parser.getAttributeValue(null, "extension"));
							tileMapResourceInfo.setHdMinLevel(parser.getAttributeValue(null, "minlevel"));
							tileMapResourceInfo.setHdMaxLevel(parser.getAttributeValue(null, "maxlevel"));
							tileMapResourceInfo.setHdCaseType(parser.getAttributeValue(null, "caseType"));
						}
					// Control reaching here from START_TAG falls through and stops at this break.
					case XmlPullParser.END_TAG:
						break;
					}
					eventType = parser.next();
				}
			}catch(XmlPullParserException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}
		}catch(Exception e){
			e.printStackTrace();
			tileMapResourceInfo = null;
		}finally{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return tileMapResourceInfo;
	}
}
