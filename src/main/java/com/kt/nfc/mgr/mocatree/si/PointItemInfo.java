/*
 * Holds a point balance summary deserialized with Gson: overall total, amount used, balance, item
 * count and the list of point items, each under its snake_case JSON name. The class has no logic
 * of its own; the accessors just read and write the fields.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

public class PointItemInfo {
    @SerializedName("point_total")
    private Integer pointTotal;

    @SerializedName("point_total_use")
    private Integer pointTotalUse;

    /**
     * The balance is a String while the other totals are Integer, so callers that compute with it
     * must parse it themselves.
     */
    @SerializedName("point_total_bal")
    private String pointTotalBal;

    @SerializedName("point_count")
    private Integer pointCount;

    /**
     * No code here ties this array's length to pointCount, so a caller reading both should not
     * assume they agree.
     */
    @SerializedName("point_items")
    private PointItem[] pointItems;

    public Integer getPointTotal() {
        return pointTotal;
    }

    public void setPointTotal(Integer pointTotal) {
        this.pointTotal = pointTotal;
    }

    public Integer getPointTotalUse() {
        return pointTotalUse;
    }

    public void setPointTotalUse(Integer pointTotalUse) {
        this.pointTotalUse = pointTotalUse;
    }

    public String getPointTotalBal() {
        return pointTotalBal;
    }

    public void setPointTotalBal(String pointTotalBal) {
        this.pointTotalBal = pointTotalBal;
    }

    public Integer getPointCount() {
        return pointCount;
    }

    public void setPointCount(Integer pointCount) {
        this.pointCount = pointCount;
    }

    public PointItem[] getPointItems() {
        return pointItems;
    }

    public void setPointItems(PointItem[] pointItems) {
        this.pointItems = pointItems;
    }
}
