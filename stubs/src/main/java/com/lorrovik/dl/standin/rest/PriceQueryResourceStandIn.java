// Stand-in for the library system's server (not part of the code): PriceQueryResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.pricequery.api.PriceQueryResource;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.pricequery.domain.PriceQualityEnum;
import com.lorrovik.dl.pricequery.domain.PriceQueryDTO;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

/** The supplier's prices of the stored price list ("supplierPrices": agreement id, FAUST number, price, valid to). */
public class PriceQueryResourceStandIn extends StandInResource implements PriceQueryResource {

    public PriceQueryResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public Map<String, MaterialPrice> fetchPrice(AgencyId agencyId, PriceQueryDTO query) {
        Long agreement = query.getSupplierAgreement() == null ? null : query.getSupplierAgreement().getId();
        Map<String, MaterialPrice> prices = new LinkedHashMap<>();
        LocalDateTime now = LocalDateTime.now();
        for (String faust : query.getFaustIds()) {
            JsonNode price = store().list(agency(agencyId), "supplierPrices", JsonNode.class,
                p -> agreement != null && p.path("supplierAgreementId").asLong() == agreement && faust.equals(p.path("faustNumber").asText()))
                .stream().findFirst().orElse(null);
            if (price == null) {
                prices.put(faust, new MaterialPrice(null, null, now, PriceQualityEnum.NO_PRICE_YET));
            } else {
                MaterialPrice found = store().mapper().convertValue(price, MaterialPrice.class);
                found.setQueryDate(now);
                prices.put(faust, found);
            }
        }
        return prices;
    }
}
