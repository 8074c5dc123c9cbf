/*
 * Activity with no title bar that applies a situation tag passed in the intent. A previously saved
 * tag is used only when three things hold: a saved tag name exists, the TagAct preference is on
 * (default true), and the saved tag's kind matches the incoming tag's kind. In that case
 * settingTag is called on the saved tag with true; in every other case it is called on the
 * incoming tag with false. On start, if Func reports Marshmallow and any required permission is
 * missing, the process is killed.
 */
package com.kt.nfc.mgr.tag;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.db.TagData;

public class SituationDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before any content is added, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀적용/비적용

		TagData tdo = getIntent().getParcelableExtra("tagData");
		
		String pre_manual_tagName = Util.getStringPref(this, "SituationTag");
		boolean beforeTagAuto = Util.getIsPref(this, "TagAct", true);
		
		if(pre_manual_tagName == null || !beforeTagAuto) {
			tdo.settingTag(this, false);
		} else {
			// Example: the saved tag has kind 200 and the incoming tag has kind 300, so the kinds
			// differ and the incoming tag is applied with false.
			TagData pre_tdo = new TagData(pre_manual_tagName, true);
			
			if(pre_tdo.getKind() == tdo.getKind()) {
				pre_tdo.settingTag(this, true);
			} else {
				tdo.settingTag(this, false);
			}
		}
		
		
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        
        if (Func.isDeviceMarshmallow() == true) {
        	if (AppPermissionUtil.isAllPermissionAvailable(getApplicationContext()) == false) {
        		AppPermissionUtil.killProcess(getApplicationContext());
        	}
        }
    }
}
