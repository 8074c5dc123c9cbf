/*
 * Builds one route result from a SAX stream of route XML. startElement opens a text buffer for
 * listed tag names and tracks whether parsing is inside a LINK, VERTEX or RG element, and
 * characters fills that buffer. endElement parses the trimmed text into the link, guide,
 * coordinate or route-wide field that those flags select. Finished DATA elements go to routeLinks
 * or routeGuides, and the end of RESDATA copies everything into routeInfo. endDocument puts the
 * header fields at index 0 of results and clears routeTags, so one instance serves one parse.
 */
package kt.service;

import java.util.ArrayList;
import java.util.HashMap;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class GIOPSRouteParser extends DefaultHandler {
	/**
	 * Filled only at RESDATA end and at endDocument: index 0 is headerMap, and later entries are
	 * routeInfo.
	 */
	ArrayList<Object> results = new ArrayList<Object>();
	/**
	 * Header values keyed by upper-case tag name; a repeated header tag keeps the last text.
	 */
	HashMap<String, String> headerMap = new HashMap<String, String>();

	/**
	 * Upper-case element names whose text is buffered; matching one sets inRouteField and replaces
	 * textBuffer.
	 */
	ArrayList<String> routeTags = null;
	ArrayList<String> headerTags = null;
	String currentTag = null;
	/**
	 * Null outside a listed tag; endElement reads it and then discards it.
	 */
	StringBuffer textBuffer = null;
	
	boolean inRouteField = false;
	boolean inHeaderField = false;
	boolean inLink = false;
	boolean inVertex = false;
	boolean inRouteGuide = false;
	
	/**
	 * Starts at (0, 0) for each DATA inside LINK or RG, and the X and Y values are fed into it.
	 */
	Coord currentCoord = null;
	RouteLink currentLink = null;
	SRouteGuide currentGuide = null;
	/**
	 * Links in document order; one is added each time a link-level DATA ends.
	 */
	ArrayList<RouteLink> routeLinks = new ArrayList<RouteLink>();;
	ArrayList<SRouteGuide> routeGuides = new ArrayList<SRouteGuide>();;
	/**
	 * Collects the current link's vertex coordinates; created at the first VERTEX start, then
	 * handed to the link and nulled at DATAS end, so the next link gets a fresh list.
	 */
	ArrayList<Coord> vertexes = null;
	/**
	 * Edges are filled from the MBR tags: MAXX to right, MAXY to top, MINX to left, MINY to
	 * bottom; missing tags leave zeros.
	 */
	Bounds routeMBR = new Bounds(0, 0, 0, 0);
	/**
	 * One instance per parser; each RESDATA end fills it and appends this same object to results.
	 */
	SRouteInfo routeInfo = new SRouteInfo();

	String linkVersion = null;
	float totalTime = 0;
	float totalDistance = 0;
	int rgCount = 0;
	int linkCount = 0;
	/**
	 * Stays -1 when no COORDTYPE text arrives.
	 */
	int coordType = -1;
		
	public GIOPSRouteParser() {
		this.routeTags = new ArrayList<String>();
		this.routeTags.add("MBR_MAXX");
		this.routeTags.add("MBR_MAXY");
		this.routeTags.add("MBR_MINX");
		this.routeTags.add("MBR_MINY");
		this.routeTags.add("LINK_VER");
		this.routeTags.add("LINK_CNT");
		this.routeTags.add("COORDTYPE");
		this.routeTags.add("VERTEX");
		this.routeTags.add("X");
		this.routeTags.add("Y");
		this.routeTags.add("LENGTH");
		this.routeTags.add("VERTEX_CNT");
		this.routeTags.add("ROUTE");
		this.routeTags.add("TOTAL_TIME");
		this.routeTags.add("TOTAL_DIST");
		this.routeTags.add("RG_COUNT");
		this.routeTags.add("RG");
		this.routeTags.add("LINK_IDX");
		this.routeTags.add("DIR_NAME");
		this.routeTags.add("NEXTDIST");
		this.routeTags.add("TYPE");
		this.routeTags.add("NODE_NAME");
		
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

		// The tag lists hold upper-case names, so matching ignores case; for example "link_cnt"
		// becomes "LINK_CNT".
		String tName = localName.toUpperCase();
		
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
		
		if(localName.equalsIgnoreCase("link")){
			inLink = true;
		}
		else if(localName.equalsIgnoreCase("vertex")){
			
			inVertex = true;
			if(vertexes == null){
				vertexes = new ArrayList<Coord>();
			}
		}
		else if(localName.equalsIgnoreCase("rg")){
			inRouteGuide = true;
		}
		
		// A DATA directly under LINK starts a new RouteLink. A DATA inside VERTEX, still within
		// LINK, only starts a coordinate and keeps the current link, so its vertexes end up on
		// that link.
		if(localName.equalsIgnoreCase("data")){
			
			if(inLink){
				
				currentCoord = new Coord(0, 0);
				if(!inVertex)
					currentLink = new RouteLink();
			}
			else if(inRouteGuide){
				
				// Outside a link, a DATA inside RG starts both a guide and its coordinate.
				currentCoord = new Coord(0, 0);
				currentGuide = new SRouteGuide();
			}
		}
		
	}

		
	public void characters(char[] ch, int start, int length) {

		// Text outside listed tags, such as whitespace between elements, is ignored because both
		// flags are false there.
		if (inRouteField || inHeaderField) {
			// Chunks are kept as delivered and the whole text is trimmed when the element ends.
			String ss = new String(ch, start, length);
			if (ss != null && ss.length() > 0)
				textBuffer.append(ss);
		}
	}

		
	public void endElement(String uri, String localName, String qName) {

		// Stays null when the ending element opened no buffer, and then every value branch below
		// is skipped.
		String temp = null;
		if(this.textBuffer != null)
			temp = this.textBuffer.toString().trim();
		
		// X and Y each pass their value to add with zero for the other axis, on the coordinate
		// started at the DATA element. Here and below, parseFloat and parseInt throw
		// NumberFormatException on non-numeric text, and the exception leaves this handler.
		if(localName.equalsIgnoreCase("x")){
			
			if(temp != null && temp.length() > 0){
				
				currentCoord.add(Float.parseFloat(temp), 0);
			}
		}
		else if(localName.equalsIgnoreCase("y")){
			
			if(temp != null && temp.length() > 0){
				
				currentCoord.add(0, Float.parseFloat(temp));
			}
		}
		else if(localName.equalsIgnoreCase("mbr_maxx")){
			
			if(temp != null && temp.length() > 0){
				
				routeMBR.right = Float.parseFloat(temp);		
			}
		}
		else if(localName.equalsIgnoreCase("mbr_maxy")){
			
			if(temp != null && temp.length() > 0){
				
				routeMBR.top = Float.parseFloat(temp);
			}
		}
		else if(localName.equalsIgnoreCase("mbr_minx")){
			
			if(temp != null && temp.length() > 0){
				
				routeMBR.left = Float.parseFloat(temp);
			}
		}
		else if(localName.equalsIgnoreCase("mbr_miny")){
			
			if(temp != null && temp.length() > 0){
				
				routeMBR.bottom = Float.parseFloat(temp);
			}
		}
		else if(localName.equalsIgnoreCase("length")){
			
			// LENGTH and VERTEX_CNT write to currentLink, which only a DATA start inside LINK
			// sets, so these tags must sit within a link's DATA.
			if(temp != null && temp.length() > 0){
				
				currentLink.setLength(Integer.parseInt(temp));
			}
		}
		else if(localName.equalsIgnoreCase("coordtype")){
			
			if(temp != null && temp.length() > 0){
				
				coordType = Integer.parseInt(temp);
			}
		}
		else if(localName.equalsIgnoreCase("link_cnt")){
			
			if(temp != null && temp.length() > 0){
				
				linkCount = Integer.parseInt(temp);
			}
		}
		else if(localName.equalsIgnoreCase("link_ver")){
			
			if(temp != null && temp.length() > 0){
				
				linkVersion = temp;
			}
		}
		else if(localName.equalsIgnoreCase("vertex_cnt")){
			
			if(temp != null && temp.length() > 0){
				
				currentLink.setVertexCount(Integer.parseInt(temp));
			}
		}    
		else if(localName.equalsIgnoreCase("total_time")){
			
			if(temp != null && temp.length() > 0){
				
				totalTime = Float.parseFloat(temp);
			}
		}    
		else if(localName.equalsIgnoreCase("total_dist")){
			
			if(temp != null && temp.length() > 0){
				
				totalDistance = Float.parseFloat(temp);
			}
		}
		else if(localName.equalsIgnoreCase("rg_count")){
			
			if(temp != null && temp.length() > 0){
				
				rgCount = Integer.parseInt(temp);
			}
		}
		else if(localName.equalsIgnoreCase("link_idx")){
			
			// LINK_IDX, NEXTDIST, TYPE, DIR_NAME and NODE_NAME write to currentGuide, which a DATA
			// start inside RG creates.
			if(temp != null && temp.length() > 0){
				
				currentGuide.setLinkIndex(Integer.parseInt(temp));
			}
		}
		else if(localName.equalsIgnoreCase("nextdist")){
			
			if(temp != null && temp.length() > 0){
				
				currentGuide.setNextDistance(Integer.parseInt(temp));
			}
		}
		else if(localName.equalsIgnoreCase("type")){
			
			if(temp != null && temp.length() > 0){
				
				currentGuide.setRgType(Integer.parseInt(temp));
			}
		}
		else if(localName.equalsIgnoreCase("dir_name")){
			
			if(temp != null && temp.length() > 0){
				
				currentGuide.setDirName(temp);
			}
		}
		else if(localName.equalsIgnoreCase("node_name")){
			
			if(temp != null && temp.length() > 0){
				
				currentGuide.setNodeName(temp);
			}
		}
		else if(localName.equalsIgnoreCase("vertex")){
			
			// Each flag is cleared on its own close tag, so the DATA and DATAS checks below can
			// tell whether they sit inside a vertex or a link.
			inVertex = false;
		}
		else if(localName.equalsIgnoreCase("rg")){
			
			inRouteGuide = false;
		}
		else if(localName.equalsIgnoreCase("link")){
			
			inLink = false;
		}
		else if(localName.equalsIgnoreCase("datas")){
			
			// DATAS closes before its enclosing VERTEX, so inVertex is still true here; the list
			// is handed to the link and nulled so the next VERTEX start allocates a new one.
			if(inLink && inVertex){
				
				this.vertexes.trimToSize();
				this.currentLink.setVertexs(this.vertexes);
				this.vertexes = null;
			}
		}
		else if(localName.equalsIgnoreCase("data")){
			
			// The same DATA tag closes a vertex coordinate, a whole link or a route guide,
			// depending on the flags. Inside VERTEX the coordinate goes to vertexes; inside LINK
			// after its VERTEX has closed, the link goes to routeLinks.
			if(inLink){
								
				if(inVertex){
					
					this.vertexes.add(currentCoord);					
					currentCoord = null;					
				}
				else{
					
					this.routeLinks.add(currentLink);
					currentLink = null;
				}			
			}
			else if(inRouteGuide){
				
				this.currentGuide.setRgCoord(currentCoord);
				this.routeGuides.add(currentGuide);
				currentCoord = null;
				currentGuide = null;
			}
		}
		else if(localName.equalsIgnoreCase("resdata")){
			
			// Route-wide values are copied as they stand at RESDATA end, so values parsed after it
			// do not reach routeInfo.
			this.routeInfo.setRouteMBR(this.routeMBR);
			this.routeInfo.setRouteLinkList(this.routeLinks);
			this.routeInfo.setLinkVersion(this.linkVersion);
			this.routeInfo.setLinkCount(this.linkCount);
			this.routeInfo.setTotalTime(this.totalTime);
			this.routeInfo.setTotalDistance(this.totalDistance);
			this.routeInfo.setRouteGuideList(this.routeGuides);
			this.routeInfo.setCoordType(this.coordType);
			this.results.add(this.routeInfo);
		}
		
		// Flags are cleared by whichever element ends next, which for a leaf field is its own end
		// tag.
		if (inRouteField) {

			inRouteField = false;
		}

		if (inHeaderField) {
			
			// Stored trimmed, so "  0 " is kept as "0".
			this.headerMap.put(currentTag, textBuffer.toString().trim());
			inHeaderField = false;
		}

		if (textBuffer != null) {
			
			textBuffer = null;
		}
		
	}


	public void endDocument() {
		
		// Inserting at index 0 shifts the route results up by one, giving [headerMap, routeInfo,
		// ...].
		this.results.add(0, headerMap);
		this.results.trimToSize();
		
		// startElement reads routeTags, so this instance cannot parse a second document.
		this.routeTags = null;
		this.currentTag = null;
	}
	
	/**
	 * Complete only after endDocument; before that, index 0 is not the header map.
	 */
	public ArrayList<Object> getReturnValue() {

		return results;
	}
}
