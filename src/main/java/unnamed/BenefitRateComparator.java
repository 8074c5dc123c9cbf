/*
 * Orders branch list entries by maximum benefit rate, highest first, where a rate is RATE_DSCT
 * plus RATE_SAVE from mybean.benefit_info.max_benefit. compare casts both arguments to Branch_list
 * and delegates to compareByBenefitRate, and an entry whose bean chain is missing at any level
 * rates 0.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.new_bean.Branch_list;

import java.util.Comparator;

public class BenefitRateComparator implements Comparator {
   final AroundFragment fragment;

   public int compare(Object first, Object second) {
      return this.compareByBenefitRate((Branch_list)first, (Branch_list)second);
   }

   public BenefitRateComparator(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public int compareByBenefitRate(Branch_list first, Branch_list second) {
      double firstRate = 0.0D;
      double defaultRate = 0.0D;
      double secondRate = firstRate;
      // The second entry's rate stays 0 unless mybean, benefit_info, max_benefit and RATE_DSCT are
      // all non-null; RATE_SAVE is added only inside that branch, so a save rate without a
      // discount rate counts as 0.
      if(second.mybean != null) {
         secondRate = firstRate;
         if(second.mybean.benefit_info != null) {
            secondRate = firstRate;
            if(second.mybean.benefit_info.max_benefit != null) {
               secondRate = firstRate;
               if(second.mybean.benefit_info.max_benefit.RATE_DSCT != null) {
                  if(second.mybean.benefit_info.max_benefit.RATE_DSCT != null) {
                     secondRate = second.mybean.benefit_info.max_benefit.RATE_DSCT.doubleValue();
                  } else {
                     secondRate = firstRate;
                  }

                  if(second.mybean.benefit_info.max_benefit.RATE_SAVE != null) {
                     secondRate += second.mybean.benefit_info.max_benefit.RATE_SAVE.doubleValue();
                  }
               }
            }
         }
      }

      firstRate = defaultRate;
      // The first entry's rate follows the same rule.
      if(first.mybean != null) {
         firstRate = defaultRate;
         if(first.mybean.benefit_info != null) {
            firstRate = defaultRate;
            if(first.mybean.benefit_info.max_benefit != null) {
               firstRate = 0.0D;
               if(first.mybean.benefit_info.max_benefit != null) {
                  firstRate = 0.0D;
                  if(first.mybean.benefit_info.max_benefit.RATE_DSCT != null) {
                     if(first.mybean.benefit_info.max_benefit.RATE_DSCT != null) {
                        firstRate = first.mybean.benefit_info.max_benefit.RATE_DSCT.doubleValue();
                     }

                     if(first.mybean.benefit_info.max_benefit.RATE_SAVE != null) {
                        firstRate += first.mybean.benefit_info.max_benefit.RATE_SAVE.doubleValue();
                     }
                  }
               }
            }
         }
      }

      // The arguments are compared in reverse, giving descending order: a first entry at 5+2=7
      // against a second entry at 10 yields 1, so the first sorts after the second; equal rates
      // yield 0.
      return secondRate < firstRate ? -1 : (secondRate > firstRate ? 1 : 0);
   }
}
