/*
 * Builds public-transport route results from an XML response through SAX callbacks. startElement
 * raises section flags and creates the current guide, station, coordinate or route object.
 * characters gathers the text of value tags, and endElement converts that text into fields and
 * files finished objects into the lists above them. Section flags, counters and in-progress
 * collections are mutable state shared by these callbacks, so the result depends on the parser
 * calling them in document order. endDocument puts the header map first in the result list.
 */
package kt.service;

import java.util.ArrayList;
import java.util.HashMap;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class GIOPPRouteParser extends DefaultHandler {
	/**
	 * After endDocument, index 0 holds dataMap and each later entry is the routeInfoList added
	 * when a RESDATA element closed.
	 */
	ArrayList<Object> results = new ArrayList<Object>();
	/**
	 * Header values keyed by upper-case tag name; for example, an ERRCD element with text " 0 " is
	 * stored as ERRCD -> "0".
	 */
	HashMap<String, String> dataMap = new HashMap<String, String>();
	/**
	 * Upper-case names whose text is captured; they are matched against the upper-cased localName
	 * in startElement.
	 */
	ArrayList<String> dataTags = null;
	ArrayList<String> headerTags = null;
	String currentTag = null;
	/**
	 * Text buffer for the current value tag; it is recreated at each value-tag start and nulled at
	 * every element end.
	 */
	StringBuffer text = null;
	boolean inDataTag = false;
	boolean inHeaderTag = false;
	
	//경로정보타입 구분   객체배열들
	boolean inBusSection = false;		//버스경로정보
	boolean inSubwaySection = false;	//지하철경로정보
	boolean inBothSection = false; 		//병행경로정보
	boolean inRecommendSection = false;	//추천경로정보
	
	//	객체배열내용 구분
	boolean inRouteSection  = false; 	//경로정보
	boolean inDisplaySection = false;
	
	//	경로정보내용 구분 객체배열
	boolean inMethodSection = false;	//교통수단정보
	boolean inNodeSection = false;		//환승역정보
	
	boolean inVertexSection = false;	//교통수단정보의 좌표정보객체배열
	
	//	길안내정보 객체배열(경로정보 부속객체배열)
	boolean inRgSection = false;		//길안내정보
	boolean inDatasSection = false;
	
	//	객체배열들 생성
	Coord currentCoord = null;
	StationNode currentStation = null;
	PRouteGuide currentGuide = null;
	
	/**
	 * Collectors for the route being parsed; the route-level DATA end hands them to routeInfo and
	 * replaces them with new lists.
	 */
	ArrayList<StationNode> stations = new ArrayList<StationNode>();
	ArrayList<PRouteGuide> guides= new ArrayList<PRouteGuide>();
	ArrayList<PRouteInfo> routeInfos = new ArrayList<PRouteInfo>();
	/**
	 * Vertex lists of one route keyed by methodNo; for example, the second DATA entry inside
	 * METHOD is stored under key 2.
	 */
	HashMap<Integer, ArrayList<Coord>> methodVertexMap = new HashMap<Integer, ArrayList<Coord>>();

	/**
	 * Coordinates of the current method entry; created at a VERTEX start when null, and moved into
	 * methodVertexMap at the enclosing DATA end.
	 */
	ArrayList<Coord> vertices = null;
	/**
	 * Filled field by field from the MBR_* tags, attached to routeInfo when ROUTE closes, then
	 * replaced.
	 */
	Bounds routeMbr  = new Bounds(0.0f,0.0f,0.0f,0.0f);		//routeMBR 생성

	/**
	 * Created here for the first route, and again at each NO start after the previous route was
	 * filed and nulled.
	 */
	PRouteInfo routeInfo = new PRouteInfo();
	PRouteInfoList routeInfoList = new PRouteInfoList();

	String lastText = null;
	float pendingX = 0.0f;
	float pendingY = 0.0f;
	int pendingCount =0;
	int unusedCount=0;
	/**
	 * Both counters start at 1 and are reset to 1 when their METHOD or group element closes.
	 */
	int methodNo = 1; 		//	경로선의 번호
	int routeResultNo=1; 	//	경로구간함의 번호 
	int unsetIndex = -1;

	/**
	 * NO appears in both tag lists, so its text is stored in dataMap too, and each NO start may
	 * also open a new route object.
	 */
	public GIOPPRouteParser(){
		dataTags = new ArrayList<String>();
		dataTags.add("BUS");
		dataTags.add("SUBWAY");
		dataTags.add("BOTH");
		dataTags.add("RECOMMEND");
		
		//	경로시나리오 정보객체 번호
		dataTags.add("NO");

		//	경로정보객체	배열
		dataTags.add("ROUTE");
		dataTags.add("RG");
		
		//길안내정보배열(RG)부분
		dataTags.add("DISTANCE");
		dataTags.add("RGTYPE");
		dataTags.add("METHODTYPE");
		dataTags.add("DISTANCETYPE");
		dataTags.add("STARTNAME");
		dataTags.add("LANENAME");
		dataTags.add("ENDNAME");
		
		//	경로정보의 요금, 거리, 길:안내정보개수, 총소요시간, 지하철 구간수, 버스구간수, 교통수단정보수, 환승역정보수
		dataTags.add("CHARGE");
		dataTags.add("TOTALDISTANCE");
		dataTags.add("RGCOUNT");
		dataTags.add("TOTALTIME");
		
		dataTags.add("SUBWAYNUM");
		dataTags.add("BUSNUM");
		
		//	교통수단정보배열
		dataTags.add("DISPLAY");
		dataTags.add("METHODCOUNT");
		
		//	환승역정보배열
		dataTags.add("STATION");
		dataTags.add("STATIONCOUNT");
		
		dataTags.add("NODE");
		dataTags.add("NAME");
		dataTags.add("STATIONTYPE");
		
		//	routeMBR
		dataTags.add("MBR_XMAX");
		dataTags.add("MBR_YMAX");
		dataTags.add("MBR_XMIN");
		dataTags.add("MBR_YMIN");
		
		dataTags.add("METHOD");
		dataTags.add("VERTEXCOUNT");
		dataTags.add("VERTEX");
		dataTags.add("X");
		dataTags.add("Y");
		
		//	type, 좌표계
		dataTags.add("TYPE");
		dataTags.add("COORDTYPE");
		
		//	경로정보리스트 개수
		dataTags.add("RESULTCOUNT");
		dataTags.add("DATA");

		dataTags.add("DATAS");

		headerTags = new ArrayList<String>();
		headerTags.add("TOTALCOUNT");
		headerTags.add("COUNT");
		headerTags.add("ID");
		
		headerTags.add("ERRCD");
		headerTags.add("NO");
		headerTags.add("ERRMS");
	}


	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts){
		/*
		 * 시작 element를 만나면 시작
		 * 자식객체배열들을 탐색하는  시작 지점배열(태그)일 경우  true 값으로 바꿈
		 * 각각 spec에서 알려준 TAG일 경우 inTAG들 변경
		 * 자식들을 포함하는 상위객체배열(식별태그)은 새객체를 생성함
		 */
		String tagName = localName.toUpperCase();
	
		// A value tag starts a fresh buffer, so text from earlier elements never leaks into this
		// one.
		if(dataTags.contains(tagName)){
			this.currentTag = tagName;
			this.inDataTag = true;
			this.text = new StringBuffer();
		}
		
		if(headerTags.contains(tagName)){
			this.currentTag = tagName;
			this.inHeaderTag = true;
			this.text = new StringBuffer();
		}		

		// Group starts recreate routeInfos, which the previous group's end handed to routeInfoList
		// and then set to null.
		if(tagName.equalsIgnoreCase("bus")){
			this.inBusSection = true;
			if(routeInfos== null){
				routeInfos = new ArrayList<PRouteInfo>();
			}
		}else if(tagName.equalsIgnoreCase("subway")){
			this.inSubwaySection = true;
			if(routeInfos== null){
				routeInfos = new ArrayList<PRouteInfo>();
			}			
		}else if(tagName.equalsIgnoreCase("both")){
			this.inBothSection = true;
			if(routeInfos== null){
				routeInfos = new ArrayList<PRouteInfo>();
			}			
		}else if(tagName.equalsIgnoreCase("recommend")){
			this.inRecommendSection = true;
			if(routeInfos== null){
				routeInfos = new ArrayList<PRouteInfo>();
			}			
		}else if(tagName.equalsIgnoreCase("route")){
			this.inRouteSection = true;		
		}else if(tagName.equalsIgnoreCase("display")){
			this.inDisplaySection = true;		
		}else if(tagName.equalsIgnoreCase("rg")){
			this.inRgSection = true;
		}else if(tagName.equalsIgnoreCase("node")){
			this.inNodeSection = true;
		}else if(tagName.equalsIgnoreCase("method")){
			this.inMethodSection= true;
		}else if(tagName.equalsIgnoreCase("vertex")){
			this.inVertexSection = true;
			if(vertices == null){
				vertices = new ArrayList<Coord>();				//	메소드에 따른 좌표정보  arrayList생성
			}
		}else if(tagName.equalsIgnoreCase("no")){
			// routeInfo is reused while non-null, so a NO start creates a new route only after the
			// previous one was filed.
			if(routeInfo == null){
				routeInfo = new PRouteInfo();					//	구간정보를 담을  routeinfo 생성
			}
		}else if(tagName.equalsIgnoreCase("data")){
			// RG is checked first, then VERTEX, then NODE; each gets a zeroed coordinate that the
			// X and Y ends add into.
			if(inRgSection){
				currentCoord = new Coord(0.0f,0.0f);
				currentGuide = new PRouteGuide();
			}else if(inVertexSection){
				currentCoord = new Coord(0.0f,0.0f);			
			}else if(inNodeSection){
				currentStation = new StationNode();	
				currentCoord = new Coord(0.0f,0.0f);					//	node 로 들어오면 station을 생성하고, 좌표또한 생성
			}
		}else if(tagName.equalsIgnoreCase("datas")){	
			inDatasSection = true;
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		//	dataTag나 headerTag일 경우 값을 가져옴 tag body 읽어오는 부분
		/*
		 * start_element 를 만났을  데이터의 값을 읽는 부분
		 * 값이 있을 경우 text에다가 string(문자열) byte =바이트 단위로 append
		 */
		if(inDataTag||inHeaderTag){
			// Chunks are appended as delivered; the whole body is trimmed once it is read.
			String s = new String(ch,start, length);
			if(s != null && s.length() > 0) this.text.append(s);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName){
		String s = null;
		// s is the trimmed body of the closing element, or null when no buffer was open; the value
		// branches below skip null or empty s.
		if(text != null) s = text.toString().trim();

		//	시작태그 끝 부분으로 넘어왔을때
		if(localName.equalsIgnoreCase("bus")){
			//	 4개의 InfoList가 있음 자식의 부모표현을 위해 설정
			this.inBusSection = false;
			// Handing routeInfos over and then nulling it lets the next group start a new list,
			// with its results numbered from 1 again.
			routeResultNo =1; 	//	1부터시작
			routeInfoList.setBusInfo(routeInfos);
			routeInfos = null;
		}else if(localName.equalsIgnoreCase("subway")){
			this.inSubwaySection = false;
			routeResultNo =1;  //	1부터시작
			routeInfoList.setSubwayInfo(routeInfos);
			routeInfos = null;
		}else if(localName.equalsIgnoreCase("both")){
			this.inBothSection = false;
			routeResultNo =1;   //	1부터시작
			routeInfoList.setBothInfo(routeInfos);
			routeInfos = null;
		}else if(localName.equalsIgnoreCase("recommend")){
			this.inRecommendSection = false;
			routeResultNo =1;  //	1부터시작
			routeInfoList.setRecommendInfo(routeInfos);
			routeInfos = null;
		}else if(localName.equalsIgnoreCase("route")){
			//	현재 구간객체의 MBR을  setting 
			this.inRouteSection= false;
			// A new zeroed Bounds is started so MBR values never carry into the next route.
			routeInfo.setRouteMBR(routeMbr);
			routeMbr = new Bounds(0.0f,0.0f,0.0f,0.0f);
		}else if(localName.equalsIgnoreCase("display")){
			this.inDisplaySection = false;
		}else if(localName.equalsIgnoreCase("rg")){
			this.inRgSection = false;
		}else if(localName.equalsIgnoreCase("node")){
			this.inNodeSection = false;
		}else if(localName.equalsIgnoreCase("method")){
			this.inMethodSection= false;
			// The next METHOD block numbers its entries from 1 again.
			methodNo =1;  	//	1부터시작
		}else if(localName.equalsIgnoreCase("vertex")){
			this.inVertexSection = false;
		}else if(localName.equalsIgnoreCase("x")){
			if(s != null && s.length() > 0){
				// Passes x with zero y to add on the coordinate created at the DATA start;
				// non-numeric text makes Float.parseFloat throw NumberFormatException.
				currentCoord.add(Float.parseFloat(s), 0.0f); 		//	현재 좌표객체에 x값을 추가
			}
		}else if(localName.equalsIgnoreCase("y")){
			if(s != null && s.length() > 0){
				currentCoord.add(0.0f,Float.parseFloat(s));		//	현재 좌표객체에 y값을 추가
			}

		}else if(localName.equalsIgnoreCase("mbr_xmax")){				
			//	cuurent mbr에 하나씩 설정해줌
			if(s != null && s.length() > 0){
				routeMbr.right = Float.parseFloat(s);
			}
		} else if(localName.equalsIgnoreCase("mbr_ymax")){				
			if(s != null && s.length() > 0){
				routeMbr.top = Float.parseFloat(s);
			}
		} else if(localName.equalsIgnoreCase("mbr_xmin")){				
			if(s != null && s.length() > 0){
				routeMbr.left = Float.parseFloat(s);
			}
		} else if(localName.equalsIgnoreCase("mbr_ymin")){
			if(s != null && s.length() > 0){
				routeMbr.bottom = Float.parseFloat(s);
			}
		} else if(localName.equalsIgnoreCase("distance")){
			if(s != null && s.length() > 0){	
				// Empty values are skipped; non-numeric text makes Integer.parseInt throw
				// NumberFormatException out of the handler.
				currentGuide.setDistance(Integer.parseInt(s));
			}
		} else if(localName.equalsIgnoreCase("rgtype")){	
			if(s != null && s.length() > 0){
				currentGuide.setRgType(Integer.parseInt(s));
			}		
		} else if(localName.equalsIgnoreCase("methodtype")){	
			if(s != null && s.length() > 0){
				currentGuide.setMethodType(Integer.parseInt(s));
			}		
		} else if(localName.equalsIgnoreCase("distancetype")){	
			if(s != null && s.length() > 0){
				currentGuide.setDistanceType(Integer.parseInt(s));
			}		
		} else if(localName.equalsIgnoreCase("startname")){	
			if(s != null && s.length() > 0){
				currentGuide.setStartName(s);
			}		
		} else if(localName.equalsIgnoreCase("lanename")){	
			if(s != null && s.length() > 0){
				currentGuide.setLaneName(s);
			}		
		} else if(localName.equalsIgnoreCase("endname")){	
			if(s != null && s.length() > 0){
				currentGuide.setEndName(s);
			}			
		} else if(localName.equalsIgnoreCase("charge")){	
			if(s != null && s.length() > 0){
				routeInfo.setCharge(Integer.parseInt(s));
			}			
		} else if(localName.equalsIgnoreCase("totaldistance")){
			if(s != null && s.length() > 0){
				routeInfo.setTotalDistance(Integer.parseInt(s));
			}			
		} else if(localName.equalsIgnoreCase("rgcount")){	
			if(s != null && s.length() > 0){
				routeInfo.setRgCount(Integer.parseInt(s));
			}			
		} else if(localName.equalsIgnoreCase("totaltime")){
			if(s != null && s.length() > 0){
				routeInfo.setTotalTime(Integer.parseInt(s));
			}		
		} else if(localName.equalsIgnoreCase("subwaynum")){	
			if(s != null && s.length() > 0){
				routeInfo.setSubwayNum(Integer.parseInt(s));
			}	
			
		} else if(localName.equalsIgnoreCase("busnum")){	
			if(s != null && s.length() > 0){
				routeInfo.setBusNum(Integer.parseInt(s));
			}	
						
		} else if(localName.equalsIgnoreCase("methodcount")){	
			if(s != null && s.length() > 0){
				routeInfo.setMethodCount(Integer.parseInt(s));
			}			
		} else if(localName.equalsIgnoreCase("stationcount")){
			if(s != null && s.length() > 0){
				routeInfo.setStationCount(Integer.parseInt(s));
			}				
		} else if(localName.equalsIgnoreCase("name")){	
			if(s != null && s.length() > 0){
				currentStation.setName(s);
			}			
		} else if(localName.equalsIgnoreCase("stationtype")){	
			if(s != null && s.length() > 0){
				currentStation.setStationType(Integer.parseInt(s));
			}			
		} else if(localName.equalsIgnoreCase("resultcount")){	
			if(s != null && s.length() > 0){
				// RESULTCOUNT goes to the first group flag found set, in the order bus, subway,
				// recommend, both; outside any group it is dropped.
				if(inBusSection){
					routeInfoList.setBusCount(Integer.parseInt(s));
				}else if(inSubwaySection){
					routeInfoList.setSubwayCount(Integer.parseInt(s));
				}else if(inRecommendSection){
					routeInfoList.setRecommendCount(Integer.parseInt(s));
				}else if(inBothSection){
					routeInfoList.setBothCount(Integer.parseInt(s));
				}
			}			
		} else if(localName.equalsIgnoreCase("data")){
			
			//	객체배열을 add할때
			if(inRgSection){					 //길안내 정보를 add
				// A guide is filed only if its DATA start created one; its coordinate goes with
				// it, and both are cleared for the next entry.
				if(currentGuide != null){
					currentGuide.setRgCoord(currentCoord);
					guides.add(currentGuide);
					currentGuide = null;
					currentCoord = null;
				}
			}else if(inNodeSection){			//	환승역정보를  add
				if(currentStation != null){
					currentStation.setNodeCoord(currentCoord);
					stations.add(currentStation);
					currentStation = null;
					currentCoord = null;
				}
			}else if(inVertexSection){			//	교통수단정보 (좌표) add
				// Checked before the METHOD branch, so a DATA inside VERTEX adds its point while
				// the enclosing method DATA is still open.
				if(currentCoord != null){
					vertices.add(currentCoord);
					currentCoord = null;
				}
			}else if(this.inMethodSection){		//	교통수단별 좌표목록 저장
				// Reached when a method DATA closes after its VERTEX ended; for example, two DATA
				// entries store lists under keys 1 and 2, and nulling vertices starts a new list.
				if(vertices != null){
					methodVertexMap.put(methodNo, vertices);
				}
				vertices = null;
				methodNo++;
			}else if(!inDisplaySection&& !inRouteSection){	//	경로정보객체 add
				// A DATA outside every nested section closes one route; if no NO start reopened
				// routeInfo after the previous route, nothing is filed.
				if(routeInfo!= null){
					// The route takes the collected map, guides and stations, and new ones are
					// started so the next route starts with empty ones.
					routeInfo.setMethodMap(methodVertexMap);
					methodVertexMap = new HashMap<Integer, ArrayList<Coord>>();
					routeInfo.setRouteGuideList(guides);
					guides = new ArrayList<PRouteGuide>();
					routeInfo.setStationNodeList(stations);
					stations = new ArrayList<StationNode>();

					// Type codes are bus 1, subway 2, both 3 and recommend 4; for example, the
					// third route in a SUBWAY group gets type 2 and result number 3.
					if(inBusSection ){
						routeInfo.setRouteInfoType(1);
						routeInfo.setRouteResultNo(routeResultNo);
						routeInfos.add(routeInfo);
						++routeResultNo;
					}else if(inSubwaySection){
						routeInfo.setRouteInfoType(2);
						routeInfo.setRouteResultNo(routeResultNo);
						routeInfos.add(routeInfo);	
						++routeResultNo;
					}else if( inRecommendSection){
						routeInfo.setRouteInfoType(4);
						routeInfo.setRouteResultNo(routeResultNo);
						routeInfos.add(routeInfo);
						++routeResultNo;
					}else if( inBothSection){
						routeInfo.setRouteInfoType(3);
						routeInfo.setRouteResultNo(routeResultNo);
						routeInfos.add(routeInfo);
						++routeResultNo;
					}
					// Nulling routeInfo makes the next NO start create a fresh object, so later
					// values never overwrite the route just filed.
					if(routeInfo != null){
						routeInfo = null;
					}
				}
			}			
		} else if(localName.equalsIgnoreCase("datas")){
			inDatasSection = false;
		} else if(localName.equalsIgnoreCase("resdata")){
			// Each RESDATA end appends the same routeInfoList instance, holding whatever groups
			// were set so far.
			this.results .add(this.routeInfoList);
		}

		// Both flags and the buffer reset at every element end, so a parent's text after its first
		// child is never collected.
		if(this.inDataTag) this.inDataTag = false;
		
		if(this.inHeaderTag){
			// The value is stored under currentTag, which names the most recent value or header
			// tag opened.
			this.dataMap.put(currentTag, this.text.toString().trim());
			this.inHeaderTag = false;
		}
		
		if(text != null) text = null;
	}
	
	@Override
	public void endDocument(){
		/*
		 * 데이터 파싱끝
		 * map에 저장된 상태 코드를 arrayList의 0번째 인자로 넣어줌 
		 * 													=> 상태코드를 arraylist에서 해당obj를 꺼낼시 0번 item을 추출
		 * 클래스 변수 null처리
		 */
		this.results .add(0, this.dataMap);	
		this.results.trimToSize();					//arraylist의 메모리 자원 확보 => 길이만큼 메모리 할당
		
		// With dataTags cleared, a second document on this instance would fail at startElement's
		// lookup, so each parse needs a new parser.
		this.dataTags = null;
		this.currentTag = null; 
	}
	
	/**
	 * Read this after parsing ends; before endDocument the header map is not yet at index 0.
	 */
	public ArrayList<Object> getReturnValue(){
		return this.results;
	}
}
