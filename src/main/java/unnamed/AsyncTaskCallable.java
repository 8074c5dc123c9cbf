/*
 * Base for background work that gets its input array through the public params field before call
 * runs; the package-private constructor limits subclasses to this package.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class AsyncTaskCallable<Params, Result> implements Callable<Result> {
	public Params[] params;

	AsyncTaskCallable()
	{

	}
}
