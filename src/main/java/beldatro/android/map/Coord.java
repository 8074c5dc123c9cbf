/*
 * Mutable map coordinate: add shifts it in place and setCoord overwrites it, so every holder of
 * the same instance sees the change.
 */
package beldatro.android.map;

public class Coord {
	private float x;
	private float y;
	
	public Coord(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void add(float x, float y)
	{
		this.x += x;
		this.y += y;
	}
	
	public void setCoord(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
}
