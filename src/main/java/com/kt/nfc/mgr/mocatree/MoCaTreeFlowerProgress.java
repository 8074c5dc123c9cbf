package com.kt.nfc.mgr.mocatree;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kt.nfc.mgr.MocaUtil;
import com.kt.nfc.mgr.R;

/**
 * Full-screen, half-transparent overlay that centres a spinning progress bar and holds touches and
 * the back key while it shows.
 */
public class MoCaTreeFlowerProgress extends LinearLayout {

	private Context context;

	public MoCaTreeFlowerProgress(Context context) {
		super(context);
		initView(context);
		this.context = context;
	}

	public MoCaTreeFlowerProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	private void initView(Context context) {

		// View화면은 LinearLayout로 감싸진다.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		setLayoutParams(layoutParams);

		// 배경색 설정
		// - 4자리 인자의 경우 처음 인자는 Alpha, 그 다음부터 RGB다.
		setBackgroundColor(Color.argb(128, 0, 0, 0));

		// 자식뷰는 화면 중앙에 배치
		setGravity(Gravity.CENTER);

		// 자식뷰는 수직으로 추가
		setOrientation(LinearLayout.VERTICAL);

		// Click시 불필요한 이벤트 방지
		setClickable(true);

		// Focus is needed so key events reach onKeyDown below; without it the back key would go to
		// other views.
		setFocusableInTouchMode(true);

		requestFocus();

		// 꽃 모양의 ProgressDrawable를 감싸게 될 ProgressBar생성
		ProgressBar progressBar = new ProgressBar(context);
		// ProgressBar에 LayoutParams지정
		progressBar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// ProgressDrawable생성
		Drawable drawable = context.getResources().getDrawable(R.drawable.progressbar);
		// 애니메이션이 설정가능한 상태로 설정
		progressBar.setIndeterminate(true);
		// ProgressDrawable교체
		progressBar.setIndeterminateDrawable(drawable);
		// 최종 ProgressBar추가
		addView(progressBar);
	}

	/**
	 * Uses the context field, which is set only after initView returns, so call this after
	 * construction. Each call adds one more line of text.
	 */
	public void addTextView() {
		TextView textView = new TextView(context);
		LayoutParams textViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewLayoutParams.topMargin = MocaUtil.dpToPixel(context, 8.0F);
		textView.setLayoutParams(textViewLayoutParams);
		textView.setText("최초 실행시에는 다소 시간이 걸릴 수 있습니다.");
		// Raw pixels, since the size is already converted from dp.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MocaUtil.dpToPixel(context, 13.0F));
		textView.setTextColor(Color.WHITE);
		addView(textView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 뒤로가기 키는 소비하여 무시한다.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
