/*
 * Gson model of one mobile-API category. Gson fills cid and category_name from the JSON, and the
 * setters let code build one by hand. Only the name can be read back.
 */
package com.caldanex.brirerio.models.mobile;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the mobile API's categories_list.
 */
public class MobileCategory {

    @SerializedName("cid")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
