package com.lorrovik.dl.ill.nncip.lookupitem;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface NNCIPLookupItemService {
    /**
     * Sends NNCIP "LookupItem" message synchronously to library with the supplying Transfer API.
     *
     * @param originalItemBarcode - The item's original barcode (prior to any conversion to the new standard barcode
     *                            in infomedia)
     * @param shouldLookupCurrentBorrower - Whether the current borrower of the item is known, and should be looked up
     *                                    and written into the Request table or not.
     */
    LookupItemReply sendMessage(String originalItemBarcode, AgencyId requestingAgencyId,
                                AgencyId supplyingAgencyId, boolean shouldLookupCurrentBorrower);
}
