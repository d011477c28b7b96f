// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.ArrayList;
import java.util.List;

/** The parts a shelfmark is formatted from. */
public class ShelfmarkFields {

    private String genre;
    private String classificationNumber;
    private String sortValue;
    private Language language;
    private String keyword;
    private String volume;
    private String age;
    private List<String> mediaTypes = new ArrayList<>();
    private String author;

    private ShelfmarkFields() {
    }

    public ShelfmarkFields(String genre, String classificationNumber, String sortValue, Language language, String keyword,
                           String volume, String age, List<String> mediaTypes, String author) {
        this.genre = genre;
        this.classificationNumber = classificationNumber;
        this.sortValue = sortValue;
        this.language = language;
        this.keyword = keyword;
        this.volume = volume;
        this.age = age;
        this.mediaTypes = mediaTypes;
        this.author = author;
    }

    public String getGenre() {
        return genre;
    }

    public String getClassificationNumber() {
        return classificationNumber;
    }

    public String getSortValue() {
        return sortValue;
    }

    public Language getLanguage() {
        return language;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getVolume() {
        return volume;
    }

    public String getAge() {
        return age;
    }

    public List<String> getMediaTypes() {
        return mediaTypes;
    }

    /** Author as "Surname, Given names". */
    public String getAuthor() {
        return author;
    }
}
