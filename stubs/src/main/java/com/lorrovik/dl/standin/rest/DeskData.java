// Stand-in for the library system's server (not part of the code): the desk's data in the store:
// bibliographic records, the materials of the agency and their loans.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ccl.search.CCLSearchQueryDTO;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.ccl.search.CCLSearchResultWithQuery;
import com.lorrovik.dl.ccl.search.CQLSearchQueryPlacementDTO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.bibliographicrecordbll.domain.MarcXchangeDisplayDTO;
import com.lorrovik.dl.bibliographicrecordbll.domain.PlacementInfo;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsDTO;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsPeriod;
import com.lorrovik.dl.materialstatistics.api.PlacementStatistics;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.standin.Store;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;
import com.lorrovik.dl.stockmanagementbll.domain.BatchUpdateMaterialsResult;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogAction;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResponse;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResult;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialValidationState;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDetails;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Collections per agency: "records" (flat: id, faustNumber, title, author, classification,
 * publishedInYear, isbn, isPeriodical, materialCategory, materialTypes, language, subject, series, let, lix, age;
 * shown as {@link CCLSearchResult}), "materials"
 * ({@link Material}, keyed by id, found by itemNumber) and "materialLoans" ({@link MaterialLoanEntity};
 * a loan is active while its status is an active one).
 */
final class DeskData {
    static final String RECORDS = "records";
    static final String MATERIALS = "materials";
    static final String LOANS = "materialLoans";
    /** The materials' history: {materialId, entry ({@link MaterialLogDTO})}, oldest first. */
    static final String LOGS = "materialLogs";

    private final Store store;
    private final String agency;

    DeskData(Store store, String agency) {
        this.store = store;
        this.agency = agency;
    }

    String agency() {
        return agency;
    }

    /**
     * The placement as the server's placement formatter gives it: the agency's shownMaterialPlacement template (read and
     * parsed once here) over a material's placements.
     */
    java.util.function.Function<Material, String> shownPlacement() {
        String source = ConfigurationResourceStandIn.stored(store, agency).get(com.lorrovik.dl.configuration.keys.ConfigurationConstants.shownMaterialPlacement).getConfigurationValue();
        try {
            freemarker.template.Template template = new freemarker.template.Template("shownMaterialPlacement", source, new freemarker.template.Configuration(freemarker.template.Configuration.VERSION_2_3_21));
            return material -> {
                try {
                    java.io.StringWriter text = new java.io.StringWriter();
                    template.process(java.util.Map.of(com.lorrovik.dl.template.engine.TemplateEngine.ROOT_MODEL_NAME, new com.lorrovik.dl.template.model.FormattedPlacementModel(material.getActivePlacementEntity(), material.getDefaultPlacementEntity(), null)), text);
                    return text.toString();
                } catch (java.io.IOException | freemarker.template.TemplateException e) {
                    throw new IllegalStateException("Placement template", e);
                }
            };
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Placement template", e);
        }
    }

    Optional<JsonNode> recordNode(Long recordId) {
        return recordId == null ? Optional.empty() : store.find(agency, RECORDS, "id", recordId, JsonNode.class);
    }

    /** A record id sent as a bean parameter carries only the faust number (the id stays on the client). */
    Optional<JsonNode> recordNode(RecordId recordId) {
        return recordId.getId() != null ? recordNode(recordId.getId())
            : store.find(agency, RECORDS, "faustNumber", recordId.getFaustNumber(), JsonNode.class);
    }

    Optional<CCLSearchResult> record(Long recordId) {
        return recordNode(recordId).map(this::toResult);
    }

    List<CCLSearchResult> searchRecords(String cql, Predicate<JsonNode> filter) {
        return store.list(agency, RECORDS, JsonNode.class, r -> matches(cql, r) && filter.test(r)).stream()
            .map(this::toResult).toList();
    }

    /** A stored record (id, faustNumber, title, author, classification, publishedInYear, isbn, ...) as a search result. */
    private CCLSearchResult toResult(JsonNode record) {
        ObjectNode result = store.mapper().createObjectNode().put("@class", CCLSearchResult.class.getName());
        result.putObject("recordId").put("id", record.path("id").asLong()).put("faustNumber", textOf(record.path("faustNumber")));
        result.put("faustNo", textOf(record.path("faustNumber")));
        // the agency's own records carry its producer id as the owner check of the configured provider reads it:
        // the full agency id for the catalogue's own providers, the agency number for DBC
        ConfigurationInfoDTO provider = ConfigurationResourceStandIn.stored(store, agency).get(BibliographicRecordConfigurationKeys.bibliographicRecordProvider);
        boolean catalogue = provider != null && provider.hasConfigurationValue() && provider.getConfigurationValue().startsWith("CICERO_CATALOGUE");
        result.put("producerId", record.hasNonNull("producerId") ? textOf(record.path("producerId")) : catalogue ? agency : AgencyId.valueOf(agency).getNumber());
        result.putObject("title").put("value", textOf(record.path("title"))).put("alphabetizedValue", textOf(record.path("title")));
        result.putObject("author").put("value", textOf(record.path("author"))).put("alphabetizedValue", textOf(record.path("author")));
        if (record.hasNonNull("classification")) {
            result.putObject("classification").put("classificationValue", textOf(record.path("classification")))
                .put("displayValue", textOf(record.path("classification")));
        }
        result.put("publisedInYear", textOf(record.path("publishedInYear")));
        result.put("isPeriodical", record.path("isPeriodical").asBoolean());
        result.put("materialCategory", textOf(record.path("materialCategory")));
        result.put("marc21", CiceroCatalogueCatalogingResourceStandIn.marc21(record));
        for (String list : List.of("isbn", "materialTypes")) {
            if (record.path(list).isArray()) {
                result.set(list, record.path(list));
            }
        }
        return convert(result, CCLSearchResult.class);
    }

    private static String textOf(JsonNode node) {
        return node.isObject() ? node.path("value").asText(null) : node.isValueNode() && !node.isNull() ? node.asText() : null;
    }

    Optional<Material> material(String itemNumber) {
        return store.find(agency, MATERIALS, "itemNumber", itemNumber, Material.class);
    }

    Optional<Material> material(Long id) {
        return store.find(agency, MATERIALS, "id", id, Material.class);
    }

    List<Material> materials(Predicate<JsonNode> filter) {
        return store.list(agency, MATERIALS, Material.class, filter);
    }

    Material saveMaterial(Material material) {
        return saveMaterial(material, null);
    }

    /**
     * Saves the material and logs what changed: a new loan time is a checkout, leaving a lent-out
     * state a checkin, another state a state change; an edit with {@code information} is logged as well.
     */
    private Material saveMaterial(Material material, String information) {
        Material before = material.getId() == null ? null : material(material.getId()).orElse(null);
        Material saved = store.save(agency, MATERIALS, "id", material);
        boolean lentBefore = before != null && (before.getState() == MaterialState.LENDOUT
            || before.getState() == MaterialState.LENDOUT_WITH_COMPENSATION);
        MaterialLogAction action = before != null && !Objects.equals(before.getLatestLoanTime(), saved.getLatestLoanTime())
            ? MaterialLogAction.CHECKOUT
            : lentBefore && before.getState() != saved.getState() ? MaterialLogAction.CHECKIN
            : before == null || before.getState() != saved.getState() || information != null ? MaterialLogAction.STATE_CHANGE : null;
        if (action != null) {
            MaterialLoanEntity loan = action == MaterialLogAction.STATE_CHANGE ? null : loans(l -> l.path("materialId").asText()
                .equals(String.valueOf(saved.getId()))).stream().filter(l -> l.getLoanTime() != null)
                .max(Comparator.comparing(MaterialLoanEntity::getLoanTime)).orElse(null);
            var loaner = loan == null ? null : new LoanerDeskData(store, agency).loaner(loan.getLoanerId()).orElse(null);
            ObjectNode log = store.mapper().createObjectNode().put("materialId", saved.getId());
            log.set("entry", store.mapper().valueToTree(new MaterialLogDTO(action, LocalDateTime.now(), saved.getState(), information,
                loaner == null ? null : loaner.getName(), loaner == null ? null : loaner.getLoanerNumber(), null, null)));
            store.append(agency, LOGS, List.of(log));
        }
        return saved;
    }

    /**
     * Discards the material unless it is on loan; with {@code endLoan} its active loan is ended first.
     */
    MaterialDiscardResponse discard(Material material, boolean endLoan) {
        MaterialDiscardResponse response = new MaterialDiscardResponse();
        Optional<MaterialLoanEntity> loan = activeLoan(material.getId());
        if (loan.isPresent() && !endLoan) {
            response.addResult(MaterialDiscardResult.MATERIAL_HAS_ACTIVE_LOAN);
        } else {
            loan.ifPresent(l -> {
                l.setStatus(MaterialLoanStatus.RETURNED);
                saveLoan(l);
            });
            material.setState(MaterialState.DISCARDED);
            material = saveMaterial(material);
            response.addResult(MaterialDiscardResult.SUCCESS);
        }
        response.setMaterial(material);
        response.setMaterialDetails(details(material));
        return response;
    }

    /** The material's history, newest first. */
    List<MaterialLogDTO> logEntries(Long materialId) {
        List<MaterialLogDTO> entries = new ArrayList<>(store.list(agency, LOGS, JsonNode.class,
                l -> l.path("materialId").asText().equals(String.valueOf(materialId))).stream()
            .map(l -> convert(l.path("entry"), MaterialLogDTO.class)).toList());
        java.util.Collections.reverse(entries);
        return entries;
    }

    Optional<MaterialLoanEntity> activeLoan(Long materialId) {
        return loans(l -> l.path("materialId").asText().equals(String.valueOf(materialId))).stream()
            .filter(l -> l.getStatus() != null && l.getStatus().isActiveStatus()).findFirst();
    }

    List<MaterialLoanEntity> loans(Predicate<JsonNode> filter) {
        return store.list(agency, LOANS, MaterialLoanEntity.class, filter);
    }

    MaterialLoanEntity saveLoan(MaterialLoanEntity loan) {
        return store.save(agency, LOANS, "id", loan);
    }

    /** The record's data as the material and loan views show it; empty when the record is unknown. */
    CirculationBibliographicRecordData brData(Long recordId) {
        CirculationBibliographicRecordData data = new CirculationBibliographicRecordData();
        record(recordId).ifPresent(r -> {
            data.setRecordId(r.getRecordId());
            data.setFaust(r.getFaustNo());
            data.setTitle(r.getTitle());
            data.setAuthor(r.getAuthor());
            data.setClassification(r.getClassification());
            data.setShelvingInformation(r.getShelvingInformation());
            data.setMaterialTypes(r.getMaterialTypes());
        });
        return data;
    }

    MaterialDetails details(Material material) {
        MaterialDetails details = new MaterialDetails();
        record(material.getRecordId()).ifPresent(r -> {
            details.setRecordId(r.getRecordId());
            details.setFaustNumber(r.getFaustNo());
            details.setTitle(r.getTitle());
            details.setAuthor(r.getAuthor());
            details.setClassification(r.getClassification());
            details.setShelfSignature(r.getShelfSignature());
            details.setShelvingInformation(r.getShelvingInformation());
            details.setMaterialTypes(r.getMaterialTypes());
            details.setPublishedInYear(r.getPublisedInYear());
            details.setMaterialCategory(r.getMaterialCategory());
        });
        return details;
    }

    MaterialInfo info(Material material) {
        Optional<MaterialLoanEntity> loan = activeLoan(material.getId());
        long loanCount = loans(l -> l.path("materialId").asText().equals(String.valueOf(material.getId()))).size();
        var loaner = loan.flatMap(l -> new LoanerDeskData(store, agency).loaner(l.getLoanerId()));
        return new MaterialInfo(details(material), material, loanCount, loaner.map(l -> l.getName()).orElse(null),
            loaner.map(l -> l.getLoanerNumber()).orElse(null), loan.map(MaterialLoanEntity::getReturnDate).orElse(null), null, null, null);
    }

    MaterialLoanInfo loanInfo(Material material, MaterialLoanEntity loan) {
        Integer licenseNumber = material.getActivePlacementEntity() == null || material.getActivePlacementEntity().getBranch() == null
            ? null : material.getActivePlacementEntity().getBranch().getLicenseNumber();
        return new MaterialLoanInfo(loan == null ? null : loan.getVersionedIdDTO(), loan == null ? null : loan.getReturnDate(),
            loan == null ? null : loan.getReturnedDate(), loan == null ? null : loan.getLoanTime(), material.getItemNumber(),
            material.getState(), licenseNumber, null, brData(material.getRecordId()), material.getId(),
            loan == null ? null : loan.getStatus(), material.getMaterialCategory(), material.getPriceVatIncl(),
            material.isTemporaryInterLibraryLoanMaterial(), false);
    }

    List<MaterialInfo> searchMaterialInfos(MaterialSearchParameters parameters) {
        return searchMaterials(parameters).stream().map(this::info).toList();
    }

    /** The materials with those item numbers, in the order asked; unknown numbers are left out. */
    List<MaterialInfo> materialInfos(List<String> itemNumbers) {
        return itemNumbers.stream().map(this::material).flatMap(Optional::stream).map(this::info).toList();
    }

    Optional<MaterialInfo> materialInfo(Long materialId) {
        return material(materialId).map(this::info);
    }

    /** The record's materials that are not discarded, on the given branches (all when none given). */
    List<MaterialInfo> nonDiscardedMaterials(List<BranchId> branches, RecordId recordId) {
        String id = recordNode(recordId).map(r -> r.path("id").asText()).orElse(null);
        return materials(m -> m.path("recordId").asText().equals(id)
                && !m.path("state").asText().equals(MaterialState.DISCARDED.name())
                && (branches == null || branches.isEmpty() || branches.stream().anyMatch(b -> b.toString()
                    .equals(m.path("activePlacementEntity").path("branch").path("branchId").asText()))))
            .stream().map(this::info).toList();
    }

    Optional<String> faustNumber(String itemNumber) {
        return material(itemNumber).flatMap(m -> record(m.getRecordId())).map(CCLSearchResult::getFaustNo);
    }

    /** Saves a new or changed material unless another material has its item number. */
    MaterialUpdate updateMaterial(Material material, boolean create) {
        if (create) {
            material.forceId(null);
        } else if (material.getId() == null || material(material.getId()).isEmpty()) {
            throw new LibraryException(ErrorType.ENTITY_NOT_FOUND, "Material " + material.getId() + " not found");
        }
        MaterialUpdate update;
        boolean taken = material(material.getItemNumber()).filter(other -> !other.getId().equals(material.getId())).isPresent();
        if (taken) {
            update = new MaterialUpdate(material);
            update.setState(MaterialValidationState.ITEM_NUMBER_ALREADY_IN_USE);
        } else {
            if (material.getState() == null) {
                material.setState(MaterialState.AVAILABLE);
            }
            update = new MaterialUpdate(saveMaterial(material, create ? "Created" : "Edited"));
            update.setState(MaterialValidationState.SUCCESS);
        }
        return update;
    }

    /** Each material updated on its own; those that cannot be (unknown, item number taken) are listed by item number. */
    BatchUpdateMaterialsResult updateMaterials(List<Material> materials) {
        List<MaterialUpdate> updated = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (Material material : materials) {
            MaterialUpdate update = material.getId() == null || material(material.getId()).isEmpty() ? null : updateMaterial(material, false);
            if (update != null && update.getState() == MaterialValidationState.SUCCESS) {
                updated.add(update);
            } else {
                failed.add(material.getItemNumber());
            }
        }
        return new BatchUpdateMaterialsResult(updated, failed);
    }

    /**
     * The materials whose item numbers the CSV lines hold, one number a line (a trailing separator
     * allowed, blank lines skipped); a line with more than one value is not such a file.
     */
    List<MaterialInfo> materialsFromCsv(List<String> lines) {
        List<String> itemNumbers = new ArrayList<>();
        for (String line : lines) {
            String[] values = line.replace("\uFEFF", "").split("[;,\t]");
            List<String> filled = java.util.Arrays.stream(values).map(String::trim).map(v -> v.replace("\"", ""))
                .filter(v -> !v.isEmpty()).toList();
            if (filled.size() > 1) {
                throw new LibraryException(ErrorType.MATERIAL_CSV_SEARCH_WRONG_FORMAT, "More than one value in line: " + line);
            }
            if (!filled.isEmpty() && !itemNumbers.contains(filled.get(0))) {
                itemNumbers.add(filled.get(0));
            }
        }
        return materialInfos(itemNumbers);
    }

    /** The catalogue's next free faust number: one above the highest numeric one. */
    String nextFaustNumber() {
        return Long.toString(store.list(agency, RECORDS, JsonNode.class).stream()
            .mapToLong(r -> r.path("faustNumber").asText().matches("\\d+") ? Long.parseLong(r.path("faustNumber").asText()) : 0)
            .max().orElse(20000000L) + 1);
    }

    /** Whether any material (discarded ones too) belongs to the record. */
    boolean hasContent(String faustNumber) {
        return store.find(agency, RECORDS, "faustNumber", faustNumber, JsonNode.class)
            .map(r -> !materials(m -> m.path("recordId").asText().equals(r.path("id").asText())).isEmpty()).orElse(false);
    }

    /** Moves the materials, loans, reservations and bookings of one record onto another. */
    void moveRecord(String fromFaustNumber, String toFaustNumber) {
        long from = store.find(agency, RECORDS, "faustNumber", fromFaustNumber, JsonNode.class)
            .orElseThrow(() -> new LibraryException(ErrorType.ENTITY_NOT_FOUND, "Record " + fromFaustNumber + " not found")).path("id").asLong();
        long to = store.find(agency, RECORDS, "faustNumber", toFaustNumber, JsonNode.class)
            .orElseThrow(() -> new LibraryException(ErrorType.ENTITY_NOT_FOUND, "Record " + toFaustNumber + " not found")).path("id").asLong();
        for (String collection : List.of(MATERIALS, LOANS, LoanerDeskData.RESERVATIONS, BookingBllResourceStandIn.BOOKINGS)) {
            for (JsonNode node : store.list(agency, collection, JsonNode.class, n -> n.path("recordId").asLong() == from)) {
                store.save(agency, collection, "id", ((ObjectNode) node).put("recordId", to));
            }
        }
    }

    /** The record as the asked information class (the fields it shares with the record view); empty when unknown. */
    <T> Optional<T> recordAs(RecordId recordId, Class<T> type) {
        return bibliographicInformation(recordId).map(info -> {
            ObjectNode node = store.mapper().valueToTree(info);
            node.put("@class", type.getName());
            recordNode(recordId).ifPresent(r -> {
                node.put("isPeriodical", r.path("isPeriodical").asBoolean());
                node.put("searchCodeCategory", r.path("searchCodeCategory").asText(r.path("isPeriodical").asBoolean() ? "PERIODICUM" : "MONOGRAFI"));
                if (r.hasNonNull("publisher")) {
                    node.putArray("publishers").add(textOf(r.path("publisher")));
                }
            });
            try {
                // a type that keeps one text where the record has a list (the label print's edition) takes its one entry, or none
                return store.mapper().readerFor(type).without(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                    .with(com.fasterxml.jackson.databind.DeserializationFeature.UNWRAP_SINGLE_VALUE_ARRAYS,
                        com.fasterxml.jackson.databind.DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)
                    .readValue(node);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Record does not read as " + type, e);
            }
        });
    }

    /**
     * Per record: its materials in stock and discarded (also per placement), and its loans in the
     * period, their renewals, reservations and bookings.
     */
    List<MaterialStatisticsDTO> statistics(List<RecordId> recordIds, MaterialStatisticsPeriod period) {
        LocalDateTime since = switch (period) {
            case Last12Months -> LocalDateTime.now().minusMonths(12);
            case Last24Months -> LocalDateTime.now().minusMonths(24);
            case AllTime -> LocalDateTime.MIN;
        };
        List<MaterialStatisticsDTO> result = new ArrayList<>();
        java.util.function.Function<Material, String> shownPlacement = shownPlacement();
        for (RecordId recordId : recordIds) {
            recordNode(recordId).map(this::toResult).ifPresent(r -> {
                String id = String.valueOf(r.getRecordId().getId());
                MaterialStatisticsDTO dto = new MaterialStatisticsDTO();
                dto.setTitle(r.getTitle());
                dto.setAuthor(r.getAuthor());
                dto.setFaustNumber(r.getFaustNo());
                dto.setPublishYear(r.getPublisedInYear());
                dto.setIsbn(r.getIsbn() == null || r.getIsbn().isEmpty() ? null : String.valueOf(r.getIsbn().get(0)));
                java.util.Map<String, PlacementStatistics> placements = new java.util.LinkedHashMap<>();
                for (Material m : materials(m -> m.path("recordId").asText().equals(id))) {
                    boolean discarded = m.getState() == MaterialState.DISCARDED;
                    String placement = m.getActivePlacementEntity() == null ? "" : shownPlacement.apply(m);
                    PlacementStatistics p = placements.computeIfAbsent(placement, text -> {
                        PlacementStatistics created = new PlacementStatistics();
                        created.setPlacementText(text);
                        return created;
                    });
                    if (discarded) {
                        dto.setNumberOfDiscardedMaterials(dto.getNumberOfDiscardedMaterials() + 1);
                        p.setNumberOfDiscardedMaterials(p.getNumberOfDiscardedMaterials() + 1);
                    } else {
                        dto.setNumberOfMaterialsInStock(dto.getNumberOfMaterialsInStock() + 1);
                        p.setNumberOfMaterialsInStock(p.getNumberOfMaterialsInStock() + 1);
                    }
                    for (MaterialLoanEntity loan : loans(l -> l.path("materialId").asText().equals(String.valueOf(m.getId())))) {
                        if (loan.getLoanTime() != null && loan.getLoanTime().isAfter(since)) {
                            dto.setNumberOfLoans(dto.getNumberOfLoans() + 1);
                            dto.setNumberOfRenewals(dto.getNumberOfRenewals() + loan.getNumberOfRenewals());
                        }
                    }
                }
                dto.setPlacements(new ArrayList<>(placements.values()));
                dto.setNumberOfReservations(store.list(agency, LoanerDeskData.RESERVATIONS, JsonNode.class,
                    n -> n.path("recordId").asText().equals(id)).size());
                dto.setNumberOfBookings(store.list(agency, BookingBllResourceStandIn.BOOKINGS, JsonNode.class,
                    n -> n.path("recordId").asText().equals(id)).size());
                result.add(dto);
            });
        }
        return result;
    }

    /** A number no material has yet. */
    String newMaterialNumber() {
        String number;
        do {
            number = String.valueOf(store.newId());
        } while (material(number).isPresent());
        return number;
    }

    /**
     * The record as the record view shows it; records of the store belong to the agency. Its MARC
     * form (a collection of the one record) and MARC display are written from the stored fields, its
     * cover is looked up by its faust number.
     */
    Optional<BibliographicInformation> bibliographicInformation(RecordId recordId) {
        return recordNode(recordId).map(this::bibliographicInformation);
    }

    BibliographicInformation bibliographicInformation(JsonNode record) {
        CCLSearchResult r = toResult(record);
        BibliographicInformation info = new BibliographicInformation();
        info.setMarcXchange(marcXchange(record));
        info.setMarcXchangeDisplay(marcDisplay(record));
        info.setCoverImageId(r.getFaustNo());
        if (r.getClassification() != null) {
            String dk5 = r.getClassification().getDisplayValue();
            info.setClassifications(List.of(new LabeledReference(dk5, "dk5=" + dk5)));
        }
        info.setRecordId(r.getRecordId());
        info.setRecordBelongsToUserAgency(true);
        info.setProducerId(r.getProducerId() != null ? r.getProducerId() : agency);
        info.setTitle(r.getTitle());
        info.setAuthor(r.getAuthor());
        info.setIsPeriodical(r.getIsPeriodical());
        info.setFirstClassification(r.getClassification());
        info.setShelvingInformation(r.getShelvingInformation());
        info.setMaterialTypes(r.getMaterialTypes());
        info.setMaterialCategory(r.getMaterialCategory());
        info.setIsbn(r.getIsbn());
        return info;
    }

    /** The stored record's fields as MARC data fields with one subfield each (tag, code, value), in tag order. */
    private static List<String[]> marcFields(JsonNode record) {
        List<String[]> fields = new ArrayList<>();
        fields.add(new String[] {"001", "a", textOf(record.path("faustNumber"))});
        record.path("isbn").forEach(isbn -> fields.add(new String[] {"021", "e", isbn.asText()}));
        fields.add(new String[] {"100", "a", textOf(record.path("author"))});
        fields.add(new String[] {"245", "a", textOf(record.path("title"))});
        fields.add(new String[] {"260", "c", textOf(record.path("publishedInYear"))});
        fields.add(new String[] {"652", "m", textOf(record.path("classification"))});
        fields.removeIf(field -> field[2] == null || field[2].isEmpty());
        return fields;
    }

    private static String marcXchange(JsonNode record) {
        StringBuilder marc = new StringBuilder("<marcx:collection xmlns:marcx=\"info:lc/xmlns/marcxchange-v1\">"
            + "<marcx:record format=\"danMARC2\" type=\"Bibliographic\">");
        for (String[] field : marcFields(record)) {
            marc.append("<marcx:datafield tag=\"").append(field[0]).append("\" ind1=\"0\" ind2=\"0\"><marcx:subfield code=\"").append(field[1]).append("\">")
                .append(field[2].replace("&", "&amp;").replace("<", "&lt;")).append("</marcx:subfield></marcx:datafield>");
        }
        return marc.append("</marcx:record></marcx:collection>").toString();
    }

    /** One line a field: tag, indicators, then each subfield after its * marker. */
    private static MarcXchangeDisplayDTO marcDisplay(JsonNode record) {
        MarcXchangeDisplayDTO display = new MarcXchangeDisplayDTO();
        display.setMarcFormat("danMARC2");
        display.setSinglePostValue(String.join("\n", marcFields(record).stream().map(field -> field[0] + " 00 *" + field[1] + field[2]).toList()));
        return display;
    }

    /** Counts of the record's materials on the branches searched (all when none given). */
    BibliographicRecordCirculationInfo circulationInfo(RecordId recordId, List<BranchId> branches) {
        List<MaterialInfo> materials = nonDiscardedMaterials(branches, recordId);
        BibliographicRecordCirculationInfo info = new BibliographicRecordCirculationInfo();
        info.setNumberOfMaterials(materials.size());
        info.setAvailableMaterials(count(materials, MaterialState.AVAILABLE));
        info.setLoanedMaterials(count(materials, MaterialState.LENDOUT) + count(materials, MaterialState.LENDOUT_WITH_COMPENSATION));
        info.setOrderedMaterials(count(materials, MaterialState.ORDERED) + count(materials, MaterialState.SENT_FROM_SUPPLIER));
        info.setReservableMaterials(materials.size() - count(materials, MaterialState.LOST));
        String id = recordNode(recordId).map(r -> r.path("id").asText()).orElse(null);
        info.setReservedMaterials(store.list(agency, LoanerDeskData.RESERVATIONS, JsonNode.class,
            n -> n.path("recordId").asText().equals(id)
                && ReservationState.valueOf(n.path("state").asText("DELETED")).isActive()
                && (branches == null || branches.isEmpty() || branches.stream().anyMatch(b -> b.toString().equals(n.path("pickupBranch").asText())))).size());
        java.util.Map<String, PlacementInfo> placements = new java.util.LinkedHashMap<>();
        java.util.function.Function<Material, String> shownPlacement = shownPlacement();
        for (MaterialInfo material : materials) {
            Material m = material.getMaterial();
            PlacementInfo placement = placements.computeIfAbsent(m.getActivePlacementEntity() == null ? ""
                : shownPlacement.apply(m), text -> {
                    PlacementInfo created = new PlacementInfo();
                    created.setPlacement(text);
                    return created;
                });
            placement.setNumberOfMaterials(placement.getNumberOfMaterials() + 1);
            if (m.getState() == MaterialState.LENDOUT || m.getState() == MaterialState.LENDOUT_WITH_COMPENSATION) {
                placement.setLoanedMaterials(placement.getLoanedMaterials() + 1);
            }
        }
        info.setPlacementInfos(new ArrayList<>(placements.values()));
        return info;
    }

    private static long count(List<MaterialInfo> materials, MaterialState state) {
        return materials.stream().filter(m -> m.getMaterial().getState() == state).count();
    }

    /** Materials meeting every search field that is set. */
    List<Material> searchMaterials(MaterialSearchParameters p) {
        return materials(m -> (p.getMaterialNumber() == null || p.getMaterialNumber().isBlank()
                || containsIgnoreCase(m.path("itemNumber").asText(), p.getMaterialNumber().trim()))
            && (p.getMaterialState() == null || m.path("state").asText().equals(p.getMaterialState().name()))
            && (p.getBranchId() == null || m.path("activePlacementEntity").path("branch").path("branchId").asText()
                .equals(p.getBranchId().toString()))
            && sameId(m, "activeMaterialGroupId", p.getMaterialGroupId())
            && sameId(m, "activeFloatGroupId", p.getFloatGroupId())
            && (p.isMarkedForDiscarding() == null || m.path("markedForDiscarding").asBoolean() == p.isMarkedForDiscarding())
            && (p.getMaterialTagId() == null || m.path("materialTags").findValuesAsText("id").contains(String.valueOf(p.getMaterialTagId())))
            && (p.getRecordIds() == null || p.getRecordIds().isEmpty() || p.getRecordIds().contains(m.path("recordId").asLong()))
            && inPeriod(m.path("acquisitionDate"), p.getAcquisitionDateFrom(), p.getAcquisitionDateTo())
            && placedAt(m, "department", p.getDepartmentId()) && placedAt(m, "section", p.getSectionId())
            && placedAt(m, "location", p.getLocationId()) && placedAt(m, "sublocation", p.getSublocationId())
            && (p.getThemeIds() == null || p.getThemeIds().isEmpty() || p.getThemeIds().contains(m.path("theme").path("id").asLong(-1)))
            && (p.getLatestLoanTime() == null || inPeriod(m.path("latestLoanTime"), null, p.getLatestLoanTime().minusDays(1)))
            && inPeriod(m.path("latestStateChangeTime"), p.getLatestStateChangeDateFrom(), p.getLatestStateChangeDateTo())
            && (p.getCqlSearchString() == null || p.getCqlSearchString().isBlank()
                || recordNode(m.path("recordId").isNull() ? null : m.path("recordId").asLong())
                    .map(r -> matches(p.getCqlSearchString(), r)).orElse(false)));
    }

    /**
     * The chosen agency's records meeting the query and each detail field that is filled in (the field's text contains
     * it, or its number lies in the range); with placements or holdings included, only records with a copy there.
     */
    static List<CCLSearchResult> records(Store store, String agency, CCLSearchQueryDTO query) {
        DeskData data = new DeskData(store, query.getAgencyId() == null ? agency : query.getAgencyId().getFullId());
        String year = query.getPublicationYear();
        return data.searchRecords(query.getQuery(), r -> has(r.path("title"), query.getTitle())
            && has(r.path("author"), query.getAuthor()) && has(r.path("classification"), query.getDk5())
            && has(r.path("language"), query.getLanguage()) && has(r.path("subject"), query.getSubject())
            && has(r.path("series"), query.getSeries())
            && within(r.path("publishedInYear"), "<=".equals(query.getPublicationYearOperator()) ? null : year,
                ">=".equals(query.getPublicationYearOperator()) ? null : year)
            && within(r.path(Boolean.TRUE.equals(query.getLet()) ? "let" : "lix"), query.getLetLix1(), query.getLetLix2())
            && within(r.path("age"), query.getAge1(), query.getAge2())
            && (!query.isHoldingIncluded() && query.getPlacements().isEmpty() || data.held(r, query.getPlacements())));
    }

    /** The record has a copy that is not discarded at one of the placements (anywhere when none is given). */
    private boolean held(JsonNode record, List<CQLSearchQueryPlacementDTO> placements) {
        return !materials(m -> m.path("recordId").asText().equals(record.path("id").asText())
            && !m.path("state").asText().equals(MaterialState.DISCARDED.name())
            && (placements.isEmpty() || placements.stream().anyMatch(p -> placedAt(m, p)))).isEmpty();
    }

    /** The field's whole number lies in from..to (a blank bound is open); with a bound set, a field without one is out. */
    private static boolean within(JsonNode field, String from, String to) {
        if ((from == null || from.isBlank()) && (to == null || to.isBlank())) {
            return true;
        }
        String text = textOf(field);
        if (text == null || !text.trim().matches("\\d+")) {
            return false;
        }
        int value = Integer.parseInt(text.trim());
        return (from == null || from.isBlank() || value >= Integer.parseInt(from.trim()))
            && (to == null || to.isBlank() || value <= Integer.parseInt(to.trim()));
    }

    /** The agency's own records; the answer carries the query as run, with the agency and source set. */
    static CCLSearchResultWithQuery multipleSources(Store store, String agency, PaginationQuery<CCLSearchQueryDTO> query) {
        CCLSearchQueryDTO dto = query.getServiceArgument();
        if (dto.getAgencyId() == null) {
            dto.setAgencyId(AgencyId.valueOf(agency));
        }
        dto.setTypeOfCCLSearch(CCLSearchQueryDTO.TypeOfCCLSearch.AGENCY_REPO);
        return new CCLSearchResultWithQuery(page(records(store, agency, dto), query), dto);
    }

    private static boolean has(JsonNode field, String part) {
        return part == null || part.isBlank() || containsIgnoreCase(text(field, new StringBuilder()).toString(), part.trim());
    }

    static <T> PaginationResult<T> page(List<T> all, PaginationQuery<?> query) {
        int from = Math.min(Math.max(query.getPageOffset(), 0), all.size());
        int to = Math.min(from + Math.max(query.getPageSize(), 1), all.size());
        return new PaginationResult<>(new ArrayList<>(all.subList(from, to)), query, all.size());
    }

    /**
     * A CQL query in its plain meaning over the record's text: each term (the value of an
     * {@code index=value} clause, quotes and a trailing * dropped) must occur; "and" joins terms,
     * "or" between two terms needs one of them, "not" excludes the next term.
     */
    static boolean matches(String cql, JsonNode record) {
        if (cql == null || cql.isBlank()) {
            return true;
        }
        String text = text(record, new StringBuilder()).toString().toLowerCase(Locale.ROOT);
        List<String> terms = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(cql.trim());
        while (m.find()) {
            terms.add(m.group(1) != null ? "\"" + m.group(1) : m.group(2));
        }
        boolean result = true;
        boolean or = false;
        boolean not = false;
        for (String term : terms) {
            String lower = term.toLowerCase(Locale.ROOT);
            if (lower.equals("and")) {
                continue;
            } else if (lower.equals("or")) {
                or = true;
                continue;
            } else if (lower.equals("not")) {
                not = true;
                continue;
            }
            boolean found = text.contains(value(term));
            if (not) {
                found = !found;
            }
            result = or ? result || found : result && found;
            or = false;
            not = false;
        }
        return result;
    }

    private static String value(String term) {
        String value = term.startsWith("\"") ? term.substring(1) : term.substring(term.indexOf('=') + 1);
        value = value.replace("\"", "").toLowerCase(Locale.ROOT);
        while (value.endsWith("*") || value.endsWith("?")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    private static StringBuilder text(JsonNode node, StringBuilder out) {
        if (node.isValueNode()) {
            out.append(node.asText()).append('\n');
        }
        for (Iterator<JsonNode> it = node.elements(); it.hasNext(); ) {
            text(it.next(), out);
        }
        return out;
    }

    private static boolean containsIgnoreCase(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static boolean sameId(JsonNode node, String field, Long id) {
        return id == null || Objects.equals(node.path(field).asText(), String.valueOf(id));
    }

    /** The active placement has that descriptor at that level; the "none" choice (-1) matches a placement without one. */
    private static boolean placedAt(JsonNode material, String level, Long id) {
        return id == null || id == material.path("activePlacementEntity").path(level).path("id").asLong(-1);
    }

    /** The active placement has the name the placement gives at each level (a level it leaves out is any). */
    private static boolean placedAt(JsonNode material, CQLSearchQueryPlacementDTO p) {
        String[] names = {p.getBranch(), p.getDepartment(), p.getSection(), p.getLocation(), p.getSublocation()};
        String[] levels = {"branch", "department", "section", "location", "sublocation"};
        for (int i = 0; i < levels.length; i++) {
            if (names[i] != null && !names[i].equals(material.path("activePlacementEntity").path(levels[i]).path("name").asText())) {
                return false;
            }
        }
        return true;
    }

    static boolean inPeriod(JsonNode dateTime, LocalDate from, LocalDate to) {
        if (from == null && to == null) {
            return true;
        }
        if (dateTime.isMissingNode() || dateTime.isNull()) {
            return false;
        }
        LocalDate date = LocalDate.parse(dateTime.asText().substring(0, 10));
        return (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to));
    }

    private <T> T convert(JsonNode node, Class<T> type) {
        try {
            return store.mapper().treeToValue(node, type);
        } catch (Exception e) {
            throw new IllegalStateException("Stored data does not read as " + type + ": " + node, e);
        }
    }
}
