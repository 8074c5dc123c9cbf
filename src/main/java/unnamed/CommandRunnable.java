package unnamed;

import com.telriza.nstracker.android.ThreadCommand;

/**
 * ThreadCommand 의 작업 스레드. 제한 시간 전에 끝나면 state 를 1 로 두고 완료를 알린다.
 */
public class CommandRunnable implements Runnable {
	final ThreadCommand command;

	public CommandRunnable(ThreadCommand command) {
		this.command = command;
	}

	@Override
	public void run() {
		command.doWork();
		boolean first;
		synchronized (command) {
			first = command.state == 0;
			if (first) {
				command.state = 1;
			}
		}
		if (first) {
			command.notifyCompleted();
		}
	}
}
