/*
 * Holds one page of search results read from JSON by Jackson. Each field is bound to a snake_case
 * key through @JsonProperty. The three lists hold articles, sections and categories, and the
 * remaining fields hold paging and sort details. The class has no logic beyond plain getters and
 * setters and a toString that prints every field.
 */
package com.lorrovik.dl.client.administrationclient.ciceroconnect;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class CiceroConnectNewsResult {
    /**
     * If a key is missing from the JSON, its long field stays 0 and its String field stays null.
     * Nothing here checks for that.
     */
    @JsonProperty("count")
    private long count;
    @JsonProperty("next_page")
    private String nextPage;
    @JsonProperty("page")
    private long page;
    @JsonProperty("page_count")
    private long pageCount;
    @JsonProperty("per_page")
    private long perPage;
    @JsonProperty("previous_page")
    private long previousPage;
    /**
     * This list is filled from the JSON key "results", not from a key named "articles". It starts
     * empty, so a result built without any JSON still returns an empty, non-null list.
     */
    @JsonProperty("results")
    private List<CiceroConnectArticle> articles = new ArrayList<>();
    @JsonProperty("sections")
    private List<CiceroConnectSection> sections = new ArrayList<>();
    /**
     * Like the other two lists, this one starts empty and is replaced whole when Jackson reads a
     * categories array.
     */
    @JsonProperty("categories")
    private List<CiceroConnectCategory> categories = new ArrayList<>();
    @JsonProperty("sort_by")
    private String sortBy;
    @JsonProperty("sort_order")
    private String sortOrder;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public long getPageCount() {
        return pageCount;
    }

    public void setPageCount(long pageCount) {
        this.pageCount = pageCount;
    }

    public long getPerPage() {
        return perPage;
    }

    public void setPerPage(long perPage) {
        this.perPage = perPage;
    }

    public long getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(long previousPage) {
        this.previousPage = previousPage;
    }

    public List<CiceroConnectArticle> getArticles() {
        return articles;
    }

    /**
     * Stores the given reference as it is, so passing null here makes getArticles return null.
     */
    public void setArticles(List<CiceroConnectArticle> articles) {
        this.articles = articles;
    }

    public List<CiceroConnectSection> getSections() {
        return sections;
    }

    public void setSections(List<CiceroConnectSection> sections) {
        this.sections = sections;
    }

    public List<CiceroConnectCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<CiceroConnectCategory> categories) {
        this.categories = categories;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String toString() {
        // Lists are printed through their own toString, so the output grows with the number of
        // entries.
        return "CiceroConnectNewsResult{" +
                "count=" + count +
                ", nextPage='" + nextPage + '\'' +
                ", page=" + page +
                ", pageCount=" + pageCount +
                ", perPage=" + perPage +
                ", previousPage=" + previousPage +
                ", articles=" + articles +
                ", sections=" + sections +
                ", categories=" + categories +
                ", sortBy='" + sortBy + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                '}';
    }
}
