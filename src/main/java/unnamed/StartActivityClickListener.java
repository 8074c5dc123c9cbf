/*
 * Opens another MocaActivity when tapped, but only while the current flag is 103; the new one gets
 * FLAG 19 and args_type 1, and the current activity stays open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;

public class StartActivityClickListener implements View.OnClickListener {
    final MocaActivity activity;

    public StartActivityClickListener(MocaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (activity.flag) {
            case 103:
                Intent intent = new Intent(MocaActivity.mContext, MocaActivity.class);
                intent.putExtra("FLAG",             19);
                intent.putExtra("args_type",        1);
                activity.startActivity(intent);
                break;
        }
    }
}
