/*
 * When the stamping effect ends, shows a fixed short toast using the context of the view held by
 * the ClipStampEffectRunnable.
 */
package unnamed;

import android.widget.Toast;

import com.nortadex.echosdk.EchossLayout.StampEffectListener;

class StampEffectFinishedListener implements StampEffectListener
{
    final ClipStampEffectRunnable runnable;

	StampEffectFinishedListener(ClipStampEffectRunnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public void finishedStampingEffect()
    {
        Toast.makeText(runnable.view.getContext(), "스탬핑 애니메이션이 끝났습니다.", Toast.LENGTH_SHORT).show();
    }
}
