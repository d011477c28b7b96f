// Stand-in for the library system's server (not part of the code): StandardPriceBllResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.balancebll.api.StandardPriceBllResource;
import com.lorrovik.dl.balancebll.domain.CiceroCatalogueStandardPriceDTO;
import com.lorrovik.dl.balancebll.domain.DBCStandardPriceDTO;
import com.lorrovik.dl.balancebll.domain.EDMStandardPriceDTO;
import com.lorrovik.dl.balancebll.domain.StandardPriceDTO;
import com.lorrovik.dl.balancebll.domain.StandardPriceValueSet;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;

/**
 * The agency's standard prices, in priority order (1 is tried first). Priorities stay 1..n: a new
 * price goes last, a deleted one closes its gap, moves swap neighbours or lift one to the top.
 * Prices are answered in the form of the agency's bibliographic record provider.
 */
public class StandardPriceBllResourceStandIn extends StandInResource implements StandardPriceBllResource {
    private static final String PRICES = "standardPrices";

    public StandardPriceBllResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<StandardPriceDTO> getStandardPriceDTOListByAgency(AgencyId agencyId) {
        return ordered(agencyId).stream().map(price -> dto(agencyId, price)).toList();
    }

    @Override
    public StandardPriceDTO createStandardPrice(AgencyId agencyId, StandardPriceEntity standardPrice) {
        standardPrice.setAgencyId(agencyId);
        standardPrice.setPriority(ordered(agencyId).size() + 1);
        return dto(agencyId, Entities.created(this, agencyId, PRICES, standardPrice));
    }

    @Override
    public StandardPriceDTO updateStandardPrice(AgencyId agencyId, StandardPriceEntity standardPrice) {
        standardPrice.setPriority(byId(agencyId, PRICES, standardPrice.getId(), StandardPriceEntity.class).getPriority());
        return dto(agencyId, Entities.changed(this, agencyId, PRICES, standardPrice));
    }

    @Override
    public List<StandardPriceDTO> deleteStandardPrice(AgencyId agencyId, StandardPriceEntity standardPrice) {
        List<StandardPriceEntity> prices = ordered(agencyId);
        prices.remove(indexOf(prices, standardPrice));
        delete(agencyId, PRICES, standardPrice.getId());
        return renumber(agencyId, prices);
    }

    @Override
    public List<StandardPriceDTO> moveStandardPriceUp(AgencyId agencyId, StandardPriceEntity standardPrice) {
        return move(agencyId, standardPrice, -1);
    }

    @Override
    public List<StandardPriceDTO> moveStandardPriceDown(AgencyId agencyId, StandardPriceEntity standardPrice) {
        return move(agencyId, standardPrice, 1);
    }

    @Override
    public List<StandardPriceDTO> moveStandardPriceToTop(AgencyId agencyId, StandardPriceEntity standardPrice) {
        List<StandardPriceEntity> prices = ordered(agencyId);
        prices.add(0, prices.remove(indexOf(prices, standardPrice)));
        return renumber(agencyId, prices);
    }

    private List<StandardPriceDTO> move(AgencyId agencyId, StandardPriceEntity standardPrice, int step) {
        List<StandardPriceEntity> prices = ordered(agencyId);
        int from = indexOf(prices, standardPrice);
        int to = Math.max(0, Math.min(prices.size() - 1, from + step));
        prices.add(to, prices.remove(from));
        return renumber(agencyId, prices);
    }

    private List<StandardPriceEntity> ordered(AgencyId agencyId) {
        List<StandardPriceEntity> prices = new ArrayList<>(list(agencyId, PRICES, StandardPriceEntity.class));
        prices.sort(Comparator.comparing(StandardPriceEntity::getPriority, Comparator.nullsLast(Comparator.naturalOrder())));
        return prices;
    }

    private static int indexOf(List<StandardPriceEntity> prices, StandardPriceEntity price) {
        for (int i = 0; i < prices.size(); i++) {
            if (prices.get(i).getId().equals(price.getId())) {
                return i;
            }
        }
        throw notFound("Standard price " + price.getId());
    }

    private List<StandardPriceDTO> renumber(AgencyId agencyId, List<StandardPriceEntity> prices) {
        for (int i = 0; i < prices.size(); i++) {
            StandardPriceEntity price = prices.get(i);
            if (price.getPriority() == null || price.getPriority() != i + 1) {
                price.setPriority(i + 1);
                price.forceVersion(price.getVersion() + 1);
                update(agencyId, PRICES, price);
            }
        }
        return getStandardPriceDTOListByAgency(agencyId);
    }

    private StandardPriceDTO dto(AgencyId agencyId, StandardPriceEntity price) {
        ConfigurationInfoDTO provider = new ConfigurationResourceStandIn(context)
            .getConfigurationInfo(agencyId, BibliographicRecordConfigurationKeys.bibliographicRecordProvider);
        String value = provider.hasConfigurationValue() ? provider.getConfigurationValue() : "DBC";
        return switch (value) {
            case "CICERO_CATALOGUE" -> new CiceroCatalogueStandardPriceDTO(price);
            case "CICERO_CATALOGUE_EDM" -> new EDMStandardPriceDTO(price, new EnumMap<>(StandardPriceValueSet.class));
            default -> new DBCStandardPriceDTO(price);
        };
    }
}
