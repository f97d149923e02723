/*
 * Read-only category record of an int id and a name, Serializable so the whole object can be
 * passed between components as one value.
 */
package com.valtalia.weearn.bean;

import java.io.Serializable;

/**
 * 文章、视频分类
 */
public class Category implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
