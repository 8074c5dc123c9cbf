package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LastIntentPendingIntentFactory implements PendingIntentFactory {

	/**
	 * 마지막 intent 를 새 태스크에서 여는 PendingIntent 를 생성해서 반환한다.
	 * 
	 * @param context
	 *            컨텍스트 객체
	 * @param intents
	 *            intent 배열
	 * @param requestCode
	 *            요청 코드
	 * @param flags
	 *            flags
	 * @param options
	 *            요청에 대한 부가 정보
	 * @return PendingIntent 객체
	 */
	@Override
	public PendingIntent createPendingIntent(Context context, Intent[] intents,
			int requestCode, int flags, Bundle options) {
		// Only the last intent is used, copied so the caller's intent is not changed; options are
		// ignored. An empty array throws.
		Intent intent = new Intent(intents[intents.length - 1]);
		// Required when the PendingIntent is started from a context outside an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getActivity(context,
				requestCode, intent, flags);

	}

}
