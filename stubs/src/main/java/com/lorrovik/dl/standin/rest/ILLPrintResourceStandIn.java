// Stand-in for the library system's server (not part of the code): ILLPrintResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.ill.api.ILLPrintResource;
import com.lorrovik.dl.ill.domain.BibliographicRecordILLPrintData;
import com.lorrovik.dl.ill.domain.CheckoutReceiptPrintData;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.PickupNoteReceiptData;
import com.lorrovik.dl.ill.domain.TransitNotePrintData;
import com.lorrovik.dl.reservation.domain.ReservationPickupInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

/**
 * The slips of an inter-library loan, read from the stored loan ("interLibraryLoans"), its record
 * (by faust number; else the loan's own title and author), its loaner and its reservation.
 */
public class ILLPrintResourceStandIn extends StandInResource implements ILLPrintResource {

    public ILLPrintResourceStandIn(StandInContext context) {
        super(context);
    }

    /** The loan the material was received for; the material id is the loan's material. */
    @Override
    public CheckoutReceiptPrintData fetchCheckoutReceiptPrintData(AgencyId agencyId, Long materialId) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        ILLDetailDTO ill = store().list(data.agency(), InterLibraryLoanListResourceStandIn.ILLS, ILLDetailDTO.class,
                i -> i.path("materialVersionedId").path("id").asText().equals(String.valueOf(materialId)))
            .stream().findFirst().orElseThrow(() -> notFound("Inter-library loan of material " + materialId));
        String agencyName = null;
        for (JsonNode a : context.seed().agencies()) {
            if (a.path("agencyId").asText().equalsIgnoreCase(data.agency())) {
                agencyName = a.path("name").asText(null);
            }
        }
        return new CheckoutReceiptPrintData(record(data, ill),
            new LoanerResourceStandIn(context).fetchLoanerSummary(agencyId, ill.getLoanerNumber()),
            ill.getMaterialNumber(), data.desk().activeLoan(materialId).orElse(null), agencyName);
    }

    @Override
    public TransitNotePrintData fetchTransitNotePrintData(AgencyId agencyId, Long illId) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        ILLDetailDTO ill = ill(data, illId);
        return new TransitNotePrintData(record(data, ill), ill.getMaterialNumber(),
            data.branch(ill.getPickupBranch()).map(BranchEntity::getName).orElse(null), ill.getPeriodicalName());
    }

    /** The loan's reservation (by its reservation number) with its pickup branch and loaner. */
    @Override
    public PickupNoteReceiptData fetchPickupNoteReceiptData(AgencyId agencyId, Long illId) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        ILLDetailDTO ill = ill(data, illId);
        ReservationEntity reservation = ill.getReservationNumber() == null || !ill.getReservationNumber().matches("\\d+") ? null
            : data.reservation(Long.valueOf(ill.getReservationNumber())).orElse(null);
        ReservationPickupInfo pickup = new ReservationPickupInfo(reservation, ill.getPeriodicalName(),
            data.branch(reservation != null ? reservation.getPickupBranch() : ill.getPickupBranch()).orElse(null));
        (reservation != null ? data.loaner(reservation.getLoanerId()) : data.loanerByIdentifier(ill.getLoanerNumber()))
            .ifPresent(pickup::setLoanerEntity);
        return new PickupNoteReceiptData(pickup, record(data, ill), ill.getMaterialNumber());
    }

    private ILLDetailDTO ill(LoanerDeskData data, Long illId) {
        return store().find(data.agency(), InterLibraryLoanListResourceStandIn.ILLS, "illId", illId, ILLDetailDTO.class)
            .orElseThrow(() -> notFound("Inter-library loan " + illId));
    }

    private BibliographicRecordILLPrintData record(LoanerDeskData data, ILLDetailDTO ill) {
        return (ill.getFaustNumber() == null ? java.util.Optional.<BibliographicRecordILLPrintData>empty()
                : data.desk().recordAs(new RecordId(ill.getFaustNumber()), BibliographicRecordILLPrintData.class))
            .orElseGet(() -> {
                ObjectNode node = store().mapper().createObjectNode().put("@class", BibliographicRecordILLPrintData.class.getName())
                    .put("faust", ill.getFaustNumber());
                node.putObject("title").put("value", ill.getTitle());
                node.putObject("author").put("value", ill.getAuthor());
                try {
                    return store().mapper().readerFor(BibliographicRecordILLPrintData.class).readValue(node);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
    }
}
