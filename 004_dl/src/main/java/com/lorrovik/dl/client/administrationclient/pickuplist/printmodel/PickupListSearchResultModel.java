/*
 * Holds one pickup list row as display-ready strings for the pickup list print and export
 * templates. The constructor sets all values once, and annotated getters read them. JAXB writes
 * each getter as an element, and the DocTemplate annotations give each one a description and
 * example for template documentation. Every string element is nillable, so a null value is written
 * as an explicit nil element rather than dropped. The control flag is a primitive and is always
 * written.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.printmodel;

import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.TemplateDataModel;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * The two configuration keys name the HTML print template and the CSV export template that both
 * render this model.
 */
@DocTemplate(
   chapter = DocTemplate.Chapter.PRINT_MODELS,
   title = "Plukliste",
   description = "Plukliste over reserverede materialer og/eller bibliografiske poster",
   configurationKeys = {
      @DocTemplate.ConfigurationKey(
         key = "smartclient.template.print.pickup.list",
         description = "HTML Print af plukliste genereret i administrationsklienten"),
      @DocTemplate.ConfigurationKey(
         key = "smartclient.template.print.pickup.list.csv",
         description = "CSV eksport af plukliste genereret i administrationsklienten")
   }
)
public class PickupListSearchResultModel implements TemplateDataModel
{
   private String materialType;
   private String classification;
   private String author;
   private String title;
   private String notes;
   private String edition;
   private String extent;
   private String musicRecordCompany;
   private String cdIdentifier;
   private String numberOfCds;
   private String faust;
   private String materialNumber;
   // Plain count as text, kept apart from the display variant, which may carry a marker when the
   // material sits on several placements with several reservations.
   private String numberOfReservations;
   private String numberOfReservationsForDisplay;
   // The shown caller fills this with formatted date text, or an empty string when no check-in
   // date is known.
   private String lastCheckedIn;
   // Primitive, so unlike the other fields it has no null state.
   private boolean controlReservation;
   private String placement;

   // Stores every argument as given, with no checks or conversion. Placement is passed last,
   // although its getter comes first. All parameters but one are Strings, so callers must match
   // positions exactly; the compiler cannot catch swapped arguments.
   public PickupListSearchResultModel(final String materialType,
                                      final String classification,
                                      final String author,
                                      final String title,
                                      final String notes,
                                      final String edition,
                                      final String extent,
                                      final String musicRecordCompany,
                                      final String cdIdentifier,
                                      final String numberOfCds,
                                      final String faust,
                                      final String materialNumber,
                                      final String numberOfReservations,
                                      final String numberOfReservationsForDisplay,
                                      final String lastCheckedIn,
                                      final boolean controlReservation,
                                      final String placement)
   {
      this.materialType = materialType;
      this.classification = classification;
      this.author = author;
      this.title = title;
      this.notes = notes;
      this.edition = edition;
      this.extent = extent;
      this.musicRecordCompany = musicRecordCompany;
      this.cdIdentifier = cdIdentifier;
      this.numberOfCds = numberOfCds;
      this.faust = faust;
      this.materialNumber = materialNumber;
      this.numberOfReservations = numberOfReservations;
      this.numberOfReservationsForDisplay = numberOfReservationsForDisplay;
      this.lastCheckedIn = lastCheckedIn;
      this.controlReservation = controlReservation;
      this.placement = placement;
   }

   @DocTemplateDataModel(
      description = "Placering",
      example = "Musik / Jazz"
   )
   @XmlElement(nillable = true)
   public String getPlacement()
   {
      return placement;
   }

   @DocTemplateDataModel(
      description = "Materialetype",
      example = "online"
   )
   @XmlElement(nillable = true)
   public String getMaterialType()
   {
      return materialType;
   }

   @DocTemplateDataModel(
      description = "Klassemaeke",
      example = "51.8"
   )
   @XmlElement(nillable = true)
   public String getClassification()
   {
      return classification;
   }

   @DocTemplateDataModel(
      description = "Postens forfatter",
      example = "Reuter Bjarne"
   )
   @XmlElement(nillable = true)
   public String getAuthor()
   {
      return author;
   }

   @DocTemplateDataModel(
      description = "Postens titel",
      example = "Zappa"
   )
   @XmlElement(nillable = true)
   public String getTitle()
   {
      return title;
   }

   @DocTemplateDataModel(
      description = "Postens reservations note",
      example = "\u00d8nsker sidste nye nummer"
   )
   @XmlElement(nillable = true)
   public String getNotes()
   {
      return notes;
   }

   @DocTemplateDataModel(
      description = "Edition",
      example = "15 sider"
   )
   @XmlElement(nillable = true)
   public String getEdition()
   {
      return edition;
   }

   @DocTemplateDataModel(
      description = "Extent",
      example = "Extent"
   )
   @XmlElement(nillable = true)
   public String getExtent()
   {
      return extent;
   }

   @DocTemplateDataModel(
      description = "Musik Rekord Company",
      example = "Roton"
   )
   @XmlElement(nillable = true)
   public String getMusicRecordCompany()
   {
      return musicRecordCompany;
   }

   @DocTemplateDataModel(
      description = "CD identifier",
      example = "1"
   )
   @XmlElement(nillable = true)
   public String getCdIdentifier()
   {
      return cdIdentifier;
   }

   @DocTemplateDataModel(
      description = "CD count",
      example = "1"
   )
   @XmlElement(nillable = true)
   public String getNumberOfCds()
   {
      return numberOfCds;
   }

   @DocTemplateDataModel(
      description = "Faust-nr.",
      example = "41729856"
   )
   @XmlElement(nillable = true)
   public String getFaustNumber()
   {
      return faust;
   }

   @DocTemplateDataModel(
      description = "Materialenr.",
      example = "799758541"
   )
   @XmlElement(nillable = true)
   public String getMaterialNumber()
   {
      return materialNumber;
   }

   @DocTemplateDataModel(
      description = "Antal materialer (med markering hvis materialet findes p\u00e5 flere placeringer og der er flere reservationer)",
      example = "3 *"
   )
   @XmlElement(nillable = true)
   public String getNumberOfReservationsForDisplay()
   {
      return numberOfReservationsForDisplay;
   }

   @DocTemplateDataModel(
      description = "Antal materialer",
      example = "3"
   )
   @XmlElement(nillable = true)
   public String getNumberOfReservations()
   {
      return numberOfReservations;
   }

   @DocTemplateDataModel(
      description = "Sidst afleveret",
      example = "22. december 2016"
   )
   @XmlElement(nillable = true)
   public String getLastCheckedIn()
   {
      return lastCheckedIn;
   }

   @DocTemplateDataModel(
      description = "Er reservationen markeret som kontrol-reservation",
      example = "true"
   )
   @XmlElement
   public boolean isControlReservation()
   {
      return controlReservation;

   }
}
