package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.new_bean.Branch_list;

import java.util.Comparator;

public class AroundDistanceComparator implements Comparator {
   final AroundFragment fragment;

   public int compare(Object first, Object second) {
      return this.compareByDistance((Branch_list)first, (Branch_list)second);
   }

   public AroundDistanceComparator(AroundFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Distances arrive as strings, and null or empty counts as 0. A non-numeric value makes
    * Double.parseDouble throw NumberFormatException out of Collections.sort.
    */
   public int compareByDistance(Branch_list first, Branch_list second) {
      int result = -1;
      boolean secondIsBeacon = second.shop_id.equals(AroundFragment.beaconSortShop);
      // The shop matching beaconSortShop is always placed first
      if(first.shop_id.equals(AroundFragment.beaconSortShop)) {
         result = secondIsBeacon ? 0 : -1;
      } else if(secondIsBeacon) {
         result = 1;
      } else {
         double firstDistance;
         if(first.distance != null && first.distance.length() > 0) {
            firstDistance = Double.parseDouble(first.distance);
         } else {
            firstDistance = 0.0D;
         }

         double secondDistance;
         if(second.distance != null && second.distance.length() > 0) {
            secondDistance = Double.parseDouble(second.distance);
         } else {
            secondDistance = 0.0D;
         }

         if(firstDistance < secondDistance) {
            result = -1;
         } else if(firstDistance > secondDistance) {
            result = 1;
         } else {
            result = 0;
         }
      }

      return result;
   }
}
