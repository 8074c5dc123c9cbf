/*
 * Holds an axis-aligned box as four public float edges, with helpers for center, size and overlap
 * tests. The overlap tests build Android Rects from the edges, truncating each to int. They pass
 * bottom in Rect's top slot and top in its bottom slot, so they work on boxes whose bottom value
 * is the smaller one.
 */
package beldatro.android.map;

import android.graphics.Rect;

/// <summary> 
/// 지도의 범위를 저장하는 클래스
/// </summary>
/// <seealso cref="Pixel"/>
public class Bounds {
	/**
	 * Built on the first getCenter call and returned from then on; later writes to the public
	 * edges do not change it.
	 */
	private Pixel center;
	
	public Bounds(float left, float bottom, float right, float top)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
	
	public float left;
	public float right;
	public float top;
	public float bottom;

	public Pixel getCenter()
	{
		if (center == null)
		{
			// Example: left 0, right 10, bottom 0, top 20 gives center (5, 10).
			center = new Pixel ((right + left) / 2.0f, (bottom + top) / 2.0f);
		}
		return center;
	}
	
	public float getWidth() {
		// Taking max minus min keeps the width non-negative whatever the edge order, e.g. left 10
		// and right 4 give 6.
		return Math.max(right, left) -  Math.min(right, left);
	}
	
	public float getHeight() {
		return Math.max(top, bottom) -  Math.min(top, bottom);
	}	
	
	public float getLeft() {
		return left;
	}
	
	public float getRight() {
		return right;
	}
	
	public float getTop() {
		return top;
	}
	
	public float getBottom() {
		return bottom;
	}
	
	public boolean isIntersect(Bounds check) {
		boolean res = false;
		
		if (check== null) {
			res = false;
		} else {
			Rect rBounds = new Rect();
			// Edges are truncated to int here, so 3.9 becomes 3 before the overlap test.
			rBounds.set((int) left, (int) bottom, (int) right, (int) top);
			
			Rect rCheck = new Rect();
			rCheck.set((int) check.getLeft(), (int) check.getBottom(), (int) check.getRight(), (int) check.getTop());
			
			res = Rect.intersects(rBounds, rCheck);

		}
		return res;
	}
	
	public boolean isContain(Bounds check) {
		boolean res = false;
		
		if (check== null) {
			res = false;
		} else {
			Rect rBounds = new Rect();
			rBounds.set((int) left, (int) bottom, (int) right, (int) top);
			
			Rect rCheck = new Rect();
			rCheck.set((int) check.getLeft(), (int) check.getBottom(), (int) check.getRight(), (int) check.getTop());
			
			// Rect.contains(Rect) is false when this rect is empty, so a zero-width or zero-height
			// box contains nothing.
			res = rBounds.contains(rCheck);

		}
		return res;
	}	
}
