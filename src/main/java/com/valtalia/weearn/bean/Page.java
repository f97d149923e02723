/*
 * Generic paging wrapper whose getters expose one page of T items with its paging counters; a
 * caller can compare getPageNo with getPageNum to tell whether more pages remain.
 */
package com.valtalia.weearn.bean;

import java.util.List;

/**
 * 分页数据：pageNo 当前页（从1开始），pageNum 总页数，count 本次返回的条数
 */
public class Page<T> {

    /**
     * Null, not empty, when never filled.
     */
    private List<T> list;
    private int pageNo;
    private int pageNum;
    private int count;

    public List<T> getList() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getCount() {
        return count;
    }
}
