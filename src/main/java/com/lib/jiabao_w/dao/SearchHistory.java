/*
 * Entity with a nullable Long key and a name. A null id marks a row not yet inserted, and the DAO
 * fills the id in after insert.
 */
package com.lib.jiabao_w.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One order-search keyword, kept in the local database.
 */
@Entity
public class SearchHistory {
    /**
     * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;

    public SearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
