/*
 * A shayari category as the server lists it: an id and a display name, read through getters only.
 */
package com.example.deepak.bmaina.Model;

public class ShayariCategoryModel {

    private String id;
    private String catagory;

    public String getId() {
        return id;
    }

    public String getCatagory() {
        return catagory;
    }
}
