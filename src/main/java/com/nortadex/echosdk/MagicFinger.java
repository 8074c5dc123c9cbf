package com.nortadex.echosdk;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import unnamed.FingerAnimationEndListener;
import unnamed.TouchInterceptLayout;

/**
 * 묵인 상태로 볼 수 있는 마법의 손가락을 표시한다.
 * 
 */
public class MagicFinger {

	/**
	 * 손가락 상태
	 * 
	 */
	public enum MAGIC_FINGER {
		MAGIC_FINGER_NONE, // 손가락 없음
		MAGIC_FINGER_GUIDE_ONE, // 손가락 한개 + 하나의 점 있는 가이드
		MAGIC_FINGER_GUIDE_TWO // 손가락 두개
	}

	private FrameLayout container;

	private ImageView fingerView;

	private ImageView guideOffView;

	private ImageView guideOnView;

	private WindowManager windowManager; // 윈도우 매니저

	private WindowManager.LayoutParams layoutParams; // 윈도우 매니저 용 레이아웃 파라미터

	private MAGIC_FINGER status; // 손가락 상태

	private EchossLayout echossLayout; // 부모 객채

	/**
	 * 생성자
	 * 
	 * @param context
	 *            Context 객체
	 * @param layout
	 *            EchossLayout 객체
	 */
	protected MagicFinger(Context context, EchossLayout layout) {
		container = null;
		fingerView = null;
		guideOffView = null;
		guideOnView = null;
		status = MAGIC_FINGER.MAGIC_FINGER_NONE;
		echossLayout = layout;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE); // 윈도우 매니저를 구함

		// Full-screen application window. FLAG_NOT_TOUCH_MODAL lets touches outside this window
		// reach the windows behind it, and the translucent format lets only the images draw. The
		// container is not attached here; setMagicFingerStatus attaches it.
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSPARENT); // 전체화면 레이아웃

		if (layoutParams != null) {
			layoutParams.gravity = Gravity.RIGHT | Gravity.TOP; // 윈도우 상단을 기준으로 출력
		}

		// 터치 가로채기 레이아웃을 컨테이너로 생성
		container = new TouchInterceptLayout(this, context);

		// 가이드 설명을 출력할 이미지 뷰를 생성하고 컨테이너에 등록
		guideOffView = new ImageView(context);
		guideOffView.setScaleType(ScaleType.FIT_XY); // 사용자가 설정한 크기에 맞게 출력
		FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT); // 전체화면에 표시
		imgParam.gravity = Gravity.CENTER; // 중앙 위치
		guideOffView.setLayoutParams(imgParam); // 레이아웃 파라미터 설정
		EchossManager.loadImage(context.getPackageName(), guideOffView,
				"magic_finger_guide_off"); // 이미지 파일 처리
		container.addView(guideOffView); // 레이아웃에 추가

		guideOnView = new ImageView(context);
		guideOnView.setScaleType(ScaleType.FIT_XY); // 필요에 따라 이미지를 확대 및, 변형
		FrameLayout.LayoutParams imgParamOn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT); // 사이즈를 강제 셋팅
		imgParamOn.gravity = Gravity.CENTER; // 중앙 위치
		guideOnView.setLayoutParams(imgParamOn); // 레이아웃 파라미터 설정
		EchossManager.loadImage(context.getPackageName(), guideOnView,
				"magic_finger_guide_on"); // 이미지 파일 처리
		container.addView(guideOnView); // 레이아웃에 추가

		// 손가락 추가
		fingerView = new ImageView(context);
		EchossManager.loadImage(context.getPackageName(), fingerView, "magic_finger"); // 이미지 파일 처리
		// The finger is EchossLayout.magicFingerSize pixels square and pinned to the bottom-left
		// corner.
		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(EchossLayout.magicFingerSize,
				EchossLayout.magicFingerSize);
		containerParams.gravity = Gravity.BOTTOM | Gravity.LEFT; // 왼쪽, 아래 정렬
		fingerView.setLayoutParams(containerParams); // 레이아웃 파라미터 설정
		// Added last, so the finger draws above both guide images in the FrameLayout.
		container.addView(fingerView); // 레이아웃에 추가
	}

	/**
	 * 외부에서 해당 레이아웃의 컨테이너를 참조하기 위한 함수
	 * 
	 * @return 클래스의 컨테이너 레이아웃
	 */
	public static FrameLayout getContainer(MagicFinger clazz) {
		// clazz must not be null. These static accessors read the instance's fields directly.
		return clazz.container;
	}

	/**
	 * 윈도우 매니저를 구한다.
	 * 
	 * @param clazz
	 *            클래스
	 * @return 윈도우 매니저
	 */
	public static WindowManager getWindowManager(MagicFinger clazz) {
		return clazz.windowManager;
	}

	/**
	 * 이 클래스의 부모 클래스인 EchossLayout 객체를 참조하기 위한 함수
	 * 
	 * @param clazz
	 *            클래스
	 * @return EchossLayout 객체
	 */
	public static EchossLayout getEchossLayout(MagicFinger clazz) {
		return clazz.echossLayout;
	}

	/**
	 * 손가락 상태를 변경한다.
	 * 
	 * @param status
	 *            손가락 상태
	 */
	public void setMagicFingerStatus(MAGIC_FINGER status) {

		// 현재 손가락 상태가 다를 경우만 진행
		if (this.status != status) {

			// (A)손가락 제거인 경우
			if (status == MAGIC_FINGER.MAGIC_FINGER_NONE) {

				// 손가락이 화면밖으로 나가는 에니메이션
				TranslateAnimation translateAnimation = new TranslateAnimation(
						0.0f, -720.0f, 0.0f, 0.0f);
				// Slides the off guide 720 px to the left over 300 ms. FingerAnimationEndListener
				// receives the end callback.
				translateAnimation.setDuration(300); // 시간이 길수록 에니메이션이
				// 천천히 움직임
				translateAnimation.setAnimationListener(new FingerAnimationEndListener(this)); // 콜백 설정
				guideOffView.startAnimation(translateAnimation);

				// 손가락 깜빡거림 에니메이션
				updateFingerBlink(false);
			}
			// (B)손가락 점 1단계 가이드인 경우
			else if (status == MAGIC_FINGER.MAGIC_FINGER_GUIDE_ONE) {

				// 이전 상태가 손가락 없음인 경우 손가락을 출력
				if (this.status == MAGIC_FINGER.MAGIC_FINGER_NONE) {

					// 손가락이 화면밖에서 화면 내로 들어오는 에니메이션
					TranslateAnimation translateAnimation = new TranslateAnimation(
							-720.0f, 0.0f, 0.0f, 0.0f);
					translateAnimation.setDuration(300); // 시간이 길수록 에니메이션이
					// 천천히 움직임
					guideOffView.startAnimation(translateAnimation);

					// The container is added to the window only on the NONE to GUIDE_ONE
					// transition. Every other transition only switches view visibility.
					windowManager.addView(container, layoutParams); // 윈도우 매니저에 레이아웃 추가

				}

				guideOffView.setVisibility(View.VISIBLE); // 점이 없는 가이드 설명을
				// 보여줌
				guideOnView.setVisibility(View.GONE); // 점이 있는 가이드 설명을 가림

				// 손가락 깜빡거림 에니메이션
				updateFingerBlink(true);

			} else { // 손가락 두개 가이드인 경우
				guideOffView.setVisibility(View.GONE); // 점이 없는 가이드 설명을 가림
				guideOnView.setVisibility(View.VISIBLE); // 점이 있는 가이드 설명을
				// 보여줌

				// 손가락 깜빡거림 에니메이션
				updateFingerBlink(false);
			}
			// Assigned after the branches so that the GUIDE_ONE branch can still compare against
			// the previous status.
			this.status = status; // 현재 상태 셋팅
		}
	}

	/**
	 * 손가락 깜빡거림 에니메이션
	 * 
	 * @param isDisplayFinger
	 *            손가락 표시 여부
	 */
	private void updateFingerBlink(boolean isDisplayFinger) {
		// 손가락 뷰가 없다면
		if (fingerView == null) {
			EchossLog.d("MagicFingerService", "MagicFingerView is NULL");
		} else {
			// Clearing first keeps blinks from stacking. With false, the finger is left static,
			// not hidden.
			fingerView.clearAnimation(); // 기존 에니메이션 제거

			if (isDisplayFinger) {
				// 손가락 출력 에니메이션
				AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
				// Fades in over 200 ms, then reverses, repeating forever. One blink takes 400 ms,
				// until the next clearAnimation.
				animation.setDuration(200);
				animation.setRepeatCount(Animation.INFINITE);
				animation.setRepeatMode(Animation.REVERSE);
				fingerView.startAnimation(animation); // 에니메이션 시작
			}
		}
	}

	/**
	 * 이벤트 액션을 문자열로 리턴한다.
	 * 
	 * @param event
	 *            이벤트
	 * @return 이벤트 액션 문자열
	 */
	public static String eventActionToString(MotionEvent event) {
		// getAction keeps the pointer index bits, so pointer down and up events miss these cases
		// and fall to the default branch, where getActionMasked strips the index. Any other action
		// gives "".
		int action = event.getAction(); // 모션 이벤트에서 액션을 구함
		String res = "";

		// 액션 형식에 대한 처리
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			res = "Down";
			break;
		case MotionEvent.ACTION_MOVE:
			res = "Move";
			break;
		case MotionEvent.ACTION_UP:
			res = "Up";
			break;
		case MotionEvent.ACTION_CANCEL:
			res = "Cancel";
			break;
		case MotionEvent.ACTION_OUTSIDE:
			res = "Outside";
			break;
		default:
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				res = "Pointer Down";
				break;
			case MotionEvent.ACTION_POINTER_UP:
				res = "Pointer Up";
				break;
			}
		}
		return res;
	}

	/**
	 * 마법의 손가락 표시 및 숨김
	 * 
	 * @param isVisivility
	 *            손가락 표시 여부
	 */
	public void showMagicFinger(boolean isVisivility) {
		// Only toggles visibility; it never adds or removes the window.
		if (isVisivility) {
			container.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.GONE);
		}
	}
}
