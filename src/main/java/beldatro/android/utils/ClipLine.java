/*
 * Clips a polyline against an axis-aligned rectangle and returns the visible pieces as separate
 * point arrays. The caller fills XY with polyLength points and then calls clip. clip runs each
 * consecutive point pair through clipSegment, which uses the x1..y2 fields as shared working
 * state. Clipped segments that meet end to start are chained into one polyline in tempXY. A break
 * between visible pieces copies the chain into segments and starts a new one.
 */
package beldatro.android.utils;

import java.util.ArrayList;

import beldatro.android.map.Coord;

public final class ClipLine {

	/**
	 * Scratch buffer for the current chain. Its Coord objects are reused via setCoord, so each
	 * finished chain is copied before it is added to segments.
	 */
	public Coord[] tempXY = null;
	public Coord[] XY = null;
	ArrayList segments;
	int tempCount = 0;
	int clipLeft = 0, clipTop = 0, clipRight = 0, clipBottom = 0;
	int x1, y1, x2, y2, lastIndex = 0;

	/**
	 * Sizes both arrays at twice the point count. XY needs polyLength non-null entries before clip
	 * runs.
	 */
	public ClipLine(int polyLength) {
		lastIndex = (polyLength - 1);
		int count = (polyLength << 1);
		tempXY = new Coord[count];
		XY = new Coord[count];
		segments = new ArrayList(10);
	}

	/**
	 * Returns the segments field itself: a list of Coord arrays, each holding at least two points.
	 * Coordinates are truncated to int before clipping.
	 */
	public ArrayList clip(int glLeft, int glTop, int glRight, int glBottom) {

		clipLeft = glLeft;
		clipTop = glTop;
		clipRight = glRight;
		clipBottom = glBottom;
		for (int i = 0; i < lastIndex; i++) {
			x1 = (int) XY[i].getX();
			y1 = (int) XY[i].getY();
			x2 = (int) XY[i + 1].getX();
			y2 = (int) XY[i + 1].getY();
			if (clipSegment()) {
				if (tempCount == 0) {
					if (null == tempXY[tempCount])
						tempXY[tempCount] = new Coord(x1, y1);
					else 
						tempXY[tempCount].setCoord(x1, y1);
					tempCount++;
					if (null == tempXY[tempCount])
						tempXY[tempCount] = new Coord(x2, y2);
					else 
						tempXY[tempCount].setCoord(x2, y2);
					tempCount++;
				} else {
					// A gap from the previous segment starts a new polyline
					if ((int) tempXY[tempCount - 1].getX() != x1 || (int) tempXY[tempCount - 1].getY() != y1) {
						Coord[] _temp = new Coord[tempCount];
						for (int k = 0; k < _temp.length; k++)
							_temp[k] = new Coord(tempXY[k].getX(), tempXY[k].getY());
						segments.add(_temp);
						tempCount = 0;
						if (null == tempXY[tempCount])
							tempXY[tempCount] = new Coord(x1, y1);
						else
							tempXY[tempCount].setCoord(x1, y1);
						tempCount++;
						if (null == tempXY[tempCount])
							tempXY[tempCount] = new Coord(x2, y2);
						else
							tempXY[tempCount].setCoord(x2, y2);
						tempCount++;
					} else {
						// This segment continues the chain, so only its end point is appended.
						if (null == tempXY[tempCount])
							tempXY[tempCount] = new Coord(x2, y2);
						else
							tempXY[tempCount].setCoord(x2, y2);
						tempCount++;
					}
				}
			}
		}
		
		if (tempCount != 0) {
			Coord[] _temp = new Coord[tempCount];
			for (int k = 0; k < _temp.length; k++)
				_temp[k] = new Coord(tempXY[k].getX(), tempXY[k].getY());
			segments.add(_temp);
		}
		return segments;
	}

	/**
	 * Bits: 1 below, 2 above, 4 right, 8 left. "Below" means y greater than clipBottom, so y grows
	 * downward.
	 */
	private int computeOutcode(int x, int y, int clipLeft, int clipTop, int clipRight, int clipBottom) {
		int code = 0;
		if (y > clipBottom)
			code |= 1; // Bottom
		if (y < clipTop)
			code |= 2; // Top
		if (x > clipRight)
			code |= 4; // Right
		if (x < clipLeft)
			code |= 8; // Left
		return code;
	}

	// Cohen-Sutherland clipping of (x1, y1)-(x2, y2) against the clip rectangle
	private boolean clipSegment() {
		int outcode1 = computeOutcode(x1, y1, clipLeft, clipTop, clipRight, clipBottom);
		int outcode2 = computeOutcode(x2, y2, clipLeft, clipTop, clipRight, clipBottom);
		boolean accept = false;

		while (true) {
			if ((outcode1 | outcode2) == 0) {
				accept = true;
				break;
			} else if ((outcode1 & outcode2) != 0)
				break;
			else {

				int outcodeOut;
				int x = 0, y = 0;
				int dx = x2 - x1;
				int dy = y2 - y1;
				if (outcode1 != 0)
					outcodeOut = outcode1;
				else
					outcodeOut = outcode2;
				// dx cannot be zero here, because with equal x both ends share the left or right
				// bit and were rejected above. Example with clip 0..100: the segment
				// (-50,50)-(50,50) has outcode 8, so y = 50 + 0*50/100 = 50 and x = 0, and it
				// becomes (0,50)-(50,50). Integer division truncates the cut point.
				if ((outcodeOut & 8) == 8) {
					y = y1 + dy * (clipLeft - x1) / dx;
					x = clipLeft;
				} else if ((outcodeOut & 4) == 4) {
					y = y1 + dy * (clipRight - x1) / dx;
					x = clipRight;
				} else if ((outcodeOut & 2) == 2) {
					x = x1 + dx * (clipTop - y1) / dy;
					y = clipTop;
				} else if ((outcodeOut & 1) == 1) {
					x = x1 + dx * (clipBottom - y1) / dy;
					y = clipBottom;
				}
				if (outcodeOut == outcode1) {
					x1 = x;
					y1 = y;
					outcode1 = computeOutcode(x1, y1, clipLeft, clipTop, clipRight, clipBottom);
				} else {
					x2 = x;
					y2 = y;
					outcode2 = computeOutcode(x2, y2, clipLeft, clipTop, clipRight, clipBottom);
				}
			}
		}
		return accept;
	}
}
