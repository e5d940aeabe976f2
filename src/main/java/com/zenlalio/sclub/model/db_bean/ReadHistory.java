/*
 * Entity that ReadHistoryDao reads from and writes to READ_HISTORY: readEntity fills it through
 * the no-argument constructor and setters, and bindValues reads it through the getters.
 */
package com.zenlalio.sclub.model.db_bean;

/**
 * Bean for one read history entry: the thread's tid, title and author, and read_time as a plain
 * String written when the thread was read.
 */
public class ReadHistory {
    /**
     * Null until inserted; updateKeyAfterInsert then fills it with the row id, and hasKey tests
     * it.
     */
    private Long id;
    /**
     * Stored in the UNIQUE TID column, so no two rows share a tid.
     */
    private String tid;
    private String title;
    private String author;
    private String read_time;

    /**
     * Used by ReadHistoryDao.readEntity, which then sets every field from the cursor.
     */
    public ReadHistory() {
    }

    public ReadHistory(Long id, String tid, String title, String author, String read_time) {
        this.id = id;
        this.tid = tid;
        this.title = title;
        this.author = author;
        this.read_time = read_time;
    }

    public Long getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }
}
