/*
 * Plain data holder for one ad record: a URL, a type and three identifier strings. Each value is a
 * String that starts as null and is read or replaced only through its own getter and setter pair,
 * with no checks or defaults.
 */
package com.zw.fuse.bean;

public class AdData {

    private String url;
    private String type;
    private String third_id;
    private String souceAdsId;
    private String thirdUnique;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThirdUnique() {
        return thirdUnique;
    }

    public void setThirdUnique(String thirdUnique) {
        this.thirdUnique = thirdUnique;
    }

    public String getSouceAdsId() {
        return souceAdsId;
    }

    public void setSouceAdsId(String souceAdsId) {
        this.souceAdsId = souceAdsId;
    }

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
