/*
 * Wraps one BookingBasketInfo and exposes its booking, record and loaner details as values for
 * document templates, each getter carrying a DocTemplateDataModel description and example. Every
 * getter reads through the wrapped object when it is called and nothing is cached, so a template
 * sees whatever state the basket entry has at that moment. Getters that need formatting use the
 * CellFormatHelper methods, which keeps template output in the same format as the booking tables.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketInfo;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.ui.controls.cellfactory.CellFormatHelper;

import java.util.List;

public class BookingSearchResultModel implements TemplateDataModel {
  
  /**
   * Single source for every getter; set once in the constructor and only read afterwards.
   */
  private BookingBasketInfo bookingBasketInfo;
  
  public BookingSearchResultModel(BookingBasketInfo bookingBasketInfo) {
    this.bookingBasketInfo = bookingBasketInfo;
  }
  
  @DocTemplateDataModel(description = "Bookingnummeret", example = "953352853")
  public String getBookingNumber() {
    // The booking id comes from the nested booking entity, not from the basket info itself.
    return bookingBasketInfo.getBooking().getBookingId();
  }
  
  @DocTemplateDataModel(description = "Liste af materialeplaceringer", example = "[11111111, 22222222, 33333333]")
  public List<String> getMaterialsPlacement() {
    // Returns the placements list the basket info holds, one entry per material at home.
    return bookingBasketInfo.getMaterialsAtHomePlacements();
  }
  
  @DocTemplateDataModel(description = "Antallet af bestilte materialer", example = "2")
  public String getQuantity() {
    // Combines preferred and minimum counts with the same helper MinPreffMaterialsCellValueFactory
    // uses, so the quantity matches the table column's text.
    return CellFormatHelper.getFormattedStringMaxMin(
        bookingBasketInfo.getBooking().getPreferredMaterials(),
        bookingBasketInfo.getBooking().getMinimumMaterials());
  }
  
  @DocTemplateDataModel(description = "Antallet af materialer, som er hjemme", example = "3")
  public Long getMaterialsAtHome() {
    return bookingBasketInfo.getMaterialsAtHome();
  }
  
  @DocTemplateDataModel(description = "Formateret fra- og til-dato", example = "Fra 21. marts 2018 til 28. marts 2018")
  public String getFromToDate() {
    // Both dates of the booking go through one formatter, giving a single from/to text rather than
    // two separate values.
    return CellFormatHelper.getFormattedString(
        bookingBasketInfo.getBooking().getFrom(),
        bookingBasketInfo.getBooking().getTo());
  }
  
  @DocTemplateDataModel(description = "Titel på det bestilte materiale", example = "Harry Potter")
  public String getTitle() {
    // Title and author are wrapper objects here; their getValue result is the plain text the
    // template prints.
    return bookingBasketInfo.getTitle().getValue();
  }
  
  @DocTemplateDataModel(description = "Forfatteren af det bestilte materiale", example = "J.K. Rowling")
  public String getAuthor() {
    return bookingBasketInfo.getAuthor().getValue();
  }
  
  @DocTemplateDataModel(description = "Navn på låneren", example = "Jens Jensen")
  public String getLoanerName() {
    return bookingBasketInfo.getLoanerName();
  }
  
  @DocTemplateDataModel(description = "Navnet på lånerens lånegruppe", example = "Alle")
  public String getLoanerGroupName() {
    return bookingBasketInfo.getLoanerGroupName();
  }
  
  @DocTemplateDataModel(description = "Note til bookingen", example = "Dette er en note til bookingen")
  public String getBookingNote() {
    return bookingBasketInfo.getBooking().getNote();
  }
  
  @DocTemplateDataModel(description = "Faustnummer", example = "4156156168")
  public String getFaustNumber() {
    // The Faust number is read off the record id rather than stored on the basket info.
    return bookingBasketInfo.getRecordId().getFaustNumber();
  }
}
