/*
 * Lazily created single instance holding DisplayMetrics filled by setToDefaults rather than read
 * from a display; getScaledDpi returns their scaledDensity.
 */
package beldatro.android.utils;

import android.util.DisplayMetrics;

public class CommonData {
	private static CommonData instance;
	DisplayMetrics displayMetrics = new DisplayMetrics();
	
	private CommonData() {
		displayMetrics.setToDefaults();
	}
	
    public static CommonData getInstance(){
    	if(null == instance)
    		instance = new CommonData();
    	
    	return instance;
    }
    
    public float getScaledDpi(){
    	return displayMetrics.scaledDensity; 
    }
}
