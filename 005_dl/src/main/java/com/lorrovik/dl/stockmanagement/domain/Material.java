/*
 * Persists one physical copy held by an agency and tied to a bibliographic record by recordId. It
 * carries the copy's stock state, placements, material and float groups, periodical edition,
 * collection membership and discard details. The class-level annotations declare the JPQL and
 * native queries the program runs against this table, with parameter names taken from the PARAM_
 * constants in the class body. Active values are derived from default ones:
 * setDefaultMaterialGroupId, setDefaultFloatGroupId, setDefaultPlacementEntity and setTheme
 * recompute the active group, float group and placement from the default and any active theme.
 * After each load, resetValues snapshots state, item number and periodical fields into transient
 * copies so change checks such as hasBecomeLost can compare against them.
 */
package com.lorrovik.dl.stockmanagement.domain;

import static com.lorrovik.dl.stockmanagement.domain.Material.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordCacheEntityListener;
import com.lorrovik.dl.bibliographicrecord.domain.HasRecordId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.domain.StringSpaceRemoverPersistenceConverter;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.importexport.domain.ImportLoanMaterialInfo;
import com.lorrovik.dl.importexport.domain.MaterialExportDTO;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.ToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.AttributeOverrides;
import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Convert;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.PostLoad;
import jakarta.persistence.PrimaryKeyJoinColumn;
import jakarta.persistence.SecondaryTable;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.SqlResultSetMappings;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity(name = "Material")
@SecondaryTable(name = "DiscardedMaterialInformation", pkJoinColumns = {@PrimaryKeyJoinColumn(name = "MaterialId", referencedColumnName = "Id")})
@NamedQueries({
    // The JPQL queries repeat one idiom for the periodical year, volume and number: (m.field =
    // :param OR m.field is null AND :param is null). Plain equality never matches SQL NULL, so
    // this lets a null parameter select materials without that attribute, while a value selects
    // only that edition. For example, year '2020' with volume and number bound as null matches
    // only rows whose volume and number are also null. The blank-to-null setters keep stored
    // values in the form this idiom expects.
    @NamedQuery(name = "Material.fetchMaterial",
            query = "SELECT m"
                    + " FROM Material m"
                    + " WHERE m.agencyId = :" + PARAM_AGENCY_ID
                    + " AND m.itemNumber = :" + PARAM_MATERIAL_ITEM_NUMBER
                    + " AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.fetchMaterials",
            query = "SELECT m"
                    + " FROM Material m"
                    + " WHERE m.agencyId = :" + PARAM_AGENCY_ID
                    + " AND m.recordId = :" +  PARAM_RECORD_ID
                    + " AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.countNotLostMaterialsByRecordIdIdNamedQuery",
            query = "SELECT COUNT(m) FROM Material m WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                    + "AND m.recordId = :" + PARAM_RECORD_ID + " "
                    + "AND (m.periodicalYear = :" + PARAM_PERIODICAL_YEAR + " OR m.periodicalYear is null AND :" + PARAM_PERIODICAL_YEAR + " is null) "
                    + "AND (m.periodicalVolume = :" + PARAM_PERIODICAL_VOLUME + " OR m.periodicalVolume is null AND :" + PARAM_PERIODICAL_VOLUME + " is null) "
                    + "AND (m.periodicalNumber = :" + PARAM_PERIODICAL_NUMBER + " OR m.periodicalNumber is null AND :" + PARAM_PERIODICAL_NUMBER + " is null) "
                    + "AND m.state IN ( "
                    + "com.lorrovik.dl.stockmanagement.domain.MaterialState.AVAILABLE, "
                    + "com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT, "
                    + "com.lorrovik.dl.stockmanagement.domain.MaterialState.READY_FOR_PICKUP, "
                    + "com.lorrovik.dl.stockmanagement.domain.MaterialState.ORDERED, "
                    + "com.lorrovik.dl.stockmanagement.domain.MaterialState.NOT_DELIVERED, "
                    + "com.lorrovik.dl.stockmanagement.domain.MaterialState.SENT_FROM_SUPPLIER, "
                    + "com.lorrovik.dl.stockmanagement.domain.MaterialState.IN_TRANSIT) "
                    + " AND m.deleted = false"),
    @NamedQuery(name = "Material.fetchMaterialsByRecordIds",
            query = "SELECT m"
                    + " FROM Material m"
                    + " WHERE m.agencyId = :" + PARAM_AGENCY_ID
                    + " AND m.recordId in (:" +  PARAM_RECORD_IDS + ")"
                    + " AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.fetchMaterialsByItemNumbers",
            query = "SELECT m"
                    + " FROM Material m"
                    + " WHERE m.agencyId = :" + PARAM_AGENCY_ID
                    + " AND m.itemNumber in (:" +  PARAM_MATERIAL_ITEM_NUMBERS + ")"
                    + " AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.fetchMaterialsByIdsNamedQuery",
            query = "SELECT m FROM Material m WHERE m.id in (:" + PARAM_LIST_MATERIAL_IDS + ") AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.fetchMaterialInfosForBalanceSearchByIdsNamedQuery",
            query = "SELECT NEW com.lorrovik.dl.stockmanagement.domain.MaterialInfoForBalanceSearchDTO(m.id, m.itemNumber, m.interLibraryLoanId, m.state)\n"
                    + "FROM Material m\n"
                    + "WHERE m.id IN ( :" + PARAM_LIST_MATERIAL_IDS + " )"
    ),
    @NamedQuery(name = "Material.fetchRecordIdsFromMaterialIds",
            query = "SELECT DISTINCT m.recordId FROM Material m WHERE m.id in (:" + PARAM_LIST_MATERIAL_IDS + ") AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.isItemNumberInUseByDifferentMaterial",
            query = "SELECT COUNT(m)"
              + " FROM Material m"
              + " WHERE m.itemNumber = :"+ PARAM_MATERIAL_ITEM_NUMBER
              + " and m.agencyId = :" + PARAM_AGENCY_ID
              + " and (m.id <> :id or :id is NULL)"
              + " AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.itemNumbersAlreadyInUse",
            query = "SELECT m.itemNumber"
              + " FROM Material m"
              + " WHERE m.itemNumber IN (:" + PARAM_MATERIAL_ITEM_NUMBERS + ")"
              + " AND m.agencyId = :" + PARAM_AGENCY_ID
              + " AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.itemNumbersInUseIncludingDeleted",
            query = "SELECT m.itemNumber"
              + " FROM Material m"
              + " WHERE m.itemNumber IN (:" + PARAM_MATERIAL_ITEM_NUMBERS + ")"
              + " AND m.agencyId = :" + PARAM_AGENCY_ID
    ),
    @NamedQuery(name = "Material.fetchNonTemporaryRecordIdsByAgencyId",
            query = "SELECT DISTINCT m.recordId"
              + "  FROM Material m"
              + "  WHERE m.agencyId = :" + PARAM_AGENCY_ID
              + "    AND m.interLibraryLoanId IS NULL"
              + "    AND m.state <> com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
    ),
    @NamedQuery(name = "Material.fetchMaterialsByIdsAndStates",
            query = "SELECT m"
                    + " FROM Material m"
                    + " WHERE m.agencyId = :" + PARAM_AGENCY_ID
                    + " AND m.state IN (:" + PARAM_MATERIAL_STATES + ")"
                    + " AND m.id IN (:" + PARAM_LIST_MATERIAL_IDS + ")"
                    + " AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.fetchMaterialsByAgencyAndStates",
            query = "SELECT m"
                    + " FROM Material m"
                    + " WHERE m.agencyId = :" + PARAM_AGENCY_ID
                    + " AND m.state IN (:" + PARAM_MATERIAL_STATES + ")"
                    + " AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.fetchPeriodicalEditionsByRecordIdAndAgencyId", query = "SELECT distinct "
                    + "NEW com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition(m.periodicalYear, m.periodicalVolume, m.periodicalNumber, m.recordId, '') "
                    + "from Material m "
                    + "where m.agencyId = :" + PARAM_AGENCY_ID
                    + " AND m.recordId = :" + PARAM_RECORD_ID + " "
                    + " AND m.state NOT IN ("
                    + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                    + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                    + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                    + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                    + ")"
                    + "AND m.deleted = false"
    ),
        @NamedQuery(name = "Material.fetchPeriodicalYearsByRecordIdAndAgencyId", query = "SELECT distinct m.periodicalYear "
                        + "from Material m "
                        + "where m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.recordId = :" + PARAM_RECORD_ID + " "
                        + " AND m.state NOT IN ("
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + ") AND m.deleted = false"
        ),
        @NamedQuery(name = "Material.fetchPeriodicalVolumesByRecordIdAndAgencyId", query = "SELECT distinct m.periodicalVolume "
                        + "from Material m "
                        + "where m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.recordId = :" + PARAM_RECORD_ID + " "
                        + " AND m.state NOT IN ("
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + ") AND m.deleted = false"
        ),
        @NamedQuery(name = "Material.countMatchingMaterialInMaterialIds", query = "SELECT COUNT(m) "
                        + "from Material m "
                        + "where m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.id in (:" + PARAM_LIST_MATERIAL_IDS + ") "
                        + "AND m.recordId = :" + PARAM_RECORD_ID + " "
                        + "AND (m.periodicalYear = :" + PARAM_PERIODICAL_YEAR
                        + " OR (m.periodicalYear is null AND :" + PARAM_PERIODICAL_YEAR + " is null)) "
                        + "AND (m.periodicalVolume = :" + PARAM_PERIODICAL_VOLUME
                        + " OR (m.periodicalVolume is null AND :" + PARAM_PERIODICAL_VOLUME + " is null)) "
                        + "AND (m.periodicalNumber = :" + PARAM_PERIODICAL_NUMBER
                        + " OR (m.periodicalNumber is null AND :" + PARAM_PERIODICAL_NUMBER + " is null)) AND m.deleted = false"
        ),
    @NamedQuery(name = "Material.fetchMaterialsByRecordIdsAndStates",
            query = "SELECT m"
                    + " FROM Material m"
                    + " WHERE m.agencyId = :" + PARAM_AGENCY_ID
                    + " AND m.recordId in (:" +  PARAM_RECORD_IDS + ")"
                    + " AND m.state IN (:" + PARAM_MATERIAL_STATES + ")"
                    + " AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.fetchPeriodicalMaterialsByAgencyAndRecordIdAndYearVolNumber", query = "SELECT m "
                    + "FROM Material m "
                    + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                    + "AND m.subscriptionId = :" + PARAM_SUBSCRIPTION_ID + " "
                    + "AND (m.periodicalYear = :" + PARAM_PERIODICAL_YEAR + " OR (m.periodicalYear is null AND :" + PARAM_PERIODICAL_YEAR + " is null)) "
                    + "AND (m.periodicalVolume = :" + PARAM_PERIODICAL_VOLUME + " OR (m.periodicalVolume is null AND :" + PARAM_PERIODICAL_VOLUME + " is null)) "
                    + "AND (m.periodicalNumber = :" + PARAM_PERIODICAL_NUMBER + " OR (m.periodicalNumber is null AND :" + PARAM_PERIODICAL_NUMBER + " is null)) "
                    + "AND m.state NOT IN ( "
                    + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                    + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                    + ") AND m.deleted = false"
    ),
    @NamedQuery(name = "Material.countPeriodicalNonILLMaterialsByAgencyAndRecordIdAndYearVolNumber",
            query = "SELECT COUNT(m) "
                + "FROM Material m JOIN MaterialGroup mg ON m.activeMaterialGroupId = mg.id "
                + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                + "AND m.recordId = :" + PARAM_RECORD_ID + " "
                + "AND (m.periodicalYear = :" + PARAM_PERIODICAL_YEAR + " OR (m.periodicalYear is null AND :" + PARAM_PERIODICAL_YEAR + " is null)) "
                + "AND (m.periodicalVolume = :" + PARAM_PERIODICAL_VOLUME + " OR (m.periodicalVolume is null AND :" + PARAM_PERIODICAL_VOLUME + " is null)) "
                + "AND (m.periodicalNumber = :" + PARAM_PERIODICAL_NUMBER + " OR (m.periodicalNumber is null AND :" + PARAM_PERIODICAL_NUMBER + " is null)) "
                + "AND m.interLibraryLoanId IS NULL "
                + "AND mg.bookable = false "
                + " AND m.state NOT IN (com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                + "com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                + "com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                + "com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL) "
                + "AND m.deleted = false"
    ),
        @NamedQuery(name = "Material.fetchPeriodicalMaterialByAgencyAndPlacementIdAndSubscriptionIdAndYearVolNumber",
                query = "SELECT m "
                        + "FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + " AND m.subscriptionId = :" + PARAM_SUBSCRIPTION_ID + " "
                        + "AND m.activePlacementEntity.id = :" + PARAM_PLACEMENT_ID + " "
                        + "AND (m.periodicalYear = :" + PARAM_PERIODICAL_YEAR + " OR (m.periodicalYear is null AND :" + PARAM_PERIODICAL_YEAR + " is null)) "
                        + "AND (m.periodicalVolume = :" + PARAM_PERIODICAL_VOLUME + " OR (m.periodicalVolume is null AND :" + PARAM_PERIODICAL_VOLUME + " is null)) "
                        + "AND (m.periodicalNumber = :" + PARAM_PERIODICAL_NUMBER + " OR (m.periodicalNumber is null AND :" + PARAM_PERIODICAL_NUMBER + " is null)) "
                        + "AND m.deleted = false"
        ),
        @NamedQuery(name = "Material.fetchPeriodicalMaterialsBySubscriptionIdsNamedQuery",
          query = "SELECT m "
                  + "FROM Material m "
                  + "WHERE m.subscriptionId IN :" + PARAM_LIST_SUBSCRIPTION_IDS + " "
                  + "  AND m.agencyId = :" + PARAM_AGENCY_ID + " "
                  + "  AND m.deleted = false"
        ),
        @NamedQuery(name = "Material.fetchPeriodicalMaterialsBySubscriptionWithoutGroupId",
          query = "SELECT m "
                  + "FROM Material m "
                  + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                  + "  AND m.recordId = :" + PARAM_RECORD_ID + " "
                  + "  AND m.subscriptionId = :" + PARAM_SUBSCRIPTION_ID + " "
                  + "  AND m.activeMaterialGroupId <> :" + PARAM_ACTIVE_MATERIALGROUP_ID
        ),
        @NamedQuery(name = "Material.fetchReservableMaterials",
                 query = "SELECT m "
                         + "FROM Material m "
                         + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                         + " AND m.recordId = :" + PARAM_RECORD_ID + " "
                         + "AND (m.periodicalYear = :" + PARAM_PERIODICAL_YEAR + " OR (m.periodicalYear is null AND :" + PARAM_PERIODICAL_YEAR + " is null)) "
                         + "AND (m.periodicalVolume = :" + PARAM_PERIODICAL_VOLUME + " OR (m.periodicalVolume is null AND :" + PARAM_PERIODICAL_VOLUME + " is null)) "
                         + "AND (m.periodicalNumber = :" + PARAM_PERIODICAL_NUMBER + " OR (m.periodicalNumber is null AND :" + PARAM_PERIODICAL_NUMBER + " is null)) "
                         + "AND m.materialCollectionId IS NULL "
                         + "AND m.state NOT IN ( "
                         + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                         + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                         + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                         + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                         + ") AND m.deleted = false"),
        @NamedQuery(name = "Material.fetchReservableMaterialsForBatchOfReservations",
                 query = "SELECT m "
                         + "FROM Material m "
                         + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                         + " AND m.recordId IN :" + PARAM_RECORD_IDS + " "
                         + "AND m.materialCollectionId IS NULL "
                         + "AND m.state NOT IN ( "
                         + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                         + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                         + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                         + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                         + ") AND m.deleted = false"),
        @NamedQuery(name = "Material.fetchAvailableMaterials",
          query = "SELECT NEW com.lorrovik.dl.stockmanagement.domain.AvailableMaterial(m.id, m.itemNumber, "
                + "m.activeMaterialGroupId, m.activePlacementEntity.branch, m.recordId) "
                + " FROM Material m WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                + " AND m.recordId = :" + PARAM_RECORD_ID + " AND m.state = 'AVAILABLE' "
                + "AND (m.periodicalYear = :" + PARAM_PERIODICAL_YEAR + " OR (m.periodicalYear is null AND :" + PARAM_PERIODICAL_YEAR + " is null)) "
                + "AND (m.periodicalVolume = :" + PARAM_PERIODICAL_VOLUME + " OR (m.periodicalVolume is null AND :" + PARAM_PERIODICAL_VOLUME + " is null)) "
                + "AND (m.periodicalNumber = :" + PARAM_PERIODICAL_NUMBER + " OR (m.periodicalNumber is null AND :" + PARAM_PERIODICAL_NUMBER + " is null)) "
                + "  AND m.deleted = false"),
        @NamedQuery(name = "Material.fetchAvailableMaterialsByRecordIds",
          query = "SELECT NEW com.lorrovik.dl.stockmanagement.domain.AvailableMaterial(m.id, m.itemNumber, "
                + "m.activeMaterialGroupId, m.activePlacementEntity.branch, m.recordId) "
                + " FROM Material m WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                + " AND m.recordId IN :" + PARAM_RECORD_IDS + " AND m.state = 'AVAILABLE' "
                + "  AND m.deleted = false"),
        @NamedQuery(name = "Material.fetchPeriodicalMaterialsBySubscriptionIdsAndStatesNamedQuery",
                query = "SELECT m "
                        + "FROM Material m "
                        + "WHERE m.subscriptionId IN (:" + PARAM_LIST_SUBSCRIPTION_IDS + ") "
                        + "  AND m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "  AND m.state IN (:" + PARAM_MATERIAL_STATES + ")"
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialsOnTheme,
                query = "SELECT m FROM Material m "
                        + "where m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.theme = :" + PARAM_THEME_ENTITY
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialPriceVatIncl,
                query = "SELECT priceVatIncl from Material m "
                        + "where m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.itemNumber = :" + PARAM_MATERIAL_ITEM_NUMBER
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialsPriceVatInclByMaterialIds,
                query = "SELECT m.id, m.priceVatIncl FROM Material m "
                        + "where m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.id in :" + PARAM_MATERIAL_IDS
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialIdByItemNumber,
                query = "SELECT id FROM Material m WHERE "
                        + "m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + " AND m.itemNumber = :" + PARAM_MATERIAL_ITEM_NUMBER
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialItemNumbersByIds,
                query = "SELECT id, itemNumber FROM Material m WHERE "
                        + "m.id IN (:" + PARAM_MATERIAL_IDS  + ")"
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialsWithTheme,
                query = "SELECT m FROM Material m WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.theme IS NOT NULL"
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialIdsWithThemeDifferentPlacement,
                query = "SELECT DISTINCT m.id FROM Material m JOIN m.theme.placements tp WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND ( "
                        + "(m.theme.fromDate <= :" + PARAM_NOW_DATE + " AND (m.theme.toDate IS NULL OR m.theme.toDate >= :" + PARAM_NOW_DATE + ")) "
                        + "AND m.defaultPlacementEntity.branch = tp.branch AND m.activePlacementEntity <> tp "
                        + "OR "
                        + "(m.theme.fromDate > :" + PARAM_NOW_DATE + " OR (m.theme.toDate IS NOT NULL AND m.theme.toDate < :" + PARAM_NOW_DATE + ")) "
                        + "AND m.activePlacementEntity <> m.defaultPlacementEntity "
                        + ")"
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialIdsWithThemeDifferentMaterialGroup,
                query = "SELECT DISTINCT m.id FROM Material m WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.theme.materialGroupId IS NOT NULL "
                        + "AND ("
                        + "((m.theme.fromDate <= :" + PARAM_NOW_DATE + " AND (m.theme.toDate IS NULL OR m.theme.toDate >= :" + PARAM_NOW_DATE + ")) "
                            + "AND m.activeMaterialGroupId <> m.theme.materialGroupId)"
                        + " OR "
                        + "((m.theme.fromDate > :" + PARAM_NOW_DATE + " OR (m.theme.toDate IS NOT NULL AND m.theme.toDate < :" + PARAM_NOW_DATE + ")) "
                            + "AND m.activeMaterialGroupId <> m.defaultMaterialGroupId)"
                        + ")"
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialIdsWithThemeDifferentFloatGroup,
                query = "SELECT DISTINCT m.id FROM Material m WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.theme.floatGroupId IS NOT NULL "
                        + "AND ("
                        + "((m.theme.fromDate <= :" + PARAM_NOW_DATE + " AND (m.theme.toDate IS NULL OR m.theme.toDate >= :" + PARAM_NOW_DATE + ")) "
                            + "AND COALESCE(m.activeFloatGroupId, -1) <> m.theme.floatGroupId)"
                        + " OR "
                        + "((m.theme.fromDate > :" + PARAM_NOW_DATE + " "
                            + "OR (m.theme.toDate IS NOT NULL AND m.theme.toDate < :" + PARAM_NOW_DATE + ")) "
                            + "AND m.activeFloatGroupId <> COALESCE(m.defaultFloatGroupId, -1))"
                        + ")"
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = COUNT_MATERIALS_WITH_MATERIALGROUP_ID,
                query = "SELECT COUNT(m) FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.defaultMaterialGroupId = :" + PARAM_DEFAULT_MATERIALGROUP_ID
                        + " AND m.deleted = false"),
        @NamedQuery(name = FETCH_MATERIAL_IDS_FOR_AGENCY,
                query = "SELECT m.id FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID),
        @NamedQuery(name = fetchMaterialByInterLibraryLoanId,
                query = "SELECT m FROM Material m "
                        + "WHERE m.interLibraryLoanId = :" + PARAM_INTER_LIBRARY_LOAN_ID
                        + " AND m.deleted = false"),
        @NamedQuery(name = fetchMaterialsByDefaultFloatGroupId,
                query = "SELECT m FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.defaultFloatGroupId = :" + PARAM_DEFAULT_FLOAT_GROUP_ID
                        + " AND m.deleted = false"),
        @NamedQuery(name = countMaterialsByDefaultFloatGroupId,
                query = "SELECT COUNT(m) FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.defaultFloatGroupId = :" + PARAM_DEFAULT_FLOAT_GROUP_ID
                        + " AND m.deleted = false"),
        @NamedQuery(name = countMaterialsWithThemes,
                query = "SELECT COUNT(m) FROM Material m WHERE m.agencyId = :" + PARAM_AGENCY_ID
                + " AND m.theme IS NOT NULL"
                + " AND m.theme.id IN (:" + PARAM_THEME_IDS + ")"
                + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchAllMaterialIdsOnActivePlacementBranch,
                query = "SELECT m.id FROM Material m WHERE "
                + "m.agencyId = :" + PARAM_AGENCY_ID
                + " AND m.activePlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID
                + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchAllMaterialIdsOnDefaultPlacementBranch,
            query = "SELECT m.id FROM Material m WHERE "
                + "m.agencyId = :" + PARAM_AGENCY_ID
                + " AND m.defaultPlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID
                + " AND m.deleted = false"
        ),
        @NamedQuery(name = fetchMaterialsOnActivePlacementBranch,
                query = "SELECT m FROM Material m WHERE "
                        + "m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.activePlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID
                        + " AND m.deleted = false"
                        + " AND m.interLibraryLoanId IS NULL"
                        + " AND m.state <> com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"),
        @NamedQuery(name = fetchMaterialsOnDefaultPlacementBranch,
            query = "SELECT m FROM Material m WHERE "
                + "m.agencyId = :" + PARAM_AGENCY_ID
                + " AND m.defaultPlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID
                + " AND m.deleted = false"
                + " AND m.interLibraryLoanId IS NULL"
                + " AND m.state <> com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"),
        @NamedQuery(name = countActiveMaterialsForRecordIds,
                query = "SELECT m.recordId, count(m) "
                      + "FROM Material m "
                      + "WHERE m.state NOT IN (com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                          + "com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                          + "com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                          + "com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL) "
                      + "AND m.agencyId = :" + PARAM_AGENCY_ID + " "
                      + "AND m.deleted = false "
                      + "AND m.recordId in :" + PARAM_RECORD_IDS + " "
                      + "GROUP BY m.recordId"),
        @NamedQuery(name = COUNT_ACTIVE_NON_BOOKABLE_MATERIALS_FOR_RECORD_IDS,
                query = "SELECT m.recordId, count(m) "
                        + "FROM Material m JOIN MaterialGroup mg ON m.activeMaterialGroupId = mg.id "
                        + "WHERE m.state NOT IN (com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL) "
                        + "AND m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.deleted = false AND mg.bookable = false "
                        + "AND m.recordId in :" + PARAM_RECORD_IDS + " "
                        + "GROUP BY m.recordId"),
        @NamedQuery(name = countActiveNonILLNonBookableMaterialsForRecordId,
                query = "SELECT count(m) "
                        + "FROM Material m JOIN MaterialGroup mg ON m.activeMaterialGroupId = mg.id "
                        + "WHERE m.state NOT IN (com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL) "
                        + "AND m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND mg.bookable = false "
                        + "AND m.deleted = false "
                        + "AND m.interLibraryLoanId IS NULL "
                        + "AND m.recordId = :" + PARAM_RECORD_ID),
        @NamedQuery(name = fetchAvailableBookableMaterials,
                query = "SELECT m "
                      + "FROM Material m JOIN MaterialGroup mg ON m.activeMaterialGroupId = mg.id "
                      + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                      + "AND m.deleted = false "
                      + "AND m.recordId = :" + PARAM_RECORD_ID + " "
                      + "AND mg.bookable = true "
                      + "AND m.materialCollectionId IS NULL "
                      + "AND m.activePlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID + " "
                      + "AND m.state IN :" + PARAM_MATERIAL_STATES),
        @NamedQuery(name = countBookableMaterialsPerBranchAndRecordId,
                query = "SELECT m.activePlacementEntity.branch.branchId, m.recordId, count(m) "
                        + "FROM Material m JOIN MaterialGroup mg ON m.activeMaterialGroupId = mg.id "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.state = 'AVAILABLE' "
                        + "AND m.deleted = false "
                        + "AND mg.bookable = true "
                        + "AND m.materialCollectionId IS NULL "
                        + "GROUP BY " + "m.activePlacementEntity.branch.branchId, m.recordId"),
        @NamedQuery(name = countAvailableBookableMaterials,
                query = "SELECT COUNT(m) "
                        + "FROM Material m JOIN MaterialGroup mg ON m.activeMaterialGroupId = mg.id "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.deleted = false "
                        + "AND m.recordId = :" + PARAM_RECORD_ID + " "
                        + "AND mg.bookable = true "
                        + "AND m.materialCollectionId IS NULL "
                        + "AND m.activePlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID + " "
                        + "AND m.state IN :" + PARAM_MATERIAL_STATES),
        @NamedQuery(name = markMaterialForDiscarding,
                query = "UPDATE Material m SET m.markedForDiscarding = true"
                    + " WHERE m.agencyId = :" + PARAM_AGENCY_ID
                    + " AND m.markedForDiscarding = false"
                    + " AND m.state in ("
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.AVAILABLE, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.READY_FOR_PICKUP, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "com.lorrovik.dl.stockmanagement.domain.MaterialState.IN_TRANSIT"
                    + ") AND m.recordId IN :" + PARAM_RECORD_IDS
        ),
        @NamedQuery(name = fetchAvailableMaterialsForRecordIdAndPeriodicalInfo,
          query = "SELECT m FROM Material m WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                + " AND m.recordId = :" + PARAM_RECORD_ID + " AND m.state = 'AVAILABLE' "
                + "AND (m.periodicalYear = :" + PARAM_PERIODICAL_YEAR + " OR (m.periodicalYear is null AND :" + PARAM_PERIODICAL_YEAR + " is null)) "
                + "AND (m.periodicalVolume = :" + PARAM_PERIODICAL_VOLUME + " OR (m.periodicalVolume is null AND :" + PARAM_PERIODICAL_VOLUME + " is null)) "
                + "AND (m.periodicalNumber = :" + PARAM_PERIODICAL_NUMBER + " OR (m.periodicalNumber is null AND :" + PARAM_PERIODICAL_NUMBER + " is null)) "
                + "AND m.deleted = false"
        ),
        @NamedQuery(name = fetchExpiredMaterialsOnReservationShelfForBranch,
                query = "SELECT m FROM Material m JOIN FETCH m.shelves s WHERE s.type = 'PICKUP' "
                        + "AND m.state in ('AVAILABLE', 'IN_TRANSIT') "
                        + " AND s.branch = :" + PARAM_BRANCH_ID + " "
                        + "AND m.agencyId = :" + PARAM_AGENCY_ID + ""),
        @NamedQuery(name = fetchMaterialsByRecordIdAndShelf,
                query = "SELECT m FROM Material m JOIN FETCH m.shelves s "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + " AND m.recordId = :" + PARAM_RECORD_ID + " AND s.id = :" + PARAM_SHELF_ID),
        @NamedQuery(name = fetchMaterialsByShelfIdentifier,
                query = "SELECT m FROM Material m JOIN FETCH m.shelves s "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + " AND s.identifier = :" + PARAM_SHELF_IDENTIFIER),
        @NamedQuery(name = fetchCandidatesToDiscardBySubscriptionId,
                query = "SELECT m FROM Material m "
                    + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                    + "AND m.subscriptionId = :" + PARAM_SUBSCRIPTION_ID + " "
                    + "AND m.state in ('AVAILABLE', 'LENDOUT', 'LENDOUT_WITH_COMPENSATION', "
                    + "'READY_FOR_PICKUP', 'LOST', 'IN_TRANSIT') "
                    + "AND m.deleted = false "),
        @NamedQuery(name = COUNT_MATERIALS_AND_FLOATING_AT_PLACEMENT,
                query = "SELECT COUNT(m), COUNT(m.defaultFloatGroupId) FROM Material m "
                        + "WHERE m.defaultPlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID + " "
                        + "AND (:departmentId IS NULL AND m.defaultPlacementEntity.department IS NULL "
                            + "OR m.defaultPlacementEntity.department.id = :departmentId) "
                        + "AND ((:sectionId IS NULL AND m.defaultPlacementEntity.section IS NULL) "
                            + "OR m.defaultPlacementEntity.section.id = :sectionId) "
                        + "AND ((:locationId IS NULL AND m.defaultPlacementEntity.location IS NULL) "
                            + "OR m.defaultPlacementEntity.location.id = :locationId) "
                        + "AND ((:sublocationId IS NULL AND m.defaultPlacementEntity.sublocation IS NULL) "
                            + "OR m.defaultPlacementEntity.sublocation.id = :sublocationId) "
                        + "AND m.state in ('AVAILABLE', 'LENDOUT', 'LENDOUT_WITH_COMPENSATION', 'READY_FOR_PICKUP', 'LOST', 'IN_TRANSIT') "
                        + "AND m.deleted = false "),
        @NamedQuery(name = GET_RECORD_ID_FROM_ITEMNUMBER,
                query = "SELECT m.recordId FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.itemNumber = :" + PARAM_MATERIAL_ITEM_NUMBER
                        + " AND m.deleted = false"
        ),
        @NamedQuery(name = FETCH_ALL_IN_USE_DISCARD_REASON_IDS,
                query = "SELECT DISTINCT m.discardedMaterialInformation.discardReasonID FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.discardedMaterialInformation.discardReasonID IS NOT NULL"
        ),
        @NamedQuery(name = FETCH_MATERIALS_BY_RECORD_IDS_EXCLUDE_LOST_DISCARDED_TEMPORARY_NAMED_QUERY,
                query = "SELECT NEW com.lorrovik.dl.stockmanagement.domain.ExternalCatalogMaterialInfo("
                        + "m.id,m.recordId,m.itemNumber,m.state,m.activeMaterialGroupId"
                        + ",m.activePlacementEntity,m.lastScannedBranchISIL, m.periodicalYear,m.periodicalVolume,m.periodicalNumber) "
                        + "FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.recordId in (:" +  PARAM_RECORD_IDS + ")"
                        + " AND m.activePlacementEntity.branch.branchId in (:branchIds)"
                        + "AND m.state "
                        + "NOT IN (   com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, " +
                        "   com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, " +
                        "   com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL)" +
                        " AND m.interLibraryLoanId IS NULL" +
                        " AND m.deleted = false"
        ),
        @NamedQuery(name = FETCH_HOLDINGREQUESTDATA_BY_MATERIALIDS,
                query = "SELECT NEW com.lorrovik.dl.stockmanagement.domain.MaterialHoldingRequestDTO("
                        + "   m.id, m.recordId, m.state, m.itemNumber,"
                        + "   m.activeMaterialGroupId, m.activePlacementEntity.id, fg.name, "
                        + "   m.acquisitionDate, "
                        + "   m.periodicalYear, m.periodicalVolume, m.periodicalNumber, m.latestLoanTime, "
                        + "   m.decommissionedTime) "
                        + "FROM Material m "
                        + "LEFT JOIN FloatGroupEntity fg ON fg.id = m.activeFloatGroupId "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.id in :" + PARAM_MATERIAL_IDS
        ),
        @NamedQuery(name = FETCH_HOLDINGREQUESTDATA_BY_RECORDIDS,
                query = "SELECT NEW com.lorrovik.dl.stockmanagement.domain.MaterialHoldingRequestDTO("
                        + "   m.id, m.recordId, m.state, m.itemNumber,"
                        + "   m.activeMaterialGroupId, m.activePlacementEntity.id, fg.name, "
                        + "   m.acquisitionDate, "
                        + "   m.periodicalYear, m.periodicalVolume, m.periodicalNumber, m.latestLoanTime, "
                        + "   m.decommissionedTime) "
                        + "FROM Material m "
                        + "LEFT JOIN FloatGroupEntity fg ON fg.id = m.activeFloatGroupId "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.recordId in :" + PARAM_RECORD_IDS
                        + " AND m.decommissionedTime is null"
        ),
        @NamedQuery(name = FETCH_MATERIAL_GROUP_IDS_AND_MATERIAL_IDS_BY_MATERIAL_IDS,
                query = "SELECT m.id, m.activeMaterialGroupId "
                          + "FROM Material m "
                          + "WHERE m.id IN (:" + PARAM_LIST_MATERIAL_IDS + ")"),
        @NamedQuery(name = FETCH_MATERIAL_IDS_BY_MATERIAL_GROUP_ID_AND_MATERIAL_IDS,
                query = "SELECT m.id "
                        + "FROM Material m "
                        + "WHERE m.id IN (:" + PARAM_LIST_MATERIAL_IDS + ") "
                        + "AND m.activeMaterialGroupId = :materialGroupId"),
        @NamedQuery(name = COUNT_MATERIALS_NOT_IN_MATERIAL_GROUPS,
                query = "SELECT COUNT(m) "
                    + "FROM Material m "
                    + "WHERE m.id IN (:" + PARAM_MATERIAL_IDS + ") "
                    + "AND m.defaultMaterialGroupId NOT IN (:" + PARAM_LIST_MATERIAL_GROUP_IDS + ") "
                    + "AND m.deleted = false"),
        @NamedQuery(name = FETCH_RESERVABLE_PERIODICAL_MATERIALS_BY_RECORD_ID_AGENCY_ID,
                query = "SELECT m "
                        + "FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.recordId = :" + PARAM_RECORD_ID + " "
                        + "AND (m.periodicalYear IS NOT NULL OR m.periodicalVolume IS NOT NULL OR m.periodicalNumber IS NOT NULL) "
                        + "AND m.materialCollectionId IS NULL "
                        + " AND m.state NOT IN ("
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "   com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + ") "
                        + "AND m.deleted = false"),
        @NamedQuery(name = FETCH_ITEM_NUMBER_BY_MATERIAL_ID,
                query = "SELECT m.itemNumber "
                    + "FROM Material m "
                    + "WHERE m.id = :" + PARAM_MATERIAL_ID),
        @NamedQuery(name = FETCH_NON_DISCARDED_NON_LOST_NON_LENDOUT_WITH_COMPENSATION_MATERIALS_BY_RECORD_ID,
                query = "SELECT m "
                        + "FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "  AND m.recordId = :" + PARAM_RECORD_ID + " "
                        + "  AND m.state NOT IN ("
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + "  ) "
                        + "  AND m.activePlacementEntity.branch.branchId IN :branches "
                        + "  AND m.deleted = false"
        ),
        @NamedQuery(name = FETCH_NON_DISCARDED_NON_LOST_NON_LENDOUT_WITH_COMPENSATION_MATERIALS_BY_RECORD_ID_EMPTY_BRANCHES,
                query = "SELECT m "
                        + "FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "  AND m.recordId = :" + PARAM_RECORD_ID + " "
                        + "  AND m.state NOT IN ("
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + "  ) "
                        + "  AND m.deleted = false"
        ),
        @NamedQuery(name = FETCH_NON_DISCARDED_NON_LOST_NON_LENDOUT_WITH_COMPENSATION_MATERIALS_BY_RECORD_IDS_AND_BRANCHES,
                query = "SELECT new com.lorrovik.dl.stockmanagement.domain.MaterialPortalInfo(m.recordId, m.activePlacementEntity.branch.branchId, m.activeMaterialGroupId, m.state) "
                        + "FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "  AND m.recordId IN :" + PARAM_RECORD_IDS + " "
                        + "  AND m.state NOT IN ("
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + "  ) "
                        + "  AND m.activePlacementEntity.branch.branchId IN :branchIds "
                        + "  AND m.deleted = false"
        ),
        @NamedQuery(name = UPDATE_MATERIALS_LAST_SCANNED_BRANCH_ISIL_WITH_NEW_BRANCH,
              query = "UPDATE Material "
                    + "SET lastScannedBranchISIL = :newBranchISIL, "
                    + " auditTrail.modifiedBy = :modifiedBy, "
                    + " auditTrail.modifiedTime = :modifiedTime, "
                    + " version = version + 1 "
                    + "WHERE lastScannedBranchISIL = :oldBranchISIL "
                    + "AND agencyId = :" + PARAM_AGENCY_ID + " AND deleted = false"
        ),
        @NamedQuery(name = COUNT_MATERIALS_ON_BRANCH,
              query = "SELECT COUNT(m) "
                    + "FROM Material m "
                    + "WHERE (m.activePlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID + " "
                    + "OR m.defaultPlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID + ") "
                    + "AND m.deleted = false "
        ),
        @NamedQuery(name = FETCH_MAX_BOOKING_PERIOD,
                query = "SELECT mg.bookingPeriodMaxDays "
                        + "FROM Material m JOIN MaterialGroup mg ON m.activeMaterialGroupId = mg.id "
                        + "WHERE mg.bookable = true "
                        + "AND m.activePlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID + " "
                        + "AND m.recordId = :" + PARAM_RECORD_ID + " "
                        + "AND m.state NOT IN("
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + "  ) "
                        + "AND m.deleted = false "
        ),
        @NamedQuery(name = FETCH_MAX_BOOKING_PREPARATION_DAYS,
                query = "select MAX(mg.bookingPreparationDays) "
                    + "from Material m "
                    + "join MaterialGroup mg on mg.id = m.activeMaterialGroupId "
                    + "where m.agencyId = :" + PARAM_AGENCY_ID + " "
                    + "AND m.recordId = :" + PARAM_RECORD_ID + " "
                    + "AND m.activePlacementEntity.branch.branchId = :" + PARAM_BRANCH_ID + " "
                    + "AND m.state NOT IN("
                    + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                    + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                    + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                    + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                    + "  ) "
                    + "AND m.deleted = false "
        ),
        @NamedQuery(name = FETCH_MATERIAL_GROUP_IDS_FOR_BOOKABLE_MATERIALS_BY_RECORD_ID,
                query = "select distinct "
                        + "new com.lorrovik.dl.stockmanagement.domain.BranchAndMaterialGroupIdDTO("
                        + "m.activePlacementEntity.branch.branchId, m.activeMaterialGroupId) "
                        + "from Material m "
                        + "where m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.recordId = :" + PARAM_RECORD_ID + " "
                        + "AND m.state NOT IN("
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LENDOUT_WITH_COMPENSATION, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + ") "
                        + "AND m.deleted = false "
        ),
        @NamedQuery(name = FETCH_ALL_MATERIAL_IDS_FOR_AGENCY,
        query = "select m.id "
                + "from Material m "
                + "where m.agencyId = :" + PARAM_AGENCY_ID + " "
                + "and m.deleted = false "
                + "order by m.recordId")
,
@NamedQuery(name = GET_RECORD_IDS_WITH_EXISTING_MATERIALS,
        query = "select m.recordId "
                + "from Material m "
                + "where m.agencyId = :" + PARAM_AGENCY_ID + " "
                + "and m.recordId IN (:" + PARAM_RECORD_IDS + ") "
),
        @NamedQuery(name = FETCH_MATERIAL_IDS_WITH_PLACEMENT_DESCRIPTOR_ID,
                query = "select m.id "
                        + "from Material m "
                        + "where m.state NOT IN ("
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + "  ) "
                        + "and m.interLibraryLoanId is null "
                        + "and (m.activePlacementEntity.department.id=:placementDescriptorId "
                        + "or m.activePlacementEntity.section.id=:placementDescriptorId "
                        + "or m.activePlacementEntity.location.id=:placementDescriptorId "
                        + "or m.activePlacementEntity.sublocation.id=:placementDescriptorId) "
                        + "and m.deleted = false "
        ),
        @NamedQuery(name = FETCH_MATERIAL_IDS_WITH_MATERIAL_GROUP_ID,
                query = "select m.id "
                        + "from Material m "
                        + "where m.activeMaterialGroupId = :materialGroupId "
                        + "and m.state NOT IN ("
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.LOST, "
                        + "    com.lorrovik.dl.stockmanagement.domain.MaterialState.CLOSED_ILL"
                        + "  ) "
                        + "and m.interLibraryLoanId is null "
                        + "and m.deleted = false "
        ),
        @NamedQuery(name = FETCH_MATERIAL_IDS_DISCARDED_FOR_MORE_THAN,
                query = "SELECT m.id FROM Material m "
                        + "where m.state = com.lorrovik.dl.stockmanagement.domain.MaterialState.DISCARDED "
                        + "and m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "and m.latestStateChangeTime < :" + PARAM_LATEST_STATE_CHANGE_TIME + " "
                        + "and m.decommissionedTime is null "
                        + "and m.deleted = false "
        ),
        @NamedQuery(name = UPDATE_MATERIALS_DECOMMISSIONED_TIME,
                query = "UPDATE Material m "
                        + "SET m.decommissionedTime = :currentDateTime, "
                        + " auditTrail.modifiedBy = :modifiedBy,"
                        + " auditTrail.modifiedTime = :modifiedTime, "
                        + " version = version + 1"
                        + " where m.id IN (:" + PARAM_LIST_MATERIAL_IDS + ") "
        ),
        @NamedQuery(name = UPDATE_MATERIALS_STATE,
                query = "UPDATE Material m "
                        + "SET state= : materialState "
                        + "where m.id IN (:" + PARAM_LIST_MATERIAL_IDS + ") "
        ),
        @NamedQuery(name = FETCH_PERIODICAL_EDITIONS_BY_RECORD_IDS_AND_AGENCY_ID, query = "SELECT distinct "
                        + "NEW com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition(m.periodicalYear, m.periodicalVolume, m.periodicalNumber, m.recordId, '') "
                        + "from Material m "
                        + "where m.agencyId = :" + PARAM_AGENCY_ID
                        + " AND m.recordId in :" + PARAM_RECORD_IDS + " "
        ),
        @NamedQuery(name = FETCH_ITEM_NUMBER_AND_MATERIAL_ID_MAP_BY_ITEM_NUMBER,
                query = "SELECT itemNumber, id "
                        + "FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.itemNumber IN (:" + PARAM_MATERIAL_ITEM_NUMBERS + ") "
                        + "AND m.deleted = false"
        ),
        @NamedQuery(name = FETCH_MATERIAL_STATES_BY_ITEM_NUMBERS,
                query = "SELECT itemNumber, state "
                        + "FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.itemNumber IN (:" + PARAM_MATERIAL_ITEM_NUMBERS + ") "
                        + "AND m.deleted = false"
        ),
        @NamedQuery(name = FETCH_NOT_RECEIVED_PERIODICALS,
                query = "SELECT s, m "
                        + "FROM Material m "
                        + "LEFT JOIN Subscription s ON m.subscriptionId = s.id "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND DATEADD(DAY, s.subscriptionBasicData.reminderFrequencyDays, m.expectedDeliveryDate) = :today "
                        + "AND m.state IN ("
                            + "  com.lorrovik.dl.stockmanagement.domain.MaterialState.SENT_FROM_SUPPLIER, "
                            + "  com.lorrovik.dl.stockmanagement.domain.MaterialState.NOT_DELIVERED, "
                            + "  com.lorrovik.dl.stockmanagement.domain.MaterialState.ORDERED "
                        + " )"
        ),
        @NamedQuery(name = FETCH_MATERIALS_IN_TRANSIT_BEFORE_THRESHOLD,
                query = "SELECT m "
                    + "FROM Material m "
                    + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                    + "AND m.state = com.lorrovik.dl.stockmanagement.domain.MaterialState.IN_TRANSIT "
                    + "AND m.latestStateChangeTime <= :threshold "
                    + "AND m.deleted = false "
        ),
        @NamedQuery(name = FETCH_MATERIAL_BY_RECORD_IDS_WITH_NO_PRICE,
                query = "SELECT m FROM Material m "
                        + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                        + "AND m.recordId IN (:" + PARAM_RECORD_IDS + ") "
                        + "AND m.priceVatIncl IS NULL"
        ),
        @NamedQuery(name = FETCH_DISTINCT_RECORD_IDS_OF_MATERIALS_ON_AGENCY,
                query = "SELECT DISTINCT m.recordId "
                    + "FROM Material m "
                    + "WHERE m.agencyId = :" + PARAM_AGENCY_ID + " "
                    + "AND m.deleted = false "
        )
    })
@NamedNativeQueries({
// The native statements use physical column names such as agencyisil, markedfordiscarding, enddate
// and activePlacementId, and write booleans as 0 and 1. Like JPQL bulk updates, they run outside
// the persistence context, so Material instances already loaded in it keep their old values until
// refreshed. The placement updates raise version by one themselves.
@NamedNativeQuery(name = MARK_EXPIRED_TEMPORARY_MATERIALS,
        query = "UPDATE Material "
                + "SET    MarkedForDiscarding = 1 "
                + "FROM   Material m "
                + "WHERE  m.agencyisil = :" + PARAM_AGENCY_ID + " "
                + "AND m.markedfordiscarding = 0 "
                + "AND m.deleted = 0 "
                + "AND m.state <> 'DISCARDED' "
                + "AND m.enddate IS NOT NULL "
                + "AND m.enddate < CAST(:today AS DATE)"),
@NamedNativeQuery(name = MATERIALS_UPDATE_ACTIVE_PLACEMENT_WITH_REPLACEMENT,
        query = "UPDATE Material "
                + "SET activePlacementId = :replacementId, "
                + "version = version + 1, "
                + "modifiedTime = :currentDateTime, "
                + "modifiedBy = :modifiedBy "
                + "WHERE activePlacementId = :oldPlacementId"),
@NamedNativeQuery(name = MATERIALS_UPDATE_DEFAULT_PLACEMENT_WITH_REPLACEMENT,
        query = "UPDATE Material "
                + "SET defaultPlacementId = :replacementId, "
                + "version = version + 1, "
                + "modifiedTime = :currentDateTime, "
                + "modifiedBy = :modifiedBy "
                + "WHERE defaultPlacementId = :oldPlacementId"),
@NamedNativeQuery(name = FETCH_MATERIALS_FOR_EXPORT,
        query = """
                SELECT m.recordId AS RecordId,
                       m.itemNumber AS ItemNumber,
                       branch.shortName AS BranchShortName,
                       department.shortName AS DepartmentShortName,
                       section.shortName AS SectionShortName,
                       location.shortName AS LocationShortName,
                       sublocation.shortName AS SublocationShortName,
                       mg.name AS MaterialGroupName,
                       m.state AS MaterialState,
                       m.periodicalYear AS PeriodicalYear,
                       m.periodicalVolume AS PeriodicalVolume,
                       m.periodicalNumber AS PeriodicalNumber,
                       th.Name AS ThemeName,
                       m.acquisitionDate AS AcquisitionDate,
                       m.priceVatIncl AS ReplacementCost
                FROM Material m
                JOIN MaterialGroup mg ON mg.id = m.defaultMaterialGroupId
                JOIN Placement pl ON pl.Id = m.DefaultPlacementId
                JOIN Branch branch ON branch.Id = pl.BranchId
                LEFT OUTER JOIN Theme th ON th.Id = m.ThemeId
                LEFT OUTER JOIN PlacementDescriptor department ON department.Id = pl.DepartmentId
                LEFT OUTER JOIN PlacementDescriptor section ON section.Id = pl.SectionId
                LEFT OUTER JOIN PlacementDescriptor location ON location.Id = pl.LocationId
                LEFT OUTER JOIN PlacementDescriptor sublocation ON sublocation.Id = pl.SublocationId
                where m.id IN (:ids) AND m.deleted = 0"""
        , resultSetMapping = MAP_TO_MATERIAL_EXPORT_DTO, resultClass = MaterialExportDTO.class),
@NamedNativeQuery(name = FETCH_MATERIAL_INFO_BY_ITEM_NUMBERS,
        query = "SELECT m.itemNumber AS ItemNumber, "
                + "m.id AS MaterialId, "
                + "m.recordId AS RecordId, "
                + "department.id AS DepartmentId, "
                + "section.id AS SectionId, "
                + "location.id AS LocationId, "
                + "sublocation.id AS SublocationId, "
                + "m.state AS State "
                + "FROM Material m "
                + "JOIN Placement pl ON pl.Id = m.DefaultPlacementId "
                + "LEFT OUTER JOIN PlacementDescriptor department ON department.Id = pl.DepartmentId "
                + "LEFT OUTER JOIN PlacementDescriptor section ON section.Id = pl.SectionId "
                + "LEFT OUTER JOIN PlacementDescriptor location ON location.Id = pl.LocationId "
                + "LEFT OUTER JOIN PlacementDescriptor sublocation ON sublocation.Id = pl.SublocationId where "
                + "m.itemNumber IN (:" + PARAM_MATERIAL_ITEM_NUMBERS  + ") "
                + "AND m.agencyISIL = :" + PARAM_AGENCY_ID + " "
                + "AND m.deleted = 0"
        , resultSetMapping = MAP_TO_MATERIAL_INFO, resultClass = ImportLoanMaterialInfo.class),
    @NamedNativeQuery(name = MATERIALS_UPDATE_DEFAULT_PLACEMENT_FOR_IDS,
        query = "UPDATE Material "
                + "SET defaultPlacementId = :replacementId, "
                + "version = version + 1, "
                + "modifiedTime = :currentDateTime, "
                + "modifiedBy = :modifiedBy "
                + "WHERE id IN (:" + PARAM_LIST_MATERIAL_IDS + ")"),
    @NamedNativeQuery(name = MATERIALS_UPDATE_DEFAULT_AND_ACTIVE_PLACEMENT_FOR_IDS,
        query = "UPDATE Material "
            + "SET defaultPlacementId = :replacementId, "
            + "activePlacementId = :replacementId, "
            + "version = version + 1, "
            + "modifiedTime = :currentDateTime, "
            + "modifiedBy = :modifiedBy "
            + "WHERE id IN (:" + PARAM_LIST_MATERIAL_IDS + ")")
})
@SqlResultSetMappings({
    // Each @ColumnResult is matched by its alias in the native SELECT. The values are passed, in
    // the order listed, to the target class constructor. The aliases, this column order and the
    // DTO constructor's parameter order must therefore change together.
    @SqlResultSetMapping(
            name = MAP_TO_MATERIAL_EXPORT_DTO,
            classes = @ConstructorResult(
                    targetClass = MaterialExportDTO.class,
                    columns = {
                            @ColumnResult(name = "RecordId", type = Long.class),
                            @ColumnResult(name = "ItemNumber", type = String.class),
                            @ColumnResult(name = "BranchShortName", type = String.class),
                            @ColumnResult(name = "DepartmentShortName", type = String.class),
                            @ColumnResult(name = "SectionShortName", type = String.class),
                            @ColumnResult(name = "LocationShortName", type = String.class),
                            @ColumnResult(name = "SublocationShortName", type = String.class),
                            @ColumnResult(name = "MaterialGroupName", type = String.class),
                            @ColumnResult(name = "MaterialState", type = String.class),
                            @ColumnResult(name = "PeriodicalYear", type = String.class),
                            @ColumnResult(name = "PeriodicalVolume", type = String.class),
                            @ColumnResult(name = "PeriodicalNumber", type = String.class),
                            @ColumnResult(name = "ThemeName", type = String.class),
                            @ColumnResult(name = "AcquisitionDate", type = LocalDateTime.class),
                            @ColumnResult(name = "ReplacementCost", type = BigDecimal.class)
                    }
            )
)
,
    @SqlResultSetMapping(
            name = MAP_TO_MATERIAL_INFO,
            classes = @ConstructorResult(
                    targetClass = ImportLoanMaterialInfo.class,
                    columns = {
                            @ColumnResult(name = "ItemNumber", type = String.class),
                            @ColumnResult(name = "MaterialId", type = Long.class),
                            @ColumnResult(name = "RecordId", type = Long.class),
                            @ColumnResult(name = "DepartmentId", type = Long.class),
                            @ColumnResult(name = "SectionId", type = Long.class),
                            @ColumnResult(name = "LocationId", type = Long.class),
                            @ColumnResult(name = "SublocationId", type = Long.class),
                            @ColumnResult(name = "State", type = String.class)
                    }
            )
)
})
@EntityListeners({AgencyIdVerifier.class, BibliographicRecordCacheEntityListener.class})
public class Material extends AbstractGenIdtEntity implements IsAgencyResource,
    HasPropertiesForDiscoveringLoaningProfiles, HasPeriodicalAttributesAndRecordId, HasPlacement, CirculationMaterialInfo, HasRecordId {
   // Used only by getDiscardedMaterialInformation, to note a discarded material that has no stored
   // discard details.
   private static final Logger LOG = LoggerFactory.getLogger(Material.class);
   // Returns Object[] rows of {id, activeMaterialGroupId} for the ids bound to
   // PARAM_LIST_MATERIAL_IDS. It applies neither an agency nor a deleted condition, so deleted
   // materials are returned as well.
   public static final String FETCH_MATERIAL_GROUP_IDS_AND_MATERIAL_IDS_BY_MATERIAL_IDS = "Material.fetchMaterialGroupIdsAndMaterialIdsByMaterialIds";
   // Narrows the bound ids to those whose active material group, not the default one, equals the
   // literal :materialGroupId parameter. That parameter has no PARAM_ constant.
   public static final String FETCH_MATERIAL_IDS_BY_MATERIAL_GROUP_ID_AND_MATERIAL_IDS = "Material.fetchMaterialIdsByMaterialGroupIdAndMaterialIds";
   // Counts non-deleted materials among the bound ids whose default material group is not in
   // PARAM_LIST_MATERIAL_GROUP_IDS. The id list is bound as PARAM_MATERIAL_IDS ("materialIds"),
   // not PARAM_LIST_MATERIAL_IDS ("ids"). A result of 0 means each listed non-deleted material
   // already has one of the given default groups.
   public static final String COUNT_MATERIALS_NOT_IN_MATERIAL_GROUPS = "Material.countMaterialsNotInMaterialGroups";
   // Selects one record's reservable periodical copies. At least one of year, volume or number
   // must be set, the copy must not sit inside a collection (materialCollectionId IS NULL), and
   // its state must be outside the four out-of-circulation states.
   public static final String FETCH_RESERVABLE_PERIODICAL_MATERIALS_BY_RECORD_ID_AGENCY_ID = "Material.fetchReservablePeriodicalMaterialsByRecordIdAgencyId";
   // Looks up the item number by primary key alone, with no agency or deleted check. An unknown id
   // yields no row.
   public static final String FETCH_ITEM_NUMBER_BY_MATERIAL_ID = "Material.fetchItemNumberByMaterialId";
   // Returns full entities for one record whose active placement branch is in the literal
   // :branches list. It excludes the four out-of-circulation states and deleted rows.
   public static final String FETCH_NON_DISCARDED_NON_LOST_NON_LENDOUT_WITH_COMPENSATION_MATERIALS_BY_RECORD_ID = "Material.fetchNonDiscardedNonLostMaterialsByRecordId";
   // The same query as the constant above without the branch condition, so it returns the record's
   // copies at any branch.
   public static final String FETCH_NON_DISCARDED_NON_LOST_NON_LENDOUT_WITH_COMPENSATION_MATERIALS_BY_RECORD_ID_EMPTY_BRANCHES = "Material.fetchNonDiscardedNonLostMaterialsByRecordIdEmptyBranches";
   // Projects MaterialPortalInfo (recordId, active branch id, active material group, state) for
   // many records at once. Results are restricted to the literal :branchIds list and to
   // in-circulation, non-deleted materials. It yields one row per material, not per record.
   public static final String FETCH_NON_DISCARDED_NON_LOST_NON_LENDOUT_WITH_COMPENSATION_MATERIALS_BY_RECORD_IDS_AND_BRANCHES = "Material.fetchNonDiscardedNonLostMaterialsByRecordIdsAndBranches";
   // Native update that moves each material whose active placement is :oldPlacementId to
   // :replacementId, with no agency condition. It raises version by one and sets modifiedTime and
   // modifiedBy from :currentDateTime and :modifiedBy.
   public static final String MATERIALS_UPDATE_ACTIVE_PLACEMENT_WITH_REPLACEMENT = "Material.materialsUpdateActivePlacementWithReplacement";
   // Same as the active-placement update, but it rewrites defaultPlacementId and leaves each
   // material's active placement column unchanged.
   public static final String MATERIALS_UPDATE_DEFAULT_PLACEMENT_WITH_REPLACEMENT = "Material.materialsUpdateDefaultPlacementWithReplacement";
   // JPQL bulk update that rewrites lastScannedBranchISIL from :oldBranchISIL to :newBranchISIL.
   // It applies only to one agency's non-deleted materials, sets the audit trail's modifiedBy and
   // modifiedTime, and raises version by one.
   public static final String UPDATE_MATERIALS_LAST_SCANNED_BRANCH_ISIL_WITH_NEW_BRANCH = "Material.updateMaterialsLastScannedBranchISILWithNewBranch";
   // Counts non-deleted materials whose active or default placement lies in the branch. A material
   // with both placements there is one row and counts once.
   public static final String COUNT_MATERIALS_ON_BRANCH = "Material.countMaterialsOnBranch";
   // Returns the active group's bookingPeriodMaxDays for each matching material: bookable group,
   // one branch and record, in circulation, not deleted. It gives one value per material rather
   // than a maximum, so repeated values are expected. It has no agency condition.
   public static final String FETCH_MAX_BOOKING_PERIOD = "Material.fetchMaxBookingPeriod";
   // Takes MAX over the active groups' bookingPreparationDays for one record at one branch,
   // considering in-circulation, non-deleted materials of any group. When nothing matches, the
   // single result is null rather than 0.
   public static final String FETCH_MAX_BOOKING_PREPARATION_DAYS = "Material.fetchMaxBookingPreparationDays";
   // Returns distinct (active branch id, active material group id) pairs as
   // BranchAndMaterialGroupIdDTO for the record's in-circulation, non-deleted materials. The query
   // itself puts no condition on the group's bookable flag.
   public static final String FETCH_MATERIAL_GROUP_IDS_FOR_BOOKABLE_MATERIALS_BY_RECORD_ID = "Material.fetchMaterialGroupIdsForBookableMaterialsOnRecordAndBranch";
   // Native export query. It inner joins MaterialGroup on the default group, Placement on the
   // default placement, and Branch, so a material lacking any of those rows is left out. Theme and
   // the four placement descriptor levels are outer joins and give null short names when absent.
   // The id list is bound as :ids.
   public static final String FETCH_MATERIALS_FOR_EXPORT = "Material.fetchMaterialsForExport";
   // Returns ids of one agency's non-deleted materials ordered by recordId, so copies of the same
   // record come out next to each other.
   public static final String FETCH_ALL_MATERIAL_IDS_FOR_AGENCY = "Material.fetchAllMaterialIdsForAgency";
   // Name of the mapping that builds MaterialExportDTO from FETCH_MATERIALS_FOR_EXPORT rows.
   public static final String MAP_TO_MATERIAL_EXPORT_DTO = "StockManagementServiceImpl.mapToMaterialExportDTO";
   // Returns the bound recordIds that have at least one material row in the agency, deleted rows
   // included. There is no DISTINCT, so a record with three materials appears three times.
   public static final String GET_RECORD_IDS_WITH_EXISTING_MATERIALS = "Material.getRecordIdsWithExistingMaterials";
   // Returns ids of non-ILL, non-deleted materials whose active placement uses
   // :placementDescriptorId at the department, section, location or sublocation level. It excludes
   // DISCARDED, LOST and CLOSED_ILL but, unlike the four-state lists elsewhere, keeps
   // LENDOUT_WITH_COMPENSATION.
   public static final String FETCH_MATERIAL_IDS_WITH_PLACEMENT_DESCRIPTOR_ID = "Material.fetchMaterialIdsWithPlacementDescriptorId";
   // Uses the same three-state exclusion and non-ILL rule as the descriptor query, matching on the
   // active material group bound as the literal :materialGroupId.
   public static final String FETCH_MATERIAL_IDS_WITH_MATERIAL_GROUP_ID = "Material.fetchMaterialIdsWithMaterialGroupId";
   // Returns ids of DISCARDED, not yet decommissioned, non-deleted materials whose
   // latestStateChangeTime is strictly before the bound cutoff. For example, a cutoff of now minus
   // 30 days returns copies discarded more than 30 days ago. Setting decommissionedTime through
   // UPDATE_MATERIALS_DECOMMISSIONED_TIME removes them from this query's later results.
   public static final String FETCH_MATERIAL_IDS_DISCARDED_FOR_MORE_THAN = "Material.fetchMaterialsDiscardedForMoreThan";
   // Native lookup of one agency's materials by item number, returning ImportLoanMaterialInfo
   // rows. The default placement is inner joined, and its four descriptor ids come from outer
   // joins, so a missing level arrives as null.
   public static final String FETCH_MATERIAL_INFO_BY_ITEM_NUMBERS = "Material.fetchMaterialInfoByItemNumbers";
   // Bulk update setting decommissionedTime to :currentDateTime for the bound ids, together with
   // the audit fields and version + 1. It has no agency or state condition, so the caller's id
   // list alone decides the scope.
   public static final String UPDATE_MATERIALS_DECOMMISSIONED_TIME = "Material.updateMaterialsDecommissionedTime";
   // Mapping for FETCH_MATERIAL_INFO_BY_ITEM_NUMBERS. The state arrives as its String name, the
   // form that @Enumerated(EnumType.STRING) stores.
   public static final String MAP_TO_MATERIAL_INFO = "StockManagementServiceImpl.mapToMaterialInfo";
   // Bulk update writing the parameter named materialState to the state of the bound ids. It
   // changes only the state column. latestStateChangeTime, the discard details, version and the
   // audit fields stay as they are, so none of setState's bookkeeping happens.
   public static final String UPDATE_MATERIALS_STATE = "Material.updateMaterialsState";
   // Returns distinct PeriodicalEdition values over several records, passing an empty string as
   // the last constructor argument. Unlike the single-record edition query, it applies no state or
   // deleted condition.
   public static final String FETCH_PERIODICAL_EDITIONS_BY_RECORD_IDS_AND_AGENCY_ID = "Material.fetchPeriodicalEditionsByRecordIdsAndAgencyId";
   // Returns Object[] {itemNumber, id} rows for the agency's non-deleted materials. These suit
   // building an item-number-to-id map, and unknown item numbers simply produce no row.
   public static final String FETCH_ITEM_NUMBER_AND_MATERIAL_ID_MAP_BY_ITEM_NUMBER = "Material.fetchItemNumberAndMaterialIdMapByItemNumber";
   // Same shape as the item-number-to-id query, returning {itemNumber, state}. The state comes
   // back as a MaterialState value.
   public static final String FETCH_MATERIAL_STATES_BY_ITEM_NUMBERS = "Material.fetchMaterialStatesByItemNumbers";
   // Returns Object[] {Subscription, Material} pairs for periodicals still ORDERED, NOT_DELIVERED
   // or SENT_FROM_SUPPLIER. A pair matches when the expected delivery date plus the subscription's
   // reminderFrequencyDays equals :today exactly. For example, an expected day 10 with a frequency
   // of 7 matches only when :today is day 17.
   public static final String FETCH_NOT_RECEIVED_PERIODICALS = "Material.fetchNotReceivedPeriodicals";
   // Native update setting only the default placement of the bound ids to :replacementId. The
   // active placement column is left unchanged, including any theme-derived value.
   public static final String MATERIALS_UPDATE_DEFAULT_PLACEMENT_FOR_IDS = "Material.materialsUpdateDefaultPlacementForIds";
   // Native update setting both the default and the active placement of the bound ids to
   // :replacementId. This replaces any theme-derived active placement, and it raises version and
   // sets the audit columns like the other placement updates.
   public static final String MATERIALS_UPDATE_DEFAULT_AND_ACTIVE_PLACEMENT_FOR_IDS = "Material.materialsUpdateDefaultAndActivePlacementForIds";
   // Returns the agency's non-deleted materials that have been IN_TRANSIT since at or before
   // :threshold, compared through latestStateChangeTime <= :threshold.
   public static final String FETCH_MATERIALS_IN_TRANSIT_BEFORE_THRESHOLD = "Material.fetchMaterialsToUpdateStateToLost";
   // Returns full materials of the agency on the bound records whose priceVatIncl is null. No
   // deleted condition is applied.
   public static final String FETCH_MATERIAL_BY_RECORD_IDS_WITH_NO_PRICE = "Material.fetchMaterialByRecordIdsWithNoPrice";
   // Returns distinct recordIds of the agency's non-deleted materials.
   public static final String FETCH_DISTINCT_RECORD_IDS_OF_MATERIALS_ON_AGENCY = "Material.fetchDistinctRecordIdsOfMaterialsOnAgency";
   // Projects ExternalCatalogMaterialInfo for the bound records at the active branches in the
   // literal :branchIds list. It keeps only in-circulation, non-ILL, non-deleted materials, which
   // matches isInCirculation plus interLibraryLoanId IS NULL.
   public static final String FETCH_MATERIALS_BY_RECORD_IDS_EXCLUDE_LOST_DISCARDED_TEMPORARY_NAMED_QUERY = "Material.fetchMaterialsByRecordIdsExcludeLostDiscardedTemporaryNamedQuery";
   // Projects MaterialHoldingRequestDTO for the bound ids. The LEFT JOIN to FloatGroupEntity on
   // activeFloatGroupId gives a null float group name for non-floating copies instead of dropping
   // them. There is no state, deleted or decommissioned condition.
   public static final String FETCH_HOLDINGREQUESTDATA_BY_MATERIALIDS = "Material.fetchHoldingRequestDataByMaterialIds";
   // Same projection as the holding-request query by ids, selected by record ids. It skips
   // decommissioned copies (decommissionedTime is null), but deleted and discarded copies remain.
   public static final String FETCH_HOLDINGREQUESTDATA_BY_RECORDIDS = "Material.fetchHoldingRequestDataByRecordIds";
   // Returns non-deleted materials of the agency whose theme equals the parameter named by
   // PARAM_THEME_ENTITY.
   public static final String fetchMaterialsOnTheme = "Material.fetchMaterialsOnTheme";
   // Fetches the non-deleted material of one agency with the given item number. The query string
   // registered is Material.fetchMaterial.
   public static final String fetchMaterialByItemNumberNamedQuery = "Material.fetchMaterial";
   // Fetches all non-deleted materials of one agency on one record, with no state or periodical
   // condition.
   public static final String fetchMaterialsByRecordIdNamedQuery = "Material.fetchMaterials";
   // Returns reservable copies of one edition: the record and periodical triple match with the
   // null-aware idiom, the copy is not inside a collection, and its state is outside the four
   // out-of-circulation states.
   public static final String FETCH_RESERVABLE_MATERIALS = "Material.fetchReservableMaterials";
   // Batch form of the reservable query over several records, with the same collection and state
   // rules. It has no periodical matching, so every edition of each record is returned.
   public static final String FETCH_RESERVABLE_MATERIALS_FOR_BATCH_OF_RESERVATIONS =
           "Material.fetchReservableMaterialsForBatchOfReservations";
   // Projects AvailableMaterial (id, item number, active group, active branch, record) for one
   // edition in state AVAILABLE. The state is compared with the stored string 'AVAILABLE'.
   public static final String FETCH_AVAILABLE_MATERIALS = "Material.fetchAvailableMaterials";
   // Same AvailableMaterial projection over several records, without periodical matching.
   public static final String FETCH_AVAILABLE_MATERIALS_BY_RECORD_IDS = "Material.fetchAvailableMaterialsByRecordIds";
   // Native update that sets MarkedForDiscarding on the agency's non-deleted, not yet marked, not
   // DISCARDED materials whose enddate is before :today cast to a date. A copy whose end date
   // equals :today is not marked until :today moves past it.
   public static final String MARK_EXPIRED_TEMPORARY_MATERIALS = "Material.markExpiredTemporaryMaterials";
   // Counts one edition's non-deleted materials whose state is in an explicit list of seven
   // states, from AVAILABLE through IN_TRANSIT. A state outside that list, such as LOST or
   // DISCARDED, is not counted.
   public static final String countNotLostMaterialsByRecordIdIdNamedQuery = "Material.countNotLostMaterialsByRecordIdIdNamedQuery";
   // Returns non-deleted materials of one agency for any of the bound record ids.
   public static final String fetchMaterialsByRecordIdsNamedQuery = "Material.fetchMaterialsByRecordIds";
   // Returns non-deleted materials of one agency for any of the bound item numbers. Numbers with
   // no match are simply absent from the result.
   public static final String fetchMaterialsByItemNumbersNamedQuery = "Material.fetchMaterialsByItemNumbers";
   // Returns non-deleted materials for the bound ids with no agency condition.
   public static final String fetchMaterialsByIdsNamedQuery = "Material.fetchMaterialsByIdsNamedQuery";
   // Projects MaterialInfoForBalanceSearchDTO (id, item number, ILL id, state) for the bound ids.
   // Deleted materials are included.
   public static final String fetchMaterialInfosForBalanceSearchByIdsNamedQuery = "Material.fetchMaterialInfosForBalanceSearchByIdsNamedQuery";
   // Returns distinct recordIds of the agency's materials that are neither ILL-linked nor
   // CLOSED_ILL, the query form of !isTemporaryInterLibraryLoanMaterial(). No deleted condition is
   // applied.
   public static final String fetchNonTemporaryRecordIdsByAgencyId = "Material.fetchNonTemporaryRecordIdsByAgencyId";
   // Counts the agency's non-deleted materials holding the item number whose id differs from the
   // literal :id parameter. Binding :id as null turns the id test off, so any holder counts;
   // binding the material's own id excludes itself. A count above 0 means another material uses
   // the number.
   public static final String isItemNumberInUseByDifferentMaterial = "Material.isItemNumberInUseByDifferentMaterial";
   // Returns which of the bound item numbers already belong to non-deleted materials of the
   // agency.
   public static final String itemNumbersAlreadyInUse = "Material.itemNumbersAlreadyInUse";
   // Same as the in-use check without the deleted condition, so numbers held by deleted rows are
   // also reported as in use.
   public static final String ITEM_NUMBERS_IN_USE_INCLUDING_DELETED = "Material.itemNumbersInUseIncludingDeleted";
   // Returns the agency's non-deleted materials among the bound ids whose state is in the
   // PARAM_MATERIAL_STATES collection.
   public static final String fetchMaterialsByIdsAndStates = "Material.fetchMaterialsByIdsAndStates";
   // Returns all non-deleted materials of the agency in any of the bound states.
   public static final String FETCH_MATERIALS_BY_AGENCY_AND_STATES = "Material.fetchMaterialsByAgencyAndStates";
   // Returns distinct PeriodicalEdition (year, volume, number, record) tuples of one record's
   // in-circulation, non-deleted materials.
   public static final String fetchPeriodicalEditionsByRecordIdAndAgencyId = "Material.fetchPeriodicalEditionsByRecordIdAndAgencyId";
   // Returns distinct periodical years of one record's in-circulation, non-deleted materials. A
   // null year appears once if any such copy lacks one.
   public static final String fetchPeriodicalYearsByRecordIdAndAgencyId = "Material.fetchPeriodicalYearsByRecordIdAndAgencyId";
   // Returns distinct periodical volumes under the same conditions as the years query.
   public static final String fetchPeriodicalVolumesByRecordIdAndAgencyId = "Material.fetchPeriodicalVolumesByRecordIdAndAgencyId";
   // Counts how many of the bound ids belong to the given record and edition, using the null-aware
   // periodical match. A count equal to the number of distinct bound ids means each one matches.
   public static final String countMatchingMaterialInMaterialIds = "Material.countMatchingMaterialInMaterialIds";
   // Returns the agency's non-deleted materials on the bound records whose state is in the bound
   // collection.
   public static final String fetchMaterialsByRecordIdsAndStates = "Material.fetchMaterialsByRecordIdsAndStates";
   // Returns materials of one subscription and edition. It excludes DISCARDED and CLOSED_ILL but
   // keeps LOST and LENDOUT_WITH_COMPENSATION, and it filters on subscriptionId, not recordId.
   public static final String fetchPeriodicalMaterialsByAgencyAndRecordIdAndYearVolNumber = "Material.fetchPeriodicalMaterialsByAgencyAndRecordIdAndYearVolNumber";
   // Counts one edition's non-ILL, non-deleted, in-circulation materials whose active group has
   // bookable = false. The group comes from an explicit join of MaterialGroup on
   // activeMaterialGroupId.
   public static final String countPeriodicalNonILLNonBookableMaterialsByAgencyAndRecordIdAndYearVolNumber = "Material.countPeriodicalNonILLMaterialsByAgencyAndRecordIdAndYearVolNumber";
   // Returns the agency's non-deleted materials on any of the bound subscriptions whose state is
   // in the bound collection.
   public static final String fetchPeriodicalMaterialsBySubscriptionIdsAndStatesNamedQuery = "Material.fetchPeriodicalMaterialsBySubscriptionIdsAndStatesNamedQuery";
   // Returns materials of one record and subscription whose active material group differs from the
   // bound one. It has no state or deleted condition.
   public static final String fetchPeriodicalMaterialsBySubscriptionWithoutGroupId = "Material.fetchPeriodicalMaterialsBySubscriptionWithoutGroupId";
   // Returns the agency's non-deleted materials on any of the bound subscriptions, in any state.
   public static final String fetchPeriodicalMaterialsBySubscriptionIdsNamedQuery = "Material.fetchPeriodicalMaterialsBySubscriptionIdsNamedQuery";
   // Returns the price of one non-deleted material, found by agency and item number.
   public static final String fetchMaterialPriceVatIncl = "Material.fetchMaterialPriceVatIncl";
   // Returns {id, priceVatIncl} rows for the bound PARAM_MATERIAL_IDS within the agency, skipping
   // deleted rows.
   public static final String fetchMaterialsPriceVatInclByMaterialIds = "Material.fetchMaterialsPriceVatInclByMaterialIds";
   // Returns only the id of the non-deleted material with the given agency and item number.
   public static final String fetchMaterialIdByItemNumber = "Material.fetchMaterialIdByItemNumber";
   // Returns {id, itemNumber} rows for the bound ids, without an agency condition.
   public static final String fetchMaterialItemNumbersByIds = "Material.fetchMaterialItemNumbersByIds";
   // Returns distinct recordIds behind the bound non-deleted material ids.
   public static final String fetchRecordIdsFromMaterialIds = "Material.fetchRecordIdsFromMaterialIds";
   // Returns the agency's non-deleted materials that carry any theme, whether running or not.
   public static final String fetchMaterialsWithTheme = "Material.fetchMaterialsWithTheme";
   // Returns ids whose active placement disagrees with the theme at :nowDate. Because AND binds
   // tighter than OR, the condition reads: (theme running, i.e. fromDate <= nowDate and toDate
   // null or >= nowDate, and some theme placement in the default branch differs from the active
   // placement) OR (theme not running and active placement differs from default). The inner join
   // over theme placements drops themes without placements, and DISTINCT removes repeats.
   public static final String fetchMaterialIdsWithThemeDifferentPlacement = "Material.fetchMaterialIdsWithThemeDifferentPlacement";
   // Returns ids whose active group disagrees with the theme. While the theme runs, judged by the
   // date window, the expected group is theme.materialGroupId; otherwise it is
   // defaultMaterialGroupId, the same choice updateActiveMaterialGroupId makes in memory. Only
   // themes that set a material group are considered.
   public static final String fetchMaterialIdsWithThemeDifferentMaterialGroup = "Material.fetchMaterialIdsWithThemeDifferentMaterialGroup";
   // Float group form of the theme check. COALESCE turns a null float group id into -1 so a
   // missing id still compares as different. For example, activeFloatGroupId null against
   // theme.floatGroupId 5 gives -1 <> 5, which is true.
   public static final String fetchMaterialIdsWithThemeDifferentFloatGroup = "Material.fetchMaterialIdsWithThemeDifferentFloatGroup";
   // Counts the agency's non-deleted materials using a given default material group. A non-zero
   // result shows the group is still referenced.
   public static final String COUNT_MATERIALS_WITH_MATERIALGROUP_ID = "Material.countMaterialsWithMaterialgroupId";
   // Returns every material id of the agency, deleted ones included.
   public static final String FETCH_MATERIAL_IDS_FOR_AGENCY = "Material.fetchMaterialIdsForAgency";
   // Returns non-deleted materials linked to one inter-library loan id, with no agency condition.
   public static final String fetchMaterialByInterLibraryLoanId = "Material.fetchMaterialByInterLibraryLoanId";
   // Returns the agency's non-deleted materials whose default float group is the bound one.
   public static final String fetchMaterialsByDefaultFloatGroupId = "Material.fetchMaterialsByDefaultFloatGroupId";
   // Count form of the default-float-group query, with the same conditions.
   public static final String countMaterialsByDefaultFloatGroupId = "Material.countMaterialsByDefaultFloatGroupId";
   // Counts the agency's non-deleted materials whose theme id is in the bound PARAM_THEME_IDS
   // list.
   public static final String countMaterialsWithThemes = "Material.countMaterialsWithThemes";
   // Returns ids of the agency's non-deleted materials whose default placement is in the branch.
   public static final String fetchAllMaterialIdsOnDefaultPlacementBranch = "Material.fetchAllMaterialIdsOnDefaultPlacementBranch";
   // Returns ids of the agency's non-deleted materials whose active placement is in the branch.
   public static final String fetchAllMaterialIdsOnActivePlacementBranch = "Material.fetchAllMaterialIdsOnActivePlacementBranch";
   // Returns full materials actively placed in the branch, excluding ILL-linked and CLOSED_ILL
   // copies as well as deleted ones.
   public static final String fetchMaterialsOnActivePlacementBranch = "Material.fetchMaterialsOnActivePlacementBranch";
   // Same as the active-placement branch query, by default placement branch.
   public static final String fetchMaterialsOnDefaultPlacementBranch = "Material.fetchMaterialsOnDefaultPlacementBranch";
   // Returns Object[] {recordId, count} per bound record for in-circulation, non-deleted
   // materials. A record without such materials is absent rather than reported with 0.
   public static final String countActiveMaterialsForRecordIds = "Material.countActiveMaterialsForRecordIds";
   // Same grouping as the per-record count, limited to materials whose active group has bookable =
   // false.
   public static final String COUNT_ACTIVE_NON_BOOKABLE_MATERIALS_FOR_RECORD_IDS = "Material.countActiveNonBookableMaterialsForRecordIds";
   // Returns a single count for one record: in circulation, non-bookable active group, non-ILL and
   // not deleted.
   public static final String countActiveNonILLNonBookableMaterialsForRecordId = "Material.countActiveNonILLMaterialsForRecordIds";
   // Returns bookable copies of one record at one active branch that are not inside a collection
   // and are in any of the bound states.
   public static final String fetchAvailableBookableMaterials = "Material.fetchAvailableBookableMaterials";
   // Count form of fetchAvailableBookableMaterials with identical conditions. The two agree only
   // while their clauses are edited together.
   public static final String countAvailableBookableMaterials = "Material.countAvailableBookableMaterials";
   // Bulk update setting markedForDiscarding on the agency's not yet marked materials of the bound
   // records. Only states AVAILABLE, LENDOUT, LENDOUT_WITH_COMPENSATION, READY_FOR_PICKUP, LOST
   // and IN_TRANSIT qualify. It has no deleted condition and leaves version and the audit fields
   // unchanged.
   public static final String markMaterialForDiscarding = "Material.markMaterialForDiscarding";
   // Returns {branchId, recordId, count} rows across the agency for AVAILABLE, bookable,
   // non-collection, non-deleted copies, one row per active branch and record.
   public static final String countBookableMaterialsPerBranchAndRecordId = "Material.countBookableMaterialsPerBranchAndRecordId";
   // Returns full entities, rather than projections, for one edition's non-deleted copies in state
   // AVAILABLE.
   public static final String fetchAvailableMaterialsForRecordIdAndPeriodicalInfo = "Material.fetchAvailableMaterialsForRecordIdAndPeriodicalInfo";
   // Returns the agency's materials on a PICKUP shelf of the branch that are AVAILABLE or
   // IN_TRANSIT. JOIN FETCH loads the shelves in the same statement. There is no deleted
   // condition.
   public static final String fetchExpiredMaterialsOnReservationShelfForBranch = "Material.fetchExpiredMaterialsOnReservationShelfForBranch";
   // Returns one record's materials on the shelf with the bound id, fetching the shelves with
   // them.
   public static final String fetchMaterialsByRecordIdAndShelf = "Material.fetchMaterialsByRecordIdAndShelf";
   // Returns the agency's materials on shelves with the bound identifier, fetching the shelves
   // with them.
   public static final String fetchMaterialsByShelfIdentifier = "Material.fetchMaterialsByShelfIdentifier";
   // Returns materials of one subscription and edition whose active placement has the bound id,
   // not deleted and in any state.
   public static final String fetchPeriodicalMaterialByAgencyAndPlacementIdAndSubscriptionIdAndYearVolNumber = "Material.fetchPeriodicalMaterialByAgencyAndPlacementIdAndSubscriptionIdAndYearVolNumber";
   // Returns non-deleted materials of one subscription in the same six states that
   // markMaterialForDiscarding accepts.
   public static final String fetchCandidatesToDiscardBySubscriptionId = "Material.fetchCandidatesToDiscardBySubscriptionId";
   // Returns one row {total, floating}: COUNT(m) counts matching copies, and
   // COUNT(m.defaultFloatGroupId) counts only those with a default float group. A null descriptor
   // parameter matches placements lacking that level; otherwise the level's id must equal it. For
   // example, a branch with only departmentId 3 bound counts copies placed in department 3 with no
   // section, location or sublocation.
   public static final String COUNT_MATERIALS_AND_FLOATING_AT_PLACEMENT = "Material.countMaterialsAndFloatingAtPlacement";
   // Returns the recordId of the non-deleted material with the given agency and item number.
   public static final String GET_RECORD_ID_FROM_ITEMNUMBER = "Material.getRecordIdFromItemnumber";
   // Returns distinct discard reason ids referenced by the agency's materials, read through the
   // secondary table. Deleted rows are included.
   public static final String FETCH_ALL_IN_USE_DISCARD_REASON_IDS = "Material.fetchAllInUseDiscardReasonIDS";
   // Parameter names bound by callers, which appear as :agencyId and so on in the query strings
   // above. Several queries also use literal names such as :id, :branches, :branchIds, :threshold
   // and :today that have no constant here.
   public static final String PARAM_AGENCY_ID = "agencyId";
   public static final String SUBSCRIPTION_ID = "id";
   // Bound by the theme checks, which compare it with the theme's fromDate and toDate to decide
   // whether a theme is running.
   public static final String PARAM_NOW_DATE = "nowDate";
   public static final String PARAM_MATERIAL_ITEM_NUMBER = "itemNumber";
   public static final String PARAM_PLACEMENT_ID = "placementId";
   // Name "ids", distinct from PARAM_MATERIAL_IDS ("materialIds"). Each query uses one or the
   // other, so the bound name must match the query in use.
   public static final String PARAM_LIST_MATERIAL_IDS = "ids";
   public static final String PARAM_LIST_SUBSCRIPTION_IDS = "subscriptionIds";
   public static final String PARAM_RECORD_IDS = "recordIds";
   public static final String PARAM_RECORD_ID = "recordId";
   public static final String PARAM_SHELF_ID = "shelfId";
   public static final String PARAM_MATERIAL_ITEM_NUMBERS = "itemNumbers";
   public static final String PARAM_BRANCH_ID = "branchId";
   public static final String PARAM_PERIODICAL_YEAR = "periodicalYear";
   public static final String PARAM_PERIODICAL_VOLUME = "periodicalVolume";
   public static final String PARAM_PERIODICAL_NUMBER = "periodicalNumber";
   public static final String PARAM_EXPECTED_DELIVERYDATE = "expectedDeliveryDate";
   public static final String PARAM_SUBSCRIPTION_ID = "subscriptionId";
   public static final String PARAM_LIST_MATERIAL_GROUP_IDS = "materialGroupIds";
   public static final String PARAM_DEFAULT_MATERIALGROUP_ID = "defaultMaterialGroupId";
   public static final String PARAM_ACTIVE_MATERIALGROUP_ID = "activeMaterialGroupId";
   public static final String PARAM_INTER_LIBRARY_LOAN_ID = "interLibraryLoanId";
   public static final String PARAM_DEFAULT_FLOAT_GROUP_ID = "defaultFloatGroupId";
   public static final String PARAM_THEME_IDS = "themeIds";
   // Named "themeId", but fetchMaterialsOnTheme compares it with the m.theme association itself.
   public static final String PARAM_THEME_ENTITY = "themeId";
   public static final String PARAM_MATERIAL_ID = "materialId";
   public static final String PARAM_MATERIAL_IDS = "materialIds";
   // Bound to a collection of MaterialState values for the state IN (...) conditions.
   public static final String PARAM_MATERIAL_STATES = "states";
   // Cutoff compared with latestStateChangeTime using strict less-than in
   // FETCH_MATERIAL_IDS_DISCARDED_FOR_MORE_THAN.
   public static final String PARAM_LATEST_STATE_CHANGE_TIME = "stateChangeTime";
   public static final String PARAM_SHELF_IDENTIFIER = "shelfIdentifier";
   // Owning agency, stored in column AgencyISIL, which is why the native statements filter on
   // agencyisil.
   @NotNull
   @Column(name = "AgencyISIL", nullable = false)
   private AgencyId agencyId;
   // Required item number of 1 to 255 characters. isItemNumberInUseByDifferentMaterial counts
   // other non-deleted holders of the same number within the agency.
   @NotNull
   @Column(nullable = false)
   @Size(
           min = 1,
           max = 255
   )
   private String itemNumber;
   // Stored as the enum constant's name, which lets queries compare it with literals such as
   // 'AVAILABLE'. Change it through setState so the discard details stay consistent.
   @NotNull
   @Column(
           nullable = false
   )
   @Enumerated(EnumType.STRING)
   private MaterialState state;
   // Required free text of at most 2000 characters.
   @NotNull
   @Column(
           nullable = false
   )
   @Size( max = 2000 )
   private String description;
   // Price including VAT, held as Money and stored in a decimal column with precision 19 and two
   // fractional digits. null means no price, which hasNonZeroPrice and
   // FETCH_MATERIAL_BY_RECORD_IDS_WITH_NO_PRICE treat as absent.
   @Column(
           columnDefinition = "decimal",
           precision = 19,
           scale = 2
   )
   private Money priceVatIncl;
   // Float group set on the material itself. activeFloatGroupId follows it unless an active theme
   // supplies its own float group, and setDefaultFloatGroupId recomputes that.
   @Column
   private Long defaultFloatGroupId;
   // Effective float group, derived by updateActiveFloatGroupId. A non-null value makes
   // isFloatingMaterial true.
   @Column
   private Long activeFloatGroupId;
   // Branch where the copy was last scanned, rewritten in bulk by
   // UPDATE_MATERIALS_LAST_SCANNED_BRANCH_ISIL_WITH_NEW_BRANCH.
   @NotNull
   @Column
   private BranchId lastScannedBranchISIL;
   // Discard flag. Besides its setter, the markMaterialForDiscarding and
   // MARK_EXPIRED_TEMPORARY_MATERIALS bulk statements set it directly in the database.
   @Column(
           nullable = false
   )
   private boolean markedForDiscarding;
   // Optional last day of the copy. MARK_EXPIRED_TEMPORARY_MATERIALS marks copies whose end date
   // is before the bound day.
   @Column
   private LocalDate endDate;
   // Required acquisition time, exported as AcquisitionDate and passed to the holding-request DTO.
   @NotNull
   @Column(
           nullable = false
   )
   private LocalDateTime acquisitionDate;
   // Time of the latest loan, carried into MaterialHoldingRequestDTO.
   @Column
   private LocalDateTime latestLoanTime;
   // Required id of the bibliographic record this copy belongs to, the main grouping key of the
   // queries.
   @NotNull
   @Column(nullable = false)
   private Long recordId;
   // Group assigned to the material itself. setDefaultMaterialGroupId also recomputes
   // activeMaterialGroupId.
   @NotNull
   private Long defaultMaterialGroupId;
   // Effective material group, the theme's group while a theme with a group is active, otherwise
   // the default. The bookable joins to MaterialGroup go through this field.
   @NotNull
   private Long activeMaterialGroupId;
   // Optional free-text note on the copy, with no length constraint declared.
   @Column
   private String materialNote;
   // Home placement, loaded eagerly and required. The theme logic falls back to it when no theme
   // placement applies.
   @ManyToOne(
           fetch = FetchType.EAGER,
           optional = false
   )
   @JoinColumn(name = "defaultPlacementId")
   @NotNull
   private PlacementEntity defaultPlacementEntity;
   // Current placement, which can differ from the default because of an active theme or, with no
   // theme, because of a direct setActivePlacementEntity call. Most branch queries read it.
   @ManyToOne(
           fetch = FetchType.EAGER,
           optional = false
   )
   @JoinColumn(name = "activePlacementId")
   @NotNull
   private PlacementEntity activePlacementEntity;
   // True marks this material as a container of other materials. getMaterialCategory then returns
   // COLLECTION, and collection membership methods accept calls.
   @Column(nullable = false)
   private boolean materialCollectionType;
   // Required count of enclosed items, rejected by validation when below 0.
   @Min(0L)
   @NotNull
   @Column(nullable = false)
   private Integer enclosedItemsCount;
   // Set for copies tied to an inter-library loan. A non-null value makes
   // isTemporaryInterLibraryLoanMaterial true, and many queries exclude such rows.
   @Column
   private Long interLibraryLoanId;
   // Null or non-blank, at most 255 characters, passed through
   // StringSpaceRemoverPersistenceConverter on the way to and from the column. The setter maps
   // blank input to null so the null-aware query idiom applies.
   @Column
   @NullOrNotBlank
   @Size( max = 255 )
   @Convert(converter = StringSpaceRemoverPersistenceConverter.class)
   private String periodicalYear;
   // Periodical volume, held under the same rules as the year.
   @Column
   @NullOrNotBlank
   @Size( max = 255 )
   @Convert(converter = StringSpaceRemoverPersistenceConverter.class)
   private String periodicalVolume;
   // Periodical number, held under the same rules as the year.
   @Column
   @NullOrNotBlank
   @Size( max = 255 )
   @Convert(converter = StringSpaceRemoverPersistenceConverter.class)
   private String periodicalNumber;
   // Expected delivery day for ordered periodicals, the base to which
   // FETCH_NOT_RECEIVED_PERIODICALS adds the reminder frequency.
   @Column
   private LocalDate expectedDeliveryDate;
   // Id of the collection containing this copy, set and cleared by addMaterialToCollection and
   // removeMaterialFromCollection on the container. Reservation queries exclude copies that have
   // one.
   @Column
   private Long materialCollectionId;
   // Members of this collection, mapped by their materialCollectionId. It is exposed through
   // getContainedMaterials only when materialCollectionType is true.
   @OneToMany(mappedBy = "materialCollectionId")
   private Collection<Material> containedMaterials;
   // Time of latest processing. Its setter also raises latestProcessedTimeSetInRequest.
   @Column
   private LocalDateTime latestProcessedTime;
   // Subscription that produced this periodical copy, if any.
   @Column
   private Long subscriptionId;
   // Set once a discarded copy is decommissioned. The discarded-for-more-than and
   // holding-by-records queries skip copies that have it.
   @Column
   private LocalDateTime decommissionedTime;
   // Optional theme, loaded eagerly. While it is active it can override the active placement,
   // material group and float group.
   @ManyToOne(
           fetch = FetchType.EAGER
   )
   @JoinColumn(name = "themeId")
   private ThemeEntity theme;
   // Tags linked through the Material_MaterialTag join table. The list is created on first access
   // by getMaterialTags.
   @ManyToMany
   @JoinTable(
         name = "Material_MaterialTag",
         joinColumns = @JoinColumn(name = "MaterialId", referencedColumnName = "Id"),
         inverseJoinColumns = @JoinColumn(name = "MaterialTagId", referencedColumnName = "Id")
   )
   private List<MaterialTagEntity> materialTags;
   // Discard details stored in the DiscardedMaterialInformation secondary table. setState replaces
   // or clears them as the state changes.
   @Embedded
   @AttributeOverrides({
         @AttributeOverride(
                 name = "discardedDateTime", // field name in DiscardedMaterialInformation
                 column = @Column(name = "DiscardedDateTime", table = "DiscardedMaterialInformation") // column name for the field in the secondary table
         ),
         @AttributeOverride(
                 name = "discardReasonID", // field name in DiscardedMaterialInformation
                 column = @Column(name = "DiscardReasonID", table = "DiscardedMaterialInformation") // column name for the field in the secondary table
         ),
         @AttributeOverride(
                 name = "discardReasonText", // field name in DiscardedMaterialInformation
                 column = @Column(name = "DiscardReasonText", table = "DiscardedMaterialInformation") // column name for the field in the secondary table
         )
   })
   private DiscardedMaterialInformation discardedMaterialInformation;
   // Shelves linked through the Material_Shelf join table. The shelf queries fetch them with JOIN
   // FETCH.
   @ManyToMany
   @JoinTable(
           name = "Material_Shelf",
           joinColumns = @JoinColumn(name = "MaterialId", referencedColumnName = "id"),
           inverseJoinColumns = @JoinColumn(name = "ShelfId", referencedColumnName = "id")
   )
   private Set<ShelfEntity> shelves;
   // Persisted as a plain column by JPA default, since it carries no @Transient.
   private LocalDateTime materialLogisticsLatestEventTimeInUTC;
   // Not stored; a flag the caller sets for the duration of one update.
   @Transient
   private boolean updatedByMaterialLogisticsSystem;
   // Members added since this instance was created, recorded by addMaterialToCollection. It is not
   // stored and is created lazily.
   @Transient
   private Collection<Material> addedMaterials;
   // Members removed since this instance was created, recorded by removeMaterialFromCollection.
   @Transient
   private Collection<Material> removedMaterials;
   // Not stored; carries a record id through one request.
   @Transient
   private RecordId recordIdToBeCreated;
   @Transient
   private String materialLogisticsCategory;
   // State snapshot for stateChanged, set on load and by resetPreviousState.
   @Transient
   private MaterialState previousState;
   // Snapshot written by resetOldValues. getOldPeriodicalYear reports it so callers can detect an
   // edition change.
   @Transient
   private String oldPeriodicalYear;
   @Transient
   private String oldPeriodicalNumber;
   @Transient
   private String oldPeriodicalVolume;
   @Transient
   private String oldItemNumber;
   // State snapshot written by resetOldValues. hasBecomeLost, hasBecomeDiscarded and
   // isGoingIntoCirculation compare against it.
   @Transient
   private MaterialState oldState;
   // Last state change time, read by the discarded-for-more-than and in-transit threshold queries.
   // setState does not update it, so callers set it separately.
   @Column
   private LocalDateTime latestStateChangeTime;
   // Records that setLatestProcessedTime was called during the current request. It is not stored
   // or serialised to JSON.
   @Transient
   @JsonIgnore
   private boolean latestProcessedTimeSetInRequest;

   // No-argument constructor required by JPA. Every field starts at its Java default, so state and
   // the snapshots are null until set.
   public Material() {
   }

   // Compares with the snapshot from load or from the last resetPreviousState. On a new instance
   // previousState is null, so any non-null state reports a change.
   public boolean stateChanged() {
      return this.state != this.previousState;
   }

   // Moves the snapshot to the current state, so stateChanged returns false until the next
   // setState.
   public void resetPreviousState() {
      this.previousState = this.state;
   }

   // Returns the year as it was at load or at the last resetOldValues, unaffected by later setter
   // calls.
   public String getOldPeriodicalYear() {
      return this.oldPeriodicalYear;
   }

   public String getOldPeriodicalNumber() {
      return this.oldPeriodicalNumber;
   }

   public String getOldPeriodicalVolume() {
      return this.oldPeriodicalVolume;
   }

   public String getOldItemNumber() {
      return this.oldItemNumber;
   }

   public MaterialState getOldState() {
      return this.oldState;
   }

   // True only on a transition into LOST. For example, oldState AVAILABLE and state LOST gives
   // true, and LOST to LOST gives false. A never-snapshotted instance, with oldState null, that is
   // LOST also gives true.
   public boolean hasBecomeLost() {
      return this.oldState != MaterialState.LOST && this.isLost();
   }

   // Same transition test as hasBecomeLost, applied to DISCARDED.
   public boolean hasBecomeDiscarded() {
      return this.oldState != MaterialState.DISCARDED && this.isDiscarded();
   }

   // Copies the current periodical triple, item number and state into the old-value fields. After
   // this, each old-value getter equals its current getter.
   public void resetOldValues() {
      this.oldPeriodicalNumber = this.periodicalNumber;
      this.oldPeriodicalVolume = this.periodicalVolume;
      this.oldPeriodicalYear = this.periodicalYear;
      this.oldItemNumber = this.itemNumber;
      this.oldState = this.state;
   }

   // Maps a nullable collection flag and parent id to a category. A non-null parent id means the
   // copy sits inside a collection.
   public static MaterialCategory getMaterialCategory(Boolean materialCollectionType, Long parentCollectionId) {
      return getMaterialCategory(materialCollectionType, parentCollectionId != null);
   }

   // The container flag wins. TRUE gives COLLECTION even when a parent exists; otherwise the
   // presence of a parent gives PART_OF_MATERIAL_COLLECTION, else STANDARD. A null Boolean counts
   // as false.
   private static MaterialCategory getMaterialCategory(Boolean materialCollectionType, Boolean hasCollection) {
      if (Boolean.TRUE.equals(materialCollectionType)) {
         return MaterialCategory.COLLECTION;
      } else {
         return Boolean.TRUE.equals(hasCollection) ? MaterialCategory.PART_OF_MATERIAL_COLLECTION : MaterialCategory.STANDARD;
      }
   }

   public LocalDateTime getDecommissionedTime() {
      return this.decommissionedTime;
   }

   public void setDecommissionedTime(LocalDateTime decommissionedTime) {
      this.decommissionedTime = decommissionedTime;
   }

   public AgencyId getAgencyId() {
      return this.agencyId;
   }

   public void setAgencyId(AgencyId agencyId) {
      this.agencyId = agencyId;
   }

   @Override
   public String getItemNumber() {
      return this.itemNumber;
   }

   public void setItemNumber(String itemNumber) {
      this.itemNumber = itemNumber;
   }

   public MaterialState getState() {
      return this.state;
   }

   // Passes a null reason. Setting DISCARDED again on an already discarded copy therefore keeps
   // its existing discard details.
   public void setState(MaterialState state) {
      this.setState(state, null, null);
   }

   // Rebuilds the discard details only when entering DISCARDED or when a reason id is supplied.
   // For example, AVAILABLE to DISCARDED with no reason stores now and null reasons, while
   // DISCARDED to DISCARDED with reason "R1" replaces them. Any other target state clears them.
   public void setState(MaterialState state, String discardReasonID, String discardReasonText) {
      if (state == MaterialState.DISCARDED) {
         boolean newlyDiscarded = this.state != MaterialState.DISCARDED;
         boolean discardReasonProvided = (discardReasonID != null);

         if (newlyDiscarded || discardReasonProvided) {
            // Stamps the current time from the shared clock helper together with the given reason
            // id and text.
            this.discardedMaterialInformation = new DiscardedMaterialInformation(CiceroDateTime.now(), discardReasonID, discardReasonText);
         }
      } else {
         // Leaving or never entering DISCARDED drops the stored details, so a re-discarded copy
         // gets a new timestamp.
         this.discardedMaterialInformation = null;
      }

      // Assigned last because newlyDiscarded above must read the state before this call.
      this.state = state;
   }

   public String getDescription() {
      return this.description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public Money getPriceVatIncl() {
      return this.priceVatIncl;
   }

   public void setPriceVatIncl(Money priceVatIncl) {
      this.priceVatIncl = priceVatIncl;
   }

   public boolean isMarkedForDiscarding() {
      return this.markedForDiscarding;
   }

   public void setMarkedForDiscarding(boolean markedForDiscarding) {
      this.markedForDiscarding = markedForDiscarding;
   }

   public LocalDate getEndDate() {
      return this.endDate;
   }

   public void setEndDate(LocalDate endDate) {
      this.endDate = endDate;
   }

   public String getMaterialNote() {
      return this.materialNote;
   }

   public void setMaterialNote(String materialNote) {
      this.materialNote = materialNote;
   }

   @Override
   public Long getRecordId() {
      return this.recordId;
   }

   public void setRecordId(Long recordId) {
      this.recordId = recordId;
   }

   @Override
   public LocalDateTime getAcquisitionDate() {
      return this.acquisitionDate;
   }

   public void setAcquisitionDate(LocalDateTime acquisitionDate) {
      this.acquisitionDate = acquisitionDate;
   }

   public LocalDateTime getLatestLoanTime() {
      return this.latestLoanTime;
   }

   public void setLatestLoanTime(LocalDateTime latestLoanTime) {
      this.latestLoanTime = latestLoanTime;
   }

   public LocalDateTime getLatestStateChangeTime() {
      return latestStateChangeTime;
   }

   public void setLatestStateChangeTime(LocalDateTime latestStateChangeTime) {
      this.latestStateChangeTime = latestStateChangeTime;
   }

   private void updateActiveMaterialGroupId() {
      // Uses the theme's group only when the theme is active and defines one. For example, an
      // active theme with group 12 over default 4 gives 12; an inactive theme, or one without a
      // group, gives 4.
      this.activeMaterialGroupId = this.hasActiveTheme() && this.theme.getMaterialGroupId() != null ? this.theme.getMaterialGroupId() : this.defaultMaterialGroupId;
   }

   private void updateActiveFloatGroupId() {
      // Same rule as updateActiveMaterialGroupId for float groups. With no active theme the
      // default float group, possibly null, becomes active.
      this.activeFloatGroupId = this.hasActiveTheme() && this.theme.getFloatGroupId() != null ? this.theme.getFloatGroupId() : this.defaultFloatGroupId;
   }

   // Resets the active placement to the default unless an active theme applies or, with no theme
   // at all, the active placement already differs from the default. In that last case the active
   // placement is left untouched. A theme that exists but is inactive always causes a reset.
   public void refreshPlacements() {
      if (!this.hasActiveTheme() && !this.wasActivePlacementChangedByMaterialLogisticsSystem()) {
         this.activePlacementEntity = this.defaultPlacementEntity;
      } else {
         if (this.hasActiveTheme()) {
            this.setActivePlacementWhenHasActiveTheme(this.defaultPlacementEntity);
         }

      }
   }

   // Handles a default placement change while a theme is active. When the current default is
   // persisted and the new default moves back to the branch that getOldBranch() reports, while the
   // active placement is in another branch, the theme placement for the active branch is used, or
   // the active placement is kept. Otherwise the theme placement for the new default's branch is
   // used, falling back to the new default itself.
   private void setActivePlacementWhenHasActiveTheme(PlacementEntity newDefaultPlacement) {
      if (defaultPlacementEntity.getId() != null
            && !Objects.equals(newDefaultPlacement.getBranch().getBranchId(), activePlacementEntity.getBranch().getBranchId())
            && Objects.equals(newDefaultPlacement.getBranch().getBranchId(), defaultPlacementEntity.getOldBranch().getBranchId())) {
         // Keeps the copy in its current active branch and only swaps in that branch's theme
         // placement when one exists.
         PlacementEntity themePlacement = theme.getActivePlacementForBranch(activePlacementEntity.getBranch());
         activePlacementEntity = themePlacement == null ? activePlacementEntity : themePlacement;
      } else {
         // Looks up the theme placement for the branch of the new default; the result is null when
         // the theme has none there.
         PlacementEntity themePlacement = theme.getActivePlacementForBranch(newDefaultPlacement.getBranch());
         activePlacementEntity = themePlacement == null ? newDefaultPlacement : themePlacement;
      }
   }

   // True only with no theme at all and differing placements, read here as an externally set
   // active placement that refreshPlacements must keep.
   private boolean wasActivePlacementChangedByMaterialLogisticsSystem() {
      return theme == null && !Objects.equals(defaultPlacementEntity, activePlacementEntity);
   }

   // Without an active theme, check-in moves both placements. With one, the theme placement for
   // the check-in branch becomes active if it exists, leaving the default alone. Otherwise the
   // check-in placement becomes active, and also the default only when the theme sets no float
   // group.
   public void updatePlacementOnCheckin(PlacementEntity newPlacement) {
      if (!this.hasActiveTheme()) {
         this.defaultPlacementEntity = newPlacement;
         this.activePlacementEntity = newPlacement;
      } else {
         PlacementEntity themePlacement = this.theme.getActivePlacementForBranch(newPlacement.getBranch());
         if (themePlacement != null) {
            this.activePlacementEntity = themePlacement;
         } else {
            this.activePlacementEntity = newPlacement;
            // With a theme float group, the home placement is kept when the copy checks in
            // somewhere without a theme placement.
            if (this.theme.getFloatGroupId() == null) {
               this.defaultPlacementEntity = newPlacement;
            }
         }
      }
   }

   // Recomputes both derived group ids. setTheme calls it after assigning the theme, since both
   // computations read this.theme.
   public void updateActiveMaterialGroupIdAndFloatGroupId() {
      this.updateActiveMaterialGroupId();
      this.updateActiveFloatGroupId();
   }

   // An active theme needs both a theme and its isActive() being true. Every theme override in
   // this class depends on this test.
   public boolean hasActiveTheme() {
      return this.theme != null && this.theme.isActive();
   }

   @Override
   public Long getActiveMaterialGroupId() {
      return this.activeMaterialGroupId;
   }

   // Writes the value directly. The next setDefaultMaterialGroupId, setTheme or
   // updateActiveMaterialGroupIdAndFloatGroupId call overwrites it.
   public void setActiveMaterialGroupId(Long activeMaterialGroupId) {
      this.activeMaterialGroupId = activeMaterialGroupId;
   }

   public Long getDefaultMaterialGroupId() {
      return this.defaultMaterialGroupId;
   }

   // Recomputes the active group right away, so with no active theme the two ids are equal
   // afterwards.
   public void setDefaultMaterialGroupId(Long defaultMaterialGroupId) {
      this.defaultMaterialGroupId = defaultMaterialGroupId;
      this.updateActiveMaterialGroupId();
   }

   @Override
   public PlacementEntity getActivePlacementEntity() {
      return this.activePlacementEntity;
   }

   // Bypasses all theme logic; refreshPlacements or setTheme may later replace the value.
   public void setActivePlacementEntity(PlacementEntity activePlacementEntity) {
      this.activePlacementEntity = activePlacementEntity;
   }

   @Override
   public PlacementEntity getDefaultPlacementEntity() {
      return this.defaultPlacementEntity;
   }

   // Computes the new active placement before storing the new default, because
   // setActivePlacementWhenHasActiveTheme compares against the current default and its old branch.
   // Reversing the two steps would make that comparison see the new value.
   public void setDefaultPlacementEntity(PlacementEntity newDefaultPlacement) {
      if (!this.hasActiveTheme()) {
         this.activePlacementEntity = newDefaultPlacement;
      } else {
         this.setActivePlacementWhenHasActiveTheme(newDefaultPlacement);
      }

      this.defaultPlacementEntity = newDefaultPlacement;
   }

   // Replaces only the default placement and leaves the active placement and theme logic
   // untouched.
   public void setOnlyDefaultPlacementEntity(PlacementEntity defaultPlacementEntity)
   {
      this.defaultPlacementEntity = defaultPlacementEntity;
   }

   public Integer getEnclosedItemsCount() {
      return this.enclosedItemsCount;
   }

   public void setEnclosedItemsCount(Integer enclosedItemsCount) {
      this.enclosedItemsCount = enclosedItemsCount;
   }

   public Long getInterLibraryLoanId() {
      return this.interLibraryLoanId;
   }

   public void setInterLibraryLoanId(Long interLibraryLoanId) {
      this.interLibraryLoanId = interLibraryLoanId;
   }

   // Instance form of the static ILL check, applied to this copy's own ILL id and state.
   public boolean isTemporaryInterLibraryLoanMaterial() {
      return isTemporaryInterLibraryLoanMaterial(this.interLibraryLoanId, this.state);
   }

   // True when an ILL id is present or the state is CLOSED_ILL. For example, ILL id null with
   // CLOSED_ILL gives true, and null with AVAILABLE gives false.
   public static boolean isTemporaryInterLibraryLoanMaterial(Long interLibraryLoanId, MaterialState state) {
      return interLibraryLoanId != null || state == MaterialState.CLOSED_ILL;
   }

   // Judged by the active float group, so an active theme's float group can make an otherwise
   // non-floating copy floating.
   public boolean isFloatingMaterial() {
      return this.getActiveFloatGroupId() != null;
   }

   public Long getActiveFloatGroupId() {
      return this.activeFloatGroupId;
   }

   public void setActiveFloatGroupId(Long activeFloatGroupId) {
      this.activeFloatGroupId = activeFloatGroupId;
   }

   public Long getDefaultFloatGroupId() {
      return this.defaultFloatGroupId;
   }

   // Recomputes the active float group, so with no active theme the active value follows this one,
   // null included.
   public void setDefaultFloatGroupId(Long defaultFloatGroupId) {
      this.defaultFloatGroupId = defaultFloatGroupId;
      this.updateActiveFloatGroupId();
   }

   public void setLastScannedBranchISIL(BranchId lastScannedBranchId) {
      this.lastScannedBranchISIL = lastScannedBranchId;
   }

   public boolean isMaterialCollectionType() {
      return this.materialCollectionType;
   }

   public void setMaterialCollectionType(boolean materialCollectionType) {
      this.materialCollectionType = materialCollectionType;
   }

   public Long getMaterialCollectionId() {
      return this.materialCollectionId;
   }

   // A non-collection copy gets a new empty list on each call, so anything added to it is lost. A
   // collection lazily creates and returns its live list, which addMaterialToCollection writes
   // into.
   @JsonProperty
   public Collection<Material> getContainedMaterials() {
      if (!this.isMaterialCollectionType()) {
         return new ArrayList<>(0);
      } else {
         if (this.containedMaterials == null) {
            this.containedMaterials = new ArrayList<>();
         }

         return this.containedMaterials;
      }
   }

   // When no details are stored but the state is DISCARDED, it logs and returns a new object built
   // from the audit trail's modified time. That object is not stored, so repeated calls create new
   // ones. Otherwise it returns the stored value, which may be null.
   public DiscardedMaterialInformation getDiscardedMaterialInformation() {
      if (this.discardedMaterialInformation == null) {
         if (this.isDiscarded()) {
            LOG.info("Material with agencyId: {} and materialNumber: {} has state discarded but no deleted date", this.agencyId, this.itemNumber);
            return new DiscardedMaterialInformation(this.getAuditTrail().getModifiedTime());
         } else {
            return this.discardedMaterialInformation;
         }
      } else {
         return this.discardedMaterialInformation;
      }
   }

   public void setDiscardedMaterialInformation(DiscardedMaterialInformation discardedMaterialInformation) {
      this.discardedMaterialInformation = discardedMaterialInformation;
   }

   // Creates the set on first access so callers and addShelf never see null.
   public Set<ShelfEntity> getShelves() {
      if (shelves == null) {
         shelves = new HashSet<>();
      }
      return shelves;
   }

   public void setShelves(Set<ShelfEntity> shelves) {
      this.shelves = shelves;
   }

   // Adds through getShelves so the set exists first. Duplicates follow the set's equality rules.
   public void addShelf(ShelfEntity shelf) {
      getShelves().add(shelf);
   }

   public RecordId getRecordIdToBeCreated() {
      return this.recordIdToBeCreated;
   }

   public void setRecordIdToBeCreated(RecordId recordIdToBeCreated) {
      this.recordIdToBeCreated = recordIdToBeCreated;
   }

   public LocalDateTime getLatestProcessedTime() {
      return this.latestProcessedTime;
   }

   // Also raises the per-request flag; resetLatestProcessedTimeSetInRequest clears it.
   public void setLatestProcessedTime(LocalDateTime latestProcessedTime) {
      this.latestProcessedTime = latestProcessedTime;
      this.latestProcessedTimeSetInRequest = true;
   }

   public LocalDate getExpectedDeliveryDate() {
      return this.expectedDeliveryDate;
   }

   public void setExpectedDeliveryDate(LocalDate expectedDeliveryDate) {
      this.expectedDeliveryDate = expectedDeliveryDate;
   }

   @Override
   public String getPeriodicalYear() {
      return this.periodicalYear;
   }

   public void setPeriodicalYear(String periodicalYear) {
      // Blank input, such as "" or "  ", is stored as null to satisfy @NullOrNotBlank and to fit
      // the null-aware query matching.
      this.periodicalYear = StringUtils.isBlank(periodicalYear) ? null : periodicalYear;
   }

   @Override
   public String getPeriodicalVolume() {
      return this.periodicalVolume;
   }

   public void setPeriodicalVolume(String periodicalVolume) {
      // Applies the same blank-to-null rule as the year.
      this.periodicalVolume = StringUtils.isBlank(periodicalVolume) ? null : periodicalVolume;
   }

   @Override
   public String getPeriodicalNumber() {
      return this.periodicalNumber;
   }

   @Override
   public BranchId getLastScannedBranchISIL() {
      return lastScannedBranchISIL;
   }

   public void setPeriodicalNumber(String periodicalNumber) {
      // Applies the same blank-to-null rule as the year.
      this.periodicalNumber = StringUtils.isBlank(periodicalNumber) ? null : periodicalNumber;
   }

   // True only for a copy inside a collection that is not itself a container, since the container
   // flag wins in getMaterialCategory.
   public boolean isPartOfMaterialCollection() {
      return this.getMaterialCategory() == MaterialCategory.PART_OF_MATERIAL_COLLECTION;
   }

   public MaterialCategory getMaterialCategory() {
      return getMaterialCategory(this.materialCollectionType, this.materialCollectionId != null);
   }

   public boolean isLost() {
      return this.state == MaterialState.LOST;
   }

   public boolean isLendoutWithCompensation() {
      return this.state == MaterialState.LENDOUT_WITH_COMPENSATION;
   }

   public boolean isDiscarded() {
      return this.state == MaterialState.DISCARDED;
   }

   // Counts only DISCARDED and LOST; a LENDOUT_WITH_COMPENSATION copy is not excluded by this
   // test.
   public boolean isUnavailableToFulfillmentOfReservations() {
      return this.isDiscarded() || this.isLost();
   }

   public boolean isClosedILL() {
      return this.state == MaterialState.CLOSED_ILL;
   }

   // Rejects the same four states the queries list in NOT IN. A null state is none of them, so it
   // counts as in circulation.
   public static boolean isInCirculation(MaterialState state) {
      return state != MaterialState.LENDOUT_WITH_COMPENSATION && state != MaterialState.LOST && state != MaterialState.DISCARDED && state != MaterialState.CLOSED_ILL;
   }

   public boolean isInCirculation() {
      return isInCirculation(this.state);
   }

   public boolean isNotInCirculation() {
      return !this.isInCirculation();
   }

   // True on a move from an out-of-circulation snapshot into circulation. With oldState null the
   // snapshot counts as in circulation, so the result is false.
   public boolean isGoingIntoCirculation() {
      return isInCirculation(this.state) && !isInCirculation(this.oldState);
   }

   // Rejects null items and non-container targets. It points the item at this container's id, adds
   // it to the live member list, and records it in addedMaterials for the caller to process.
   public void addMaterialToCollection(Material item) {
      if (item == null) {
         throw new NullPointerException("Cannot add null material item to a material collection type");
      } else if (!this.isMaterialCollectionType()) {
         throw new IllegalStateException("Materials can be added only to material collection type entities");
      } else {
         // Writes the item's field directly, so the item's own setters and checks are not
         // involved.
         item.materialCollectionId = this.getId();
         this.getContainedMaterials().add(item);
         this.internalGetAddedMaterials().add(item);
      }
   }

   // Mirrors addMaterialToCollection. It clears the item's container id, removes it from the
   // containedMaterials field, and records it in removedMaterials.
   public void removeMaterialFromCollection(Material item) {
      if (item == null) {
         throw new NullPointerException("Cannot remove null material item from a material collection type");
      } else if (!this.isMaterialCollectionType()) {
         throw new IllegalStateException("Materials can only be removed from material collection type entities");
      } else {
         item.materialCollectionId = null;
         this.containedMaterials.remove(item);
         this.internalGetRemovedMaterials().add(item);
      }
   }

   // Returns a read-only view over the live list, so later additions show through without a new
   // call.
   public Collection<Material> getAddedMaterialsToCollection() {
      return Collections.unmodifiableCollection(this.internalGetAddedMaterials());
   }

   public Collection<Material> getRemovedMaterialsFromCollection() {
      return Collections.unmodifiableCollection(this.internalGetRemovedMaterials());
   }

   // Creates the pending list on first use so the view getters never return null.
   private Collection<Material> internalGetAddedMaterials() {
      if (this.addedMaterials == null) {
         this.addedMaterials = new ArrayList<>();
      }

      return this.addedMaterials;
   }

   private Collection<Material> internalGetRemovedMaterials() {
      if (this.removedMaterials == null) {
         this.removedMaterials = new ArrayList<>();
      }

      return this.removedMaterials;
   }

   public Long getSubscriptionId() {
      return this.subscriptionId;
   }

   public void setSubscriptionId(Long subscriptionId) {
      this.subscriptionId = subscriptionId;
   }

   public ThemeEntity getTheme() {
      return theme;
   }

   public void setTheme(ThemeEntity theme) {
      // Compares old and new themes by id, with null for no theme, so replacing a theme instance
      // that has the same id does not count as a change.
      boolean themeChanged = !Objects.equals(this.theme != null ? this.theme.getId() : null, theme != null ? theme.getId() : null);
      this.theme = theme;

      // Must run after the assignment above, since both group computations read this.theme.
      updateActiveMaterialGroupIdAndFloatGroupId();

      if (hasActiveTheme()) {
         // Prefers the theme placement for the branch the copy is currently active in.
         PlacementEntity themePlacement = this.theme.getActivePlacementForBranch(this.activePlacementEntity.getBranch());
         if (themePlacement != null) {
            this.activePlacementEntity = themePlacement;
         } else {
            // With no theme placement there, a real theme change resets the copy to its default
            // placement. Re-setting the same theme keeps the current active placement.
            this.activePlacementEntity = themeChanged ? this.defaultPlacementEntity : this.activePlacementEntity;
         }
      } else {
         // With no theme, or an inactive one, the active placement always returns to the default.
         this.activePlacementEntity = this.defaultPlacementEntity;
      }
   }

   public boolean hasNonZeroPrice() {
      // A null price counts as zero, so it returns false.
      return this.priceVatIncl != null && !this.priceVatIncl.isZero();
   }

   public String getMaterialLogisticsCategory() {
      return this.materialLogisticsCategory;
   }

   public void setMaterialLogisticsCategory(String materialLogisticsCategory) {
      this.materialLogisticsCategory = materialLogisticsCategory;
   }

   public LocalDateTime getMaterialLogisticsLatestEventTimeInUTC() {
      return this.materialLogisticsLatestEventTimeInUTC;
   }

   public void setMaterialLogisticsLatestEventTimeInUTC(LocalDateTime materialLogisticsLatestEventTimeInUTC) {
      this.materialLogisticsLatestEventTimeInUTC = materialLogisticsLatestEventTimeInUTC;
   }

   public boolean isUpdatedByMaterialLogisticsSystem() {
      return this.updatedByMaterialLogisticsSystem;
   }

   public void setUpdatedByMaterialLogisticsSystem(boolean updatedByMaterialLogisticsSystem) {
      this.updatedByMaterialLogisticsSystem = updatedByMaterialLogisticsSystem;
   }

   @Transient
   private boolean isPeriodicalEditMode;
   // Set by the caller before validation. hasPeriodicalData reads it to require periodical
   // attributes.
   public boolean isPeriodicalEditMode() {
      return isPeriodicalEditMode;
   }

   public void setPeriodicalEditMode(boolean isPeriodicalEditMode) {
      this.isPeriodicalEditMode = isPeriodicalEditMode;
   }

   // Creates the list on first access, so callers and the add and remove methods never see null.
   public List<MaterialTagEntity> getMaterialTags() {
      if (this.materialTags == null) {
         this.materialTags = new ArrayList<>();
      }
      return materialTags;
   }

   // Returns a new list of the tags flagged isRemoveOnPlacementChange; changing it does not change
   // the material's tags.
   public List<MaterialTagEntity> getMaterialTagsToRemoveOnPlacementChange() {
      return getMaterialTags().stream()
            .filter(MaterialTagEntity::isRemoveOnPlacementChange)
            .collect(Collectors.toList());
   }

   // Skips a tag already present, judged by the tag's equals, so the join table gets no duplicate
   // row.
   public void addMaterialTag(MaterialTagEntity materialTagEntity) {
      if (!getMaterialTags().contains(materialTagEntity)) {
         this.getMaterialTags().add(materialTagEntity);
      }
   }

   public void removeMaterialTag(MaterialTagEntity materialTagEntity) {
      this.getMaterialTags().remove(materialTagEntity);
   }

   // Bean Validation fails when edit mode is on, isPeriodical() is false and the bypass flag is
   // off. For example, edit mode with no year, volume or number and ignorePeriodicalCheck false
   // fails with the hasperiodicaldata message.
   @AssertTrue(message = "{com.lorrovik.dl.validation.material.hasperiodicaldata}")
   public boolean hasPeriodicalData() {
      // In periodical edit mode the material must be periodical, unless ignorePeriodicalCheck bypasses the check
      return !this.isPeriodicalEditMode || this.isPeriodical() || this.ignorePeriodicalCheck;
   }

   @Override
   protected ToStringBuilder toString(ToStringBuilder ts) {
      // Appends selected fields after the superclass part. The default placement is shown by id
      // only, to avoid printing the whole placement.
      return super.toString(ts, true).append("itemNumber'", this.itemNumber).append("state", this.state).append("description'", this.description).append("priceVatIncl", this.priceVatIncl).append("floatGroupId'", this.defaultFloatGroupId, true).append("acquisitionDate", this.acquisitionDate).append("latestLoanTime", this.latestLoanTime).append("agencyId'", this.agencyId).append("recordId'", this.recordId).append("materialGroupId'", this.defaultMaterialGroupId).append("defaultPlacementId'", this.defaultPlacementEntity != null ? this.defaultPlacementEntity.getId() : null, true).append("materialCollectionId'", this.materialCollectionId).append("materialCollectionType", Boolean.valueOf(this.materialCollectionType)).append("enclosedItemsCount", this.enclosedItemsCount).append("latestStateChangeTime", this.latestStateChangeTime);
   }

   // Lets hasPeriodicalData pass in edit mode even without periodical data. The flag is transient
   // and starts false.
   public void setIgnorePeriodicalCheck(boolean ignorePeriodicalCheck) {
      this.ignorePeriodicalCheck = ignorePeriodicalCheck;
   }

   public boolean isLatestProcessedTimeSetInRequest() {
      return latestProcessedTimeSetInRequest;
   }

   // Clears the flag raised by setLatestProcessedTime.
   public void resetLatestProcessedTimeSetInRequest() {
      this.latestProcessedTimeSetInRequest = false;
   }

   @Transient
   private boolean ignorePeriodicalCheck = false;

   // Runs after JPA loads the row and takes both snapshots, so change checks compare against the
   // stored values. A copy created in memory gets no snapshot until these reset methods are
   // called.
   @PostLoad
   void resetValues() {
      resetPreviousState();
      resetOldValues();
   }
}
