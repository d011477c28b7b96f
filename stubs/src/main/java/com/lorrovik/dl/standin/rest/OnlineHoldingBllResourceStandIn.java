// Stand-in for the library system's server (not part of the code): OnlineHoldingBllResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecordbll.api.OnlineHoldingBllResource;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The agency's online holdings: faust numbers in "onlineHoldings". A CSV import holds faust
 * numbers separated by line breaks, commas or semicolons; a value that is not a number refuses
 * the whole file.
 */
public class OnlineHoldingBllResourceStandIn extends StandInResource implements OnlineHoldingBllResource {
    private static final String HOLDINGS = "onlineHoldings";

    public OnlineHoldingBllResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public boolean hasOnlineHolding(AgencyId agencyId, String faustNumber) {
        return store().find(agency(agencyId), HOLDINGS, "id", faustNumber, Object.class).isPresent();
    }

    @Override
    public void addOnlineHolding(AgencyId agencyId, String faustNumber) {
        store().save(agency(agencyId), HOLDINGS, "id", new HashMap<>(Map.of("id", faustNumber.trim())));
    }

    @Override
    public void removeOnlineHolding(AgencyId agencyId, String faustNumber) {
        store().delete(agency(agencyId), HOLDINGS, "id", faustNumber.trim());
    }

    @Override
    public void importCSVFile(AgencyId agencyId, String csvContent) {
        agency(agencyId);
        List<String> faustNumbers = new ArrayList<>();
        for (String value : csvContent == null ? new String[0] : csvContent.split("[\\r\\n,;]+")) {
            String faust = value.trim().replace("\"", "");
            if (faust.isEmpty()) {
                continue;
            }
            if (!faust.matches("\\d+")) {
                throw new LibraryException(ErrorType.ONLINE_HOLDING_CSV_FILE_PARSE_ERROR, "Not a faust number: " + faust);
            }
            faustNumbers.add(faust);
        }
        faustNumbers.forEach(faust -> addOnlineHolding(agencyId, faust));
    }
}
