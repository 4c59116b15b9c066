/*
 * A plain id and name pair for one picker option, with no base class and no checks on either
 * value.
 */
package com.galbeto.auction.model;

/**
 * One option of the gender picker.
 */
public class RadioSex {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
