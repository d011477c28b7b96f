// Stand-in for the library system's server (not part of the code): ILLPrintResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.api.ILLPrintResource;
import com.lorrovik.dl.ill.domain.CheckoutReceiptPrintData;
import com.lorrovik.dl.ill.domain.PickupNoteReceiptData;
import com.lorrovik.dl.ill.domain.TransitNotePrintData;

public class ILLPrintResourceStandIn extends StandInResource implements ILLPrintResource {

    public ILLPrintResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public CheckoutReceiptPrintData fetchCheckoutReceiptPrintData(AgencyId agencyId, Long materialId) {
        throw notSupported();
    }

    @Override
    public TransitNotePrintData fetchTransitNotePrintData(AgencyId agencyId, Long illId) {
        throw notSupported();
    }

    @Override
    public PickupNoteReceiptData fetchPickupNoteReceiptData(AgencyId agencyId, Long materialId) {
        throw notSupported();
    }
}
