/*
 * Holds a point-deduction request for Gson: an Integer deduction type and a goods identifier
 * string, serialized as use_type and goods_id; the accessors only read and write these two fields.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

public class PointUse {
    /**
     * 차감 타입
     */
    @SerializedName("use_type")
    private Integer useType;

    /**
     * 사용하려는 상품나열
     */
    @SerializedName("goods_id")
    private String goodsId;

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
