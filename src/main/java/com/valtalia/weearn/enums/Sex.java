/*
 * Two labelled constants are looked up by ordinal: getName(1) returns s1's label, null returns an
 * empty string, and any other index throws.
 */
package com.valtalia.weearn.enums;

public enum Sex {
    s0("男"),
    s1("女");

    private String  name;

    Sex(String name){
        this.name = name;
    }

    public static String getName(Integer i){
        return i == null?"":values()[i].name;
    }

    @Override
    public String toString() {
        return name;
    }
}
