// Stand-in for the library system's server (not part of the code): CiceroCatalogueEDMResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.bibliographicrecord.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.ValueOfValueSet;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;
import java.util.List;

public class CiceroCatalogueEDMResourceStandIn extends StandInResource implements CiceroCatalogueEDMResource {

    public CiceroCatalogueEDMResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<ValueOfValueSet> fetchValuesOfValueSet(AgencyId agencyId, String valueSetId) {
        return store().list(agency(agencyId), "valuesOfValueSets", ValueOfValueSet.class,
            v -> v.path("valueSetId").asText().equals(valueSetId));
    }

    @Override
    public String getShelfmarkFromTemplate(AgencyId agencyId, ShelfmarkFields shelfmarkFields) {
        throw notSupported();
    }
}
