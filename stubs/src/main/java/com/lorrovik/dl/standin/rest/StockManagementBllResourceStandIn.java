// Stand-in for the library system's server (not part of the code): StockManagementBllResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.stockmanagementbll.api.*;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.GeneratedMaterialNumber;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.MultipleMaterialCreationDTO;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEditionLoanerResult;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalMaterial;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalYearsAndVolumes;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionExtraMaterialsParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionPlacementDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResultAndEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagement.domain.placementrule.PlacementRuleEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BatchUpdateMaterialsResult;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.stockmanagementbll.domain.CloseBranchTemporarilyDTO;
import com.lorrovik.dl.stockmanagementbll.domain.DeleteBranchDTO;
import com.lorrovik.dl.stockmanagementbll.domain.DiscardReasonCriteriaElement;
import com.lorrovik.dl.stockmanagementbll.domain.FloatGroupDeletePreviewDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResponse;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteResponseDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfoSearchParameters;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialValidationState;
import com.lorrovik.dl.stockmanagementbll.domain.PlacementDescriptorDeleteInfoDTO;
import java.util.Collection;
import java.util.List;

public class StockManagementBllResourceStandIn extends StandInResource implements StockManagementBllResource {

    private final SubscriptionStandIn subscriptions;

    public StockManagementBllResourceStandIn(StandInContext context) {
        super(context);
        subscriptions = new SubscriptionStandIn(context);
    }

    @Override
    public MaterialUpdate createMaterial(AgencyId agencyId, Material material) {
        DeskData desk = new DeskData(store(), agency(agencyId));
        // a copy created from a record's panel names the record it joins
        if (material.getRecordId() == null && material.getRecordIdToBeCreated() != null) {
            material.setRecordId(desk.recordNode(material.getRecordIdToBeCreated())
                .orElseThrow(() -> notFound("Record " + material.getRecordIdToBeCreated().getFaustNumber())).path("id").asLong());
        }
        return desk.updateMaterial(material, true);
    }

    @Override
    public List<MaterialUpdate> createMaterials(AgencyId agencyId, List<Material> materials) {
        throw notSupported();
    }

    @Override
    public List<MaterialUpdate> createMultipleMaterials (AgencyId agencyId, MultipleMaterialCreationDTO multipleMaterialCreation) {
        // copies of the blueprint under the roll's numbers; none is created while one of the numbers is taken
        DeskData data = new DeskData(store(), agency(agencyId));
        List<Material> copies = rollNumbers(agencyId, data, multipleMaterialCreation).stream().map(number -> {
            Material copy = store().mapper().convertValue(multipleMaterialCreation.getMaterialBlueprint(), Material.class);
            copy.setItemNumber(number);
            return copy;
        }).toList();
        if (copies.stream().noneMatch(c -> data.material(c.getItemNumber()).isPresent())) {
            return copies.stream().map(c -> createMaterial(agencyId, c)).toList();
        }
        return copies.stream().map(c -> {
            MaterialUpdate update = new MaterialUpdate(c);
            update.setState(data.material(c.getItemNumber()).isPresent() ? MaterialValidationState.ITEM_NUMBER_ALREADY_IN_USE : MaterialValidationState.UNKNOWN);
            return update;
        }).toList();
    }

    /**
     * The item numbers of a barcode roll starting at the blueprint's number: MODULUS11 counts on its
     * number part and appends the modulus 11 check digit (skipping numbers whose check digit would be
     * 10), LORROVIK counts on the school's short item number, NEXT_UNIQUE takes new numbers.
     */
    private List<String> rollNumbers(AgencyId agencyId, DeskData data, MultipleMaterialCreationDTO creation) {
        List<String> numbers = new java.util.ArrayList<>();
        String first = creation.getMaterialBlueprint().getItemNumber();
        int amount = creation.getAmountOfMaterialsToCreate();
        switch (creation.getBarcodeRollAlgorithm()) {
            case NEXT_UNIQUE -> java.util.stream.IntStream.range(0, amount).forEach(i -> numbers.add(data.newMaterialNumber()));
            case LORROVIK -> {
                Integer license = new LoanerDeskData(store(), agency(agencyId)).branch(creation.getBranchId())
                    .orElseThrow(() -> notFound("Branch " + creation.getBranchId())).getLicenseNumber();
                int start = Integer.parseInt(BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(first, license));
                java.util.stream.IntStream.range(0, amount).forEach(i -> numbers.add(BibliomatikBarcodeConversion.convertShortNumberToLorrovikNumber(license, start + i)));
            }
            case MODULUS11 -> {
                numbers.add(first);
                String part = first.substring(0, first.length() - 1);
                for (long next = Long.parseLong(part) + 1; numbers.size() < amount; next++) {
                    String digits = String.format("%0" + part.length() + "d", next);
                    int sum = 0;
                    for (int i = 0; i < digits.length(); i++) {
                        sum += (digits.charAt(digits.length() - 1 - i) - '0') * (2 + i % 6);
                    }
                    int check = (11 - sum % 11) % 11;
                    if (check < 10) {
                        numbers.add(digits + check);
                    }
                }
            }
        }
        return numbers;
    }

    @Override
    public GeneratedMaterialNumber generateMaterialNumber(AgencyId agencyId) {
        return new GeneratedMaterialNumber(new DeskData(store(), agency(agencyId)).newMaterialNumber(), Long.MAX_VALUE);
    }

    @Override
    public List<String> generateMaterialNumbers(AgencyId agencyId, int numberOfMaterialNumbers) {
        DeskData desk = new DeskData(store(), agency(agencyId));
        return java.util.stream.IntStream.range(0, numberOfMaterialNumbers).mapToObj(i -> desk.newMaterialNumber()).toList();
    }

    @Override
    public MaterialUpdate updateMaterial(AgencyId agencyId, Material material) {
        return new DeskData(store(), agency(agencyId)).updateMaterial(material, false);
    }

    @Override
    public MaterialUpdate updateMaterial(AgencyId agencyId, Long placementRuleId, Material material) {
        return new DeskData(store(), agency(agencyId)).updateMaterial(material, false);
    }

    @Override
    public BatchUpdateMaterialsResult updateMaterialsWithRetry(AgencyId agencyId, List<Material> materials) {
        return new DeskData(store(), agency(agencyId)).updateMaterials(materials);
    }

    @Override
    public List<MaterialInfo> searchForMaterial(AgencyId agencyId, MaterialInfoSearchParameters searchParameters) {
        return new DeskData(store(), agency(agencyId)).searchMaterialInfos(searchParameters.getMaterialSearchParameters());
    }

    @Override
    public PaginationResult<MaterialInfo> searchForMaterial(AgencyId agencyId, PaginationQuery<MaterialInfoSearchParameters> paginationQuery) {
        return DeskData.page(new DeskData(store(), agency(agencyId)).searchMaterialInfos(paginationQuery.getServiceArgument().getMaterialSearchParameters()), paginationQuery);
    }

    @Override
    public PaginationResult<MaterialInfo> searchForMaterialsByCsvFile(AgencyId agencyId, PaginationQuery<List<String>> paginationQuery) {
        return DeskData.page(new DeskData(store(), agency(agencyId)).materialsFromCsv(paginationQuery.getServiceArgument()), paginationQuery);
    }

    @Override
    public List<MaterialInfo> fetchNonDiscardedMaterials(AgencyId agencyId, List<BranchId> branches, RecordId recordId) {
        return new DeskData(store(), agency(agencyId)).nonDiscardedMaterials(branches, recordId);
    }

    @Override
    public List<MaterialInfo> fetchMaterials(AgencyId agencyId, List<String> itemNumbers) {
        return new DeskData(store(), agency(agencyId)).materialInfos(itemNumbers);
    }

    @Override
    public Collection<MaterialInfo> fetchMaterialOrMaterialsFromCollection(AgencyId agencyId, String itemNumber) {
        return new DeskData(store(), agency(agencyId)).materialInfos(List.of(itemNumber));
    }

    @Override
    public MaterialInfo fetchMaterial(AgencyId agencyId, Long materialId) {
        return new DeskData(store(), agency(agencyId)).materialInfo(materialId).orElseThrow(() -> notFound("Material " + materialId));
    }

    @Override
    public String fetchFaustNumberForMaterialNumber(AgencyId agencyId, String materialNumber) {
        return new DeskData(store(), agency(agencyId)).faustNumber(materialNumber).orElseThrow(() -> notFound("Material " + materialNumber));
    }

    @Override
    public BranchModel fetchBranchModel(AgencyId agencyId, BranchId branchId) {
        return new BranchAdministration(this).fetchModel(agencyId, branchId);
    }

    @Override
    public List<ClosingDateEntity> fetchClosingDates(AgencyId agencyId, BranchId branchId) {
        return store().list(agency(agencyId), "closingDates", ClosingDateEntity.class,
            c -> c.path("ownerBranch").path("branchId").asText().equals(String.valueOf(branchId)));
    }

    @Override
    public BranchModel updateBranch(AgencyId agencyId, BranchModel branchModel) {
        return new BranchAdministration(this).update(agencyId, branchModel);
    }

    @Override
    public BranchModel createBranch(AgencyId agencyId, BranchModel branchModel) {
        return new BranchAdministration(this).create(agencyId, branchModel);
    }

    @Override
    public BranchDeletionEntity deleteBranchWithReplacement(AgencyId agencyId, DeleteBranchDTO deleteBranchDTO) {
        return new BranchAdministration(this).delete(agencyId, deleteBranchDTO);
    }

    @Override
    public MaterialGroupEntity createMaterialGroup(AgencyId agencyId, MaterialGroupEntity materialGroup) {
        return save(agencyId, "materialGroups", materialGroup);
    }

    @Override
    public MaterialGroupEntity updateMaterialGroup(AgencyId agencyId, MaterialGroupEntity materialGroup) {
        return update(agencyId, "materialGroups", materialGroup);
    }

    @Override
    public MaterialGroupDeleteResponseDTO deleteMaterialGroup(AgencyId agencyId, MaterialGroupDeleteDTO materialGroupDelete) {
        return AdministrationData.deleteMaterialGroup(store(), agency(agencyId), materialGroupDelete);
    }

    @Override
    public List<MaterialDiscardResponse> discardMaterials(AgencyId agencyId, String discardReasonId, List<Material> materials) {
        DeskData data = new DeskData(store(), agency(agencyId));
        return materials.stream().map(m -> {
            MaterialDiscardResponse response = data.discard(data.material(m.getId()).orElseThrow(() -> notFound("Material " + m.getId())), false);
            // the e-depot wants a record once the agency's last copy of it is discarded
            response.setEDepotInterested(response.isSuccessful()
                && countActiveMaterialsForFaustNumber(agencyId, response.getMaterialDetails().getFaustNumber()) == 0);
            return response;
        }).toList();
    }

    @Override
    public List<MaterialDiscardResponse> discardLendoutMaterials(AgencyId agencyId, String discardReasonId, List<String> itemNumbers) {
        DeskData data = new DeskData(store(), agency(agencyId));
        return itemNumbers.stream().map(n -> data.discard(data.material(n).orElseThrow(() -> notFound("Material " + n)), true)).toList();
    }

    @Override
    public boolean isAnyMaterialReservedOrLastOnRecordWithActiveReservationOrBooking(AgencyId agencyId, List<String> itemNumbers) {
        // a material held for a reservation, or the record's last one while the record has an active reservation or booking
        DeskData data = new DeskData(store(), agency(agencyId));
        List<com.lorrovik.dl.reservationregistry.domain.ReservationEntity> active = new LoanerDeskData(store(), agency(agencyId))
            .reservations(r -> true).stream().filter(r -> r.getState() != null && r.getState().isActive()).toList();
        return itemNumbers.stream().map(data::material).flatMap(java.util.Optional::stream).anyMatch(m ->
            active.stream().anyMatch(r -> m.getId().equals(r.getReadyForPickupMaterialId()))
            || data.materials(o -> o.path("recordId").asText().equals(String.valueOf(m.getRecordId()))
                    && !o.path("state").asText().equals("DISCARDED")).size() == 1
                && (active.stream().anyMatch(r -> m.getRecordId().equals(r.getRecordId()))
                    || !store().list(agency(agencyId), BookingBllResourceStandIn.BOOKINGS, com.fasterxml.jackson.databind.JsonNode.class,
                        b -> b.path("recordId").asText().equals(String.valueOf(m.getRecordId())) && "ACTIVE".equals(b.path("state").asText())).isEmpty()));
    }

    @Override
    public Long countActiveMaterialsForFaustNumber(AgencyId agencyId, String faustNumber) {
        // the materials of the record with that FAUST number that are not discarded, lost or undelivered
        java.util.Set<Long> records = store().list(agency(agencyId), DeskData.RECORDS, com.fasterxml.jackson.databind.JsonNode.class,
            r -> faustNumber.equals(r.path("faustNumber").asText())).stream().map(r -> r.path("id").asLong()).collect(java.util.stream.Collectors.toSet());
        return (long) store().list(agency(agencyId), "materials", com.fasterxml.jackson.databind.JsonNode.class,
            m -> records.contains(m.path("recordId").asLong()) && !java.util.Set.of("DISCARDED", "LOST", "NOT_DELIVERED").contains(m.path("state").asText())).size();
    }

    @Override
    public List<NumberSequenceEntity> fetchNumberSequences(AgencyId agencyId) {
        return list(agencyId, AdministrationData.NUMBER_SEQUENCES, NumberSequenceEntity.class);
    }

    @Override
    public NumberSequenceEntity fetchNumberSequence(AgencyId agencyId, Long id) {
        return byId(agencyId, AdministrationData.NUMBER_SEQUENCES, id, NumberSequenceEntity.class);
    }

    @Override
    public NumberSequenceEntity createNumberSequence(AgencyId agencyId, NumberSequenceEntity numberSequence) {
        return save(agencyId, AdministrationData.NUMBER_SEQUENCES, numberSequence);
    }

    @Override
    public NumberSequenceEntity updateNumberSequence(AgencyId agencyId, Long id, NumberSequenceEntity numberSequence) {
        numberSequence.forceId(id);
        return update(agencyId, AdministrationData.NUMBER_SEQUENCES, numberSequence);
    }

    @Override
    public DeleteResponseEnum deleteNumberSequence(AgencyId agencyId, VersionedIdDTO versionedId) {
        return AdministrationData.deleteNumberSequence(store(), agency(agencyId), versionedId.getId());
    }

    @Override
    public List<NamingTemplateEntity> fetchNamingTemplates(AgencyId agencyId) {
        return list(agencyId, AdministrationData.NAMING_TEMPLATES, NamingTemplateEntity.class);
    }

    @Override
    public NamingTemplateEntity fetchNamingTemplate(AgencyId agencyId, Long id) {
        return byId(agencyId, AdministrationData.NAMING_TEMPLATES, id, NamingTemplateEntity.class);
    }

    @Override
    public NamingTemplateEntity createNamingTemplate(AgencyId agencyId, NamingTemplateEntity namingTemplate) {
        return save(agencyId, AdministrationData.NAMING_TEMPLATES, namingTemplate);
    }

    @Override
    public NamingTemplateEntity updateNamingTemplate(AgencyId agencyId, Long id, NamingTemplateEntity namingTemplate) {
        namingTemplate.forceId(id);
        return update(agencyId, AdministrationData.NAMING_TEMPLATES, namingTemplate);
    }

    @Override
    public DeleteResponseEnum deleteNamingTemplate(AgencyId agencyId, VersionedIdDTO versionedId) {
        return AdministrationData.deleteNamingTemplate(store(), agency(agencyId), versionedId.getId());
    }

    @Override
    public List<SubscriptionSearchResult> findSubscriptions(AgencyId agencyId, SubscriptionSearchParametersDTO searchParameters) {
        return subscriptions.findSubscriptions(agencyId, searchParameters);
    }

    @Override
    public List<ReceiveMaterialInfo> createExtraPeriodicalMaterials(AgencyId agencyId, SubscriptionExtraMaterialsParametersDTO extraMaterialsParameters) {
        return subscriptions.createExtraPeriodicalMaterials(agencyId, extraMaterialsParameters);
    }

    @Override
    public SubscriptionEntity fetchSubscription(AgencyId agencyId, long subscriptionId) {
        return subscriptions.fetchSubscription(agencyId, subscriptionId);
    }

    @Override
    public SubscriptionSearchResultAndEntity updateSubscriptionEntity(AgencyId agencyId, SubscriptionEntity subscriptionEntity) {
        return subscriptions.updateSubscriptionEntity(agencyId, subscriptionEntity);
    }

    @Override
    public SubscriptionBasicDataEntity fetchSubscriptionBasicData(AgencyId agencyId, Long recordId) {
        return subscriptions.fetchSubscriptionBasicData(agencyId, recordId);
    }

    @Override
    public SubscriptionBasicDataEntity createSubscriptionBasicData(AgencyId agencyId, SubscriptionBasicDataEntity subscriptionBasicData) {
        return subscriptions.createSubscriptionBasicData(agencyId, subscriptionBasicData);
    }

    @Override
    public SubscriptionBasicDataEntity updateSubscriptionBasicData(AgencyId agencyId, long id, SubscriptionBasicDataEntity subscriptionBasicData) {
        return subscriptions.updateSubscriptionBasicData(agencyId, id, subscriptionBasicData);
    }

    @Override
    public List<SubscriptionBasicDataEntity> fetchSubscriptionBasicDataByNameAndType(AgencyId agencyId, SubscriptionBasicDataSearchParametersDTO searchParameters) {
        return subscriptions.fetchSubscriptionBasicDataByNameAndType(agencyId, searchParameters);
    }

    @Override
    public void updateSubscriptionBasicTitlesByAgencyId(AgencyId agencyId) {
        AdminJobs.record(this, agencyId, "updateSubscriptionBasicTitles");
    }

    @Override
    public List<SubscriptionPlacementDTO> fetchSubscriptionPlacementsBySubscriptionId(AgencyId agencyId, long subscriptionId) {
        return subscriptions.fetchSubscriptionPlacementsBySubscriptionId(agencyId, subscriptionId);
    }

    @Override
    public SubscriptionPlacementDTO updatePlacement(AgencyId agencyId, SubscriptionPlacementDTO subscriptionPlacement) {
        return subscriptions.updatePlacement(agencyId, subscriptionPlacement);
    }

    @Override
    public List<PlacementEntity> fetchPlacements(AgencyId agencyId) {
        return list(agencyId, "placements", PlacementEntity.class);
    }

    @Override
    public List<PeriodicalEdition> fetchEditions(AgencyId agencyId, RecordId recordId, Long activeLoanerId) {
        // one edition a year, volume and number of the record's materials; the active loaner's earlier loans of it are marked
        DeskData data = new DeskData(store(), agency(agencyId));
        java.util.Map<String, PeriodicalEdition> editions = new java.util.LinkedHashMap<>();
        for (Material m : periodicalMaterials(data, recordId)) {
            PeriodicalEdition edition = editions.computeIfAbsent(m.getPeriodicalYear() + ":" + m.getPeriodicalVolume() + ":" + m.getPeriodicalNumber(),
                key -> new PeriodicalEdition(m.getPeriodicalYear(), m.getPeriodicalVolume(), m.getPeriodicalNumber(), m.getRecordId(), periodicalName(data, m)));
            if (activeLoanerId != null && !data.loans(l -> l.path("materialId").asText().equals(String.valueOf(m.getId()))
                    && l.path("loanerId").asText().equals(String.valueOf(activeLoanerId))).isEmpty()) {
                edition.getPeriodicalEditionLoanerResults().add(PeriodicalEditionLoanerResult.ALREADY_LOANED_BY_LOANER);
            }
        }
        return new java.util.ArrayList<>(editions.values());
    }

    @Override
    public PeriodicalYearsAndVolumes fetchYearsAndVolumes(AgencyId agencyId, RecordId recordId) {
        List<Material> materials = periodicalMaterials(new DeskData(store(), agency(agencyId)), recordId);
        PeriodicalYearsAndVolumes yearsAndVolumes = new PeriodicalYearsAndVolumes();
        yearsAndVolumes.setYearList(new java.util.ArrayList<>(materials.stream().map(Material::getPeriodicalYear).filter(java.util.Objects::nonNull).distinct().toList()));
        yearsAndVolumes.setVolumeList(new java.util.ArrayList<>(materials.stream().map(Material::getPeriodicalVolume).filter(java.util.Objects::nonNull).distinct().toList()));
        return yearsAndVolumes;
    }

    @Override
    public List<PeriodicalMaterial> fetchPeriodicalMaterials(AgencyId agencyId, RecordId recordId, String year, String volume, String number) {
        // the edition's materials, with their loan where lent out
        DeskData data = new DeskData(store(), agency(agencyId));
        java.util.function.Function<Material, String> shownPlacement = data.shownPlacement();
        return periodicalMaterials(data, recordId).stream()
            .filter(m -> java.util.Objects.equals(year, m.getPeriodicalYear()) && java.util.Objects.equals(volume, m.getPeriodicalVolume())
                && java.util.Objects.equals(number, m.getPeriodicalNumber()))
            .map(m -> {
                PeriodicalMaterial material = new PeriodicalMaterial(m, m.getActivePlacementEntity() == null ? null : shownPlacement.apply(m), periodicalName(data, m));
                data.activeLoan(m.getId()).ifPresent(loan -> {
                    material.setLentOutDate(loan.getLoanTime() == null ? null : loan.getLoanTime().toLocalDate());
                    material.setReturnDate(loan.getReturnDate());
                });
                return material;
            }).toList();
    }

    /** The record's materials that are not discarded. */
    private static List<Material> periodicalMaterials(DeskData data, RecordId recordId) {
        String id = data.recordNode(recordId).map(r -> r.path("id").asText()).orElseThrow(() -> notFound("Record " + recordId));
        return data.materials(m -> m.path("recordId").asText().equals(id) && !m.path("state").asText().equals("DISCARDED"));
    }

    private static String periodicalName(DeskData data, Material material) {
        return data.record(material.getRecordId()).map(r -> r.getTitle() == null ? null : r.getTitle().getValue()).orElse(null);
    }

    @Override
    public List<ThemeEntity> fetchThemes(AgencyId agencyId) {
        return list(agencyId, "themes", ThemeEntity.class);
    }

    @Override
    public void deleteThemes(AgencyId agencyId, List<ThemeEntity> themes) {
        themes.forEach(theme -> delete(agencyId, "themes", theme.getId()));
    }

    @Override
    public ThemeEntity createTheme(AgencyId agencyId, ThemeEntity theme) {
        return save(agencyId, "themes", theme);
    }

    @Override
    public ThemeEntity updateTheme(AgencyId agencyId, ThemeEntity theme) {
        return update(agencyId, "themes", theme);
    }

    @Override
    public List<PlacementDescriptorEntity> fetchPlacementDescriptorsByAgency(AgencyId agencyId) {
        return list(agencyId, "placementDescriptors", PlacementDescriptorEntity.class);
    }

    @Override
    public List<FloatGroupEntity> fetchFloatGroups(AgencyId agencyId) {
        return list(agencyId, "floatGroups", FloatGroupEntity.class);
    }

    @Override
    public FloatGroupEntity createFloatGroup(AgencyId agencyId, FloatGroupEntity floatGroup) {
        return new BranchAdministration(this).createFloatGroup(agencyId, floatGroup);
    }

    @Override
    public FloatGroupEntity updateFloatGroup(AgencyId agencyId, FloatGroupEntity floatGroup) {
        return new BranchAdministration(this).updateFloatGroup(agencyId, floatGroup);
    }

    @Override
    public FloatGroupDeletePreviewDTO previewDeleteFloatGroup(AgencyId agencyId, FloatGroupEntity floatGroup) {
        return new BranchAdministration(this).previewDelete(agencyId, floatGroup);
    }

    @Override
    public void deleteFloatGroup(AgencyId agencyId, Long floatGroupId) {
        new BranchAdministration(this).deleteFloatGroup(agencyId, floatGroupId);
    }

    @Override
    public List<PlacementDescriptorEntity> fetchPlacementDescriptorsByAgencyAndType(AgencyId agencyId, PlacementDescriptorType placementDescriptorType) {
        return store().list(agency(agencyId), "placementDescriptors", PlacementDescriptorEntity.class,
            d -> d.path("type").asText().equals(placementDescriptorType.name()));
    }

    @Override
    public PlacementDescriptorEntity fetchPlacementDescriptorsById(AgencyId agencyId, Long placementDescriptorId) {
        return byId(agencyId, "placementDescriptors", placementDescriptorId, PlacementDescriptorEntity.class);
    }

    @Override
    public PlacementDescriptorEntity createPlacementDescriptor(AgencyId agencyId, PlacementDescriptorEntity placementDescriptor) {
        AdministrationData.refuseDuplicateShortName(store(), agency(agencyId), placementDescriptor);
        return save(agencyId, "placementDescriptors", placementDescriptor);
    }

    @Override
    public PlacementDescriptorEntity updatePlacementDescriptor(AgencyId agencyId, PlacementDescriptorEntity placementDescriptor) {
        return update(agencyId, "placementDescriptors", placementDescriptor);
    }

    @Override
    public DeleteResponseEnum deletePlacementDescriptor(AgencyId agencyId, PlacementDescriptorEntity placementDescriptor) {
        return AdministrationData.deletePlacementDescriptor(store(), agency(agencyId), placementDescriptor, false);
    }

    @Override
    public PlacementDescriptorDeleteInfoDTO getPlacementDescriptorDeleteInfo(AgencyId agencyId, PlacementDescriptorEntity placementDescriptor) {
        return AdministrationData.placementDescriptorDeleteInfo(store(), agency(agencyId), placementDescriptor);
    }

    @Override
    public DeleteResponseEnum forceDeletePlacementDescriptor(AgencyId agencyId, PlacementDescriptorEntity placementDescriptor) {
        return AdministrationData.deletePlacementDescriptor(store(), agency(agencyId), placementDescriptor, true);
    }

    @Override
    public MarkDiscardRuleEntity createMarkDiscardRule(AgencyId agencyId, MarkDiscardRuleEntity markDiscardRule) {
        return save(agencyId, "markDiscardRules", markDiscardRule);
    }

    @Override
    public MarkDiscardRuleEntity updateMarkDiscardRule(AgencyId agencyId, MarkDiscardRuleEntity markDiscardRule) {
        return update(agencyId, "markDiscardRules", markDiscardRule);
    }

    @Override
    public List<MarkDiscardRuleEntity> fetchMarkDiscardRules(AgencyId agencyId) {
        return list(agencyId, "markDiscardRules", MarkDiscardRuleEntity.class);
    }

    @Override
    public void deleteMarkDiscardRules(AgencyId agencyId, List<MarkDiscardRuleEntity> markDiscardRules) {
        markDiscardRules.forEach(rule -> delete(agencyId, "markDiscardRules", rule.getId()));
    }

    @Override
    public BranchEntity closeBranchTemporarilyWithReplacement(AgencyId agencyId, CloseBranchTemporarilyDTO closeBranchTemporarilyDTO) {
        return new BranchAdministration(this).closeTemporarily(agencyId, closeBranchTemporarilyDTO);
    }

    @Override
    public BranchEntity reopenBranch(AgencyId agencyId, BranchId branchId) {
        return new BranchAdministration(this).reopen(agencyId, branchId);
    }

    @Override
    public List<MaterialTagEntity> fetchMaterialTagsForAgency(AgencyId agencyId) {
        return list(agencyId, "materialTags", MaterialTagEntity.class);
    }

    @Override
    public PlacementRuleEntity getMaterialPlacementFromRules(AgencyId agencyId, Long materialId) {
        // the first rule by priority that the material meets: its material group, the levels of its
        // current placement, its record's classification starting with one of the rule's (and with none
        // of the excluded ones); null when no rule fits
        DeskData data = new DeskData(store(), agency(agencyId));
        Material material = data.material(materialId).orElseThrow(() -> notFound("Material " + materialId));
        PlacementEntity at = material.getActivePlacementEntity() == null ? new PlacementEntity() : material.getActivePlacementEntity();
        String classification = data.record(material.getRecordId()).map(r -> r.getClassification())
            .map(c -> c.getDisplayValue()).orElse("");
        return list(agencyId, "placementRules", PlacementRuleEntity.class).stream()
            .sorted(java.util.Comparator.comparing(PlacementRuleEntity::getPriority))
            .filter(rule -> rule.getMaterialGroupId() == null || rule.getMaterialGroupId().equals(material.getActiveMaterialGroupId()))
            .filter(rule -> isAt(rule.getCurrentBranchId(), at.getBranch()) && isAt(rule.getCurrentDepartmentId(), at.getDepartment())
                && isAt(rule.getCurrentSectionId(), at.getSection()) && isAt(rule.getCurrentLocationId(), at.getLocation())
                && isAt(rule.getCurrentSublocationId(), at.getSublocation()))
            .filter(rule -> rule.getClassifications().stream().allMatch(c -> c.isExcluded())
                || rule.getClassifications().stream().anyMatch(c -> !c.isExcluded() && classification.startsWith(c.getValue())))
            .filter(rule -> rule.getClassifications().stream().noneMatch(c -> c.isExcluded() && classification.startsWith(c.getValue())))
            .findFirst().orElse(null);
    }

    /** A rule's placement level is met when the rule leaves it open or the material is at that level. */
    private static boolean isAt(Long ruleLevelId, com.lorrovik.dl.domain.AbstractGenIdtEntity level) {
        return ruleLevelId == null || level != null && ruleLevelId.equals(level.getId());
    }

    @Override
    public PaginationResult<MaterialLogDTO> getLogEntries(AgencyId agencyId, Long materialId, PaginationQuery<?> paginationQuery) {
        return DeskData.page(new DeskData(store(), agency(agencyId)).logEntries(materialId), paginationQuery);
    }

    @Override
    public List<DiscardReasonCriteriaElement> getDiscardReasonCriteria(AgencyId agencyId, String localeLanguage) {
        return AdministrationData.discardReasonCriteria(store(), agency(agencyId), localeLanguage);
    }
}
