package unnamed;

/**
 * Wraps one command for SerialExecutor, so the executor's queue moves on once the command has run.
 */
class SerialExecutorRunnable implements Runnable {
	final SerialExecutor executor;
	private final Runnable command;

	SerialExecutorRunnable(final SerialExecutor serialExecutor, final Runnable command)
	{
		executor = serialExecutor;
		this.command = command;
	}

	@Override
	public void run()
	{
		try {
			this.command.run();
		}
		finally {
			// Called in finally, so the queue keeps moving even when the command throws.
			this.executor.scheduleNext();
		}
	}
}
