/*
 * Runs on the UI thread to sort the fragment's pager adapter by the task's first argument, which
 * must be an Integer.
 */
package unnamed;

class SortArrayRunnable implements Runnable
{

	final AroundSortTask task$;

	private final Object[] params;
	
	SortArrayRunnable(final AroundSortTask task, final Object[] args)
	{
		super();
		task$ = task;
		params = args;
	}
	
	@Override
	public void run()
	{
    	task$.fragment$.pagerAdapter.sortArray((Integer)params[0]);
	}
	
}
