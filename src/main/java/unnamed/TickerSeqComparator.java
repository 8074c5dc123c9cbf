/*
 * Orders TickerInfo items by their seq string read as an integer, ascending, so "2" comes before
 * "10", where string order would put "10" first.
 */
package unnamed;

import com.kt.android.showtouch.manager.TickerManager;
import com.kt.android.showtouch.new_bean.TickerInfo;

import java.util.Comparator;

public class TickerSeqComparator implements Comparator {
	
	final TickerManager manager;

    
    TickerSeqComparator(TickerManager tickerManager)
    {
        manager = tickerManager;
    }

   
    @Override
    public int compare(Object first, Object second)
    {
        return compareSeq((TickerInfo)first, (TickerInfo)second);
    }

   
    public int compareSeq(TickerInfo first, TickerInfo second)
    {
        // A seq that is null or not a number throws NumberFormatException out of the sort.
        return Integer.parseInt(first.seq) < Integer.parseInt(second.seq) ? -1
                : Integer.parseInt(first.seq) > Integer.parseInt(second.seq) ? 1 : 0;
    }
}
