package unnamed;

import android.content.Context;

import com.telriza.nstracker.android.NSTrackManager;
import com.telriza.nstracker.android.NSTracker;

import java.lang.ref.WeakReference;

/**
 * NSTracker 의 추적 요청. type 0 은 화면 조회(track), 1 은 이벤트(trackEvent), 그 밖에는
 * 그 값을 목표 번호로 한 전환(trackGoal).
 */
public class TrackEventTask implements Runnable {
	final NSTracker tracker;
	private final String eventName;
	private final int type;

	public TrackEventTask(NSTracker tracker, String eventName, int type) {
		this.tracker = tracker;
		this.eventName = eventName;
		this.type = type;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// 저장된 광고 ID 와 설치 리퍼러 시각을 반영한다.
		NSTracker.recordAdvertisingIdAttempt(tracker, 0);
		if (NSTracker.recordIrtAttempt(tracker, 0)) {
			NSTracker.setHasIrt(tracker, true);
		}
		WeakReference<Context> contextRef = NSTracker.getContextRef(tracker);
		String appKey = NSTracker.getAppKey(tracker);
		String udid = NSTracker.getDeviceUdid(tracker);
		NSTrackManager manager = tracker.getTrackManager();
		if (type == 0) {
			manager.track(contextRef, appKey, udid, eventName);
		} else if (type == 1) {
			manager.trackEvent(contextRef, appKey, udid, eventName);
		} else {
			manager.trackGoal(contextRef, appKey, udid, eventName, type);
		}
	}
}
