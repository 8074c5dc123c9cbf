/*
 * Holds one service's contents list, both as parsed by Gson and as stored in a database row, plus
 * a sync status that ServiceContentsManager sets. JSON fills the identity fields and the two item
 * arrays. The Cursor constructor and toContentValues handle only the scalar info_ columns, so the
 * item arrays are not kept in that row. The copy constructor makes an empty shell with the same
 * identity, which the manager's check methods then fill. sorting rewrites contentsItems in the
 * order given by the grouped lists passed to setItemList.
 */
package com.kt.nfc.mgr.mocatree.si;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

import java.util.ArrayList;
import java.util.List;

public class ServiceContentsInfo {

    /**
     * Sync states: ServiceContentsManager sets NEW for services it adds and REMOVE for ones that
     * vanished, UPDATE when items or counts changed, and NONE when nothing changed.
     */
    public final static int NONE = 0;
    public final static int NEW = 1;
    public final static int UPDATE = 2;
    public final static int REMOVE = 3;

    /**
     * Protected so the manager in the same package writes it directly; toContentValues does not
     * store it.
     */
    protected int status = NONE;

    final String dataVersion = "1";

    /**
     * 서비스 시퀀스
     */
    @SerializedName("service_seq")
    private Integer serviceSeq;

    /**
     * 서비스 버전
     */
    @SerializedName("service_version")
    private Integer serviceVersion;

    /**
     * 서비스 명
     */
    @SerializedName("service_name")
    private String serviceName;

    /**
     * 서비스 유형
     */
    @SerializedName("service_type")
    private String serviceType;

    /**
     * KTApp 서비스 사용유무(1-사용)
     */
    @SerializedName("ktapp_status")
    private String ktappStatus;

    /**
     * 컨텐츠 아이템수
     */
    @SerializedName("cont_count")
    private Integer contentsCount;

    /**
     * 컨텐츠 아이템
     */
    @SerializedName("cont_items")
    private ServiceContentsItem[] contentsItems;

    /**
     * KTApp 아이템 수
     */
    @SerializedName("ktapp_count")
    private Integer ktappCount;

    /**
     * KTApp 아이템
     */
    @SerializedName("ktapp_items")
    private KTAppContentsItem[] ktappItems;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Grouped view of contentsItems that sorting flattens back into the array; null until
     * setItemList is called.
     */
    protected List<List<ServiceContentsItem>> itemList;

    public void setItemList(List<List<ServiceContentsItem>> itemList) {
        this.itemList = itemList;
    }

    public List<List<ServiceContentsItem>> getItemList() {
        return itemList;
    }

    /**
     * Flattens itemList group by group and overwrites contentsItems in place, but only when the
     * flattened count equals the array length. Example: groups [[a,b],[c]] with a 3-slot array
     * give [a,b,c] and true. With a 4-slot array nothing changes and it returns false, as it also
     * does when either one is null.
     */
    public boolean sorting() {
        boolean ret = false;

        if (contentsItems != null && itemList != null) {
            List<ServiceContentsItem> sortedItemList = new ArrayList<ServiceContentsItem>();
            for (List<ServiceContentsItem> list : itemList) {
                sortedItemList.addAll(list);
            }

            if (sortedItemList.size() == contentsItems.length) {
                for (int i = 0; i < sortedItemList.size(); i++) {
                    contentsItems[i] = sortedItemList.get(i);
                }
                ret = true;
            }
        }

        return ret;
    }

    /**
     * True only for the exact string "1"; ktappStatus must not be null here.
     */
    public boolean usableKTApp() {
        return ktappStatus.equals("1");
    }

    public Integer getServiceSeq() {
        return serviceSeq;
    }

    public void setServiceSeq(Integer serviceSeq) {
        this.serviceSeq = serviceSeq;
    }

    public Integer getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(Integer serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getKtappStatus() {
        return ktappStatus;
    }

    public void setKtappStatus(String ktappStatus) {
        this.ktappStatus = ktappStatus;
    }

    public Integer getContentsCount() {
        return contentsCount;
    }

    public void setContentsCount(Integer contentsCount) {
        this.contentsCount = contentsCount;
    }

    public ServiceContentsItem[] getContentsItems() {
        return contentsItems;
    }

    public void setContentsItems(ServiceContentsItem[] contentsItems) {
        this.contentsItems = contentsItems;
    }

    public Integer getKtappCount() {
        return ktappCount;
    }

    public void setKtappCount(Integer ktappCount) {
        this.ktappCount = ktappCount;
    }

    public KTAppContentsItem[] getKtappItems() {
        return ktappItems;
    }

    public void setKtappItems(KTAppContentsItem[] ktappItems) {
        this.ktappItems = ktappItems;
    }

    public ServiceContentsInfo() {
    }

    // copy constructor
    public ServiceContentsInfo(ServiceContentsInfo serviceContentsInfo) {
        this.serviceSeq = serviceContentsInfo.getServiceSeq();
        this.serviceVersion = serviceContentsInfo.getServiceVersion();
        this.serviceName = serviceContentsInfo.getServiceName();
        this.serviceType = serviceContentsInfo.getServiceType();
        this.ktappStatus = serviceContentsInfo.getKtappStatus();
        this.contentsCount = 0;
        this.ktappCount = 0;
    }

    /**
     * Reads the same scalar columns that toContentValues writes; item arrays and itemList are not
     * restored, and status stays NONE.
     */
    public ServiceContentsInfo(Cursor cursor) {
        serviceSeq = MoCaTreeDB.getInt(cursor, "info_service_seq");
        serviceVersion = MoCaTreeDB.getInt(cursor, "info_service_version");
        serviceName = MoCaTreeDB.getString(cursor, "info_service_name");
        serviceType = MoCaTreeDB.getString(cursor, "info_service_type");
        ktappStatus = MoCaTreeDB.getString(cursor, "info_ktapp_status");
        contentsCount = MoCaTreeDB.getInt(cursor, "info_contents_count");
        ktappCount = MoCaTreeDB.getInt(cursor, "info_ktapp_count");
    }

    /**
     * Column names must match those the Cursor constructor reads; null fields are put as null
     * values.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("info_service_seq", serviceSeq);
        contentValues.put("info_service_version", serviceVersion);
        contentValues.put("info_service_name", serviceName);
        contentValues.put("info_service_type", serviceType);
        contentValues.put("info_ktapp_status", ktappStatus);
        contentValues.put("info_contents_count", contentsCount);
        contentValues.put("info_ktapp_count", ktappCount);

        return contentValues;
    }
}
