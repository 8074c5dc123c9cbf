/*
 * Orders branch list entries by hit count, largest first; compare casts both arguments to
 * Branch_list and delegates to compareByHit.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.new_bean.Branch_list;

import java.util.Comparator;

public class HitComparator implements Comparator {
   final AroundFragment fragment;

   public int compare(Object first, Object second) {
      return this.compareByHit((Branch_list)first, (Branch_list)second);
   }

   public HitComparator(AroundFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * A null hit counts as 0.
    */
   public int compareByHit(Branch_list first, Branch_list second) {
      int secondHit;
      if(second.hit != null) {
         secondHit = second.hit.intValue();
      } else {
         secondHit = 0;
      }

      int firstHit;
      if(first.hit != null) {
         firstHit = first.hit.intValue();
      } else {
         firstHit = 0;
      }

      // The comparison is reversed for descending order: a first hit of 3 against a second hit of
      // 5 returns 1, so the first sorts after the second.
      if(secondHit < firstHit) {
         secondHit = -1;
      } else if(secondHit > firstHit) {
         secondHit = 1;
      } else {
         secondHit = 0;
      }

      return secondHit;
   }
}
