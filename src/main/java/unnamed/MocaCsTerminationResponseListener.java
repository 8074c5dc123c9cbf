/*
 * When the termination log request succeeds, resets the stored state of the terminated user and
 * sets the flag that tells the parent activity to close.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.menu.MocaCsTerminationFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import org.json.JSONObject;

class MocaCsTerminationResponseListener implements Response.Listener<JSONObject> {
    final MocaCsTerminationLogHandler owner;

    MocaCsTerminationResponseListener(MocaCsTerminationLogHandler mocaCsTerminationLogHandler) {
        this.owner = mocaCsTerminationLogHandler;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        resetTerminationPreferences(arg0);
    }

    /**
     * The response body is only logged and never inspected, so any successful response triggers
     * the full reset.
     */
    public void resetTerminationPreferences(JSONObject ret) {
        Log.d("MocaCsTerminationFragment", "ret:" + ret.toString());
        // Each preference write below takes the context again from the owner's fragment through
        // MocaCsTerminationFragment.contextOf.
        MocaSharedPreference.getInstance(MocaCsTerminationFragment.contextOf(this.owner.fragment)).setPrefBool("MTIC_YN_KEY", false);
        MocaMticUtil.getInstance(MocaCsTerminationFragment.contextOf(this.owner.fragment)).setGuidePreferenceBoolean(false);
        MyShopUtil.getInstance(MocaCsTerminationFragment.contextOf(this.owner.fragment)).clearMyShopPreference("terminate");
        // Clears the push date and count together, so the push history starts again from empty.
        MocaSharedPreference.getInstance(MocaCsTerminationFragment.contextOf(this.owner.fragment)).setPrefString("O2O_push_date", "");
        MocaSharedPreference.getInstance(MocaCsTerminationFragment.contextOf(this.owner.fragment)).setPrefInt("O2O_push_cnt", 0);
        // Opens the preference set named push_count with mode 0, then writes the keys poi_data1
        // and delay_sec into it.
        Preparence prefData = new Preparence(MocaCsTerminationFragment.contextOf(this.owner.fragment), "push_count", 0);
        prefData.putPrefrenceData("poi_data1", "");
        prefData.putPrefrenceData("delay_sec", 3600);
        // This call uses Loading2._instance and not the fragment's context.
        JoinFragmentManager.getInstance(Loading2._instance).reseDestinationFlag();
        MocaSharedPreference.getInstance(MocaCsTerminationFragment.contextOf(this.owner.fragment)).setPrefBool("permission", true);
        // A static flag; this class only sets it, and does not close anything itself.
        MocaConstants.NEED_CLOSE_PARENT_ACTIVITY = true;
    }
}
