/*
 * Sorts strings with the default locale's Collator instead of raw char values. compare casts both
 * arguments to String before delegating.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

public class CollatorComparator implements Comparator
 {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareStrings((String)o1, (String)o2);
    }

    public int compareStrings(String o1, String o2)
    {
        return collator.compare(o1, o2);
    }
}
