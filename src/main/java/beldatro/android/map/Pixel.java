package beldatro.android.map;

/// <summary>
/// 화면의 좌표를 저장합니다. 원점은 지도 좌측상단 코너입니다.
/// </summary>
public class Pixel {

	public Pixel(Number x, Number y)
	{
		this.x = x;
		this.y = y;
	}
	
	/**
	 * After add, x and y are always Float, whatever Number type they held before.
	 */
	public void add(float x, float y)
	{
		this.x = this.x.floatValue() + x;
		this.y = this.y.floatValue() + y;
	}
	
	public Number getX()
	{
		return x;
	}
	
	public Number getY()
	{
		return y;
	}	
	
	public Number x;
	public Number y;
}
