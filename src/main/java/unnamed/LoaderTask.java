/*
 * Background task tied to one AsyncTaskLoader: its work step stores the loader's
 * onLoadInBackground result, both completion paths pass the task and the data back to the loader,
 * and a one-count latch is released once either path finishes, so other code can wait on it
 * through getLatch.
 */
package unnamed;

import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.ModernAsyncTask;

import java.util.concurrent.CountDownLatch;

public final class LoaderTask extends ModernAsyncTask implements Runnable {
    final AsyncTaskLoader loader;
    private CountDownLatch latch = new CountDownLatch(1);
    public boolean cancelled;
    Object result;

    public LoaderTask(AsyncTaskLoader loader) {
      this.loader = loader;
    }

    public static CountDownLatch getLatch(LoaderTask task) {
      return task.latch;
    }

    @Override
    protected Object a(Object[] params) {
      return a((Void[]) params);
    }

    protected Object a(Void... params) {
      this.result = this.loader.onLoadInBackground();

      return this.result;
    }

    @Override
    protected void a(Object data) {
      try {
        this.loader.b(this, data);
      }
      finally
      {
        // This sits in finally so that waiters are released even when the loader callback throws.
        this.latch.countDown();
      }
    }

    @Override
    protected void a() {
      try {
        this.loader.a(this, this.result);
      }
      finally
      {
        this.latch.countDown();
      }
    }

    @Override
    public void run()
    {
      this.cancelled = false;
      this.loader.a();
    }
  }
