package com.lorrovik.dl.client.administrationclient.news;

import java.time.LocalDate;

/**
 * One row of the news tables: the article's date, category and title (shown as message), and the page it opens.
 */
public class ArticlesTableRow {

    /**
     * A date without time of day or zone.
     */
    private LocalDate created;
    private String category;
    /**
     * The article title, shown as the message.
     */
    private String message;
    /**
     * The page opened from this row.
     */
    private String htmlurl;

    public LocalDate getCreated() {
        return created;
    }

    public void setCreated(LocalDate created) {
        this.created = created;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }
}
