package com.valtalia.weearn.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史：words 为关键字，mode 为 SearchActivity 的模式（0 文章，1 视频）
 */
@Entity
public class SearchHistory {

    @Id(autoincrement = true)
    private Long id;
    private String words;
    private int mode;

    @Generated
    public SearchHistory(Long id, String words, int mode) {
        this.id = id;
        this.words = words;
        this.mode = mode;
    }

    @Generated
    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWords() {
        return this.words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
