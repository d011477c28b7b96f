package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;

/**
 * One criterion that can have led to a material being discarded: its key and its text in the
 * requested language.
 */
public class DiscardReasonCriteriaElement extends POJO {

    /**
     * The key identifies the criterion whatever the language. The text changes with the requested
     * language, so it is not suited for matching.
     */
    private String key;
    private String text;

    public DiscardReasonCriteriaElement() {
    }

    public DiscardReasonCriteriaElement(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
