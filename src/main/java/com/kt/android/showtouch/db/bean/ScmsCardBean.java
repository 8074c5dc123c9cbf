/*
 * Holds seven String fields for one record behind getter and setter pairs; every field starts null
 * and no setter checks its input.
 */
package com.kt.android.showtouch.db.bean;

public class ScmsCardBean {

    private String id;      // 아이디
    private String co;      // 제휴사
    private String goodid;  // 등재여부 Y(등재) / N(미등재)
    private String status;  // 요청상태 try(요청)/success(성공)/fail(실패)/retry(재시도)
    /**
     * aid, label and corp carry no notes and, like the others, accept any string.
     */
    private String aid;
    private String label;
    private String corp;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getCo() {
        return co;
    }
    public void setCo(String co) {
        this.co = co;
    }
    public String getGoodid() {
        return goodid;
    }
    /**
     * The setter stores any string; the Y and N values named at the field are not enforced, so
     * other text or null can reach getGoodid.
     */
    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }
    public String getStatus() {
        return status;
    }
    /**
     * Nothing limits status to the four states listed at the field, so any caller that branches on
     * it must handle unknown text and null.
     */
    public void setStatus(String status) {
        this.status = status;
    }
    public String getAid() {
        return aid;
    }
    public void setAid(String aid) {
        this.aid = aid;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getCorp() {
        return corp;
    }
    public void setCorp(String corp) {
        this.corp = corp;
    }

}
