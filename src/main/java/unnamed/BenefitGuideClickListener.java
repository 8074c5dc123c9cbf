/*
 * Close handler for the two benefit guide overlays: each guide has two close buttons, and closing
 * one stores true under that guide's preference key and hides the matching stamp layout.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.android.showtouch.R;

public class BenefitGuideClickListener implements View.OnClickListener {
   final AroundFragment fragment;

   public BenefitGuideClickListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      // Clicks on views other than the four close buttons are ignored.
      switch(view.getId()) {
      case R.id.benefit_guide1_close:
      case R.id.benefit_guide1_close_alt:
         MocaSharedPreference.getInstance(this.fragment.getActivity().getApplicationContext()).setPrefBool("Key_benefit_guide1", true);
         AroundFragment.getStampLeftLayout(this.fragment).setVisibility(View.GONE);
         break;
      case R.id.benefit_guide2_close:
      case R.id.benefit_guide2_close_alt:
         MocaSharedPreference.getInstance(this.fragment.getActivity().getApplicationContext()).setPrefBool("Key_benefit_guide2", true);
         AroundFragment.getStampRightLayout(this.fragment).setVisibility(View.GONE);
      // The guide2 case falls through to an empty default, so the missing break changes nothing.
      default:
      }
   }
}
