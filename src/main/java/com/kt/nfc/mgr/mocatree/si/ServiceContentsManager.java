/*
 * Collects one round of fetched service contents and merges it with previously stored ones.
 * Callers queue ServiceItem requests with AddServiceItem, take the next unanswered one from
 * nextItem, and record each reply with Add until isDone. doSynchronize then matches the collected
 * infos against the old list by service sequence, and their items by contents sequence and
 * version. It returns the merged list tagged NEW, UPDATE, NONE or REMOVE. The queue methods share
 * one lock; doSynchronize and the protected helpers do not take it.
 */
package com.kt.nfc.mgr.mocatree.si;

import java.util.ArrayList;
import java.util.List;

public class ServiceContentsManager {

    /**
     * Replies in arrival order; its size is how far through serviceItems the round has progressed.
     */
    protected List<ServiceContentsInfo> contentsInfos = new ArrayList<ServiceContentsInfo>();
    protected List<ServiceItem> serviceItems = new ArrayList<ServiceItem>();

    public synchronized void clear() {
        contentsInfos.clear();
        serviceItems.clear();
    }

    /**
     * Returns the live list, so the caller can see and change it outside the lock.
     */
    public synchronized List<ServiceContentsInfo> getContentsInfos() {
        return contentsInfos;
    }

    public synchronized List<ServiceItem> getServiceItems() {
        return serviceItems;
    }

    /**
     * Done when every queued item has a reply; this is also true when both lists are empty.
     */
    public synchronized boolean isDone() {
        return contentsInfos.size() == serviceItems.size();
    }

    /**
     * Marks the info and every one of its contents and KTApp items NEW, so an entry with no stored
     * match reaches doSynchronize already tagged as new.
     */
    public synchronized void Add(ServiceContentsInfo contentsInfo) {
        contentsInfo.status = ServiceContentsInfo.NEW;

        ServiceContentsItem[] contentsItems = contentsInfo.getContentsItems();

        if (contentsItems != null) {
            for (ServiceContentsItem contentsItem : contentsItems) {
                contentsItem.status = ServiceContentsInfo.NEW;
            }
        }

        KTAppContentsItem[] ktappItems = contentsInfo.getKtappItems();
        if (ktappItems != null) {
            for (KTAppContentsItem ktappItem : ktappItems) {
                ktappItem.status = ServiceContentsInfo.NEW;
            }
        }

        contentsInfos.add(contentsInfo);
    }

    public synchronized void AddServiceItem(ServiceItem serviceItem) {
        serviceItems.add(serviceItem);
    }

    /**
     * Returns the queued item whose position equals the number of replies so far. Example: 3
     * queued and 1 reply give serviceItems.get(1). With equal counts, or more replies than items,
     * it returns null.
     */
    public synchronized ServiceItem nextItem() {
        ServiceItem serviceItem = null;

        if (isDone())
            return serviceItem;

        if (contentsInfos.size() < serviceItems.size()) {
            int index = contentsInfos.size();
            serviceItem = serviceItems.get(index);
        }

        return serviceItem;
    }

    /**
     * Matches by contents sequence and expects non-null sequence and version on both sides. With
     * no match it returns the new item with its own status. With the same version it returns the
     * old item unchanged. With a different version it returns a copy of the new item marked
     * UPDATE, carrying its detail items; for example, old seq 5 v2 and new seq 5 v3 give an UPDATE
     * copy of v3.
     */
    protected ServiceContentsItem updateServiceContentsItem(ServiceContentsItem[] oldItems, ServiceContentsItem newItem) {
        ServiceContentsItem oldItem = null;
        if (oldItems != null) {
            for (ServiceContentsItem item : oldItems) {
                if (item.getContentsSeq().intValue() == newItem.getContentsSeq().intValue()) {
                    oldItem = item;
                    break;
                }
            }
        }

        ServiceContentsItem result = null;
        if (oldItem == null) {
            result = newItem;
        } else {
            if (oldItem.getContentsVersion().intValue() == newItem.getContentsVersion().intValue()) {
                result = oldItem;
            } else {
                result = new ServiceContentsItem(newItem);
                result.status = ServiceContentsInfo.UPDATE;

                // The copy constructor leaves the detail array null, so both the count and the
                // array are set here.
                result.setContentsDetailCount(newItem.getContentsDetailCount());
                result.setContentsDetailItems(newItem.getContentsDetailItems());
            }
        }

        return result;
    }

    /**
     * Same matching as updateServiceContentsItem but for KTApp items, whose copy carries no detail
     * items.
     */
    protected KTAppContentsItem updateKTAppContentsItem(KTAppContentsItem[] oldItems, KTAppContentsItem newItem) {
        KTAppContentsItem oldItem = null;
        if (oldItems != null) {
            for (KTAppContentsItem item : oldItems) {
                if (item.getContentsSeq().intValue() == newItem.getContentsSeq().intValue()) {
                    oldItem = item;
                    break;
                }
            }
        }

        KTAppContentsItem result = null;
        if (oldItem == null) {
            result = newItem;
        } else {
            if (oldItem.getContentsVersion().intValue() == newItem.getContentsVersion().intValue()) {
                result = oldItem;
            } else {
                result = new KTAppContentsItem(newItem);
                result.status = ServiceContentsInfo.UPDATE;
            }
        }

        return result;
    }

    /**
     * Must run after checkContentsItem. It recomputes status only when the contents check did not
     * already set UPDATE, so a change found there is never cleared here.
     */
    protected void checkKTAppContentsItem(ServiceContentsInfo info, ServiceContentsInfo oldServiceInfo, ServiceContentsInfo newServiceInfo) {
        KTAppContentsItem[] oldValues = oldServiceInfo.getKtappItems();
        KTAppContentsItem[] newValues = newServiceInfo.getKtappItems();

        List<KTAppContentsItem> temp = new ArrayList<KTAppContentsItem>();
        if (newValues != null) {
            for (KTAppContentsItem newValue : newValues) {
                KTAppContentsItem r = updateKTAppContentsItem(oldValues, newValue);
                temp.add(r);
            }
        }


        if (info.status != ServiceContentsInfo.UPDATE) {
            // A count mismatch alone marks the info changed. Otherwise any merged item whose
            // status is not NONE does, such as an unmatched NEW item or an UPDATE copy.
            boolean isDiffSize = (oldServiceInfo.getKtappCount().intValue() != newServiceInfo.getKtappCount().intValue());

            boolean isItemChanged = isDiffSize;
            if (!isDiffSize) {
                for (KTAppContentsItem item : temp) {
                    if (item.status != ServiceContentsInfo.NONE) {
                        isItemChanged = true;
                        break;
                    }
                }
            }

            info.status = (isItemChanged) ? ServiceContentsInfo.UPDATE : ServiceContentsInfo.NONE;
        }

        info.setKtappCount(temp.size());

        // With no merged items the array stays null, as the copy constructor left it, while
        // ktappCount is 0.
        if (temp.size() > 0) {
            KTAppContentsItem[] copiedTemp = temp.toArray(new KTAppContentsItem[temp.size()]);
            info.setKtappItems(copiedTemp);
        }
    }

    /**
     * Always overwrites info.status, which is why updateServiceContentsInfo calls it before the
     * KTApp check. Both old and new infos need non-null contents counts.
     */
    protected void checkContentsItem(ServiceContentsInfo info, ServiceContentsInfo oldServiceInfo, ServiceContentsInfo newServiceInfo) {
        ServiceContentsItem[] oldValues = oldServiceInfo.getContentsItems();
        ServiceContentsItem[] newValues = newServiceInfo.getContentsItems();

        List<ServiceContentsItem> temp = new ArrayList<ServiceContentsItem>();

        if (newValues != null) {
            for (ServiceContentsItem newValue : newValues) {
                ServiceContentsItem r = updateServiceContentsItem(oldValues, newValue);
                temp.add(r);
            }
        }


        boolean isDiffSize = (oldServiceInfo.getContentsCount().intValue() != newServiceInfo.getContentsCount().intValue());

        boolean isItemChanged = isDiffSize;
        if (!isDiffSize) {
            for (ServiceContentsItem item : temp) {
                if (item.status != ServiceContentsInfo.NONE) {
                    isItemChanged = true;
                    break;
                }
            }
        }

        info.status = (isItemChanged) ? ServiceContentsInfo.UPDATE : ServiceContentsInfo.NONE;

        info.setContentsCount(temp.size());

        if (temp.size() > 0) {
            ServiceContentsItem[] copiedTemp = temp.toArray(new ServiceContentsItem[temp.size()]);
            info.setContentsItems(copiedTemp);
            info.setContentsCount(copiedTemp.length);
        }
    }

    /**
     * Matches on service sequence. For a known service it merges into a fresh copy, but returns
     * the old object itself when nothing changed, so the old status is kept. An unknown service
     * returns the new info as Add left it, marked NEW.
     */
    protected ServiceContentsInfo updateServiceContentsInfo(List<ServiceContentsInfo> oldValues, ServiceContentsInfo newValue) {
        ServiceContentsInfo oldValue = null;
        for (ServiceContentsInfo item : oldValues) {
            if (item.getServiceSeq().intValue() == newValue.getServiceSeq().intValue()) {
                oldValue = item;
                break;
            }
        }

        ServiceContentsInfo result = null;
        if (oldValue != null) {
            result = new ServiceContentsInfo(newValue);

            // check ContentsItem
            // result.status 가 변경된다
            checkContentsItem(result, oldValue, newValue);

            // check KTAppContentsItem
            checkKTAppContentsItem(result, oldValue, newValue);

            if (result.status == ServiceContentsInfo.NONE)
                result = oldValue;

        } else {
            // NEW
            result = newValue;
        }

        return result;
    }

    /**
     * Builds one result for each collected info in collection order. It then appends each old info
     * whose sequence is absent, after setting that old object's status to REMOVE in place.
     * Example: old services 1 and 2 with collected 1 and 3 give [merged 1, 3 as NEW, 2 as REMOVE].
     * It reads contentsInfos without the lock, so Add must not run at the same time.
     */
    public List<ServiceContentsInfo> doSynchronize(List<ServiceContentsInfo> oldValues) {
        List<ServiceContentsInfo> tempList = new ArrayList<ServiceContentsInfo>();
        for (ServiceContentsInfo newValue : contentsInfos) {
            ServiceContentsInfo r = updateServiceContentsInfo(oldValues, newValue);
            tempList.add(r);
        }

        // Check REMOVE
        List<ServiceContentsInfo> removed = new ArrayList<ServiceContentsInfo>();
        for (ServiceContentsInfo oldInfo : oldValues) {
            boolean aliveService = false;

            // Compares against the merged results, each of which keeps its collected service's
            // sequence.
            for (ServiceContentsInfo info : tempList) {
                if (info.getServiceSeq().intValue() == oldInfo.getServiceSeq().intValue()) {
                    aliveService = true;
                    break;
                }
            }

            if (!aliveService) {
                oldInfo.status = ServiceContentsInfo.REMOVE;
                removed.add(oldInfo);
            }
        }

        if (removed.size() > 0) {
            tempList.addAll(removed);
        }

        return tempList;
    }
}
