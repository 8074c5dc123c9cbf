/*
 * A plain holder for a group header's type code, title, count text and isMore flag. The
 * constructor sets them all, and they stay public.
 */
package com.kt.android.showtouch.adapter_new;

public class SearchExpandableGroupData {
    public int type;
    public String title;
    public String count;
    public boolean isMore;

    public SearchExpandableGroupData(int type, String title, String count, boolean isMore) {
        this.type = type;
        this.title = title;
        this.count = count;
        this.isMore = isMore;
    }
}
