/*
 * Builds the JAXB root element "search-output" for a printed or exported pickup list. The full
 * constructor passes the title and the criteria's parameters to the base class, together with a
 * table model. The rows of that table come from turning each client search result into a flat row
 * of display strings. Row order follows the input list, so the caller's ordering decides the print
 * order. Missing record values mostly pass through as null; only the check-in date and the control
 * flag get defaults.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.printmodel;

import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.client.administrationclient.pickuplist.model.PickupListClientSearchResult;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableModel;
import com.lorrovik.dl.ui.controls.cellfactory.MaterialTypeTableCellFactory;
import com.lorrovik.dl.utils.DateUtils;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement(name = "search-output")
@XmlSeeAlso(PickupListSearchResultModel.class)
public class PickupListSearchOutputModel extends SearchOutputModel<PickupListSearchResultModel>
{
   /**
    * JAXB needs a no-argument constructor to create this root element class.
    */
   public PickupListSearchOutputModel()
   {
      super();
   }

   public PickupListSearchOutputModel(final String title, final SearchCriteriaSupport criteria,
                                      final List<String> headers, final List<PickupListClientSearchResult> pickupListClientSearchResultList)
   {
      // criteria must be non-null because its parameters are read here; headers go unchanged into
      // the table model alongside the converted rows.
      super(title, criteria.getParameters(), new TableModel(headers, collectRows(pickupListClientSearchResultList)));
   }

   /**
    * Maps each result to one row model in stream order; an empty list gives an empty table, and a
    * null list throws when stream() is called.
    */
   private static List<PickupListSearchResultModel> collectRows(final List<PickupListClientSearchResult> results)
   {
      return results.stream()
         .map(PickupListSearchOutputModel::createPickupListSearchResultModel)
         .collect(Collectors.toList());
   }

   /**
    * Reads every column from the wrapped domain result's record info, reservation data and counts;
    * the placement string is the only value taken from the wrapper itself.
    */
   private static PickupListSearchResultModel createPickupListSearchResultModel(final PickupListClientSearchResult pickupListSearchResult)
   {
      // The list of material types is reduced to a single display string by the same cell factory
      // helper used for table cells.
      final String materialType =  MaterialTypeTableCellFactory.getMaterialTypeDisplayValues(pickupListSearchResult.getPickupListSearchResult().getRecordInfo().getMaterialTypes());
      // A missing classification becomes null rather than an empty string, so its nillable element
      // is written as nil.
      final String classification = Optional.ofNullable(pickupListSearchResult.getPickupListSearchResult().getRecordInfo().getClassification())
         .map(Classification::getDisplayValue).orElse(null);
      final String author = pickupListSearchResult.getPickupListSearchResult().getRecordInfo().getAuthor().getValue();
      final String title = pickupListSearchResult.getPickupListSearchResult().getFullTitle().getValue();
      final String notes = pickupListSearchResult.getPickupListSearchResult().getReservationData().getNotes();
      final String edition = pickupListSearchResult.getPickupListSearchResult().getRecordInfo().getEdition();
      final String extent = pickupListSearchResult.getPickupListSearchResult().getRecordInfo().getExtent();
      final String musicRecordCompany = pickupListSearchResult.getPickupListSearchResult().getRecordInfo().getMusicRecordCompany();
      final String cdIdentifier  = pickupListSearchResult.getPickupListSearchResult().getRecordInfo().getCdIdentifier();
      final String numberOfCds = pickupListSearchResult.getPickupListSearchResult().getRecordInfo().getNumberCDs();
      final String faust = pickupListSearchResult.getPickupListSearchResult().getRecordInfo().getFaust();
      // The stored material number is shortened, with the license number passed in as a second
      // input, before it goes into the row.
      final String materialNumber = BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(pickupListSearchResult.getPickupListSearchResult().getMaterialNumber(), pickupListSearchResult.getPickupListSearchResult().getLicenseNumber());
      // Raw count as decimal text, e.g. 3 becomes "3"; the next value is the domain's own display
      // form, which the template docs show as "3 *".
      final String numberOfReservations = Integer.toString(pickupListSearchResult.getPickupListSearchResult().getNumberOfMaterialsReadyForPickUpOnPlacements());
      final String numberOfReservationsForDisplay = pickupListSearchResult.getPickupListSearchResult().getStringRepresentationOfNumberOfMaterialsToPickupOnPlacement();
      // A missing check-in date becomes an empty string, not null, so this column never prints as
      // nil.
      final String lastCheckedIn = pickupListSearchResult.getPickupListSearchResult().getLatestCheckinDate() != null ? DateUtils.dateToString(pickupListSearchResult.getPickupListSearchResult().getLatestCheckinDate()) : "";
      // The control flag arrives as a nullable Boolean; null counts as false, so the row model
      // always receives a plain true or false.
      final boolean controlReservation = pickupListSearchResult.getPickupListSearchResult().getReservationData().isControlReservation() != null && pickupListSearchResult.getPickupListSearchResult().getReservationData().isControlReservation() == Boolean.TRUE;
      final String placementString = pickupListSearchResult.getPlacementString();

      return new PickupListSearchResultModel(materialType, classification, author, title, notes, edition, extent, musicRecordCompany, cdIdentifier, numberOfCds, faust, materialNumber, numberOfReservations, numberOfReservationsForDisplay, lastCheckedIn, controlReservation, placementString);
   }
}
