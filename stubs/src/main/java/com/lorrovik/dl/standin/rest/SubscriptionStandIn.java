// Stand-in for the library system's server (not part of the code): the subscription part of StockManagementBllResource.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.stockmanagement.domain.*;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.faustMatches;
import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.matches;

/**
 * Subscriptions ("subscriptions", each with its basic data inside), the basic data of periodicals
 * ("subscriptionBasicData") and where a subscription's copies are placed ("subscriptionPlacements").
 * StockManagementBllResourceStandIn hands its subscription calls here.
 */
public class SubscriptionStandIn extends AcquisitionStandInResource {
    static final String SUBSCRIPTIONS = "subscriptions";
    static final String BASIC_DATA = "subscriptionBasicData";
    static final String PLACEMENTS = "subscriptionPlacements";

    public SubscriptionStandIn(StandInContext context) {
        super(context);
    }

    public List<SubscriptionSearchResult> findSubscriptions(AgencyId agencyId, SubscriptionSearchParametersDTO p) {
        List<SubscriptionSearchResult> result = new ArrayList<>();
        for (SubscriptionEntity s : list(agencyId, SUBSCRIPTIONS, SubscriptionEntity.class)) {
            SubscriptionBasicDataEntity basic = s.getSubscriptionBasicData();
            String title = basic == null ? null : basic.getName();
            if (faustMatches(this, agencyId, p.getFaustNumber(), basic == null ? null : basic.getRecordId())
                && (p.getTitle() == null || p.getTitle().isBlank() || title != null && title.toLowerCase().contains(p.getTitle().trim().toLowerCase()))
                && matches(p.getSubscriptionNumber(), s.getSupplierSubscriptionNumber())
                && (p.getSubscriptionState() == null || p.getSubscriptionState() == s.getState())
                && (p.getSupplierId() == null || p.getSupplierId().equals(s.getSupplierId()))
                && (p.getAccountId() == null || p.getAccountId().equals(s.getAccountId()))
                && (!p.getDeliveryExceeded() || s.getNextExpectedDeliveryDate() != null && s.getNextExpectedDeliveryDate().isBefore(LocalDate.now()))
                && (p.getBranchIds() == null || p.getBranchIds().isEmpty() || p.getBranchIds().contains(s.getDeliveryBranchId()))
                && (p.getReceivePeriodicalsAutomatically() == null || p.getReceivePeriodicalsAutomatically() == s.getReceivePeriodicalsAutomatically())) {
                result.add(result(agencyId, s));
            }
        }
        return result;
    }

    public SubscriptionEntity fetchSubscription(AgencyId agencyId, long subscriptionId) {
        return byId(agencyId, SUBSCRIPTIONS, subscriptionId, SubscriptionEntity.class);
    }

    /** Creates a subscription without an id, changes one with an id. */
    public SubscriptionSearchResultAndEntity updateSubscriptionEntity(AgencyId agencyId, SubscriptionEntity subscription) {
        SubscriptionEntity saved = subscription.getId() == null ? created(agencyId, SUBSCRIPTIONS, subscription)
            : changed(agencyId, SUBSCRIPTIONS, subscription);
        return new SubscriptionSearchResultAndEntity(result(agencyId, saved), saved);
    }

    public SubscriptionBasicDataEntity fetchSubscriptionBasicData(AgencyId agencyId, Long recordId) {
        return store().find(agency(agencyId), BASIC_DATA, "recordId", recordId, SubscriptionBasicDataEntity.class)
            .orElse(null);
    }

    public SubscriptionBasicDataEntity createSubscriptionBasicData(AgencyId agencyId, SubscriptionBasicDataEntity basicData) {
        return created(agencyId, BASIC_DATA, basicData);
    }

    public SubscriptionBasicDataEntity updateSubscriptionBasicData(AgencyId agencyId, long id, SubscriptionBasicDataEntity basicData) {
        basicData.forceId(id);
        return changed(agencyId, BASIC_DATA, basicData);
    }

    public List<SubscriptionBasicDataEntity> fetchSubscriptionBasicDataByNameAndType(AgencyId agencyId, SubscriptionBasicDataSearchParametersDTO p) {
        return list(agencyId, BASIC_DATA, SubscriptionBasicDataEntity.class).stream()
            .filter(b -> p.getName() == null || p.getName().isBlank()
                || b.getName() != null && b.getName().toLowerCase().contains(p.getName().trim().toLowerCase()))
            .filter(b -> p.getType() == null || p.getType() == b.getType())
            .toList();
    }

    public List<SubscriptionPlacementDTO> fetchSubscriptionPlacementsBySubscriptionId(AgencyId agencyId, long subscriptionId) {
        fetchSubscription(agencyId, subscriptionId);
        return store().list(agency(agencyId), PLACEMENTS, SubscriptionPlacementDTO.class,
            p -> p.path("subscriptionId").asLong() == subscriptionId);
    }

    /** Placements are keyed by their versioned id; a new one gets an id, a changed one a new version. */
    public SubscriptionPlacementDTO updatePlacement(AgencyId agencyId, SubscriptionPlacementDTO placement) {
        fetchSubscription(agencyId, placement.getSubscriptionId());
        VersionedIdDTO id = placement.getSubscriptionPlacementId();
        boolean isNew = id == null || id.getId() == null;
        List<JsonNode> all = new ArrayList<>(store().list(agency(agencyId), PLACEMENTS, JsonNode.class));
        int index = -1;
        for (int i = 0; !isNew && i < all.size(); i++) {
            if (all.get(i).path("subscriptionPlacementId").path("id").asLong() == id.getId()) {
                index = i;
            }
        }
        if (!isNew) {
            if (index < 0) {
                throw notFound("Subscription placement " + id.getId());
            }
            checkVersion(new VersionedIdDTO(id.getId(), all.get(index).path("subscriptionPlacementId").path("version").asLong()), id);
        }
        placement.setSubscriptionPlacementId(isNew ? new VersionedIdDTO(store().newId(), 0) : new VersionedIdDTO(id.getId(), id.getVersion() + 1));
        JsonNode node = store().mapper().valueToTree(placement);
        if (index < 0) {
            all.add(node);
        } else {
            all.set(index, node);
        }
        store().putValue(agency(agencyId), PLACEMENTS, all);
        return placement;
    }

    /**
     * Extra copies of the issue the client names (year, volume, number of its next edition), awaiting receipt at the
     * subscription's delivery branch; with updateNumbering the subscription keeps that numbering as its next edition.
     */
    public List<com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo> createExtraPeriodicalMaterials(AgencyId agencyId,
            SubscriptionExtraMaterialsParametersDTO p) {
        SubscriptionEntity sent = p.getSubscription();
        SubscriptionEntity stored = fetchSubscription(agencyId, sent.getId());
        PlacementEntity placement = store().find(agency(agencyId), "branches", "branchId",
            stored.getDeliveryBranchId() == null ? null : stored.getDeliveryBranchId().getFullId(), BranchEntity.class).map(branch -> {
                PlacementEntity at = new PlacementEntity();
                at.setAgencyId(agencyId);
                at.setBranch(branch);
                return at;
            }).orElse(null);
        List<com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo> created = new ArrayList<>();
        for (int i = 0; i < p.getNumberOfCopies(); i++) {
            Material material = new Material();
            material.setAgencyId(agencyId);
            material.setItemNumber("T" + store().newId());
            material.setRecordId(stored.getRecordId());
            material.setState(MaterialState.ORDERED);
            material.setSubscriptionId(stored.getId());
            material.setPeriodicalYear(sent.getYearNextEdition());
            material.setPeriodicalVolume(sent.getVolumeNextEdition());
            material.setPeriodicalNumber(sent.getNumberNextEdition());
            material.setDefaultMaterialGroupId(stored.getMaterialGroupIdNewestEdition());
            material.setActiveMaterialGroupId(stored.getMaterialGroupIdNewestEdition());
            material.setDefaultPlacementEntity(placement);
            material.setActivePlacementEntity(placement);
            created.add(MaterialAcquisitionResourceStandIn.receiveInfo(store(), agencyId, save(agencyId, "materials", material)));
        }
        if (p.getUpdateNumbering()) {
            stored.setYearNextEdition(sent.getYearNextEdition());
            stored.setVolumeNextEdition(sent.getVolumeNextEdition());
            stored.setNumberNextEdition(sent.getNumberNextEdition());
            changed(agencyId, SUBSCRIPTIONS, stored);
        }
        return created;
    }

    private SubscriptionSearchResult result(AgencyId agencyId, SubscriptionEntity s) {
        SubscriptionSearchResult r = new SubscriptionSearchResult();
        r.setId(s.getId());
        r.setSubscriptionState(s.getState());
        r.setSupplierSubscriptionNumber(s.getSupplierSubscriptionNumber());
        r.setBranchId(s.getDeliveryBranchId());
        r.setReceivePeriodicalsAutomatically(s.getReceivePeriodicalsAutomatically());
        if (s.getSubscriptionBasicData() != null) {
            r.setTitle(s.getSubscriptionBasicData().getName());
            r.setRecordId(s.getRecordId());
            r.setFaustnr(MaterialAcquisitionResourceStandIn.record(this, agencyId, s.getRecordId())
                .map(record -> record.path("faustNumber").asText(null)).orElse(Objects.toString(s.getRecordId(), null)));
            r.setBasicDataId(s.getSubscriptionBasicData().getId());
        }
        if (s.getSupplierId() != null) {
            store().find(agency(agencyId), "suppliers", "id", s.getSupplierId(), JsonNode.class)
                .ifPresent(supplier -> r.setSupplier(supplier.path("name").asText(null)));
        }
        if (s.getAccountId() != null) {
            store().find(agency(agencyId), "economyAccounts", "id", s.getAccountId(), JsonNode.class)
                .ifPresent(a -> r.setAccount(a.path("accountNumber").asText(null)));
        }
        return r;
    }
}
