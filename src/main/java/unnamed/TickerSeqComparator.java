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
    public int compare(Object obj, Object obj1)
    {
        return compareSeq((TickerInfo)obj, (TickerInfo)obj1);
    }

   
    /**
     * Orders tickers by seq ascending, parsed as int. A null or non-numeric seq throws
     * NumberFormatException and aborts the sort.
     */
    public int compareSeq(TickerInfo tickerinfo, TickerInfo tickerinfo1)
    {
        return Integer.parseInt(tickerinfo.seq) < Integer.parseInt(tickerinfo1.seq) ? -1
                : Integer.parseInt(tickerinfo.seq) > Integer.parseInt(tickerinfo1.seq) ? 1 : 0;
    }
}
