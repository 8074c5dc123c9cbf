package com.kt.android.showtouch.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ZoomViewScaleListener;
import unnamed.ZoomViewTouchListener;

/**
 * 두 손가락으로 확대/축소하고 한 손가락으로 끄는 이미지 뷰. 이미지는 처음에 뷰에 맞춰 가운데
 * 놓이고(배율 1), 배율은 minScale..maxScale 사이에 머문다. 터치는 ZoomViewTouchListener,
 * 핀치는 ZoomViewScaleListener 가 처리한다.
 */
public class ZoomView extends ImageView {

	/** 0 없음, 1 끌기, 2 핀치 */
	public int mode = 0;
	public Matrix matrix = new Matrix();
	public PointF lastPoint = new PointF();
	public PointF startPoint = new PointF();
	public float minScale = 1f;
	public float maxScale = 3f;
	public float currentScale = 1f;
	/** 뷰에 맞췄을 때 이미지 크기 (배율 1) */
	public float origWidth, origHeight;
	public int viewWidth, viewHeight;
	public ScaleGestureDetector scaleDetector;

	public ZoomView(Context context) {
		super(context);
		init(context);
	}

	public ZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ZoomViewScaleListener(this, null));
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ZoomViewTouchListener(this));
	}

	public void setMaxZoom(float max) {
		maxScale = max;
	}

	/** 배율에 맞춰 이미지가 뷰 밖으로 나가지 않도록 이동량을 바로잡는다. */
	public void fixTranslation() {
		float[] m = new float[9];
		matrix.getValues(m);
		float fixX = getFixTranslation(m[Matrix.MTRANS_X], viewWidth, origWidth * currentScale);
		float fixY = getFixTranslation(m[Matrix.MTRANS_Y], viewHeight, origHeight * currentScale);
		if (fixX != 0 || fixY != 0) {
			matrix.postTranslate(fixX, fixY);
		}
	}

	float getFixTranslation(float trans, float viewSize, float contentSize) {
		float minTrans, maxTrans;
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		if (trans < minTrans) {
			return -trans + minTrans;
		}
		if (trans > maxTrans) {
			return -trans + maxTrans;
		}
		return 0;
	}

	/** 내용이 뷰보다 작거나 같은 방향으로는 끌지 않는다. */
	public float getFixDragTranslation(float delta, float viewSize, float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		Drawable drawable = getDrawable();
		if (currentScale != 1f || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		// 뷰에 맞춰 가운데 놓는다
		int bmWidth = drawable.getIntrinsicWidth();
		int bmHeight = drawable.getIntrinsicHeight();
		float scale = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
		matrix.setScale(scale, scale);
		origWidth = scale * bmWidth;
		origHeight = scale * bmHeight;
		matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
		setImageMatrix(matrix);
	}
}
