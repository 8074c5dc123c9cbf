/*
 * Runs a follow-up step, chosen by the stored flag, once an auth popup completes. Some flags ask
 * JoinFragmentManager to show a dialog; others start MocaActivity directly with the flag as an
 * extra. The two maps are built on every call but filled only by the branch that needs them. Flags
 * outside the listed cases do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;

import java.util.HashMap;
import java.util.Map;
import com.kt.android.showtouch.R;

public class AuthCompleteMenuActionListener implements OnAuthPopupCompleteListener 
{
    private final int flag;
    private final Activity activity;
    /**
     * Read only by the case-5 branch; case 19 sends a tab index of 1 whatever this value is.
     */
    private final int tabIndex;

	public AuthCompleteMenuActionListener(int flag, int tabIndex, Activity activity)
	{
		this.flag = flag;
		this.tabIndex = tabIndex;
		this.activity = activity;
	}

    @Override
    public void onAuthPopupComplete()
    {
        Intent intent;
        Map<String,Integer> data = new HashMap<String, Integer>();
        Map<String,String> dataStr = new HashMap<String, String>();

        switch (flag)
        {
            // Flags 2 and 9 use the overload with true, while 8 and 11 below use false; in both
            // cases the flag itself is passed as the dialog type.
            case 2:
            case 9:
                JoinFragmentManager.getInstance(activity).onShowDialog(flag, true);
                break;
            case 5:
            {
                data.put("tabIndex", tabIndex);
                JoinFragmentManager.getInstance(activity).onShowDialogIntegerMap(data, flag);
                break;
            }
            case 8:
            case 11:
                JoinFragmentManager.getInstance(activity).onShowDialog(flag, false);
                break;
            case 19:
            {
                intent = new Intent(activity, MocaActivity.class);
                intent.putExtra("FLAG", 19);
                intent.putExtra("tabIndex", 1);
                activity.startActivity(intent);
                break;
            }
            case 74:
            {
                intent = new Intent(activity, MocaActivity.class);
                intent.putExtra("TITLE", activity.getResources().getString(R.string.title_edit_favorite_shops));
                intent.putExtra("FLAG", 74);
                activity.startActivity(intent);
                break;
            }
            case 103:
            {
                // Case 103 sends its title through the string-map overload, whereas case 74 sends
                // its title as an intent extra.
                dataStr.put("TITLE", activity.getResources().getString(R.string.main_tab_title_giftishow));
                JoinFragmentManager.getInstance(activity).onShowDialog(dataStr, flag);
                break;
            }
            case 1007:
            {
                intent = new Intent(activity, MocaActivity.class);
                intent.putExtra("FLAG", 1007);
                activity.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
