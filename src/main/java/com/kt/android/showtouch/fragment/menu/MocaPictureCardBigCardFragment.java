/*
 * Shows one saved picture card image in landscape inside a ZoomView that can zoom up to 4x.
 * onCreateView forces landscape orientation, inflates the layout, finds the ZoomView, and loads
 * the image whose file name arrives in the "ID" argument from the card folder in the app's files
 * directory. onActivityCreated repeats the ZoomView lookup on the same rootView.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.view.ZoomView;
import com.rcm.android.util.Log;

public class MocaPictureCardBigCardFragment extends Fragment
{
	private Context context;
	
	private final String TAG = MocaPictureCardBigCardFragment.class.getSimpleName();
		
	private View rootView;
	private ZoomView zoomView;
	
	public static MocaPictureCardBigCardFragment newInstance(Bundle bundle)
    {
	    MocaPictureCardBigCardFragment f = new MocaPictureCardBigCardFragment();
        f.setArguments(bundle);
        
        return f;
    }

    public static MocaPictureCardBigCardFragment newInstance()
    {
    	return new MocaPictureCardBigCardFragment();
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.context = getActivity();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try
        {
			// Landscape is requested before inflating, on every onCreateView call, and nothing
			// here sets it back.
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
			rootView = inflater.inflate(R.layout.moca_picture_card_big_layout, container, false);
			// Both calls run here because loadArguments needs zoomView; an InflateException skips
			// both.
			initView();
			loadArguments();
        }
        catch (InflateException e)
        {
            Log.e(TAG, "[onCreateView] InflateException " + e);
        }
		
        return rootView;
	}
	
    private void initView()
    {
		zoomView = (ZoomView) rootView.findViewById(R.id.moca_card_img_view);
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    
        initView();
    }
    /**
     * Reads the file named by "ID" from <filesDir>/card/, the folder the add screen saves cards
     * into. Errors are logged and the view is left empty, and without arguments nothing is loaded.
     */
    private void loadArguments()
    {
    	try
	    {
	    	Bundle extraBundle = getArguments();
	        if (extraBundle != null)
	        {
	            String cardImg = extraBundle.getString("ID");
	            try
	    		{
	    			String aPath = this.getActivity().getFilesDir().getAbsolutePath() +"/card/";
	    			Bitmap bit = BitmapFactory.decodeFile(aPath + cardImg);
	    			BitmapDrawable bitdraw = new BitmapDrawable(bit);
	    			zoomView.setImageBitmap(bitdraw.getBitmap());
            	
    				// The zoom limit is set after the bitmap is assigned and is skipped if loading
    				// threw.
    				zoomView.setMaxZoom(4f);
    	    	}
    	    	catch (Exception e)
    	    	{
    	    		Log.e(TAG, "[loadArguments] Exception " + e);
    	    	}
	        }
	        else
	        {
	        	Log.d(TAG, "[loadArguments] Bundle is NULL");
	        }
	    }
	    catch (Exception e)
	    {
	    	Log.e(TAG, "[loadArguments] Exception " + e);
	    }
    }
}
