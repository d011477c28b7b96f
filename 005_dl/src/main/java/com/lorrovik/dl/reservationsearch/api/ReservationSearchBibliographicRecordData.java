/*
 * Bibliographic data carried with a reservation search result: author, title and cover image
 * fields, each tagged with the record field it is extracted from, on top of the record id held by
 * the inherited base class. The author and title getters never return null because they substitute
 * shared null-object values. The cover image getters return whatever was set, including null.
 */
package com.lorrovik.dl.reservationsearch.api;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.HasCoverImageData;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

public class ReservationSearchBibliographicRecordData extends BibliographicInformationPOJO
    implements HasCoverImageData {

  @Extract({ BibliographicRecordField.AUTHOR })
  private Author author;

  @Extract({ BibliographicRecordField.TITLE })
  private Title title;

  @Extract({ BibliographicRecordField.COVER_IMAGE_URL })
  private String coverImageUrl;

  @Extract({ BibliographicRecordField.COVER_IMAGE_ID })
  private String coverImageId;

  public ReservationSearchBibliographicRecordData() {
    // Default constructor
  }

  /**
   * Wraps the given strings in Title and Author values; the record id and both cover image fields
   * stay unset.
   */
  public ReservationSearchBibliographicRecordData(String title, String author, String faust) {
    this.title = new Title(title);
    this.author = new Author(author);
  }

  /**
   * Copies the author, title and record id only, so the copy's cover image id and URL start as
   * null.
   */
  public ReservationSearchBibliographicRecordData(ReservationSearchBibliographicRecordData other) {
    this.author = other.author;
    this.title = other.title;
    setRecordId(other.getRecordId());
  }

  public Author getAuthor() {
    // Replaces a null author with the shared null author and keeps it in the field, so later calls
    // return that same object until setAuthor is called.
    if (author == null) {
      author = Author.NULL_AUTHOR;
    }
    return author;
  }

  public void setAuthor(Author author) {
    this.author = author;
  }

  public Title getTitle() {
    // Same lazy substitution as getAuthor, using the shared null title.
    if (title == null) {
      title = Title.NULL_TITLE;
    }
    return title;
  }

  public void setTitle(Title title) {
    this.title = title;
  }

  @Override
  public String getCoverImageId() {
    return coverImageId;
  }

  public void setCoverImageId(String coverImageId) {
    this.coverImageId = coverImageId;
  }

  @Override
  public String getCoverImageUrl() {
    return coverImageUrl;
  }

  public void setCoverImageUrl(String coverImageUrl) {
    this.coverImageUrl = coverImageUrl;
  }
}
