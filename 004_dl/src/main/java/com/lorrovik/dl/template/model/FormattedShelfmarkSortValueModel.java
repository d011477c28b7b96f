/*
 * Holds the author, publisher and title parts of a shelfmark sort value exactly as they were
 * passed to the constructor, including nulls. Templates configured under the key
 * "shelfmark.sortValue" read them. No parsing or trimming is done here, so any formatting must
 * already be applied by the caller.
 */
package com.lorrovik.dl.template.model;

@DocTemplate(chapter = DocTemplate.Chapter.OTHER,
		title = "Hyldesignatursvisning",
		description = "Visning af hyldesignatur",
		configurationKeys = {
				@DocTemplate.ConfigurationKey(
						key = "shelfmark.sortValue",
						description = "Visningsformatet af hyldesignatur"
				)
		})
public class FormattedShelfmarkSortValueModel implements TemplateDataModel {
    private String author;
    private String publisher;
    private String title;

    public FormattedShelfmarkSortValueModel(String sortValueAuthor, String sortValuePublisher,
                                String sortValueTitle) {
        this.author = sortValueAuthor;
        this.publisher = sortValuePublisher;
        this.title = sortValueTitle;
    }

    @DocTemplateDataModel(description = "Author", example = "J.K. Rowling")
    public String getAuthor() {
        return author;
    }

    @DocTemplateDataModel(description = "Publisher", example = "Bloomsbury")
    public String getPublisher() {
        return publisher;
    }

    @DocTemplateDataModel(description = "Title", example = "Harry Potter and the Philosopher's Stone")
    public String getTitle() {
        return title;
    }
}
