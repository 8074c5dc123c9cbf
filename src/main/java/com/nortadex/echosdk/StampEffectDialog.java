/*
 * Shows a full-screen transparent dialog that plays a stamp effect centred on a given screen
 * point: stacked images zoom in, then spin and pulse, then shrink away before the dialog closes.
 * The constructor only stores the context and point. show() inside startStampEffect triggers
 * onCreate, which builds the five image views and every animation, so no view or animation field
 * is usable before that call. startStampEffect also plays a sound through a MediaPlayer shared by
 * all instances, and records the start time that endStampEffect uses to pick a dismiss delay. The
 * static methods let listener and task classes in another package drive the later stages and reach
 * the views and listener.
 */
package com.nortadex.echosdk;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import unnamed.DialogAnimationListener;
import unnamed.DialogDismissTask;
import unnamed.StampAnimationListener;

public class StampEffectDialog extends Dialog {

	/**
	 * 에코스트 이펙트 리스너
	 *
	 */
	public interface StampEffectListener {

		/**
		 * 다이얼로그 삭제 함수
		 */
		void dismissStampEffectDialog();

	}
	
	/**
	 * Static, so the player is built once, shared by every dialog and kept after a dialog closes;
	 * it is reset to null only when loading fails.
	 */
	private static MediaPlayer mediaPlayer = null;		// 미디어 플레이어 
	
	/**
	 * Views 1 to 4 are 175 dp and carry the appear and disappear animations, and views 1 to 3 also
	 * spin; view 5 is 230 dp and only pulses.
	 */
	private ImageView motionView1;						// 모션 뷰 1
	private ImageView motionView2;						// 모션 뷰 2
	private ImageView motionView3;						// 모션 뷰 3
	private ImageView motionView4;						// 모션 뷰 4
	private ImageView motionView5;						// 모션 뷰 5
	
	private AnimationSet appearAnimation1 = null;				// 나타는 모션 1
	private AnimationSet appearAnimation2 = null;				// 나타는 모션 2
	private AnimationSet appearAnimation3 = null;				// 나타는 모션 3
	private AnimationSet appearAnimation4 = null;				// 나타는 모션 4
	private RotateAnimation rotateAnimation1 = null;			// 회전 1
	private RotateAnimation rotateAnimation2 = null;			// 회전 2
	private RotateAnimation rotateAnimation3 = null;			// 회전 3
	private AnimationSet loopAnimation = null;				// 반복 에니메이션
	private AnimationSet disappearAnimation1 = null;				// 사라지는 에니메이션 1
	private AnimationSet disappearAnimation2 = null;				// 사라지는 에니메이션 2
	private AnimationSet disappearAnimation3 = null;				// 사라지는 에니메이션 3
	private AnimationSet disappearAnimation4 = null;				// 사라지는 에니메이션 4
	
	/**
	 * Set when the effect starts; if it is still 0, endStampEffect sees a huge elapsed time and
	 * dismisses without delay.
	 */
	private long startTime = 0;										// 시작 시간
	
	private Context context;					// 컨텍스트									
	/**
	 * The caller's point, rewritten in place by onCreate into an offset from the screen centre, so
	 * the caller's object changes too.
	 */
	private Point position;						// 위치
	private StampEffectListener listener = null;			// 스탬프 에코스 리스너
	
	/**
	 * 애니메이션 동작
	 */
	public static void showStampAnimations(StampEffectDialog dialog) {
        // Every field used here is null until the dialog has been shown once; view 4 gets no
        // rotation and stays still.
        dialog.motionView5.setVisibility(View.VISIBLE);
        dialog.motionView1.startAnimation(dialog.rotateAnimation1);
        dialog.motionView2.startAnimation(dialog.rotateAnimation2);
        dialog.motionView3.startAnimation(dialog.rotateAnimation3);
        dialog.motionView5.startAnimation(dialog.loopAnimation);
    }

	/**
     * 애니메이션 숨기기
     */
	public static void hideStampAnimations(StampEffectDialog dialog) {
        dialog.motionView5.setVisibility(View.GONE);

        // All four disappear animations last 200 ms and start together, so a listener on the first
        // one marks the end of the whole group.
        dialog.disappearAnimation1.setAnimationListener(new StampAnimationListener(dialog));

        dialog.motionView1.startAnimation(dialog.disappearAnimation1);
        dialog.motionView2.startAnimation(dialog.disappearAnimation2);
        dialog.motionView3.startAnimation(dialog.disappearAnimation3);
        dialog.motionView4.startAnimation(dialog.disappearAnimation4);
    }
	
	/**
	 * These expose private fields to the helper classes; getListener returns null until
	 * endStampEffect sets it.
	 */
	public static ImageView getMotionView1(StampEffectDialog clazz) { return clazz.motionView1;}
	public static ImageView getMotionView2(StampEffectDialog clazz) { return clazz.motionView2;}
	public static ImageView getMotionView3(StampEffectDialog clazz) { return clazz.motionView3;}
	public static ImageView getMotionView4(StampEffectDialog clazz) { return clazz.motionView4;}
	public static StampEffectListener getListener(StampEffectDialog clazz) { return clazz.listener;}
	
	/**
	 * 생성자
	 * @param context
	 * @param point
	 */
	public StampEffectDialog(Context context, Point point) {
		super(context);
		this.context = context;
		position = point;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	    // The dim flag and amount are set here, but the clearFlags call below removes the flag, so
	    // the window ends up undimmed.
	    layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	    layoutParams.dimAmount = 0.8f;
		getWindow().setAttributes(layoutParams);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);	// Dim 처리 컨트롤
		
		setCanceledOnTouchOutside(false);	// 다이얼로그 밖에서 터치해도 Dismiss 하지 않는다.
		
		// 레이아웃 생성
		FrameLayout layout = new FrameLayout(context);
		setContentView(layout);
		// Stretching the window to full screen makes the layout centre the screen centre, which
		// the view margins are measured from.
		android.view.ViewGroup.LayoutParams params = getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT; 
		getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
		
		// 화면 넓이와 높이 구하기
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// The halves of these sizes are integer-divided and turn the point into centre-relative
		// coordinates, e.g. on 1080 x 1920 a point at (700, 1200) becomes (160, 240).
		int displayWidth	= SupportCompatibilityUtil.getDisplayWidth(display);
		int displayHeight	= SupportCompatibilityUtil.getDisplayHeight(display);
		
		// 중심점을 화면의 중심으로 잡을 수 있도록 작업
		position.setX(position.getX() - (displayWidth/2));
		position.setY(position.getY() - (displayHeight/2));
		
		// dp to pixel
		motionView1 = createMotionView(context, layout, "stamp_motion01", dpToPx(175));
		// At densityDpi 480 the factor is 3, so 175 dp gives 525 px and 230 dp gives 690 px;
		// fractions are truncated.
		motionView2 = createMotionView(context, layout, "stamp_motion02", dpToPx(175));
		motionView3 = createMotionView(context, layout, "stamp_motion03", dpToPx(175));
		motionView4 = createMotionView(context, layout, "stamp_motion04", dpToPx(175));
		motionView5 = createMotionView(context, layout, "stamp_motion05", dpToPx(230));
		
		// 반복 에니메이션 생성
		AnimationSet loopAnimation = new AnimationSet(true);
		// The set's 1000 ms duration applies to both children, so each cycle grows from nothing to
		// 1.2x about the view centre while fading out, then restarts.
		loopAnimation.setDuration(1000);
		ScaleAnimation loopScaleAnim = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		// 무한루프 설정 모드
		loopScaleAnim.setRepeatCount(RotateAnimation.INFINITE);
		loopScaleAnim.setRepeatMode(RotateAnimation.RESTART);
		loopAnimation.addAnimation(loopScaleAnim);
		
		AlphaAnimation loopAlphaAnim = new AlphaAnimation(1.0f, 0.0f);
		loopAlphaAnim.setRepeatCount(RotateAnimation.INFINITE);
		loopAlphaAnim.setRepeatMode(RotateAnimation.RESTART);
		loopAnimation.addAnimation(loopAlphaAnim);
		
		this.loopAnimation = loopAnimation;
		
		// 나타는 에니메이션
		appearAnimation1 = createAppearAnimation();
		appearAnimation2 = createAppearAnimation();
		appearAnimation3 = createAppearAnimation();
		appearAnimation4 = createAppearAnimation();
		
		// 회전 애니메이션 생성
		rotateAnimation1 = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// View 1 turns clockwise once per 10 s, view 2 counter-clockwise once per second and view
		// 3 clockwise once per second, each about its centre and without end.
		rotateAnimation1.setDuration(10000);
		rotateAnimation1.setRepeatCount(RotateAnimation.INFINITE);
		rotateAnimation2 = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation2.setDuration(1000);
		rotateAnimation2.setRepeatCount(RotateAnimation.INFINITE);
		rotateAnimation3 = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation3.setDuration(1000);
		rotateAnimation3.setRepeatCount(RotateAnimation.INFINITE);
		
		// 사라지는 에니메이션
		disappearAnimation1 = createDisappearAnimation();
		disappearAnimation2 = createDisappearAnimation();
		disappearAnimation3 = createDisappearAnimation();
		disappearAnimation4 = createDisappearAnimation();
	}
	
	/**
	 * dp 를 픽셀로 변환한다.
	 * @return		픽셀 값
	 */
	private int dpToPx(float dp) {
		// getDisplayMetrics() : 디스플레이 메트릭스를 구한다.
		// getResources() : 현재 구성된 리소스에 대한 액세스를 반환하는 리소스 객체 반환
		// densityDpi 를 160으로 나눈 값이 배율이 된다. (예를 들어 240은 1.5)
		// 240과 같은 DPI를 사용할 경우 160에 비해 1.5 배 픽셀이 더 많다.
		return (int)(dp*(context.getResources().getDisplayMetrics().densityDpi/160f));
	}
	
	/**
	 * 모션 뷰 생성
	 * @param context	컨텍스트
	 * @param layout	레이아웃
	 * @param key		키
	 * @param size		크기
	 * @return			이미지 뷰
	 */
	private ImageView createMotionView(Context context, FrameLayout layout, String key, int size) {
		ImageView view = new ImageView(context);
		EchossManager.loadImage(context.getPackageName(), view, key);
		
		// With centre gravity a FrameLayout adds the margins to the centred position, so margins
		// of (160, 240) put the view centre 160 px right of and 240 px below the screen centre.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
		params.gravity = Gravity.CENTER;
		params.leftMargin = (int)position.getX();
		params.topMargin = (int)position.getY();
		view.setScaleType(ScaleType.FIT_XY);
		
		layout.addView(view, params);
		return view;
	}

	/**
	 * 스탬프 시작
	 */
	public void startStampEffect() {
		// Must come first: show() runs onCreate on the first call, which creates the views and
		// animations used below.
		show();	// 애니메이션을 보여준다.
		
		// 미디어 플레이어가 없으면 생성
		if(mediaPlayer == null) {
			try {
				mediaPlayer = new MediaPlayer();
				AssetFileDescriptor assetFileDescriptor = EchossManager.getStampSound();
				// An asset descriptor from EchossManager takes priority; otherwise the sound
				// bundled on the class path is used.
				if(null!=assetFileDescriptor){
					EchossLog.d("playSound() : set Asset File - " + assetFileDescriptor.toString());
					mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
				} else {	// 리소스 파일이 없으면 저장된 사운드 데이터를 사용한다.
					InputStream inputStream = StampEffectDialog.class.getClassLoader().getResourceAsStream("stamp_sound."+"mp3");
					
					File file = new File(context.getFilesDir() +  "stamp_sound." + "mp3");
					
					// The bundled sound is copied to a file once; when the file already exists,
					// only the opened stream is closed and the file is reused.
					if(!file.exists()) {
						EchossLog.d("File Not Exist");
						OutputStream output = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int read = 0;
						while((read = inputStream.read(buffer)) > 0) {
							output.write(buffer, 0, read);
						}
						output.close();
						inputStream.close();
					} else if(inputStream != null) {
						inputStream.close();
					}
					
					FileInputStream fis = new FileInputStream(file);
					mediaPlayer.setDataSource(fis.getFD());
					fis.close();
				}
				
				mediaPlayer.prepare();
			} catch(Exception e) {
				e.printStackTrace();
				if(mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}
		}
		
		// 재생을 한다.
		if(mediaPlayer != null) {
			mediaPlayer.setLooping(false);
			mediaPlayer.start();
		}

		// 현재 시간을 기록한다.
		startTime = Calendar.getInstance().getTimeInMillis();

		// All four appear animations last 300 ms and start together, so a listener on the first
		// one marks when the group has finished.
		appearAnimation1.setAnimationListener(new DialogAnimationListener(this));

		// 애니메이션을 실행한다.
		motionView1.startAnimation(appearAnimation1);
		
		motionView2.startAnimation(appearAnimation2);
        
		motionView3.startAnimation(appearAnimation3);
        
		motionView4.startAnimation(appearAnimation4);
        
        // 루프 돌성 화면은 최후 적으로 보여준다.
		motionView5.setVisibility(View.INVISIBLE);
	}

	/**
	 * 에코스 이펙트 종료
	 * @param listener
	 */
	public void endStampEffect(StampEffectListener listener) {
		// 리스너 설정
		this.listener = listener;
		
		long endTime = Calendar.getInstance().getTimeInMillis();
		
		long initTime = 0;
		// The delay is a full 1000 ms, not the remainder: a call 400 ms after the start dismisses
		// at about 1400 ms, while a call after 1000 ms dismisses at once.
		if(endTime-startTime > 1000){
			initTime = 0;
		} else {
			initTime = 1000;
		}
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		new Handler().postDelayed(new DialogDismissTask(this), initTime);
	}

	/**
	 * 생성 에니메이션 처리 함수
	 * @return	에니메이션
	 */
	private static AnimationSet createAppearAnimation() {
		// Each view starts at three times its size and transparent, then shrinks to normal size
		// about its centre while fading in over 300 ms.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setDuration(300);
		animationSet.setRepeatCount(0);
		ScaleAnimation scale = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(scale);
		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		animationSet.addAnimation(alphaAnim);
		
		return animationSet;
	}

	/**
	 * 삭제 에니메이션 처리 함수
	 * @return	에니메이션
	 */
	private static AnimationSet createDisappearAnimation() {
		// A shorter reverse of the appear motion: over 200 ms the view shrinks from full size to
		// nothing about its centre while fading out.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setDuration(200);
		ScaleAnimation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(scale);
		AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		animationSet.addAnimation(alphaAnim);
		return animationSet;
	}
}
