package beldatro.android.network.coordconvert;

/**
 * 변환에 쓰는 좌표 한 점. 경위도 좌표계에서는 x 가 경도, y 가 위도(도)입니다.
 */
public class DPoint {
	public double x;
	public double y;

	public DPoint() {
	}

	public DPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
