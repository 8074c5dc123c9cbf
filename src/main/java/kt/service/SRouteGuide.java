/*
 * Holds one guidance point of a route: the node and direction names, a numeric guide type, the
 * point's coordinate, the distance to the next point and a link index. Each field starts as null
 * or -1 until a setter fills it. getDirectionDescription turns the guide type into display text,
 * so it only gives a non-empty result after setRgType has stored a known code. The fields are
 * package-private, so other classes in kt.service can also read or write them without the setters.
 */
package kt.service;

import beldatro.android.map.Coord;

public class SRouteGuide {
	String nodeName = null;
	String dirName = null;
	/**
	 * The -1 default matches no case in getDirectionDescription, so an unset guide type gives an
	 * empty description.
	 */
	int rgType = -1;
	Coord rgCoord = null;
	int nextDistance = -1;
	int linkIndex = -1;
	
	/**
	 * The constructor sets nothing, so every value comes from the setters or from direct field
	 * access within the package.
	 */
	public SRouteGuide(){}
	
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getDirName() {
		return dirName;
	}
	public void setDirName(String dirName) {
		this.dirName = dirName;
	}
	public int getRgType() {
		return rgType;
	}
	public void setRgType(int rgType) {
		this.rgType = rgType;
	}
	public Coord getRgCoord() {
		return rgCoord;
	}
	public void setRgCoord(Coord rgCoord) {
		this.rgCoord = rgCoord;
	}
	public int getNextDistance() {
		return nextDistance;
	}
	public void setNextDistance(int nextDistance) {
		this.nextDistance = nextDistance;
	}
	public int getLinkIndex() {
		return linkIndex;
	}
	public void setLinkIndex(int linkIndex) {
		this.linkIndex = linkIndex;
	}

	// Maps the guide type code to a readable direction text; unknown codes give "".
	public String getDirectionDescription(){
		String dir = "";
		// Codes fall into groups: 1–11 are turns by clock position, 12–34 are overpass, underpass,
		// side-road, expressway entry/exit and junction moves, 35 is a U-turn, 40–51 are rotary
		// exits from 1 to 12 o'clock, 999 is the origin and 1001 the destination. For example,
		// rgType 4 gives the plain right-turn text and 45 gives the rotary 6 o'clock text.
		switch(this.rgType){
		case 1 :
			dir = "직진";
			break;
		case 2 :
			dir = "1시 방향 우회전";
			break;
		case 3 :
			dir = "2시 방향 우회전";
			break;
		case 4 :
			dir = "우회전";
			break;
		case 5 :
			dir = "4시 방향 우회전";
			break;
		case 6 :
			dir = "5시 방향 우회전";
			break;
		case 7 :
			dir = "7시 방향 좌회전";
			break;
		case 8 :
			dir = "8시 방향 좌회전";
			break;
		case 9 :
			dir = "좌회전";
			break;
		case 10 :
			dir = "10시 방향 좌회전";
			break;
		case 11 :
			dir = "11시 방향 좌회전";
			break;
		case 12 :
			dir = "직진 방향에 고가도로 진입";
			break;
		case 13 :
			dir = "오른쪽 방향에 고가도로 진입";
			break;
		case 14 :
			dir = "왼쪽 방향에 고가도로 진입";
			break;
		case 15 :
			dir = "지하차도";
			break;
		case 16 :
			dir = "오른쪽 방향에 고가도로 옆 도로";
			break;
		case 17 :
			dir = "왼쪽 방향에 고가도로 옆 도로";
			break;
		case 18 :
			dir = "오른쪽 방향에 지하차도 옆 도로";
			break;
		case 19 :
			dir = "왼쪽 방향에 지하차도 옆 도로";
			break;
		case 20 :
			dir = "오른쪽 도로";
			break;
		case 21 :
			dir = "왼쪽 도로";
			break;
		case 22 :
			dir = "직진 방향에 고속도로 진입";
			break;
		case 23 :
			dir = "오른쪽 방향에 고속도로 진입";
			break;
		case 24 :
			dir = "왼쪽 방향에 고속도로 진입";
			break;
		case 25 :
			dir = "직진 방향에 도시고속도로 진입";
			break;
		case 26 :
			dir = "오른쪽 방향에 도시고속도로 진입";
			break;
		case 27 :
			dir = "왼쪽 방향에 도시고속도로 진입";
			break;
		case 28 :
			dir = "오른쪽 방향에 고속도로 출구";
			break;
		case 29 :
			dir = "왼쪽 방향에 고속도로 출구";
			break;
		case 30 :
			dir = "오른쪽 방향에 도시고속도로 출구";
			break;
		case 31 :
			dir = "왼쪽 방향에 도시고속도로 출구";
			break;
		case 32 :
			dir = "분기점에서 직진";
			break;
		case 33 :
			dir = "분기점에서 오른쪽";
			break;
		case 34 :
			dir = "분기점에서 왼쪽";
			break;

		// Code 35 is the only entry whose text is in Latin letters.
		case 35 :
			dir = "U-turn";
			break;

		// The rotary codes run in step with the clock: code 40 + n - 1 means n o'clock, so 51 is
		// 12 o'clock.
		case 40:
			dir = "로터리에서 1시 방향";
			break;
		case 41:
			dir = "로터리에서 2시 방향";
			break;
		case 42:
			dir = "로터리에서 3시 방향";
			break;
		case 43:
			dir = "로터리에서 4시 방향";
			break;
		case 44:
			dir = "로터리에서 5시 방향";
			break;
		case 45:
			dir = "로터리에서 6시 방향";
			break;
		case 46:
			dir = "로터리에서 7시 방향";
			break;
		case 47:
			dir = "로터리에서 8시 방향";
			break;
		case 48:
			dir = "로터리에서 9시 방향";
			break;
		case 49:
			dir = "로터리에서 10시 방향";
			break;
		case 50:
			dir = "로터리에서 11시 방향";
			break;
		case 51:
			dir = "로터리에서 12시 방향";
			break;
		// The origin and destination codes sit far outside the turn ranges, so they cannot clash
		// with them.
		case 999:
			dir = "출발지";
			break;
		case 1001:
			dir = "도착지";
			break;
		// Gaps such as 36–39, negative values and any other unlisted code leave dir empty, so
		// callers always get a non-null string.
		default:
			break;
		}
		
		return dir;
	}
}
