/*
 * Fills this LinearLayout with the intro screen layout as soon as it is constructed, for example
 * during XML inflation.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;

public class MocaIntroView extends LinearLayout {
    
    private MocaConstants constants;
    private Context context;
    
    /**
     * This two-argument constructor is the one layout inflation calls for a view declared in XML.
     */
    public MocaIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.constants = MocaConstants.getInstance(context);
        this.context = context;
        
        inflateLayout();
    }

    private void inflateLayout() {
        String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(inflaterService);
        // With attachToRoot true, the inflated views become children of this LinearLayout rather
        // than being returned detached.
        inflater.inflate(R.layout.moca_activity_intro, this, true);
    }
}
