package beldatro.android.utils;

import beldatro.android.map.Coord;
import beldatro.android.map.Pixel;

/**
 * 화면 좌표와 지도 좌표 사이의 변환, 좌표계 간 변환.
 */
public interface Projection {
	public Coord toCoord(Pixel xy);

	public Pixel toPixel(Coord coord);

	/**
	 * 좌표계 코드 sCoordSys 의 좌표를 dCoordSys 좌표로 변환합니다.
	 */
	public Coord transCoordination(int sCoordSys, int dCoordSys, Coord coord);
}
