/*
 * Abstract Callable base that holds a public params array for subclass tasks.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class AsyncParamTask<Params, Result> implements Callable<Result> {
	public Params[] params;

	AsyncParamTask() {}
}
