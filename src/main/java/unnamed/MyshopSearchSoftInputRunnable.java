/*
 * Runnable that sets the host window's soft input mode to 5; the fragment must be attached when it
 * runs, because getActivity() is used without a check.
 */
package unnamed;

import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;

public class MyshopSearchSoftInputRunnable implements Runnable {

    final MocaNewSearchMyshopFragment fragment;

    public MyshopSearchSoftInputRunnable(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.getActivity().getWindow().setSoftInputMode(5);
    }
}
