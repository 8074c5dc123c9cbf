package unnamed;

import com.telriza.nstracker.android.ThreadCommand;

import java.util.TimerTask;

/**
 * ThreadCommand 제한 시간(2초). 작업이 아직 끝나지 않았으면 state 를 2 로 두고 작업 스레드를
 * 끊은 뒤 완료를 알린다.
 */
public class CommandTimerTask extends TimerTask {
	final ThreadCommand command;

	public CommandTimerTask(ThreadCommand command) {
		this.command = command;
	}

	@Override
	public void run() {
		boolean first;
		synchronized (command) {
			first = command.state == 0;
			if (first) {
				command.state = 2;
			}
		}
		if (first) {
			if (command.workerThread != null) {
				command.workerThread.interrupt();
			}
			command.notifyCompleted();
		}
	}
}
