/*
 * Has no fields, so Gson keeps none of the paging object's contents.
 */
package com.caldanex.brirerio.models.top;

public class Paging {

    public Paging() {
    }
}
