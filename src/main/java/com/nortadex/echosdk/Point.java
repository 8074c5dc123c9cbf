package com.nortadex.echosdk;

/**
 * 점에 대한 클래스
 * 
 */
public class Point {

	static {
		new Point(0, 0);
	}

	/**
	 * X 좌표
	 */
	private float x;

	/**
	 * Y 좌표
	 */
	private float y;

	/**
	 * 생성자
	 * 
	 * @param x
	 *            X 좌표
	 * @param y
	 *            Y 좌표
	 */
	protected Point(float x, float y) {
		// Coordinates are mutable. StampEffectDialog.onCreate shifts its Point in place, so every
		// holder of the same instance sees the change.
		this.x = x;
		this.y = y;
	}

	/**
	 * 기본 생성자
	 */
	protected Point() {

	}

	/**
	 * X 좌표 가져오기
	 * 
	 * @return X 좌표
	 */
	protected final float getX() {
		return x;
	}

	/**
	 * X 좌표 셋팅
	 * 
	 * @param x
	 *            X 좌표
	 */
	protected final void setX(float x) {
		this.x = x;
	}

	/**
	 * Y 좌표 가져오기
	 * 
	 * @return Y 좌표
	 */
	protected final float getY() {
		return y;
	}

	/**
	 * Y 좌표 셋팅
	 * 
	 * @param y
	 *            Y 좌표
	 */
	protected final void setY(float y) {
		this.y = y;
	}
}
