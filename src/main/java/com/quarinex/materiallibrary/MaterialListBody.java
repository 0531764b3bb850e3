package com.quarinex.materiallibrary;

/**
 * JSON body of the SKU material list request: the 1-based page, its size and the SKU ids.
 */
public class MaterialListBody {
    private int pageNo;
    private int pageSize;
    private String[] skuIds;

    public static MaterialListBody create(int pageNo, int pageSize, String[] skuIds) {
        MaterialListBody body = new MaterialListBody();
        body.pageNo = pageNo;
        body.pageSize = pageSize;
        body.skuIds = skuIds;
        return body;
    }
}
