/*
 * Wraps a FrameLayout around a touch recognizer. dispatchTouchEvent snapshots multi-touch
 * contacts, and on release checkAndSubmitStamp validates them through StampAppTestCase and
 * EchossManager rules, fills _touchFormData, and then calls onStampCompleted or onError. Snapshots
 * taken at the running peak pointer count go into stampPointLists as rows padded with -1, or into
 * galaxyNotePoints when the count reaches only the recognition score; resetStampState clears the
 * rows after each attempt. A second path, enabled only through setMagicMode on one device model,
 * lets a finger held on a bottom-left square (or reached through a slide menu) stand for one
 * contact, so counts there are offset by one through pendingAdd. init must supply DisplayMetrics
 * before any touch reaches validation, because checkAndSubmitStamp reads its dpi.
 */
package com.nortadex.echosdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nortadex.echosdk.EchossManager.MAGIC_MODE;
import com.nortadex.echosdk.net.NetworkCheck;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.StampEffectDismissAdapter;

/**
 * Subclasses override onStampCompleted, onLogData and onError, which are empty here, to receive
 * results; every addView overload re-raises the magic finger image so later children never draw
 * over it.
 */
public class EchossLayout extends FrameLayout {

	private Context context;

	private boolean stampEffectEnabled = false; // 도장효과 사용 여부
	private StampEffectDialog stampEffectDialog = null; // 도장 효과 다이얼로그

	// MagicFinger Mode 선언
	
	private EchossManager.MAGIC_MODE magicMode = MAGIC_MODE.NO_MAGIC_MODE; // 매직모드
																			// 선언
																			// 부분
	private boolean magicModeActive = false; // 활성화되어 있어야만 매직모드 처리
	private MagicFinger magicFinger = null; // 매직핑거 실행 부분과 뷰 생성하여 비활성화 시 해제
	private ImageView magicFingerImage = null;// Magic Finger 이미지
	private MagicFinger.MAGIC_FINGER magicFingerStatus = MagicFinger.MAGIC_FINGER.MAGIC_FINGER_NONE;// Magic Finger의 상태를 표시한다. 기본적으로 NONE
	/**
	 * Holds the rect passed to setMagicFingerGuideCloseRect by reference; it is replaced with a
	 * default each time a new MagicFinger is created.
	 */
	private Rect magicFingerGuideCloseRect = new Rect(0, 0, 0, 0); // 매직 핑거 닫기
																	// 영역
	private boolean stampUpPending = false; //Stamp가 올라오기로 된상태
	private boolean magicFingerRectTouched = false; // 손모양이 보이는 사각형이 눌린 상태
	private int magicFingerPointerIndex = -1; //매직 모드로 눌린 첫번째 손가락 index. ACTION_MOVE에서 이 손가락의 영역에 따라 magicFingerRectTouched 값 및 Guide2의 표시 여부를 변경 한다.
	private boolean magicFingerPending = false; //NONE 상태에서 손모양이 보이는 사각 영역이 눌렸을 때 true가 된다. 이 상태에서 영역을 떼면 Guide1 이 된다.
	
	// MagicSlide 선언
	private MAGIC_SLIDE magicSlideState = MAGIC_SLIDE.MAGIC_SLIDE_NONE; // 슬라이드
																	// 상태
	private ImageView magicSlideBg1 = null; // 슬라이드 상태 이미지1
	private ImageView magicSlideGuide = null; // 슬라이드 상태 이미지2
	private ImageView magicSlideBg2 = null; // 슬라이드 상태 이미지3
	private ImageView magicSlideButton = null; // 슬라이드 버튼바
	private ImageView magicSlideBg = null; // 슬라이드 배경메뉴
	private Rect magicSlideActivateRect = null;// 주의!이미지 사이즈가 변경될 경우 이부분도
												// 같이 조정해 주어야함
	private Rect magicSlideCloseRect = null; // 매직 슬라이드 닫기 버튼
	/**
	 * Whole slide strip at the bottom-left of the screen; dispatchTouchEvent reads only its right
	 * edge, to ignore drags outside it.
	 */
	private Rect magicSlideRect = null;
	/**
	 * Slide sizes are in pixels and are applied directly as layout sizes and margins with no
	 * density scaling; magicSlideBottomMargin is also the top of the button's drag range.
	 */
	private int magicSlideWidth = 80;
	private int magicSlideHeight = 230;
	private int magicSlideBottomMargin = 157;
	/**
	 * Y of the ACTION_DOWN that activated the slide; the button's drag distance is measured from
	 * it.
	 */
	private float magicSlideTouchY = 0;

	// 기타 선언
	private int touchPointLimit = 1; // 터치 포인트 제한 변수
	/**
	 * Event times in ms from MotionEvent.getEventTime; the gap between the previous up and the
	 * next down decides whether restampAllowed survives.
	 */
	private long downEventTime = 0;
	private long upEventTime = 0;
	/**
	 * Offset of the last non-move event from downEventTime; a later non-move event counts as a new
	 * pointer-count checkpoint only when it comes more than EchossManager.pointerCountInterval
	 * after it.
	 */
	private int lastEventOffset = 0;
	/**
	 * Pointer count of the last non-move event, read at the next checkpoint during the first touch
	 * phase.
	 */
	private int lastPointerCount = 0;
	private int previousPointerCount = 5; // 이벤트는 5개이하가 들어와야한다.
	/**
	 * True from ACTION_DOWN until the first ACTION_POINTER_UP; selects which branch of the
	 * checkpoint logic in recordTouchEvent runs.
	 */
	private boolean firstTouchPhase = true;
	private int stampPointerCount = 0; // 최초 인식 포인트
	/**
	 * Indexed by pointer count, not pointer id: pointerUsed[n] is set when n contacts were held at
	 * a checkpoint, and the slot filter in checkAndSubmitStamp requires this for each enabled
	 * count when slot 0 is disabled.
	 */
	private boolean pointerUsed[] = new boolean[EchossManager.slotCount];
	private int maxPointerCount = 0; // 최대 포인터 수
	/**
	 * Static, so every layout shares one value; it sizes both the finger image and the hit square
	 * from getDefaultMagicFingerRect.
	 */
	protected static int magicFingerSize = 60;

	/**
	 * Set by init; its xdpi and ydpi are read without a null check during validation.
	 */
	private DisplayMetrics displayMetrics;

	/**
	 * One row per snapshot taken at the running peak pointer count; on the normal path each row
	 * has EchossManager.slotCount points, with unused ones set to (-1,-1,-1).
	 */
	private ArrayList<ArrayList<EchossPoint>> stampPointLists = new ArrayList<ArrayList<EchossPoint>>();
	/********************************************************************************
	 * Stamp 인식을 수행하는 로직을 처리함
	 *********************************************************************************/
	private ArrayList<EchossPoint> galaxyNotePoints = new ArrayList<EchossPoint>();
	/**
	 * Rebuilt on each accepted stamp, so it is complete when onStampCompleted runs: modlNm, the
	 * display fields, then p_xN, p_yN and s_N for N from 1 to 5.
	 */
	public ArrayList<NameValuePair> _touchFormData = null; // 터치 폼 데이터
	/**
	 * Time in ms of the last accepted stamp; 0 means none, which lets the next stamp pass the
	 * one-second spacing check.
	 */
	private long lastStampTime = 0; // 마지막 인식된 시간
	/**
	 * Emptied on ACTION_DOWN and grown from the first ACTION_POINTER_DOWN, one entry per event as
	 * count+offset followed by +action,x,y per pointer and closed by ^, with the offset
	 * zero-padded; e.g. two pointers 40 ms after down give 2+040+D,10.0,20.0+D,30.0,40.0^.
	 */
	protected String touchLog = null; // 터치정보 로그

	/**
	 * Set after an accepted stamp; while it is set, up events skip recognition, until an
	 * ACTION_DOWN arrives more than EchossManager.restampInterval after the last up.
	 */
	private boolean restampAllowed = false;

	/**
	 * The constructors are protected, so instances come from subclasses or this package; each one
	 * funnels into initialize.
	 */
	protected EchossLayout(Context context) {
		super(context);
		initialize(context);
	}

	protected EchossLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	protected EchossLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	/**
	 * Returns early under the layout editor preview, leaving context and _touchFormData null
	 * there; otherwise it starts with an empty stamp buffer.
	 */
	private void initialize(Context context) {

		if (isInEditMode())
			return;
		this.context = context;
		_touchFormData = new ArrayList<NameValuePair>();
		resetStampState();
	}

	// -----------------------------------------------------------------------------------
	// 스탬프 도입부 화면에서 사용되는 부분
	// -----------------------------------------------------------------------------------

	// 초기 디스플레이 정보 설정
	public void init(DisplayMetrics _displayMetrics) {
		// Stored as given; checkAndSubmitStamp reads xdpi and ydpi for validation and copies
		// several fields into the form data.
		displayMetrics = _displayMetrics;
	}

	// 스탬프 이펙트 사용여부 설정
	public void applyStampingEffect(boolean use) {
		// Checked only on an accepted stamp, and only when maxPointerCount also reaches the
		// approval score.
		stampEffectEnabled = use;
	}

	// 스탬프 이펙트 중단
	public void stopStampingEffect(final StampEffectListener listener) {
		// Does nothing when no effect is running; the reference is dropped right after ending, so
		// a second call also does nothing.
		if (stampEffectDialog != null) {
			stampEffectDialog.endStampEffect(new StampEffectDismissAdapter(
					this, listener));
			stampEffectDialog = null;
		}
	}

	// -----------------------------------------------------------------------------------
	// 도장 중심 좌표 계산
	// -----------------------------------------------------------------------------------
	private EchossPoint computeCenterPoint() {
		// Averages only the points with positive x and y from the first row, so -1 padding is
		// skipped; e.g. (100,200), (300,400) and (-1,-1) give (200,300). With no positive point
		// the divisor is forced to 1 and the result is (0,0). At least one row must exist.
		EchossPoint sum = new EchossPoint(this, 0, 0, 0);
		ArrayList<EchossPoint> temp = stampPointLists.get(0); // 첫번째 좌표만 사용하도록
																// 한다.
		int count = 0;

		for (EchossPoint point : temp) {
			if (point.x > 0 && point.y > 0) {
				sum.x += point.x;
				sum.y += point.y;
				EchossLog
						.d("Center Point Add : " + point.x + "," + point.y);
				count++;
			}
		}
		if (count == 0)
			count = 1;
		sum.x = sum.x / count;
		sum.y = sum.y / count;
		EchossLog.d("Center Point : " + sum.x + "," + sum.y);
		return sum;
	}

	// -----------------------------------------------------------------------------------
	// 매직 핑거 모드 적용
	// -----------------------------------------------------------------------------------
	public void setMagicMode(EchossManager.MAGIC_MODE mode) {
		// SHV-E250 모델에서만 적용한다.
		if (Build.MODEL.contains("SHV-E250") == false)
			return;

		// Work is done only when the mode changes, so repeating the current mode keeps views and
		// state. On other device models the check above returns first and magicMode keeps its
		// value.
		if (magicMode != mode) {
			magicMode = mode;
			if (magicMode == MAGIC_MODE.MAGIC_FINGER_MODE) { // 매직띵거모드이면
				removeMagicSlideViews();
				// Both finger modes create the MagicFinger controller; only this mode shows the
				// finger image.
				updateMagicFingerButton(true);
			} else if (magicMode == MAGIC_MODE.MAGIC_FINGER_WITHOUT_GUIDE_BUTTON_MODE) {
				removeMagicSlideViews();
				updateMagicFingerButton(false);
			} else if (magicMode == MAGIC_MODE.MAGIC_SLIDE_MODE) {
				// Slide mode drops the finger controller and image; the slide state is set to NONE
				// directly, without removing any views.
				clearMagicFinger();
				magicSlideState = MAGIC_SLIDE.MAGIC_SLIDE_NONE;
				// The images are loaded once and reused across mode switches; only the guide, the
				// menu background and the button get layout params here.
				if (magicSlideBg1 == null) { // Background1
					magicSlideBg1 = loadSlideImage("magic_slide_bg_1.png");
					magicSlideGuide = loadSlideImage("magic_slide_guide_1.png");
					magicSlideBg2 = loadSlideImage("magic_slide_bg_2.png");
					magicSlideBg = loadSlideImage("magic_slide_bg.png");
					magicSlideButton = loadSlideImage("magic_slide_btn.png");
					// 슬라이드 이미지 크기 적용
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							magicSlideWidth, magicSlideHeight, Gravity.LEFT
									| Gravity.BOTTOM);
					magicSlideGuide.setLayoutParams(params);
					magicSlideBg.setLayoutParams(params);
					// Slide Menu Button
					params = new FrameLayout.LayoutParams(70, 70, Gravity.LEFT
							| Gravity.BOTTOM);
					params.leftMargin = 5;
					params.bottomMargin = magicSlideBottomMargin;
					magicSlideButton.setLayoutParams(params);
				}
				// 배경, 슬라이드 영역 설정하기
				if (magicSlideCloseRect == null) {
					// The rects are computed once, from the display height minus the status bar
					// dimen. Example: a 1280 px display and a 50 px bar give 1230, so close is
					// (0,1150,80,1230), activate is (0,1000,80,1080) and the strip is
					// (0,1000,80,1230). They are tested against raw event coordinates.
					int screen_height = SupportCompatibilityUtil.getDisplayHeight(((WindowManager) this
							.getContext().getSystemService(
									Context.WINDOW_SERVICE)).getDefaultDisplay());
					int stusID = getResources().getIdentifier(
							"status_bar_height", "dimen", "android");
					screen_height -= getResources().getDimensionPixelSize(
							stusID);

					magicSlideCloseRect = new Rect(0, screen_height - 80, 80,
							screen_height);
					magicSlideActivateRect = new Rect(0, screen_height
							- magicSlideHeight, 80, screen_height
							- magicSlideHeight + 80);
					magicSlideRect = new Rect(0, screen_height
							- magicSlideHeight, magicSlideWidth, screen_height);
				}

			} else {// 해당되지 않는 모드일 때
				// Any other mode, including NO_MAGIC_MODE, tears down both the finger views and
				// the slide views.
				clearMagicFinger();
				removeMagicSlideViews();
			}
		}
	}

	// View가 추가될 때 매직 핑거 이미지를 최상단으로 가져다 놓기
	private void bringMagicFingerToFront() {
		// Acts only in MAGIC_FINGER_MODE, where updateMagicFingerButton(true) has already created
		// the image.
		if (magicMode == MAGIC_MODE.MAGIC_FINGER_MODE)
			bringChildToFront(magicFingerImage);
	}

	@Override
	public void addView(View child) {
		// Each overload re-raises the finger image after the child goes in, so a newly added child
		// never covers it.
		super.addView(child);
		bringMagicFingerToFront();
	}

	@Override
	public void addView(View child, int width, int height) {
		super.addView(child, width, height);
		bringMagicFingerToFront();
	}

	@Override
	public void addView(View child, int index) {
		super.addView(child, index);
		bringMagicFingerToFront();
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		bringMagicFingerToFront();
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
		bringMagicFingerToFront();
	}

	/**
	 * Guide1 이 보여지는 동안 닫기 버튼의 영역을 직접 설정할수 있다. Guide2가 보이는 동안에는 이 설정값이 영향
	 * 받지 않는다. (Left, Top, Right, Bottom) 설정해줘야하는 것에 유의한다.
	 **/
	public void setMagicFingerGuideCloseRect(Rect rect) {
		// Null and inverted rects are ignored and the previous rect is kept; an accepted rect is
		// stored by reference.
		if (rect != null) {
			if (rect.left <= rect.right && rect.top <= rect.bottom) {
				magicFingerGuideCloseRect = rect;
			}
		}
	}

	public Rect getMagicFingerGuideCloseRect() {
		return magicFingerGuideCloseRect;
	}

	/** magicFinger 가 보여지게 하거나 삭제하는 함수. */
	private void updateMagicFingerButton(boolean show) {
		// The first call after construction or after clearMagicFinger installs the default close
		// rect, overwriting any rect a caller set, and then creates the controller.
		if (magicFinger == null) {
			setMagicFingerGuideCloseRect(new Rect(632, 38, 688, 94)); // 현재,
																		// 닫기
																		// 버튼
																		// 영역의
																		// 좌표
			magicFinger = new MagicFinger(context, this);
		}

		if (show) {
			// Created once; the addView call below also runs bringMagicFingerToFront, which in
			// finger mode raises this same image.
			if (magicFingerImage == null) {
				magicFingerImage = new ImageView(context);
				EchossManager.loadImage(context.getPackageName(),
						magicFingerImage, "magic_finger");

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						magicFingerSize, magicFingerSize);
				params.gravity = Gravity.LEFT | Gravity.BOTTOM;

				magicFingerImage.setLayoutParams(params);
				this.addView(magicFingerImage);
			}
		} else {
			// Hiding drops the image but keeps the MagicFinger controller, which the no-guide mode
			// still drives.
			if (magicFingerImage != null) {
				this.removeView(magicFingerImage);
				magicFingerImage = null;
			}
		}
	}

	/** MagicFinger view 삭제를 위해서 사용된다. */
	private void clearMagicFinger() {
		// Dropping the controller means the next finger mode rebuilds it and resets the guide
		// close rect.
		magicFinger = null;
		if (magicFingerImage != null) {
			this.removeView(magicFingerImage);
			magicFingerImage = null;
		}
	}

	/**
	 * 매직 핑거 모드에서 가이드 화면을 노출한다.
	 */
	public void showGuideScreen() {
		// Ignored outside the two finger modes; updateMagicFingerStatus then forwards the status
		// only if it changed.
		if (magicMode == MAGIC_MODE.MAGIC_FINGER_MODE
				|| magicMode == MAGIC_MODE.MAGIC_FINGER_WITHOUT_GUIDE_BUTTON_MODE) {
			updateMagicFingerStatus(MagicFinger.MAGIC_FINGER.MAGIC_FINGER_GUIDE_ONE);
		}
	}

	/**
	 * 좌표가 손가락모양이 보여지는 영역(stamp layout의 좌측 하단) 안에 있는지 확인한다.
	 */
	private boolean isInMagicFingerRect(float x, float y) {
		boolean result = false;
		// Event coordinates are view-local, so getLeft and getTop shift them into the parent's
		// space before the test against the screen-derived rect.
		if (getDefaultMagicFingerRect().contains((int) (getLeft() + x),
				(int) (getTop() + y)))
			result = true;

		return result;
	}

	/** 상태바의 높이를 반영한 magicFingerRect 를 계산한다. */
	@SuppressLint("NewApi")
	public Rect getDefaultMagicFingerRect() {
		// Builds a bottom-left square of magicFingerSize whose bottom is the screen height minus
		// the status bar height; e.g. height 1280, bar 50 and size 60 give (0,1170,60,1230). A new
		// Rect and a resource lookup are made on every call, and callers run it for each pointer
		// of many events.
		Rect result = new Rect();
		Display display = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		int screenHeight;

		// Display.getSize is used from API 13; older versions fall back to getHeight.
		if (Build.VERSION.SDK_INT >= 13) { // HoneyComb 3.2 (13) 부터 사용가능
			android.graphics.Point size = new android.graphics.Point();
			display.getSize(size);
			screenHeight = size.y;
		} else {
			screenHeight = display.getHeight(); // deprecated
		}

		int magicFingerHeight = magicFingerSize;

		// The status bar height comes from the platform's status_bar_height dimen, looked up by
		// name.
		int stusID = getResources().getIdentifier("status_bar_height", "dimen",
				"android");

		int status_bar_height = getResources()
				.getDimensionPixelSize(stusID);

		result.set(0, screenHeight - magicFingerHeight - status_bar_height, 0
				+ magicFingerHeight, screenHeight - status_bar_height); //
																		// 좌표설정.

		return result;

	}

	/**
	 * 현재 MagicFinger의 상태를 업데이트 한다.
	 * 
	 * @param status
	 *            : MagicFinger.MAGIC_FINGER
	 */
	private void updateMagicFingerStatus(MagicFinger.MAGIC_FINGER status) {
		// Only a changed status is forwarded, so the controller sees each transition once; the
		// call dereferences magicFinger, which the finger modes create in setMagicMode.
		if (status != magicFingerStatus) {
			magicFingerStatus = status; // GUIDE1 :
										// 손가락모양이 보이는 모드.GUIDE2 :
										// 다른 손가락으로 터치해서 화면을 가린 상태. NONE
								// : Point 정보 수집하는 상태.

			magicFinger.setMagicFingerStatus(magicFingerStatus);
		}
	}

	/** MagicFinger가 눌린 상태를 업데이트 한다. */
	private void setMagicFingerRectTouched(boolean touched) {
		magicFingerRectTouched = touched;
		EchossLog.d("echossSimpleLib", "touchMagicFingerRect : "
				+ (touched ? "Touched" : "Not Touched"));
		// A press from NONE arms magicFingerPending, and a press from GUIDE_ONE moves to
		// GUIDE_TWO. On release, a pending press in MAGIC_FINGER_MODE turns NONE into GUIDE_ONE,
		// and GUIDE_TWO falls back to GUIDE_ONE. The checks run in order, so a release that just
		// raised GUIDE_ONE is not tested again.
		if (touched == true) {
			if (magicFingerStatus == MagicFinger.MAGIC_FINGER.MAGIC_FINGER_NONE)
				magicFingerPending = true;
			else
				magicFingerPending = false;
			if (magicFingerStatus == MagicFinger.MAGIC_FINGER.MAGIC_FINGER_GUIDE_ONE) {
				updateMagicFingerStatus(MagicFinger.MAGIC_FINGER.MAGIC_FINGER_GUIDE_TWO);
			}
		} else {
			if (magicMode == MAGIC_MODE.MAGIC_FINGER_MODE && magicFingerPending
					&& magicFingerStatus == MagicFinger.MAGIC_FINGER.MAGIC_FINGER_NONE) {
				updateMagicFingerStatus(MagicFinger.MAGIC_FINGER.MAGIC_FINGER_GUIDE_ONE);
			}
			if (magicFingerStatus == MagicFinger.MAGIC_FINGER.MAGIC_FINGER_GUIDE_TWO) {
				updateMagicFingerStatus(MagicFinger.MAGIC_FINGER.MAGIC_FINGER_GUIDE_ONE);
			}
		}
	}

	// -----------------------------------------------------------------------------------
	// Slide방식
	// -----------------------------------------------------------------------------------
	private ImageView loadSlideImage(String name) {

		// Bitmaps come from EchossManager by file name and are stretched with FIT_XY to whatever
		// size the layout params give.
		ImageView image = new ImageView(context);
		image.setImageBitmap(EchossManager.getInstance().loadBitmap(name));
		image.setScaleType(ImageView.ScaleType.FIT_XY);

		return image;
	}

	private void removeImageView(ImageView image) {
		// Accepts null, so the slide views can be removed before they were ever loaded.
		if (image != null)
			this.removeView(image);
	}

	private void removeMagicSlideViews() {
		removeImageView(magicSlideBg1);
		removeImageView(magicSlideGuide);
		removeImageView(magicSlideBg2);
		removeImageView(magicSlideBg);
		removeImageView(magicSlideButton);
	}

	public void showMagicSlide() {
		// Other modes ignore the call.
		if (magicMode == MAGIC_MODE.MAGIC_SLIDE_MODE) {
			setMagicSlideState(MAGIC_SLIDE.MAGIC_SLIDE_APPEAR);
		}
	}

	private void setMagicSlideState(MAGIC_SLIDE state) {
		// Each state adds and removes views to match it; a call with the current state returns at
		// once, so no view is added a second time.
		if (magicSlideState != state) {
			EchossLog.d("Change Magic Slide Mode : " + state.toString());
			magicSlideState = state;
			if (magicSlideState == MAGIC_SLIDE.MAGIC_SLIDE_NONE) {
				this.removeView(magicSlideBg1);
				this.removeView(magicSlideGuide);
				this.removeView(magicSlideButton);
				this.removeView(magicSlideBg);
				this.removeView(magicSlideBg2);
			} else if (magicSlideState == MAGIC_SLIDE.MAGIC_SLIDE_APPEAR) {
				// Bg1 stays attached across APPEAR and ACTIVATE, so it is added only when it is
				// detached.
				if (magicSlideBg1.getParent() == null)
					addView(magicSlideBg1);
				magicSlideBg1.setVisibility(View.VISIBLE);
				this.addView(magicSlideGuide);
				this.removeView(magicSlideButton);
				this.removeView(magicSlideBg);
				this.removeView(magicSlideBg2);
			} else if (magicSlideState == MAGIC_SLIDE.MAGIC_SLIDE_ACTIVATE) {
				this.removeView(magicSlideGuide);
				this.addView(magicSlideBg2);
				// Bg2 starts hidden; dispatchTouchEvent swaps it with Bg1 while the drag is over
				// the finger square.
				magicSlideBg2.setVisibility(View.GONE);
				this.addView(magicSlideBg);
				this.addView(magicSlideButton);
				LayoutParams layoutParam = (LayoutParams) magicSlideButton
						.getLayoutParams();
				// Puts the button back at the top of its drag range on each new activation.
				layoutParam.bottomMargin = magicSlideBottomMargin;
				magicSlideButton.setLayoutParams(layoutParam);
			}
		}
	}

	// -----------------------------------------------------------------------------------
	// 기타 함수
	// -----------------------------------------------------------------------------------

	// 등록할 수 있는 포인트 제한함수
	public void setAllowingTouchPointCount(int n) {
		// Pointer count above which handleDispatchResult turns an ACTION_POINTER_DOWN into
		// ACTION_CANCEL for the children; it does not limit recognition.
		touchPointLimit = n;
	}

	public int getAllowingTouchPointCount() {
		return touchPointLimit;
	}

	// 터치 이벤트 기록하기
	private void recordTouchEvent(MotionEvent event) {

		final int pointerCount = event.getPointerCount();
		// ACTION_DOWN starts a gesture: downEventTime, the checkpoint bookkeeping and the log
		// restart here, and dispatchTouchEvent reads downEventTime right after this call.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			downEventTime = event.getEventTime();
			lastPointerCount = 0;
			firstTouchPhase = true;
			lastEventOffset = 0;
			previousPointerCount = 5;
			touchLog = "";

		}

		// Logging begins at the first ACTION_POINTER_DOWN, because the log is emptied on
		// ACTION_DOWN and stays empty until then.
		if (!touchLog.equals("") || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {

			final int offset = (int) (event.getEventTime() - downEventTime);

			String action = "D"; // Down
			// getAction keeps the pointer index bits, so pointer-up is also tested with
			// getActionMasked; both down and pointer-down log as D.
			if (event.getAction() == MotionEvent.ACTION_MOVE)
				action = "M"; // Move
			else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getActionMasked() == MotionEvent.ACTION_POINTER_UP)
				action = "U"; // Up

			touchLog += pointerCount + "+" + String.format("%03d", offset);
			for (int i = 0; i < pointerCount; i++) {
				touchLog += "+" + action + "," + (event.getX(i) + getLeft()) + ","
						+ (event.getY(i) + getTop());
			}
			touchLog += "^";
		}

		// Checkpoints use only down and up events. One counts only when it lands more than
		// EchossManager.pointerCountInterval after the previous non-move event; e.g. with an
		// interval of 50 and a previous event at 100 ms, an event at 151 ms counts, and one at 140
		// ms is treated as part of the same burst.
		if (event.getAction() != MotionEvent.ACTION_MOVE) {

			final int offset = (int) (event.getEventTime() - downEventTime);
			if (offset > lastEventOffset + EchossManager.pointerCountInterval) {

				// In the first phase the count held up to now is recorded: five fingers landing
				// together and then one lifting set pointerUsed[5] if 5 is below slotCount, and
				// set stampPointerCount to 5 once.
				if (firstTouchPhase == true) { // 최초인식 스템프의 수
					if (lastPointerCount < EchossManager.slotCount) {
						pointerUsed[lastPointerCount] = true;
					}

					if (stampPointerCount == 0) {
						if (lastPointerCount > 1) { // 최초 스템프핑 업데이트 처리
							stampPointerCount = lastPointerCount;
						}
					}
				} else {

					// After the first lift, each change in count is marked; a drop below
					// stampPointerCount reorders the stored rows through updateStampPoints before
					// the lower count is kept.
					if (previousPointerCount != pointerCount) { // 만약 이전 이벤트의
																// 포인터 수와 현재 이벤트의
																// 포인터 수가 다르면 ...
						if (pointerCount < EchossManager.slotCount) {
							pointerUsed[pointerCount] = true;
						}
						if (stampPointerCount > pointerCount) {
							updateStampPoints(event);
							stampPointerCount = pointerCount;
						}

						previousPointerCount = pointerCount; // 이전 포인터 데이터 업데이트
					}
				}
			}

			lastEventOffset = offset;
			lastPointerCount = pointerCount;

			// The first ACTION_POINTER_UP ends the first phase, after this event's own checkpoint
			// has been handled.
			if (firstTouchPhase == true) {
				if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
					firstTouchPhase = false;
				}
			}
		}
	}

	private void updateStampPoints(MotionEvent event) {

		int selectedIndex = -1;
		final int pointerCount = event.getPointerCount();
		// A row qualifies when it holds at most five entries and its fifth point is filled (x not
		// -1); the first such row becomes the reference for matching.
		for (int i = 0; i < stampPointLists.size(); i++) {
			ArrayList<EchossPoint> target = stampPointLists.get(i);
			if (target.size() <= 5 && target.get(4).x != -1) {
				selectedIndex = i;
				break;
			}
		}

		if (selectedIndex == -1)
			return;

		int indexList[] = new int[pointerCount];

		// --------------- 현재 인식된 포인트와 가장 유사한 index 찾기
		ArrayList<EchossPoint> target = stampPointLists.get(selectedIndex);

		// Each current pointer is matched to the nearest of the reference row's five points by
		// Manhattan distance, with 9999 as the starting bound.
		for (int k = 0; k < pointerCount; k++) {

			int index = -1;
			float distance = 9999;
			float ex = event.getX(k);
			float ey = event.getY(k);

			for (int i = 0; i < 5; i++) {

				EchossPoint slot = target.get(i);

				float sdistance = Math.abs(ex - slot.x)
						+ Math.abs(ey - slot.y);
				if (sdistance < distance) {
					distance = sdistance;
					index = i;
				}
			}

			indexList[k] = index;

		}

		// ---------------개수만큼 index list 생성
		ArrayList<Integer> leftSlotIndex = new ArrayList<Integer>();
		for (int i = 0; i < 5; i++) {
			leftSlotIndex.add(i);
		}

		for (int k = 0; k < pointerCount; k++) {

			int leftCount = leftSlotIndex.size();
			for (int j = 0; j < leftCount; j++) {
				if (indexList[k] == leftSlotIndex.get(j)) {
					leftSlotIndex.remove(j);
					break;
				}
			}

		}

		// ---------------새로운 index list 생성
		ArrayList<Integer> compareSlotIndex = new ArrayList<Integer>();
		// The new order puts the matched slots first, in pointer order, then the unmatched ones;
		// e.g. two pointers nearest slots 3 and 0 give [3,0,1,2,4].
		for (int k = 0; k < pointerCount; k++) {
			compareSlotIndex.add(indexList[k]);
		}
		for (int k = 0; k < leftSlotIndex.size(); k++) {
			compareSlotIndex.add(leftSlotIndex.get(k));
		}

		// index순서에 맞게 포인트 정렬

		for (int i = 0; i < stampPointLists.size(); i++) {
			// Every full five-point row is rebuilt in that order and put back at the same index,
			// so the contacts still held come first.
			ArrayList<EchossPoint> temp = stampPointLists.get(i);
			if (temp.size() > 5 || temp.get(4).x == -1) {
				continue;
			}
			ArrayList<EchossPoint> newTemp = new ArrayList<EchossPoint>();
			for (int j = 0; j < compareSlotIndex.size(); j++) {
				final int orderIndex = compareSlotIndex.get(j);
				newTemp.add(temp.get(orderIndex));
			}

			stampPointLists.remove(i);
			stampPointLists.add(i, newTemp);

		}

	}

	// 스탬프 인식이 완료되었을 때 호출된다
	protected void onStampCompleted() {

	}

	/**
	 * Hook that receives each touch description line built in dispatchTouchEvent; it is empty
	 * here.
	 */
	public void onLogData(String msg) {

	}

	/**
	 * Hook that receives the codes S001, S002, S003, B001 or B002 with the text
	 * EchossManager.getMessage returns for them; it is empty here.
	 */
	public void onError(String errorCode, String errorMessage) {

	}

	/**
	 * For pointer index 1 and above, getAction carries the index bits for pointer-down and
	 * pointer-up, so those events fall to the default branch and are matched by getActionMasked;
	 * e.g. a second finger landing gives Pointer Down there. Unlisted actions give an empty
	 * string.
	 */
	public static String eventActionToString(MotionEvent event) {
		String action = "";
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			action = "Down";
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			action = "Pointer Down";
			break;
		case MotionEvent.ACTION_UP:
			action = "Up";
			break;
		case MotionEvent.ACTION_POINTER_UP:
			action = "Pointer Up";
			break;
		case MotionEvent.ACTION_CANCEL:
			action = "Cancel";
			break;
		case MotionEvent.ACTION_MOVE:
			action = "Move";
			break;
		case MotionEvent.ACTION_OUTSIDE:
			action = "Outside";
			break;
		default:
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				action = "Pointer Down";
				break;

			case MotionEvent.ACTION_POINTER_UP:
				action = "Pointer Up";
				break;
			}
		}

		return action;
	}

	private boolean handleDispatchResult(MotionEvent event, boolean result) {

		EchossLog.d("count -- " + event.getPointerCount());
		// Children see ACTION_CANCEL instead of a pointer-down that pushes the count above
		// touchPointLimit; e.g. with a limit of 1, the second finger cancels their gesture. The
		// event is changed in place, and super's return value is discarded in favour of result.
		if (event.getPointerCount() > touchPointLimit && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
			event.setAction(MotionEvent.ACTION_CANCEL);
			EchossLog.d("handleDispatchTouchEventResult -- Cancel");
		}

		super.dispatchTouchEvent(event);

		return result;
	}

	/**
	 * 터치 이벤트를 받아 매직모드 처리 및 스탬프 감지를 수행한다.
	 **/
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) { // override
															// 처리하지 않으면 stamp
															// 추출 안됨.
		EchossLog.d("dispatchTouchEvent");

		// 슬라이드 모드 감지
		if (magicMode == MAGIC_MODE.MAGIC_FINGER_MODE
				|| magicMode == MAGIC_MODE.MAGIC_FINGER_WITHOUT_GUIDE_BUTTON_MODE) {
			// In the finger modes, the path for the whole gesture is chosen on ACTION_DOWN, by
			// whether the first finger lands on the finger square.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				magicModeActive = isInMagicFingerRect(event.getX(),
						event.getY());
			}
		} else if (magicMode == MAGIC_MODE.MAGIC_SLIDE_MODE) { // Slide 매직모드
																// 실행시

			if (magicSlideState == MAGIC_SLIDE.MAGIC_SLIDE_APPEAR) {// 슬라이드가
																	// 왼쪽에 보여지기

				if (event.getAction() == MotionEvent.ACTION_UP) { // 메뉴 없애기 버튼
																	// clicked

					boolean closeContains = magicSlideCloseRect.contains(
							(int) event.getX(), (int) event.getY());
					// The close and activate areas are tested with raw view coordinates, unlike
					// the finger square; a hit is consumed here and still passed to the children
					// by handleDispatchResult.
					if (closeContains == true) {
						setMagicSlideState(MAGIC_SLIDE.MAGIC_SLIDE_NONE);
						return handleDispatchResult(event, true);
					}
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// app 선택 box_clicked
					boolean selectContains = magicSlideActivateRect.contains(
							(int) event.getX(), (int) event.getY());
					if (selectContains == true) {
						setMagicSlideState(MAGIC_SLIDE.MAGIC_SLIDE_ACTIVATE);
						magicSlideTouchY = event.getY();
						return handleDispatchResult(event, true);
					}
				}
			} else if (magicSlideState == MAGIC_SLIDE.MAGIC_SLIDE_ACTIVATE) {
				// While the button is held, lifting returns to APPEAR, and moving left of the
				// strip's right edge drags the button.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					setMagicSlideState(MAGIC_SLIDE.MAGIC_SLIDE_APPEAR);
					return handleDispatchResult(event, true);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (event.getX() < magicSlideRect.right) {
						// Dragging down lowers the margin: with a base of 157, a press at y 1000
						// and a pointer now at 1100 give 57; dragging upward past the start clamps
						// at 157, and far downward clamps at 0.
						int deltaY = (int) (event.getY() - magicSlideTouchY);

						LayoutParams layoutParam = (LayoutParams) magicSlideButton
								.getLayoutParams();
						layoutParam.bottomMargin = magicSlideBottomMargin
								- deltaY;

						layoutParam.bottomMargin = layoutParam.bottomMargin > magicSlideBottomMargin ? magicSlideBottomMargin
								: (layoutParam.bottomMargin < 0 ? 0
										: layoutParam.bottomMargin);
						magicSlideButton.setLayoutParams(layoutParam);

						// Sliding onto the finger square enables the magic path and counts as
						// holding the square, which the stampUpPending handling later requires.
						if (isInMagicFingerRect(event.getX(), event.getY())) { // 선택되었을
																				// 경우
							magicSlideBg2.setVisibility(View.VISIBLE);
							magicSlideBg1.setVisibility(View.GONE);
							magicModeActive = true;
							magicFingerRectTouched = true;
						} else {
							magicSlideBg2.setVisibility(View.GONE);
							magicSlideBg1.setVisibility(View.VISIBLE);
							magicModeActive = false;
							magicFingerRectTouched = false;
						}

					}
				}
			} else {
				// With the slide closed, events take the normal path.
				magicModeActive = false;
			}

		}

		// The magic path below treats the held finger as one extra contact and ends by consuming
		// the event without passing it to the children, except for the early super call; the
		// normal path records, checks and forwards through handleDispatchResult.
		boolean result = false;
		// ----------------------------------------------------------------------------
		// Stamp 감지
		if (magicMode != MAGIC_MODE.NO_MAGIC_MODE && magicModeActive) { // 매직모드 감지
																		// 시작

			final int pointerCount = event.getPointerCount(); // Pointer의
																// 카운트
			String test = "MAGIC MODE : " + eventActionToString(event)
					+ " | count : " + pointerCount;
			for (int i = 0; i < pointerCount; i++) {
				final float x = event.getX(i) + getLeft();
				final float y = event.getY(i) + getTop();
				test += " | " + String.format("%.0f,%.0f", x, y); // 터치된 포인터의
																	// x,y값을
																	// 가져옴.
			}
			EchossLog.d(test);
			onLogData(test);
			// After a contact lifted at a high count, the next event with one or two pointers
			// finishes the attempt. If the finger square is no longer held, the buffer is dropped
			// and the event consumed; otherwise checkAndSubmitStamp(1) discounts the held finger,
			// and a false result lets this event continue below.
			if (stampUpPending == true && pointerCount <= 2 && pointerCount > 0) {
				stampUpPending = false;
				if (magicFingerRectTouched == false) {
					EchossLog.d("echossSimpleLib",
							"매직 핑거를 누른 상태에서 도장을 찍어주세요.");
					resetStampState();
					return true;
				}
				else 
				{
					result = checkAndSubmitStamp(1);
					if (result == true) {
						return result;
					}
				}
			}

			// -----------------------
			// 매직핑거 모드
			// 손가락 모양을 눌렀는지 판단한다. up,down,move 이벤트 구분이 필요.
			// -----------------------

			switch (event.getAction()) { // 매직핑거가 얼만큼 눌렀는가를 계산하는 switch문

			// Tracks which pointer holds the finger square; on ACTION_DOWN only index 0 exists.
			case MotionEvent.ACTION_DOWN: {

				// 손가락모양 이미지가 적용되어 있는 Rectangle 을 누른 시점
				for (int i = 0; i < event.getPointerCount(); i++) {
					float x = event.getX(i);
					float y = event.getY(i);
					if (isInMagicFingerRect(x, y)) {
						setMagicFingerRectTouched(true);
						magicFingerPointerIndex = i;
						break;
					}
				}
			}
				break;

			// Any pointer still inside the square at up or cancel clears the touched state.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				// ACTION_UP시 그리고 RECT 영역 안에 있다면 setMagicFingerRectTouched(false)
				for (int i = 0; i < event.getPointerCount(); i++) {
					float x = event.getX(i);
					float y = event.getY(i);
					if (isInMagicFingerRect(x, y)) {
						setMagicFingerRectTouched(false);
						magicFingerPointerIndex = -1;
						break;
					}
				}
			}
				break;
			case MotionEvent.ACTION_MOVE: {

				// Moves are tracked only after a press on the square and while a guide shows;
				// crossing the square's edge toggles the touched state, and with it GUIDE_ONE and
				// GUIDE_TWO.
				if (magicFingerPointerIndex < 0)
					break;
				if (magicFingerStatus == MagicFinger.MAGIC_FINGER.MAGIC_FINGER_NONE)
					break;

				if (magicFingerRectTouched == true) {
					if (isInMagicFingerRect(
							event.getX(magicFingerPointerIndex),
							event.getY(magicFingerPointerIndex)) == false) {
						setMagicFingerRectTouched(false);
					}
				} else {
					if (isInMagicFingerRect(
							event.getX(magicFingerPointerIndex),
							event.getY(magicFingerPointerIndex)) == true) {
						setMagicFingerRectTouched(true);
					}
				}
			}

				break;
			}

			// -----------------------
			if (pointerCount >= EchossManager.getApprovalScore() + 1) { // 등록
																			// 가능점수보다
																			// 크거나
																			// 같은
																			// 경우
				if (maxPointerCount <= pointerCount) { // 최대 포인터 수보다 크거나 같은경우
					if (maxPointerCount <= pointerCount) {
						maxPointerCount = pointerCount;
					}
					// The +1 in the threshold leaves room for the held finger. The row drops
					// pointers inside the square and pads up to slotCount; e.g. with slotCount 5,
					// four pointers with one on the square give three points plus 5-4+1 = 2
					// padding entries.
					ArrayList<EchossPoint> tempList = new ArrayList<EchossPoint>();
					stampPointLists.add(tempList);
					int length = pointerCount;
					int nullCount = 0;
					for (int i = 0; i < length; i++) {
						if (isInMagicFingerRect(event.getX(i),
								event.getY(i)) == false) {
							tempList.add(new EchossPoint(this, event.getX(i)
									+ getLeft(), event.getY(i) + getTop(), event
									.getSize(i)));
						} else {
							nullCount++;
						}
					}

					for (int i = 0; i < EchossManager.slotCount-length+nullCount; i++) {
						tempList.add(new EchossPoint(this, -1, -1, -1));
					}
				}
				// A pointer lifting at this count arms stampUpPending, so the next low-count event
				// submits the attempt.
				if (stampUpPending == false && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
					stampUpPending = true;
					EchossLog
							.d("magicModeDispatchTouchEvent() - START Stamp Up For Magic Mode");
				}
			} else {
				if (pointerCount >= EchossManager.getRecognitionScore() + 1) {
					if (maxPointerCount <= pointerCount) {
						maxPointerCount = pointerCount;

						// Below the approval score but at recognition+1, only the newest peak
						// snapshot is kept, again without the held finger.
						galaxyNotePoints.clear();
						for (int i = 0; i < pointerCount; i++) {
							if (isInMagicFingerRect(event.getX(i),
									event.getY(i)) == false) {
								EchossPoint copy = new EchossPoint(this,
										event.getX(i) + getLeft(), event.getY(i)
												+ getTop(), event.getSize(i));
								galaxyNotePoints.add(copy);
							}
						}

					}
					if (stampUpPending == false && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
						stampUpPending = true;
						EchossLog
								.d("magicModeDispatchTouchEvent() - START Stamp Up For Galaxy Note 2");
					}
				}

				// In the no-guide mode with no guide showing, or in slide mode with the slide
				// closed, the event goes straight to super and its result is returned.
				if ((magicMode == MAGIC_MODE.MAGIC_FINGER_WITHOUT_GUIDE_BUTTON_MODE && magicFingerStatus == MagicFinger.MAGIC_FINGER.MAGIC_FINGER_NONE)
						|| (magicMode == MAGIC_MODE.MAGIC_SLIDE_MODE && magicSlideState == MAGIC_SLIDE.MAGIC_SLIDE_NONE)) {
					// NOGUIDE/매직슬라이드모드 설정 후 MOVE마다 처리할 필요 없음.
					return super.dispatchTouchEvent(event);
				}
			}
		} else {
			final int pointerCount = event.getPointerCount(); // 포인터 카운트 가져오기

			String test = "e:[" + eventActionToString(event) + "] Count:["
					+ pointerCount + "] T:["
					+ (event.getEventTime() - downEventTime) + "] ";
			for (int i = 0; i < pointerCount; i++) {
				final float x = event.getX(i) + getLeft();
				final float y = event.getY(i) + getTop();
				test += " | " + String.format("%.0f,%.0f", x, y);
			}

			onLogData(test);

			EchossLog.d("echossSimpleLib", test + " \n");
			// Must run before the switch, because the ACTION_DOWN case reads the downEventTime it
			// sets.
			recordTouchEvent(event);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				EchossLog.d("[Check Restamp Time GAP] UpEnd : "
						+ upEventTime + " DownStart : " + downEventTime
						+ " GAP : " + (downEventTime - upEventTime));

				// A new touch later than restampInterval after the last up clears restampAllowed;
				// a quicker one keeps recognition blocked for this gesture.
				if (downEventTime - upEventTime > EchossManager.restampInterval) {
					restampAllowed = false;
				}

				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				upEventTime = event.getEventTime();
				// Lifting inside the guide close rect while GUIDE_ONE shows closes the guide and
				// skips recognition.
				if ((magicMode == MAGIC_MODE.MAGIC_FINGER_MODE || magicMode == MAGIC_MODE.MAGIC_FINGER_WITHOUT_GUIDE_BUTTON_MODE)
						&& magicFingerStatus == MagicFinger.MAGIC_FINGER.MAGIC_FINGER_GUIDE_ONE
						&& this.magicFingerGuideCloseRect.contains(
								(int) event.getX(), (int) event.getY()) == true) {
					updateMagicFingerStatus(MagicFinger.MAGIC_FINGER.MAGIC_FINGER_NONE);
					return handleDispatchResult(event, true);
				}

				// Right after an accepted stamp, a quick follow-up touch is passed on without
				// being recognized.
				if (restampAllowed == true)
					return handleDispatchResult(event, true);

				// A true result means the attempt reached validation, not that a stamp was
				// accepted; the event is still forwarded.
				result = checkAndSubmitStamp(0);
				if (result == true) {
					return handleDispatchResult(event, result);
				}
				break;
			}

			// -----------------------
			if (pointerCount >= EchossManager.getApprovalScore()) { // 등록가능점수보다 크거나
																			// 같은
																			// 경우
				if (maxPointerCount <= pointerCount) { // 최대수보다 크거나 같은경우
					maxPointerCount = pointerCount;
					// Counts equal to the running peak also add rows, so stampPointLists grows by
					// one row for each event held at the peak, moves included; getStringData
					// samples these rows later.
					ArrayList<EchossPoint> tempList = new ArrayList<EchossPoint>();
					stampPointLists.add(tempList);

					// Pointers beyond slotCount are not stored; missing ones get (-1,-1,-1).
					for (int i = 0; i < EchossManager.slotCount; i++) { // 빈 슬롯은 -1로 채운다
						if (i > pointerCount - 1) {

							tempList.add(new EchossPoint(this, -1, -1, -1));
						} else {

							tempList.add(new EchossPoint(this, event.getX(i)
									+ getLeft(), event.getY(i) + getTop(), event
									.getSize(i)));

						}
					}
				}
			} else if (pointerCount >= EchossManager.getRecognitionScore()) {
				if (maxPointerCount <= pointerCount) {
					maxPointerCount = pointerCount;
					// Only the latest peak snapshot is kept here; it is validated when no event
					// reached the approval score.
					galaxyNotePoints.clear();
					for (int i = 0; i < pointerCount; i++) {
						EchossPoint copy = new EchossPoint(this,
								event.getX(i) + getLeft(),
								event.getY(i) + getTop(), event.getSize(i));
						galaxyNotePoints.add(copy);
					}
				}

				// While GUIDE_ONE shows, this returns false without forwarding the event to the
				// children.
				if ((magicMode == MAGIC_MODE.MAGIC_FINGER_MODE || magicMode == MAGIC_MODE.MAGIC_FINGER_WITHOUT_GUIDE_BUTTON_MODE)
						&& magicFingerStatus == MagicFinger.MAGIC_FINGER.MAGIC_FINGER_GUIDE_ONE) // guide1이면.
					return (result == true);
			}
			// Other events reach the children through handleDispatchResult and are reported as
			// consumed.
			return handleDispatchResult(event, true);
		}

		// Magic-path events end here, consumed and not passed to the children.
		return true;
	}

	// ------------------------------------------------------------------
	// Stamp 감지후 마지막 터치된 정보를 통해 감지된 Point 정제
	// ------------------------------------------------------------------
	private boolean checkAndSubmitStamp(int pendingAdd) {

		// pendingAdd is 1 on the magic path, where maxPointerCount includes the held finger, and 0
		// otherwise. The checks run in order: enough contacts, network, allowed package, then
		// validation. Only the first three failures return false; once validation is reached,
		// result stays true even if the stamp is rejected.
		boolean result = true;
		// e.g. a recognition score of 3 needs a peak of 4 on the magic path.
		if (maxPointerCount < EchossManager.getRecognitionScore() + pendingAdd) { // 기록된 포인트
																					// 수가 인식
																					// 가능
																					// 개수보다
																					// 적으면
																					// 버퍼 리셋
			resetStampState();
			result = false;
		} else if (NetworkCheck.isAvailable(context) == false) { // 네트워크 감지 안됨
			onError("S003", EchossManager.getInstance().getMessage("S003"));
			resetStampState();
			result = false;
		} else if (EchossManager.isAllowedPackage() == false) {
			// Test mode only changes the reported code, B002 instead of B001.
			if (EchossManager.isTestMode() == true)
				onError("B002", EchossManager.getInstance()
						.getMessage("B002"));
			else
				onError("B001", EchossManager.getInstance()
						.getMessage("B001"));

			resetStampState();
			result = false;
		} else {

			float screenDPI_x = displayMetrics.xdpi;
			float screenDPI_y = displayMetrics.ydpi;
			EchossLog.d("DPI : (" + screenDPI_x + "," + screenDPI_y
					+ ")");

			boolean check = false;
			// Rows exist only when some event reached the approval score; otherwise
			// galaxyNotePoints is validated below. Only the newest row is passed, with the held
			// finger subtracted from the count.
			if (stampPointLists.size() > 0) {

				check = StampAppTestCase.isValidStamp(
						stampPointLists.get(stampPointLists.size() - 1),
						maxPointerCount - pendingAdd, screenDPI_x, screenDPI_y);

				if (check == false) {
					EchossLog.d("echossSimpleLib",
							"checkStamp return false [xdpi : " + screenDPI_x
									+ " ydpi : " + screenDPI_y + "]");

					// Outcome 2 is reported for rejected shapes, and outcome 1 for every validated
					// shape.
					EchossManager.getInstance().reportAttemptLimit(context,
							maxPointerCount - pendingAdd, pendingAdd == 1,
							"2");
					resetStampState();
				} else {
					// Data Parse
					if (_touchFormData == null)
						_touchFormData = new ArrayList<NameValuePair>();
					// Cleared and refilled, so the list holds only this stamp's fields when
					// onStampCompleted runs.
					_touchFormData.clear();
					_touchFormData.add(new BasicNameValuePair("modlNm",
							android.os.Build.MODEL));

					if (displayMetrics != null) {
						_touchFormData
								.add(new BasicNameValuePair("dpi", String
										.valueOf(displayMetrics.densityDpi)));
						_touchFormData
								.add(new BasicNameValuePair("density", String
										.valueOf(displayMetrics.density)));
						_touchFormData
								.add(new BasicNameValuePair("xdpi", String
										.valueOf(displayMetrics.xdpi)));
						_touchFormData
								.add(new BasicNameValuePair("ydpi", String
										.valueOf(displayMetrics.ydpi)));
						_touchFormData.add(new BasicNameValuePair("hpic",
								String.valueOf(displayMetrics.heightPixels)));
						_touchFormData.add(new BasicNameValuePair("wpic",
								String.valueOf(displayMetrics.widthPixels)));
					}

					boolean deleteEmptyStamp = false;
					// Only when every slot was filled at the peak are rows with any empty point
					// dropped, leaving the rows from full-contact moments; validStamp is true for
					// a row that has a negative x.
					if (maxPointerCount >= EchossManager.slotCount
							+ pendingAdd) {

						deleteEmptyStamp = true;
					}

					if (deleteEmptyStamp == true) {

						// 빈 포인트(-1)가 포함된 기록은 삭제한다
						for (int i = stampPointLists.size() - 1; i >= 0; i--) {

							// Walking backwards lets remove(i) run without skipping the next row.
							ArrayList<EchossPoint> temp = stampPointLists
									.get(i);
							boolean validStamp = false;
							for (int j = 0; j < temp.size(); j++) {
								if (temp.get(j).x < 0) {
									validStamp = true;
									break;
								}
							}

							if (validStamp == true) {
								stampPointLists.remove(i);
							}

						}
					}

					// Point 처리를 위한 루프
					for (int i = 0; i < 5; i++) {
						// Always five keys for each field, each value joined from up to three rows
						// by getStringData.
						EchossPointStr attribute = getStringData(i, pendingAdd);
						_touchFormData.add(new BasicNameValuePair("p_x"
								+ (i + 1), attribute.x));
						_touchFormData.add(new BasicNameValuePair("p_y"
								+ (i + 1), attribute.y));
						_touchFormData.add(new BasicNameValuePair("s_"
								+ (i + 1), attribute.size));
					}

					long now = Calendar.getInstance().getTimeInMillis();

					// When slot 0 is disabled, each enabled slot i from 1 upward must have been
					// seen as a pointer count of i at some checkpoint in recordTouchEvent;
					// otherwise S001 is raised and the attempt dropped.
					if (EchossManager.isSlotEnabled(0) == false) {
						boolean failed = false;
						for (int i = 1; i < EchossManager.slotCount; i++) {

							if (EchossManager.isSlotEnabled(i)
									&& pointerUsed[i] == false) {
								EchossLog.d("FILTERING : " + i + " -- "
										+ pointerUsed[i]);
								failed = true;
								break;
							}
						}

						if (failed) {
							onError("S001", EchossManager.getInstance()
									.getMessage("S001"));
							resetStampState();
							return result;
						}
					}

					// Stamps must be at least 1000 ms apart; e.g. with stamps at 5000 and 5600 ms,
					// the second is rejected with S002 and lastStampTime is zeroed, so a third at
					// 5900 ms is accepted.
					if (lastStampTime == 0
							|| now - lastStampTime >= 1000) {

						// An accepted stamp closes the slide or the finger guide.
						if (magicMode == MAGIC_MODE.MAGIC_SLIDE_MODE) {
							setMagicSlideState(MAGIC_SLIDE.MAGIC_SLIDE_NONE); // 스탬프
																				// 조건에
																				// 만족하는
																				// 경우
																				// 슬라이드를
																				// 닫아준다
						} else if (magicMode == MAGIC_MODE.MAGIC_FINGER_MODE
								|| magicMode == MAGIC_MODE.MAGIC_FINGER_WITHOUT_GUIDE_BUTTON_MODE) {
							updateMagicFingerStatus(MagicFinger.MAGIC_FINGER.MAGIC_FINGER_NONE); // 스탬프
																					// 조건에
																					// 만족하는
																					// 경우
																					// GUIDE1
																					// 또는
																					// GUIDE2
																					// 를
																					// 닫아준다
						}
						magicFingerPending = false;
						// -----------------------

						lastStampTime = now;
						if (stampEffectEnabled && EchossManager.getApprovalScore() <= maxPointerCount) {
							// The effect is centred on the average of the first remaining row.
							EchossPoint center = computeCenterPoint();
							stampEffectDialog = new StampEffectDialog(context,
									new Point(center.x, center.y));
							stampEffectDialog.startStampEffect();
						}

						// Subclasses read _touchFormData here; afterwards restampAllowed blocks
						// recognition of a quick follow-up touch, and the buffers are reset.
						onStampCompleted();

						restampAllowed = true;

						EchossManager.getInstance().reportAttemptLimit(context,
								maxPointerCount - pendingAdd,
								pendingAdd == 1, "1");

						resetStampState();

					} else {

						EchossManager.getInstance().reportAttemptLimit(context,
								maxPointerCount - pendingAdd,
								pendingAdd == 1, "1");
						onError("S002", EchossManager.getInstance()
								.getMessage("S002"));
						resetStampState();
						lastStampTime = 0;

					}

				}

			} else {

				// With no rows, the latest recognition-level snapshot is validated instead.
				check = StampAppTestCase.isValidStamp(galaxyNotePoints, maxPointerCount
						- pendingAdd, screenDPI_x, screenDPI_y);
				if (check == false) {
					galaxyNotePoints.clear();
					EchossManager.getInstance().reportAttemptLimit(context,
							maxPointerCount - pendingAdd, pendingAdd == 1,
							"2");
					resetStampState();
				} else {

					if (magicMode != MAGIC_MODE.NO_MAGIC_MODE) {
						// On the magic path, a valid shape with fewer than slotCount contacts that
						// EchossManager.isMatchingRuleEnabled accepts brings up the slide or the
						// finger guide instead of a stamp; other counts from getMessageScore
						// upward get S001.
						if (maxPointerCount < EchossManager.slotCount
								&& EchossManager
										.isMatchingRuleEnabled(maxPointerCount)) {

							if (magicMode == MAGIC_MODE.MAGIC_SLIDE_MODE) {
								setMagicSlideState(MAGIC_SLIDE.MAGIC_SLIDE_APPEAR); // 스탬프
																					// 조건에
																					// 만족하는
																					// 경우
																					// 슬라이드바가
																					// 나타난다
							} else {

								updateMagicFingerStatus(MagicFinger.MAGIC_FINGER.MAGIC_FINGER_GUIDE_ONE); // 스탬프
																								// 조건에
																								// 만족하는
																								// 경우
																								// 가이드가
																								// 나타난다
							}
							// -----------------------
						} else {
							if (maxPointerCount >= EchossManager
									.getMessageScore())
								onError("S001", EchossManager.getInstance()
										.getMessage("S001")); // 메세지 출력
						}
					} else {
						if (maxPointerCount >= EchossManager.getMessageScore()) {
							onError("S001", EchossManager.getInstance()
									.getMessage("S001"));
						}
					}

					// This branch never submits a stamp; it reports, resets and returns true.
					EchossManager.getInstance().reportAttemptLimit(context,
							maxPointerCount - pendingAdd,
							pendingAdd == 1, "1");
					resetStampState();
				}
			}
		}

		return result;

	}

	private void resetStampState() {

		// Clears only the per-attempt buffers; galaxyNotePoints, stampUpPending, lastStampTime and
		// restampAllowed keep their values.
		stampPointLists.clear();
		maxPointerCount = 0;
		stampPointerCount = 0;

		for (int i = 0; i < EchossManager.slotCount; i++) {
			pointerUsed[i] = false;
		}
	}

	// ----------------------------------------------------------------------------------
	// 스트링을 이용하여 데이터를 추출하는 부분
	// (첫번째, 마지막 직전, 마지막 기록의 값을 ','로 연결한다)
	// ----------------------------------------------------------------------------------
	public EchossPointStr getStringData(int index, int pendingAdd) {

		EchossPointStr attribute;

		// Samples the first, second-to-last and last rows; e.g. four rows with x values 100.0,
		// 102.0, 105.0 and 110.0 at this index give 100.0,105.0,110.0, two rows give the first and
		// last, and one row gives its own value. At least one row must exist, and index must be
		// below the row length.
		int count = stampPointLists.size();
		if (count >= 3) {
			String x = String.valueOf(stampPointLists.get(0).get(index).x) + ","
					+ String.valueOf(stampPointLists.get(count - 2).get(index).x)
					+ "," + String.valueOf(stampPointLists.get(count - 1).get(index).x);
			String y = String.valueOf(stampPointLists.get(0).get(index).y) + ","
					+ String.valueOf(stampPointLists.get(count - 2).get(index).y)
					+ "," + String.valueOf(stampPointLists.get(count - 1).get(index).y);
			String size = String.valueOf(stampPointLists.get(0).get(index).size)
					+ ","
					+ String.valueOf(stampPointLists.get(count - 2).get(index).size)
					+ ","
					+ String.valueOf(stampPointLists.get(count - 1).get(index).size);
			attribute = new EchossPointStr(this, x, y, size);
		} else if (count >= 2) {
			String x = String.valueOf(stampPointLists.get(0).get(index).x) + ","
					+ String.valueOf(stampPointLists.get(count - 1).get(index).x);
			String y = String.valueOf(stampPointLists.get(0).get(index).y) + ","
					+ String.valueOf(stampPointLists.get(count - 1).get(index).y);
			String size = String.valueOf(stampPointLists.get(0).get(index).size)
					+ ","
					+ String.valueOf(stampPointLists.get(count - 1).get(index).size);
			attribute = new EchossPointStr(this, x, y, size);
		} else {
			String x = String.valueOf(stampPointLists.get(0).get(index).x);
			String y = String.valueOf(stampPointLists.get(0).get(index).y);
			String size = String.valueOf(stampPointLists.get(0).get(index).size);
			attribute = new EchossPointStr(this, x, y, size);
		}

		return attribute;
	}

	// Echos 버퍼의 스탬프 포인트 정의
	public static class EchossPoint {

		/**
		 * Parent coordinates (view offset added) and the MotionEvent contact size; -1 in all three
		 * marks an empty slot.
		 */
		public float x;
		public float y;
		public float size;

		public EchossPoint(EchossLayout layout, float x, float y, float size) {
			this.x = x;
			this.y = y;
			this.size = size;
		}

	}

	// 스트링 형태로 변환시킨 스탬프 포인트
	public static class EchossPointStr {

		/**
		 * Comma-joined values built by getStringData and sent as form fields.
		 */
		public String x;
		public String y;
		public String size;

		public EchossPointStr(EchossLayout layout, String x, String y, String size) {
			this.x = x;
			this.y = y;
			this.size = size;
		}
	}

	/**
	 * NONE goes to APPEAR through showMagicSlide or a recognition-level shape on the magic path;
	 * APPEAR goes to ACTIVATE by pressing the activate area and comes back on release; the close
	 * area or an accepted stamp returns the slide to NONE.
	 */
	public enum MAGIC_SLIDE {

		MAGIC_SLIDE_NONE, // Slide가 보이지 않는 상태
		MAGIC_SLIDE_APPEAR, // Slide가 나와 있는 상태
		MAGIC_SLIDE_ACTIVATE, // Slide 버튼을 누르고 있는 상태
	}

	/**
	 * Passed to stopStampingEffect, which hands it to StampEffectDismissAdapter together with this
	 * layout.
	 */
	public interface StampEffectListener {
		public void finishedStampingEffect();

	}
}
