/*
 * Maps a loaner onto the Loaner table, reads its last activity time from the
 * LoanerLatestActivityTime table, and owns its identifier, telephone, email, notification
 * protocol, interest and consent entities, which cascade with it. Subclasses share the single
 * Loaner table, are told apart by the LoanerType discriminator, and each supplies getLoanerType.
 * Public string constants hold the names and parameter keys of the JPQL and native queries
 * declared on the class, so repositories look queries up through them. The add, remove and
 * set-preferred methods first find the stored child that matches the argument, by entity equality
 * when it has an id and otherwise by its text, so a value already present is not stored twice.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.LoanerState;
import com.lorrovik.dl.importexport.domain.ImportLoanerInfo;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.lorrovik.dl.loanerregistry.domain.util.LoanerAddressFormatter;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.HideInAudit;
import com.lorrovik.dl.util.ToStringBuilder;

import static com.lorrovik.dl.loanerregistry.domain.LoanerEntity.*;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.PrimaryKeyJoinColumn;
import jakarta.persistence.SecondaryTable;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.SqlResultSetMappings;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "@class")

@Entity
@Table(name = "Loaner")
@SecondaryTable(name = "LoanerLatestActivityTime", pkJoinColumns = {
    @PrimaryKeyJoinColumn(name = "LoanerId", referencedColumnName = "Id")})
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Audited
@NamedQueries({
    // Returns each distinct agency among loaners whose embedded personIdentifier.personId equals
    // :identifier. The next query, findByLoanerId, needs both the agency and the id to match and
    // the loaner to be live, so an id belonging to another agency yields no row.
    @NamedQuery(name = "LoanerEntity.findDistinctAgenciesByPersonIdentifier",
        query = "SELECT DISTINCT l.agencyId FROM LoanerEntity l " +
            "WHERE l.personIdentifier.personId = :identifier "),
    @NamedQuery(name = "LoanerEntity.findByLoanerId",
        query = "SELECT l FROM LoanerEntity l " +
            "WHERE l.agencyId = :agencyId " +
            "AND l.id = :id " +
            "AND l.deleted = false "
    ),
    @NamedQuery(name = FIND_BY_LOANER_NUMBER,
        query = "SELECT l FROM LoanerEntity l " +
            "INNER JOIN l.loanerIdentifiers li " +
            "WHERE li.identifierType = 'LOANER_NUMBER_TYPE' " +
            "AND li.number = :loanerNumber " +
            "AND li.loaner.agencyId = :agencyId " +
            "AND li.deleted = false " +
            "AND l.deleted = false"
    ),
    @NamedQuery(name = FIND_BY_LOANER_NUMBERS,
        query = "SELECT l FROM LoanerEntity l " +
            "INNER JOIN l.loanerIdentifiers li " +
            "WHERE li.identifierType = 'LOANER_NUMBER_TYPE' " +
            "AND li.number in :loanerNumbers " +
            "AND li.loaner.agencyId = :agencyId " +
            "AND li.deleted = false " +
            "AND l.deleted = false"
    ),
    @NamedQuery(name = COUNT_LOANERS_IN_GROUP,
        query = "SELECT g.id, COUNT(DISTINCT p) " +
            "FROM LoanerEntity p " +
            "INNER JOIN p.loanerGroups g " +
            "WHERE g.id IN ( :" + GROUP_IDS_PARAM + " ) " +
            "AND p.deleted = false AND g.deleted = false " +
            "GROUP BY g.id"),
    @NamedQuery(name = FIND_LOANERS_IN_GROUP,
        query = "SELECT l FROM LoanerEntity l " +
            "WHERE l.deleted = false AND EXISTS (" +
            "SELECT g " +
            "FROM l.loanerGroups g " +
            "WHERE g.id IN ( :" + GROUP_IDS_PARAM + " ) " +
            "AND g.deleted = false)"),
    @NamedQuery(name = FIND_EXPIRED_LOANERS_TO_DELETE,
        query = "SELECT l " +
            "FROM LoanerEntity l " +
            "JOIN l.loanerGroups g " +
            "WHERE g.id IN :" + GROUP_IDS_PARAM + " " +
            "AND l.deleted = false AND g.deleted = false " +
            "AND NOT EXISTS (" +
            "    SELECT 1 FROM l.loanerGroups g2 " +
            "    WHERE g2.id NOT IN :" + GROUP_IDS_PARAM + " " +
            "OR g2.auditTrail.createdTime > :" + CREATED_TIME_PARAM +
            ")"),
    @NamedQuery(name = FIND_LOANER_ID_BY_GROUP_IDS,
        query = "SELECT p.id FROM LoanerEntity p JOIN p.loanerGroups g " +
            "WHERE g.id IN ( :" + GROUP_IDS_PARAM + " ) " +
            "AND g.deleted = false AND p.deleted = false"
    ),
    @NamedQuery(name = FIND_BY_IDS,
        query = "SELECT p FROM LoanerEntity p WHERE p.id IN ( :" + IDS_PARAM + " ) AND p.deleted = false"
    ),
    @NamedQuery(name = FIND_LOANER_NAME_AND_BRANCH_BY_GROUP_IDS,
        query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerBasicInfoDTO(" +
            "p.id, p.name, p.pickupBranchId, li.number" +
            ") " +
            "FROM LoanerEntity p JOIN p.loanerGroups g " +
            "INNER JOIN p.loanerIdentifiers li " +
            "WHERE g.id = :" + GROUP_ID_PARAM + " " +
            "AND p.deleted = false AND li.identifierType = 'LOANER_NUMBER_TYPE' "
    ),
    @NamedQuery(name = FETCH_LOANER_NAMES_AND_NUMBER_BY_IDS,
        query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerBasicInfoDTO(" +
            "l.id, l.name, l.pickupBranchId, li.number" +
            ") " +
            "FROM LoanerEntity l " +
            "INNER JOIN l.loanerIdentifiers li " +
            "WHERE l.id IN ( :" + IDS_PARAM + " ) " +
            "AND li.identifierType = 'LOANER_NUMBER_TYPE' " +
            "AND li.deleted = false " +
            "AND l.agencyId = :" + OWNER_AGENCY_ID_PARAM + " " +
            "AND l.deleted = false"),
    @NamedQuery(name = FETCH_LOANER_GROUP_NAMES_BY_LOANER_IDS,
        query = "SELECT l.id, g.id, g.name\n" +
            "FROM LoanerEntity l JOIN l.loanerGroups g\n" +
            "WHERE l.id IN ( :" + IDS_PARAM + " )"
    ),
    @NamedQuery(name = FETCH_LOANER_RESERVATION_INFO_BY_IDS,
        query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerReservationInfo(" +
            "l.id, l.name, li.number, l.absenceFromDate, l.absenceToDate, l.pickupBranchId" +
            ") " +
            " FROM LoanerEntity l INNER JOIN l.loanerIdentifiers li " +
            " WHERE l.id IN ( :" + IDS_PARAM + " ) " +
            "AND li.identifierType = 'LOANER_NUMBER_TYPE' " +
            "AND l.deleted = false AND li.deleted = false"),
    @NamedQuery(name = FIND_ACTIVE_HOMEBOUND_LOANER_IDS,
        query = "SELECT p.id FROM LoanerEntity p " +
            "WHERE p.agencyId = :" + OWNER_AGENCY_ID_PARAM + " " +
            "AND p.homeboundDeliveryInfo.homeboundDeliveryActive = true " +
            "AND p.deleted = false"
    ),
    @NamedQuery(name = FETCH_ABSENT_LOANER,
        query = "SELECT p.id FROM LoanerEntity p "
            + "WHERE p.id = :" + ID_PARAM + " "
            + "AND (p.absenceFromDate IS NOT NULL OR p.absenceToDate IS NOT NULL) "
            + "AND (p.absenceFromDate IS NULL OR p.absenceFromDate <= :" + CURRENTDATE_PARAM + ") "
            + "AND (p.absenceToDate IS NULL OR p.absenceToDate >= :" + CURRENTDATE_PARAM + ") "
            + "AND p.deleted = false"
    ),
    @NamedQuery(name = FETCH_ABSENT_LOANERIDS,
        query = "SELECT p.id FROM LoanerEntity p "
            + "WHERE p.id IN (:" + IDS_PARAM + ") "
            + "AND (p.absenceFromDate IS NOT NULL OR p.absenceToDate IS NOT NULL) "
            + "AND (p.absenceFromDate IS NULL OR p.absenceFromDate <= :" + CURRENTDATE_PARAM + ") "
            + "AND (p.absenceToDate IS NULL OR p.absenceToDate >= :" + CURRENTDATE_PARAM + ") "
            + "AND p.deleted = false"
    ),
    @NamedQuery(name = FETCH_LOANER_GROUPS_AND_ABSENCE_DATES_BY_LOANER_IDS,
        query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerGroupAndAbsence(" +
            "l.id, lg, l.absenceFromDate, l.absenceToDate) " +
            "FROM LoanerEntity l " +
            "LEFT JOIN l.loanerGroups lg " +
            "WHERE l.id IN (:" + IDS_PARAM + ") " +
            "AND l.agencyId = :" + OWNER_AGENCY_ID_PARAM + " " +
            "AND l.deleted = false"),
    @NamedQuery(name = FETCH_LOANER_GROUP_IDS_BY_LOANER_ID,
        query = "SELECT lg.id " +
            "FROM LoanerEntity l " +
            "LEFT JOIN l.loanerGroups lg " +
            "WHERE l.id = :" + ID_PARAM + " " +
            "AND l.deleted = false"),
    @NamedQuery(name = FETCH_LOANERS_BY_ABSENCE_STATUS_CHANGE,
        query = "SELECT l.id "
            + "FROM LoanerEntity l "
            + "WHERE l.deleted = false "
            + "AND (l.agencyId =:" + OWNER_AGENCY_ID_PARAM + ")"
            + "AND (l.absenceFromDate IS NOT NULL OR l.absenceToDate IS NOT NULL) "
            + "AND ((l.absenceFromDate >= :" + FIRST_REFERNCEDATE_PARAM + " "
            + "AND l.absenceFromDate <= :" + SECOND_REFERNCEDATE_PARAM + ") "
            + "OR (l.absenceToDate >= :" + FIRST_REFERNCEDATE_PARAM + " "
            + "AND l.absenceToDate <= :" + SECOND_REFERNCEDATE_PARAM + "))"
    ),
    @NamedQuery(name = FIND_PICKUP_BRANCH_BY_ID,
        query = "SELECT p.pickupBranchId FROM LoanerEntity p WHERE p.id = :" + ID_PARAM + " AND p.deleted = false"),
    @NamedQuery(name = FIND_LOANER_INFO_BY_AGENCY,
        query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerImportPOJO("
            + "       l.id, l.externalIdentifier, l.personIdentifier.personId, "
            + "       l.name, l.addressStreet, l.addressCity, l.addressCountry, l.zipCode, "
            + "       li.identifierType, li.number, l.gender) "
            + "  FROM LoanerEntity l "
            + "  INNER JOIN l.loanerIdentifiers li "
            + "  WHERE l.agencyId = :" + OWNER_AGENCY_ID_PARAM + " "
            + "    AND l.deleted = false "
            + "    AND li.deleted = false"),
    @NamedQuery(name = FIND_LOANERIDENTIFIERS_BY_IDS,
        query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerIdAndLoanerIdentifierDTO(" +
            "l.id, li.number" +
            ") " +
            "FROM LoanerEntity l INNER JOIN l.loanerIdentifiers li " +
            "   WHERE l.agencyId = :" + OWNER_AGENCY_ID_PARAM + " " +
            "   AND l.id IN (:" + IDS_PARAM + ") " +
            "  AND li.identifierType = 'LOANER_NUMBER_TYPE' " +
            "  AND l.deleted=false"),
    @NamedQuery(name = FETCH_PATRON_ID_BRANCH_DTO_BY_IDS,
        query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.PatronIdBranchDTO(" +
            "l.id,  l.pickupBranchId" +
            ") " +
            "FROM LoanerEntity l WHERE l.id IN ( :" + IDS_PARAM + " ) " +
            "AND l.agencyId = :" + OWNER_AGENCY_ID_PARAM + " " +
            "AND l.deleted = false"),
    @NamedQuery(name = FETCH_PATRON_ID_BRANCH_DTO_BY_IDENTIFIERS,
        query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.PatronIdBranchDTO(" +
            "l.id, l.pickupBranchId" +
            ") FROM LoanerEntity l INNER JOIN l.loanerIdentifiers li " +
            "WHERE li.number IN ( :" + LOANER_NUMBERS_PARAM + " ) " +
            "AND li.deleted = false " +
            "AND l.agencyId = :" + OWNER_AGENCY_ID_PARAM + " " +
            "AND l.deleted = false"),
    @NamedQuery(
        name = FETCH_ALL_IN_USE_BLOCKED_REASONS,
        query = "SELECT DISTINCT l.blockedReason "
            + "FROM LoanerEntity l "
            + "WHERE l.agencyId = :" + OWNER_AGENCY_ID_PARAM + " "
            + "AND l.blockedReason IS NOT NULL "
            + "AND l.deleted = false "
    ),
    @NamedQuery(name = FETCH_SMSLOANERS,
        query = "SELECT DISTINCT p FROM LoanerEntity p "
            + "JOIN p.telephoneNumbers n "
            + "WHERE n.number IN :phoneNumbers "
            + "AND p.agencyId = :agencyId "
            + "AND p.deleted = false "
            + "AND n.deleted = false"
    ),
    @NamedQuery(name = FIND_INACTIVE_LOANERS,
        query = "SELECT l.id FROM LoanerEntity l "
            + "WHERE l.agencyId = :agencyId "
            + "AND (l.lastActive < :inactiveDate) "
            + "AND TYPE(l) <> com.lorrovik.dl.loanerregistry.domain.LibraryLoanerEntity "
            + "AND l.deleted = false"
    ),
    @NamedQuery(name = FETCH_LOANER_IDS_BY_PICKUP_BRANCH,
        query = "SELECT l.id FROM LoanerEntity l WHERE l.pickupBranchId = :branchId "
            + "AND l.deleted = false"
    ),
    @NamedQuery(name = FETCH_LOANER_IDS_FOR_AGENCY,
        query = "SELECT l.id FROM LoanerEntity l WHERE l.agencyId = :" + OWNER_AGENCY_ID_PARAM + " "
    ),
    @NamedQuery(name = UPDATE_LOANERS_WITH_NEW_BRANCH,
        query = "UPDATE LoanerEntity SET pickupBranchId = :newBranchISIL, "
            + "   version = version + 1, "
            + "   auditTrail.modifiedBy = :modifiedBy, "
            + "   auditTrail.modifiedTime = :modifiedTime "
            + "WHERE pickupBranchId = :oldBranchISIL AND deleted = false"
    ),
    @NamedQuery(name = FETCH_LOANERS_BY_EXTERNAL_IDENTIFIERS,
        query = "SELECT l FROM LoanerEntity l "
            + "WHERE l.externalIdentifier IN (:externalIdentifiers) "
            + "AND l.agencyId = :" + OWNER_AGENCY_ID_PARAM + " "
            + "AND l.deleted = false"
    ),
    @NamedQuery(name = FETCH_LOANER_MODEL_DTO_BY_LOANER_IDS,
        query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerMembershipNotificationDTO("
            + "l,"
            + "lg, "
            + "mc"
            + ") "
            + "FROM LoanerMembership lm "
            + "JOIN LoanerEntity l ON l.id = lm.loanerId "
            + "JOIN lm.category mc "
            + "LEFT JOIN LoanerGuardianEntity lg "
            + "ON lg.loaner = l "
            + "AND lg.state = com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.ACTIVE "
            + "WHERE l.id IN :ids "
            + "AND lm.status = 'CURRENT' "),
    })
@SqlResultSetMappings(value = {
    @SqlResultSetMapping(name = LONG_LOANER_ID_MAPPING_NAME,
        classes = @ConstructorResult(targetClass = Long.class,
            columns = @ColumnResult(name = "LoanerId", type = Long.class))),
    @SqlResultSetMapping(
        name = LOANER_ID,
        classes = @ConstructorResult(targetClass = Long.class,
            columns = @ColumnResult(name = "id", type = Long.class))),
    @SqlResultSetMapping(
        name = CPR,
        classes = @ConstructorResult(targetClass = String.class,
            columns = @ColumnResult(name = "PersonLoanerCPR", type = String.class))),
    @SqlResultSetMapping(
        name = IMPORT_LOANER_INFO,
        classes = @ConstructorResult(targetClass = ImportLoanerInfo.class,
            columns = {
                @ColumnResult(name = "Id", type = Long.class),
                @ColumnResult(name = "Number", type = String.class),
                @ColumnResult(name = "DateOfBirth", type = LocalDate.class),
                @ColumnResult(name = "LoanerType", type = String.class)
            }))
})

@NamedNativeQueries(value = {
    @NamedNativeQuery(name = UPDATE_LOANERS_PREFERRED_LANGUAGE,
        query = "UPDATE Loaner SET PreferredLanguage = :preferredLanguage, "
            + "   Version = Version + 1, "
            + "   ModifiedBy = :modifiedBy, "
            + "   ModifiedTime = :modifiedTime, "
            + "   CorrelationId = :correlationId "
            + " WHERE AgencyISIL = :agencyId AND Deleted = 0 "
            + " AND COALESCE(PreferredLanguage, 'NULL') != COALESCE(:preferredLanguage, 'NULL') "
            + " AND Id IN ( :ids ) "
    ),
    @NamedNativeQuery(
        name = FETCH_LOANER_IDS_PART_OF_ANOTHER_SPECIAL_GROUP,
        query =
            "SELECT llg.LoanerId AS id " +
                " FROM Loaner_LoanerGroup llg " +
                " INNER JOIN LoanerGroup gr ON llg.LoanerGroupId = gr.Id " +
                " WHERE llg.LoanerId IN (:ids) " +
                " AND llg.LoanerGroupId <> :groupId " +
                " GROUP BY llg.loanerId " +
                " HAVING MAX(CAST(gr.SpecialHandling AS INT)) = 1",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(
        name = FETCH_LOANER_IDS_FOR_GROUP,
        query =
            "SELECT llg.LoanerId AS id " +
                " FROM Loaner_LoanerGroup llg " +
                " WHERE llg.LoanerGroupId = :groupId",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(
        name = FIND_LOANER_IDS_WITH_DUPLICATE_LOANER_IDENTIFIER_NUMBERS,
        query = "SELECT DISTINCT Id FROM (" +
            "SELECT li.loanerid AS id FROM loaneridentifier li " +
            "WHERE li.agencyisil = :agencyId AND li.Number IN (:loanerIdentifierNumbers) " +
            "UNION " +
            "SELECT l.id FROM loaner l " +
            "WHERE l.agencyisil = :agencyId AND l.PersonLoanerCPR IN (:loanerIdentifierNumbers)" +
            ") loanerIds",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(
        name = FIND_BY_IDENTIFIER,
        query = "SELECT DISTINCT l.Id AS id FROM Loaner l " +
            "INNER JOIN LoanerIdentifier li " +
            "ON l.Id = li.LoanerId " +
            "WHERE (" +
            "l.PersonLoanerCPR = :identifier " +
            "OR l.CompanyLoanerCVR = :identifier " +
            "OR l.LibraryId = :identifier " +
            "OR li.Number = :identifier) " +
            "AND l.AgencyISIL = :agencyId",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(
        name = FETCH_CPRS_IN_AGENCY,
        query = "SELECT l.PersonLoanerCPR FROM loaner l WHERE l.AgencyISIL = :" + OWNER_AGENCY_ID_PARAM + " "
            + "AND l.loanerTYpe='Person' "
            + "AND l.PersonLoanerCPR IS NOT NULL "
            + "AND l.PersonLoanerCPR LIKE CONCAT(:dateOfBirthPart, '%') "
            + "UNION "
            + "SELECT lg.CPR FROM loanerGuardian lg INNER JOIN loaner l ON l.id = lg.loanerId "
            + "WHERE l.AgencyISIL = :" + OWNER_AGENCY_ID_PARAM + " "
            + "AND lg.CPR IS NOT NULL "
            + "AND lg.CPR LIKE CONCAT(:dateOfBirthPart, '%')",
        resultClass = String.class,
        resultSetMapping = CPR),
    @NamedNativeQuery(
        name = FIND_LOANER_INFO_BY_LOANER_NUMBERS,
        query = "SELECT l.Id AS Id, li.Number AS Number, l.DateOfBirth AS DateOfBirth, l.LoanerType AS LoanerType "
            + "FROM Loaner l INNER JOIN LoanerIdentifier li ON l.Id = li.LoanerId "
            + "WHERE li.Number IN (:" + LOANER_NUMBERS_PARAM + ") AND li.Type='LOANER_NUMBER_TYPE' "
            + "AND  li.AgencyISIL = :" + OWNER_AGENCY_ID_PARAM + " "
            + "AND l.deleted = 0 AND li.deleted = 0 ",
        resultClass = ImportLoanerInfo.class,
        resultSetMapping = IMPORT_LOANER_INFO),
    @NamedNativeQuery(name = FIND_LOANER_IDS_WITH_UNVERIFIED_EMAILS,
        query = "SELECT DISTINCT llgr.LoanerId AS Id "
            + "FROM Loaner_LoanerGroup llgr "
            + "JOIN EmailAddress ea "
            + "ON ea.LoanerId = llgr.LoanerId "
            + "WHERE llgr.LoanerGroupId IN :loanerGroupIds "
            + "AND ea.Verified = 0 "
            + "AND ea.Deleted = 0 ",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(name = FETCH_LOANER_IDS_OF_LOANERS_TURNING_ADULTS,
        query = "SELECT l.Id AS Id "
            + "FROM Loaner l "
            + "WHERE l.AgencyISIL = :" + OWNER_AGENCY_ID_PARAM + " "
            + "AND l.deleted = 0 "
            + "AND l.DateOfBirth IS NOT NULL "
            + "AND MONTH(l.DateOfBirth) = MONTH(:" + CURRENTDATE_PARAM + ") "
            + "AND DAY(l.DateOfBirth) = DAY(:" + CURRENTDATE_PARAM + ") "
            + "AND YEAR(:" + CURRENTDATE_PARAM + ") - YEAR(l.DateOfBirth) = :thresholdOfAdulthood ",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(name = FETCH_ADULT_LOANER_IDS_WITH_ACTIVE_FINANCIAL_RESPONSIBLE,
        query = "SELECT l.Id AS Id "
            + "FROM Loaner l "
            + "WHERE l.AgencyISIL = :" + OWNER_AGENCY_ID_PARAM + " "
            + "AND l.deleted = 0 "
            + "AND l.DateOfBirth IS NOT NULL "
            + "AND l.DateOfBirth <= DATEADD(YEAR, -:thresholdOfAdulthood, :" + CURRENTDATE_PARAM + ") "
            + "AND EXISTS (SELECT 1 FROM LoanerGuardian lg "
            + "            WHERE lg.LoanerId = l.Id "
            + "            AND lg.Deleted = 0 "
            + "            AND lg.State = 'ACTIVE' "
            + "            AND lg.IsFinancialContact = 0) ",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(name = FETCH_LOANER_IDS_BLOCKED_WITH_REASON,
        query = "SELECT l.Id AS Id "
            + "FROM Loaner l "
            + "WHERE l.AgencyISIL = :" + OWNER_AGENCY_ID_PARAM + " "
            + "AND l.deleted = 0 "
            + "AND l.BlockedReason = :blockedReason ",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(name = FETCH_UNBLOCKED_MINOR_LOANER_IDS_WITHOUT_ACTIVE_FINANCIAL_RESPONSIBLE,
        query = "SELECT l.Id AS Id"
            + " FROM Loaner l"
            + " WHERE l.AgencyISIL = :" + OWNER_AGENCY_ID_PARAM
            + " AND l.deleted = 0"
            + " AND l.BlockedReason IS NULL"
            + " AND l.DateOfBirth IS NOT NULL"
            + " AND l.DateOfBirth > DATEADD(YEAR, -:thresholdOfAdulthood, :" + CURRENTDATE_PARAM + ")"
            + " AND NOT EXISTS (SELECT 1 FROM LoanerGuardian lg "
            + "                 WHERE lg.LoanerId = l.Id "
            + "                 AND lg.Deleted = 0 "
            + "                 AND lg.State = 'ACTIVE') ",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(name = FETCH_LOANER_IDS_OF_EXPIRING_MEMBERSHIP,
        query = "SELECT l.id "
            + "FROM LoanerMembership lm "
            + "INNER JOIN Loaner l ON l.id = lm.LoanerId "
            + "INNER JOIN MembershipCategory mc ON mc.id = lm.MembershipCategoryId "
            + "WHERE l.AgencyISIL = :" + OWNER_AGENCY_ID_PARAM + " "
            + "AND lm.status = 'CURRENT' "
            + "AND lm.endDate IS NOT NULL "
            + "AND :currentDate = DATEADD(DAY, :" + DAYS_BEFORE_EXPIRATION_NOTIFICATION_PARAM + ", lm.endDate) "
            + "AND mc.notificationBeforeExpiration = 1",
        resultSetMapping = LOANER_ID
    ),
    @NamedNativeQuery(name = FETCH_LOANER_IDS_OF_AGE_BRACKET_CHANGE,
        query = "WITH FilteredLoaners AS ("
            + "    SELECT "
            + "        l.id,"
            + "        l.DateOfBirth,"
            + "        lm.MembershipCategoryId"
            + "    FROM Loaner l"
            + "    INNER JOIN LoanerMembership lm ON l.id = lm.loanerId "
            + "    WHERE l.AgencyISIL = :" + OWNER_AGENCY_ID_PARAM + " "
            + "    AND lm.status = 'CURRENT' "
            + "    AND lm.endDate IS NOT NULL "
            + "    AND l.DateOfBirth IS NOT NULL "
            + "    AND MONTH(:" + CURRENTDATE_PARAM + ") = MONTH(DATEADD(DAY, :" + DAYS_BEFORE_EXPIRATION_NOTIFICATION_PARAM + ", l.DateOfBirth)) "
            + "    AND DAY(:" + CURRENTDATE_PARAM + ") = DAY(DATEADD(DAY, :" + DAYS_BEFORE_EXPIRATION_NOTIFICATION_PARAM + ", l.DateOfBirth))"
            + "), "
            + "LoanerAges AS ("
            + "    SELECT "
            + "        fl.id,"
            + "        fl.MembershipCategoryId,"
            + "        DATEDIFF(YEAR, fl.DateOfBirth, :" + CURRENTDATE_PARAM + ") - "
            + "           CASE WHEN DATEADD(YEAR, DATEDIFF(YEAR, fl.DateOfBirth, :" + CURRENTDATE_PARAM + "), fl.DateOfBirth) > :" + CURRENTDATE_PARAM + " "
            + "            THEN 1 ELSE 0 END AS CurrentAge"
            + "    FROM FilteredLoaners fl "
            + "    INNER JOIN MembershipCategory mc ON mc.Id = fl.MembershipCategoryId"
            + "    WHERE mc.notificationOnRateChange = 1"
            + "), "
            + "CurrentRates AS ("
            + "    SELECT DISTINCT "
            + "        la.id,"
            + "        la.MembershipCategoryId,"
            + "        la.CurrentAge,"
            + "        mr1.id as CurrentRateId"
            + "    FROM LoanerAges la"
            + "    INNER JOIN MembershipRate mr1 ON mr1.MembershipCategoryId = la.MembershipCategoryId"
            + "    WHERE la.CurrentAge >= ISNULL(mr1.ageFrom, 0)"
            + "    AND la.CurrentAge <= ISNULL(mr1.ageTo, 150)"
            + "), "
            + "FutureRates AS ("
            + "    SELECT DISTINCT "
            + "        cr.id,"
            + "        cr.CurrentRateId,"
            + "        mr2.id as FutureRateId"
            + "    FROM CurrentRates cr"
            + "    LEFT JOIN MembershipRate mr2 ON mr2.MembershipCategoryId = cr.MembershipCategoryId"
            + "        AND (cr.CurrentAge + 1) >= ISNULL(mr2.ageFrom, 0)"
            + "        AND (cr.CurrentAge + 1) <= ISNULL(mr2.ageTo, 150)"
            + ") "
            + "SELECT DISTINCT fr.id "
            + "FROM FutureRates fr "
            + "WHERE fr.FutureRateId IS NULL"
            + "    OR fr.FutureRateId != fr.CurrentRateId",
        resultSetMapping = LOANER_ID
    ),
})

@DiscriminatorColumn(name = "LoanerType")
@EntityListeners({AgencyIdVerifier.class, LoanerBranchAccessEntityListener.class})
public abstract class LoanerEntity extends AbstractGenIdtEntity implements IsAgencyResource, LoanerState,
    HasLoanerData {

    // Names the query that joins identifiers and keeps those of type LOANER_NUMBER_TYPE whose
    // number equals :loanerNumber within :agencyId, with both identifier and loaner live.
    // FIND_BY_LOANER_NUMBERS does the same against an IN list bound to :loanerNumbers.
    public static final String FIND_BY_LOANER_NUMBER = "LoanerEntity.findByLoanerNumber";
    // Holds the same text as the name written literally on the first named query, so a lookup
    // through this constant finds that query; the two strings must stay identical.
    public static final String FIND_DISTINCT_AGENCIES_BY_PERSON_IDENTIFIER =
        "LoanerEntity.findDistinctAgenciesByPersonIdentifier";
    public static final String FIND_BY_LOANER_NUMBERS = "LoanerEntity.findByLoanerNumbers";
    // Like the constant above, this matches a query name written as a literal in the annotation,
    // so the literal and the constant must change together.
    public static final String FIND_BY_LOANER_ID = "LoanerEntity.findByLoanerId";
    // Names the constructor query that yields one LoanerImportPOJO per live identifier of each
    // live loaner in the agency. A loaner with three identifiers therefore appears in three rows,
    // each repeating its name, address, gender, person id and external identifier next to that
    // identifier's type and number. The inner join drops loaners that have no live identifier.
    public static final String FIND_LOANER_INFO_BY_AGENCY = "LoanerEntity.findLoanerInfoByAgency";
    // Names the query that returns Object rows holding a group id and the distinct count of live
    // loaners in that group, for the ids bound to :groupIds. Counting DISTINCT p stops a loaner
    // from being counted twice. A deleted group, or one with no live members, yields no row at all
    // rather than a zero, so a missing id stands for zero.
    public static final String COUNT_LOANERS_IN_GROUP = "LoanerEntity.countLoanersInGroup";
    // Returns the live loaners whose ids are in :ids, without an agency condition; ids of deleted
    // or unknown loaners are simply absent from the result.
    public static final String FIND_BY_IDS = "LoanerEntity.findByIds";
    // Parameter key for the owning agency; its value is the same text as the literal :agencyId
    // written in several queries, so both spellings bind one parameter.
    public static final String OWNER_AGENCY_ID_PARAM = "agencyId";
    public static final String LOANER_NUMBER_PARAM = "loanerNumber";
    public static final String LOANER_NUMBERS_PARAM = "loanerNumbers";
    public static final String GROUP_IDS_PARAM = "groupIds";
    public static final String IDS_PARAM = "ids";
    public static final String ID_PARAM = "id";
    // The absence and birthday queries compare against this bound value and not a database clock
    // function, so their result depends only on the date the caller passes.
    public static final String CURRENTDATE_PARAM = "currentDate";
    // With SECOND_REFERNCEDATE_PARAM this bounds an inclusive window in which
    // FETCH_LOANERS_BY_ABSENCE_STATUS_CHANGE looks for an absence that starts or ends. Example
    // with a window from the 1st to the 3rd: an absence from the 2nd to the 20th matches by its
    // start, one ending on the 1st matches by its end, and one running from last month into next
    // month does not match, since it only spans the window.
    public static final String FIRST_REFERNCEDATE_PARAM = "firstReferenceDate";
    public static final String SECOND_REFERNCEDATE_PARAM = "secondReferenceDate";
    public static final String GROUP_ID_PARAM = "groupId";
    // Cutoff for FIND_EXPIRED_LOANERS_TO_DELETE: a loaner belonging to any group whose audit trail
    // shows a creation time after this value is not selected.
    public static final String CREATED_TIME_PARAM = "createdTime";
    // Names a result mapping that turns a column called LoanerId into a Long. LOANER_ID below does
    // the same for a column called id, and most of the native queries in this class use that one,
    // aliasing their id column to match.
    public static final String LONG_LOANER_ID_MAPPING_NAME = "LONG_LOANER_ID_MAPPING_NAME";
    private static final String CONTACT_METHOD_SEPARATOR = ",";
    // Uses EXISTS instead of a join, so a loaner in several of the listed groups is still returned
    // once; only live loaners and live groups count.
    public static final String FIND_LOANERS_IN_GROUP = "LoanerEntity.findLoanerInGroup";
    public static final String FIND_BY_OWNER_AGENCY = "LoanerEntity.findByOwnerAgency";
    // Names the query that builds a LoanerBasicInfoDTO of id, name, pickup branch and number for
    // each live LOANER_NUMBER_TYPE identifier of the given loaners, restricted to the owning
    // agency. A loaner without such an identifier is dropped by the inner join.
    public static final String FETCH_LOANER_NAMES_AND_NUMBER_BY_IDS
        = "LoanerEntity.fetchLoanerNamesAndNumbersByIds";
    // Names the query that returns raw Object rows of loaner id, group id and group name, one row
    // per membership of each loaner in :ids.
    public static final String FETCH_LOANER_GROUP_NAMES_BY_LOANER_IDS = "LoanerEntity.fetchLoanerGroupNamesByLoanerIds";
    // Names the query that builds one LoanerReservationInfo per live loaner-number identifier of
    // each live loaner in :ids, carrying name, number, both absence dates and pickup branch; the
    // id list is the only selection besides the type and deleted flags.
    public static final String FETCH_LOANER_RESERVATION_INFO_BY_IDS = "LoanerEntity.fetchLoanerReservationInfoByIds";
    // Returns the single id only when the loaner is absent on :currentDate, by the same rule as
    // the static isAbsent: at least one date is set, a set from-date is on or before the current
    // date, and a set to-date is on or after it. Example: no from-date and a to-date of the 10th
    // gives a row on the 10th and none on the 11th.
    public static final String FETCH_ABSENT_LOANER = "LoanerEntity.fetchAbsentLoaner";
    // List form of FETCH_ABSENT_LOANER; an id that is not absent, deleted or unknown is missing
    // from the result rather than reported.
    public static final String FETCH_ABSENT_LOANERIDS = "LoanerEntity.fetchAbsentLoanerids";
    // The query binds a single :groupId through GROUP_ID_PARAM, not a list, and yields one
    // LoanerBasicInfoDTO per loaner-number identifier of each live loaner in that group.
    public static final String FIND_LOANER_NAME_AND_BRANCH_BY_GROUP_IDS =
        "LoanerEntity.findLoanerNameAndBranchByGroupIds";
    // Reads the homeboundDeliveryActive flag inside the embedded HomeboundDeliveryInfo and returns
    // the ids of live loaners of the agency whose flag is true.
    public static final String FIND_ACTIVE_HOMEBOUND_LOANER_IDS = "LoanerEntity.findActiveHomeboundLoanerIds";
    // The LEFT JOIN keeps loaners without any group, each producing one LoanerGroupAndAbsence
    // whose group is null. A loaner in three groups yields three objects that repeat the same
    // absence dates.
    public static final String FETCH_LOANER_GROUPS_AND_ABSENCE_DATES_BY_LOANER_IDS =
        "LoanerEntity.fetchLoanerGroupsAndAbsenceDatesByLoanerIds";
    // A plain join, so a loaner that belongs to two of the listed groups returns its id twice;
    // callers that need a set have to deduplicate.
    public static final String FIND_LOANER_ID_BY_GROUP_IDS = "LoanerEntity.findLoanerIdByGroupIds";
    // Because of the LEFT JOIN a live loaner with no groups yields one null id rather than an
    // empty list, while an unknown or deleted loaner yields nothing.
    public static final String FETCH_LOANER_GROUP_IDS_BY_LOANER_ID = "LoanerEntity.fetchLoanerGroupIdsByLoanerId";
    // An absence with no from-date still matches through the to-date branch when that date lies in
    // the window; one with both dates outside the window never matches, even when it covers the
    // whole window.
    public static final String FETCH_LOANERS_BY_ABSENCE_STATUS_CHANGE = "LoanerEntity.fetchLoanersByAbsenceStatusChange";
    public static final String FIND_PICKUP_BRANCH_BY_ID = "LoanerEntity.findPickupBranchById";
    // Names the query that pairs each live loaner id of the agency in :ids with the number of each
    // of its LOANER_NUMBER_TYPE identifiers, as LoanerIdAndLoanerIdentifierDTO objects.
    public static final String FIND_LOANERIDENTIFIERS_BY_IDS = "LoanerEntity.findLoaneridentifiersByIds";
    // Names the query that yields one PatronIdBranchDTO of id and pickup branch for each live
    // loaner of the agency in :ids; there is no join, so each id appears at most once.
    public static final String FETCH_PATRON_ID_BRANCH_DTO_BY_IDS = "LoanerEntity.fetchPatronIdBranchDtoByIds";
    // Matches :loanerNumbers against live identifier numbers of every type, not just loaner
    // numbers, so a loaner found through two of the given numbers yields two DTOs.
    public static final String FETCH_PATRON_ID_BRANCH_DTO_BY_IDENTIFIERS
        = "LoanerEntity.fetchPatronIdBranchDtoByIdentifiers";
    // Selects live loaners in at least one of the live groups in :groupIds whose groups all lie in
    // that list and none of which was created after :createdTime; the NOT EXISTS subquery rejects
    // a loaner holding any other group or any newer one. Example with groups A and B listed: a
    // loaner in A and C is excluded, while a loaner in A and B is returned twice, once for each
    // join row.
    public static final String FIND_EXPIRED_LOANERS_TO_DELETE = "LoanerEntity.findExpiredLoanersToDelete";
    // Names the query returning the distinct non-null blocked reasons of live loaners in the
    // agency; an empty reason string still appears, since only NULL is excluded.
    public static final String FETCH_ALL_IN_USE_BLOCKED_REASONS = "LoanerEntity.fetchAllInUseBlockedReasons";
    // Day offset for the expiring-membership and age-bracket native queries; both add it to a
    // stored date with DATEADD(DAY, ...) and compare the result with :currentDate.
    public static final String DAYS_BEFORE_EXPIRATION_NOTIFICATION_PARAM = "daysBeforeExpirationNotification";

    // Result mapping that turns a native query's id column into a Long; every native query using
    // it aliases its selected id as id or Id.
    public static final String LOANER_ID = "loanerRegistryServiceImpl.LOANER_ID";
    // Mapping that reads the PersonLoanerCPR column as a String. FETCH_CPRS_IN_AGENCY works with
    // it because a UNION takes its column names from its first branch, which selects
    // PersonLoanerCPR.
    public static final String CPR = "loanerRegistryServiceImpl.CPR";
    // Maps the Id, Number, DateOfBirth and LoanerType columns, in that order, onto an
    // ImportLoanerInfo constructor, so the native query's aliases and the constructor's parameter
    // order have to match this list.
    public static final String IMPORT_LOANER_INFO = "loanerRegistryServiceImpl.IMPORT_LOANER_INFO";
    // Names the query for ids of live loaners of the agency whose lastActive, from the secondary
    // table, is strictly before :inactiveDate; the TYPE condition leaves LibraryLoanerEntity rows
    // out. A loaner without an activity time has a null lastActive, which in SQL does not compare
    // as earlier, so it is not returned.
    public static final String FIND_INACTIVE_LOANERS = "LoanerEntity.findInactiveLoaners";
    // Selects on pickup branch alone, so live loaners of any agency that use :branchId are
    // returned.
    public static final String FETCH_LOANER_IDS_BY_PICKUP_BRANCH = "LoanerEntity.fetchLoanerIdsByPickupBranch";
    // Returns the id of every loaner row of the agency, deleted or not, since the query has no
    // deleted condition.
    public static final String FETCH_LOANER_IDS_FOR_AGENCY = "LoanerEntity.fetchLoanerIdsForAgency";
    // Bulk JPQL update that moves every live loaner from :oldBranchISIL to :newBranchISIL. It
    // raises version and writes the audit trail fields itself because a bulk update runs in the
    // database without entity callbacks, and loaners already loaded in a persistence context keep
    // their old branch until refreshed.
    public static final String UPDATE_LOANERS_WITH_NEW_BRANCH = "LoanerEntity.updateLoanersWithNewBranch";
    // Names the query that returns the live loaners of the agency whose externalIdentifier is in
    // :externalIdentifiers.
    public static final String FETCH_LOANERS_BY_EXTERNAL_IDENTIFIERS = "LoanerEntity.fetchLoanersByExternalIdentifiers";
    // Starts from LoanerMembership rows whose status is CURRENT and joins the loaner by id and the
    // membership category; the left join attaches a guardian only when its state is ACTIVE and
    // passes null otherwise. A loaner with two current memberships or two active guardians yields
    // several DTOs.
    public static final String FETCH_LOANER_MODEL_DTO_BY_LOANER_IDS = "LoanerEntity.fetchLoanerModelDtoByLoanerIds";
    // Native bulk update of the Loaner table for the listed ids of one live agency. The COALESCE
    // comparison leaves out rows whose language already equals the new one, treating null on both
    // sides as equal, so the update count covers only changed rows and unchanged rows keep their
    // Version. Like the branch update, it raises Version and writes ModifiedBy, ModifiedTime and
    // CorrelationId itself.
    public static final String UPDATE_LOANERS_PREFERRED_LANGUAGE = "LoanerEntity.updateLoanersPreferredLanguage";
    // From :ids, returns those that also belong to some group other than :groupId whose
    // SpecialHandling is set; MAX over the cast flag is 1 once any such group has it. Example: a
    // loaner in group 7, flagged special, and group 9, queried with group 9, is returned; a loaner
    // in group 9 alone is not.
    public static final String FETCH_LOANER_IDS_PART_OF_ANOTHER_SPECIAL_GROUP =
        "LoanerEntity.fetchLoanerIdsPartOfAnotherSpecialGroup";
    // Reads the join table directly, so every membership row for :groupId counts, whatever the
    // deleted state of the loaner or the group.
    public static final String FETCH_LOANER_IDS_FOR_GROUP = "LoanerEntity.fetchLoanerIdsForGroup";
    // Returns ids of loaners in :agencyId that already hold any of the given numbers, either as an
    // identifier number or in the PersonLoanerCPR column. UNION and DISTINCT fold a loaner found
    // both ways into one id, and the query has no deleted condition.
    public static final String FIND_LOANER_IDS_WITH_DUPLICATE_LOANER_IDENTIFIER_NUMBERS =
        "LoanerEntity.findLoanerIdsWithDuplicateLoanerIdentifierNumbers";
    // Looks one string up in four places at once: PersonLoanerCPR, CompanyLoanerCVR, LibraryId and
    // any identifier number, all within :agencyId. The inner join to LoanerIdentifier means only
    // loaners with at least one identifier row are found, which the @Size(min = 1) on
    // loanerIdentifiers requires of every valid loaner.
    public static final String FIND_BY_IDENTIFIER = "LoanerEntity.findByIdentifier";
    // Collects PersonLoanerCPR values of Person-type loaners and CPR values of their guardians in
    // the agency whose text starts with :dateOfBirthPart; CONCAT appends the LIKE wildcard, so the
    // parameter works as a prefix. UNION drops values that occur in both sources.
    public static final String FETCH_CPRS_IN_AGENCY = "LoanerEntity.fetchCprsInAgency";
    // Fills ImportLoanerInfo through the IMPORT_LOANER_INFO mapping for live LOANER_NUMBER_TYPE
    // identifiers of live loaners; the agency is checked on the identifier's AgencyISIL column
    // rather than on the loaner's.
    public static final String FIND_LOANER_INFO_BY_LOANER_NUMBERS = "LoanerEntity.findLoanerInfoByLoanerNumbers";
    // Returns ids of loaners belonging to any group in :loanerGroupIds that have at least one live
    // email row with Verified = 0; DISTINCT folds several such emails or groups into one id.
    public static final String FIND_LOANER_IDS_WITH_UNVERIFIED_EMAILS = "LoanerEntity.findLoanerIdsWithUnverifiedEmails";
    // Returns ids of live loaners whose month and day of birth equal those of :currentDate and
    // whose birth year lies exactly :thresholdOfAdulthood years before it. Example with a
    // threshold of 18: a loaner born on 5 March of year Y is returned when the current date is 5
    // March of Y + 18. A birth date of 29 February can only match in a leap year.
    public static final String FETCH_LOANER_IDS_OF_LOANERS_TURNING_ADULTS =
        "LoanerEntity.fetchLoanerIdsOfLoanersTurningAdults";
    // Returns ids of live loaners born on or before the current date moved back by the threshold
    // in years, that is at or past that age, who still have a live guardian row in state ACTIVE
    // with IsFinancialContact = 0.
    public static final String FETCH_ADULT_LOANER_IDS_WITH_ACTIVE_FINANCIAL_RESPONSIBLE =
        "LoanerEntity.fetchAdultLoanerIdsWithActiveFinancialResponsible";
    // Exact match on BlockedReason among live loaners of the agency; the blocked date is not
    // compared, so a block set for a future date matches as well.
    public static final String FETCH_LOANER_IDS_BLOCKED_WITH_REASON =
        "LoanerEntity.fetchLoanerIdsBlockedWithReason";
    // Returns ids of live loaners with a null BlockedReason, born after the current date moved
    // back by the threshold in years, and with no live ACTIVE guardian. Example with a threshold
    // of 18: a loaner turning 18 on the current date fails the strict comparison here and is
    // handled by the adult query above, so the two split exactly at the birthday.
    public static final String FETCH_UNBLOCKED_MINOR_LOANER_IDS_WITHOUT_ACTIVE_FINANCIAL_RESPONSIBLE =
        "LoanerEntity.fetchUnblockedMinorLoanerIdsWithoutActiveFinancialResponsible";
    // Returns ids of loaners in the agency whose CURRENT membership has an end date and a category
    // with notificationBeforeExpiration set, and whose end date plus the day offset equals
    // :currentDate exactly, so each membership matches on one day only.
    public static final String FETCH_LOANER_IDS_OF_EXPIRING_MEMBERSHIP =
        "LoanerEntity.fetchLoanerIdsOfExpiringMembership";
    // Works in four steps. FilteredLoaners keeps CURRENT memberships with an end date whose
    // loaner's birth date, shifted by the day offset, falls on the month and day of :currentDate.
    // LoanerAges computes the age on :currentDate, taking one off while this year's birthday is
    // still ahead, for categories with notificationOnRateChange. CurrentRates finds rates whose
    // range holds that age, with a missing bound read as 0 or 150. FutureRates looks for a rate
    // holding age plus one, and a loaner is returned when none does or it differs.
    public static final String FETCH_LOANER_IDS_OF_AGE_BRACKET_CHANGE =
        "LoanerEntity.fetchLoanerIdsOfAgeBracketChange";

    // Returns the distinct live loaners of :agencyId that have a live telephone number equal to
    // any entry of :phoneNumbers; DISTINCT stops a loaner with two matching numbers from being
    // returned twice.
    public static final String FETCH_SMSLOANERS = "LoanerEntity.findSmsLoaners";


    // Returns the member of emailAddresses that stands for the argument: the argument itself when
    // it has an id and the set's contains accepts it, otherwise the first member with an exactly
    // equal address string, case included, or null. The scan is how an unsaved entity built from a
    // plain string finds its stored counterpart, so add, remove and set-preferred act on the
    // stored entity.
    private EmailAddressEntity findEmailAddressEntity(EmailAddressEntity emailAddress) {
        if (emailAddress.getId() != null && emailAddresses.contains(emailAddress)) {
            return emailAddress;
        } else {
            //Slow loop so only use when new object
            for (EmailAddressEntity eae : emailAddresses) {
                if (Objects.equals(emailAddress.getEmailAddress(), eae.getEmailAddress())) {
                    return eae;
                }
            }
            return null;
        }
    }

    // Same two-step lookup as for email addresses, matched on the protocol name; null when no
    // stored protocol has that name.
    private LoanerNotificationProtocolEntity findNotificationProtocolEntity(
        LoanerNotificationProtocolEntity notificationProtocol) {
        if (notificationProtocol.getId() != null && notificationProtocols.contains(notificationProtocol)) {
            return notificationProtocol;
        } else {
            //Slow loop so only use when new object
            for (LoanerNotificationProtocolEntity protocol : notificationProtocols) {
                if (Objects.equals(notificationProtocol.getName(), protocol.getName())) {
                    return protocol;
                }
            }
            return null;
        }
    }

    // Same lookup matched on the interest text; removeInterest(String) passes a newly built entity
    // here, which is matched by that text.
    private LoanerInterestsEntity findInterestEntity(LoanerInterestsEntity loanerInterestsEntity) {
        if (loanerInterestsEntity.getId() != null && loanerInterests.contains(loanerInterestsEntity)) {
            return loanerInterestsEntity;
        } else {
            //Slow loop so only use when new object
            for (LoanerInterestsEntity interest : loanerInterests) {
                if (Objects.equals(loanerInterestsEntity.getInterest(), interest.getInterest())) {
                    return interest;
                }
            }
            return null;
        }
    }

    // Duplicate test used by addEmailAddress: true when either lookup step finds a member, so an
    // address whose text is already stored blocks a second entity for it.
    private boolean containsEmailAddressEntity(EmailAddressEntity emailAddress) {
        return findEmailAddressEntity(emailAddress) != null;
    }

    private boolean containsNotificationProtocolEntity(LoanerNotificationProtocolEntity notificationProtocol) {
        return findNotificationProtocolEntity(notificationProtocol) != null;
    }

    private boolean containsInterestEntity(LoanerInterestsEntity loanerInterestsEntity) {
        return findInterestEntity(loanerInterestsEntity) != null;
    }


    // Same lookup matched on the number string with exact comparison, so a number written with
    // different spacing counts as another number.
    private TelephoneNumberEntity findTelephoneNumberEntity(TelephoneNumberEntity phoneNumber) {
        if (phoneNumber.getId() != null && telephoneNumbers.contains(phoneNumber)) {
            return phoneNumber;
        } else {
            //Slow loop so only use when new object
            for (TelephoneNumberEntity tne : telephoneNumbers) {
                if (Objects.equals(phoneNumber.getNumber(), tne.getNumber())) {
                    return tne;
                }
            }
            return null;
        }
    }

    private boolean containsTelephoneNumberEntity(TelephoneNumberEntity phoneNumber) {
        return findTelephoneNumberEntity(phoneNumber) != null;
    }

    /**
     * If BlockedDate is null, BlockedReason should also be {@code null} or empty. If BlockedDate is not null,
     * BlockedReason should not be null or empty.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.LoanerEntity.blockedDate.message}")
    public boolean isBlockedDateCorrect() {
        // Example: a blocked date with reason "" fails, since isEmpty treats "" as missing, and no
        // blocked date with reason "lost card" fails too. A reason of spaces only passes when a
        // date is set, as only emptiness is tested.
        return (getBlockedDate() == null && StringUtils.isEmpty(getBlockedReason()))
            || (getBlockedDate() != null && StringUtils.isNotEmpty(getBlockedReason()));
    }

    /**
     * BlockedReason must be set exactly when BlockedDate is set; an empty BlockedReason counts as not set.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.LoanerEntity.blockReason.message}")
    public boolean isBlockReasonCorrect() {
        // Both checks give the same verdict for every pair, each under its own message key, so one
        // inconsistent pair produces a violation from each.
        if (getBlockedDate() == null) {
            return getBlockedReason() == null || getBlockedReason().isEmpty();
        }

        return getBlockedReason() != null && !getBlockedReason().isEmpty();
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getLoanerNumber() {
        // Returns the number of the first LOANER_NUMBER_TYPE identifier the set's iteration meets,
        // deleted or not, and an empty string rather than null when the set is null or holds none.
        // With a HashSet, which one comes first when there are several loaner numbers is not
        // fixed.
        if (loanerIdentifiers != null) {
            final Optional<LoanerIdentifierEntity> first =
                loanerIdentifiers.stream()
                    .filter(li -> li.getIdentifierType() == LoanerIdentifierType.LOANER_NUMBER_TYPE)
                    .findFirst();
            if (first.isPresent()) {
                return first.get().getNumber();
            }
        }

        return "";
    }

    // The value is mapped from the secondary table with updatable = false and has no setter, so
    // the persistence provider never writes it from this entity; it only reflects what is loaded.
    public LocalDateTime getLastActive() {
        return lastActive;
    }

    public LocalDate getAbsenceFromDate() {
        return absenceFromDate;
    }

    public void setAbsenceFromDate(LocalDate absenceFromDate) {
        this.absenceFromDate = absenceFromDate;
    }

    public LocalDate getAbsenceToDate() {
        return absenceToDate;
    }

    public void setAbsenceToDate(LocalDate absenceToDate) {
        this.absenceToDate = absenceToDate;
    }

    @Override
    public boolean isBlocked() {
        return isBlocked(blockedDate);
    }

    public static boolean isBlocked(LocalDate blockedDate) {
        // A block takes effect on blockedDate itself: with blockedDate on the 10th, today the 9th
        // gives false and the 10th gives true. A null date means not blocked, and the reason text
        // plays no part.
        return blockedDate != null && !CiceroDateTime.today().isBefore(blockedDate);
    }

    public LocalDate getBlockedDate() {
        return blockedDate;
    }

    public void setBlockedDate(LocalDate blockedDate) {
        this.blockedDate = blockedDate;
    }

    public String getBlockedReason() {
        return blockedReason;
    }

    public void setBlockedReason(String blockedReason) {
        this.blockedReason = blockedReason;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public Country getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(Country addressCountry) {
        this.addressCountry = addressCountry;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public void setAddressDistrict(String addressDistrict) {
        // The district and sub-district setters store an empty string as null, so a cleared field
        // and a never-set one look the same; whitespace is kept as given. The other address
        // setters store the value unchanged.
        this.addressDistrict = getValueOrNullIfEmpty(addressDistrict);
    }

    public String getAddressSubDistrict() {
        return addressSubDistrict;
    }

    public void setAddressSubDistrict(String addressSubDistrict) {
        this.addressSubDistrict = getValueOrNullIfEmpty(addressSubDistrict);
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getSecondaryCoName() {
        return secondaryCoName;
    }

    public void setSecondaryCoName(String secondaryCoName) {
        this.secondaryCoName = secondaryCoName;
    }

    public String getSecondaryAddressStreet() {
        return secondaryAddressStreet;
    }

    public void setSecondaryAddressStreet(String secondaryAddressStreet) {
        this.secondaryAddressStreet = secondaryAddressStreet;
    }

    public String getSecondaryAddressCity() {
        return secondaryAddressCity;
    }

    public void setSecondaryAddressCity(String secondaryAddressCity) {
        this.secondaryAddressCity = secondaryAddressCity;
    }

    public Country getSecondaryAddressCountry() {
        return secondaryAddressCountry;
    }

    public void setSecondaryAddressCountry(Country secondaryAddressCountry) {
        this.secondaryAddressCountry = secondaryAddressCountry;
    }

    public String getSecondaryAddressDistrict() {
        return secondaryAddressDistrict;
    }

    public void setSecondaryAddressDistrict(String secondaryAddressDistrict) {
        this.secondaryAddressDistrict = getValueOrNullIfEmpty(secondaryAddressDistrict);
    }

    public String getSecondaryAddressSubDistrict() {
        return secondaryAddressSubDistrict;
    }

    public void setSecondaryAddressSubDistrict(String secondaryAddressSubDistrict) {
        this.secondaryAddressSubDistrict = getValueOrNullIfEmpty(secondaryAddressSubDistrict);
    }

    public String getSecondaryAddressZipCode() {
        return secondaryAddressZipCode;
    }

    public void setSecondaryAddressZipCode(String secondaryAddressZipCode) {
        this.secondaryAddressZipCode = secondaryAddressZipCode;
    }

    public BranchId getPickupBranchId() {
        return pickupBranchId;
    }

    public void setPickupBranchId(BranchId pickupBranchIdId) {
        this.pickupBranchId = pickupBranchIdId;
    }

    public String getConversionComments() {
        return conversionComments;
    }

    public void setConversionComments(String conversionComments) {
        this.conversionComments = conversionComments;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Set<LoanerGroupEntity> getLoanerGroups() {
        // Creates an empty HashSet on first access because the field has no initialiser. The set
        // returned is the live one, so adding to or removing from it changes the loaner's
        // memberships directly.
        if (loanerGroups == null) {
            loanerGroups = new HashSet<>();
        }
        return loanerGroups;
    }

    public void setLoanerGroups(Set<LoanerGroupEntity> loanerGroups) {
        this.loanerGroups = loanerGroups;
    }

    public void addLoanerGroup(LoanerGroupEntity loanerGroup) {
        this.getLoanerGroups().add(loanerGroup);
    }

    public Set<EmailAddressEntity> getEmailAddresses() {
        // Returns the live set, whereas the notification protocol and interest getters wrap theirs
        // read-only; elements added straight to it skip the duplicate check and the setLoaner link
        // that addEmailAddress performs.
        return emailAddresses;
    }

    public Set<LoanerNotificationProtocolEntity> getNotificationProtocols() {
        return Collections.unmodifiableSet(notificationProtocols);
    }

    public Set<LoanerInterestsEntity> getLoanerInterests() {
        return Collections.unmodifiableSet(loanerInterests);
    }

    public boolean isTelephonePreferred() {
        return getPreferredTelephoneNumber() != null;
    }

    @JsonIgnore
    public TelephoneNumberEntity getPreferredTelephoneNumber() {
        // Returns the first number flagged preferred in iteration order.
        // setPreferredTelephoneNumber clears the other flags first, but
        // addPreferredTelephoneNumber does not, so when several are flagged the pick depends on
        // set order.
        if (telephoneNumbers != null && !telephoneNumbers.isEmpty()) {
            for (TelephoneNumberEntity telephoneNumberEntity : telephoneNumbers) {
                if (telephoneNumberEntity.isPreferred()) {
                    return telephoneNumberEntity;
                }
            }
        }
        return null;
    }

    public void setPreferredTelephoneNumber(TelephoneNumberEntity preferredTelephoneNumber) {
        // With a non-null argument every stored number is unflagged first; then the matching
        // stored entity is flagged and set to CELL_PHONE, or, when the number is not stored yet,
        // the argument is flagged and added keeping its own type. Example: stored A, flagged, and
        // B; passing a new entity with B's number leaves A unflagged and B flagged as CELL_PHONE.
        // A null argument only unflags the current preferred number and removes nothing.
        if (preferredTelephoneNumber != null) {
            for (TelephoneNumberEntity telephoneNumberEntity : telephoneNumbers) {
                telephoneNumberEntity.setPreferred(false);
            }
            final TelephoneNumberEntity preferredEntity = findTelephoneNumberEntity(preferredTelephoneNumber);
            if (preferredEntity == null) {
                preferredTelephoneNumber.setPreferred(true);
                telephoneNumbers.add(preferredTelephoneNumber);
            } else {
                preferredEntity.setTelephoneNumberType(TelephoneNumberType.CELL_PHONE);
                preferredEntity.setPreferred(true);
            }
        } else {
            final TelephoneNumberEntity oldPreferredTelephoneNumber = getPreferredTelephoneNumber();
            if (oldPreferredTelephoneNumber != null) {
                oldPreferredTelephoneNumber.setPreferred(false);
            }
        }
    }

    public String getInternalNotes() {
        return internalNotes;
    }

    public void setInternalNotes(String internalNotes) {
        this.internalNotes = internalNotes;
    }

    public Set<TelephoneNumberEntity> getTelephoneNumbers() {
        return telephoneNumbers;
    }

    public void clearTelephoneNumbers() {
        // The collection has orphanRemoval, so numbers removed here are deleted from the database
        // at flush rather than merely unlinked.
        telephoneNumbers.clear();
    }

    public void clearTelephoneNumbersExcept(String... keep) {
        // Keeps only numbers whose text exactly equals one of the arguments, and with no arguments
        // removes all. Example: stored A, B and C with keep(B, D) leaves B alone; D is not added
        // here, which is what addNotExistingTelephoneNumbers does.
        if (keep.length == 0) {
            telephoneNumbers.clear();
            return;
        }
        final List<String> retain = Arrays.asList(keep);
        telephoneNumbers.removeIf((telephone) -> {
            return !retain.contains(telephone.getNumber());
        });
    }

    public void addNotExistingTelephoneNumbers(String... add) {
        // Each string becomes a new non-preferred LANDLINE entity, and the duplicate check in
        // addTelephoneNumber skips strings already stored, so clearTelephoneNumbersExcept followed
        // by this call with the same list makes the set match that list.
        if (add.length == 0) {
            return;
        }
        Arrays.asList(add).forEach(telephonenNumber ->
            addTelephoneNumber(telephonenNumber));
    }

    public void clearEmailAddresses() {
        // Passes an empty varargs array, which takes the clear-all branch of
        // clearEmailAddressesExcept.
        clearEmailAddressesExcept();
    }

    public void clearEmailAddressesExcept(String... keep) {
        // Same retain-by-exact-text rule as for telephone numbers; the comparison is
        // case-sensitive, so two addresses differing only in letter case are treated as different.
        if (keep.length == 0) {
            emailAddresses.clear();
            return;
        }
        final List<String> retain = Arrays.asList(keep);
        emailAddresses.removeIf((email) -> {
            return !retain.contains(email.getEmailAddress());
        });
    }

    public void clearPrimaryAddresses() {
        // Clears the seven primary address fields, coName included; district and sub-district go
        // through their setters, which keep null as null.
        setAddressStreet(null);
        setAddressCountry(null);
        setAddressCity(null);
        setCoName(null);
        setZipCode(null);
        setAddressDistrict(null);
        setAddressSubDistrict(null);
    }

    public void clearSecondaryAddresses() {
        // Mirror of clearPrimaryAddresses for the seven secondary fields.
        setSecondaryAddressStreet(null);
        setSecondaryAddressCountry(null);
        setSecondaryAddressCity(null);
        setSecondaryCoName(null);
        setSecondaryAddressZipCode(null);
        setSecondaryAddressDistrict(null);
        setSecondaryAddressSubDistrict(null);
    }

    public void addNotExistingEmailAddresses(String... add) {
        // Each string becomes a new email entity with neither type nor preferred flag set here,
        // and is added only if no stored address has exactly the same text.
        if (add.length == 0) {
            return;
        }
        Arrays.asList(add).forEach(emailAddress ->
            addEmailAddress(emailAddress));
    }

    public void addPreferredTelephoneNumber(String telephoneNumber) {
        // Adds the number as a preferred CELL_PHONE without unflagging the others; if the number
        // is already stored nothing changes, so its existing flag and type stay as they were.
        addTelephoneNumber(telephoneNumber, TelephoneNumberType.CELL_PHONE, true);
    }

    public void addTelephoneNumber(String telephoneNumber) {
        addTelephoneNumber(telephoneNumber, TelephoneNumberType.LANDLINE);
    }

    public void addTelephoneNumber(String telephoneNumber, TelephoneNumberType telephoneNumberType) {
        addTelephoneNumber(telephoneNumber, telephoneNumberType, false);
    }

    private void addTelephoneNumber(String telephoneNumber, TelephoneNumberType telephoneNumberType,
        boolean isPreferred) {
        // Builds the entity and hands it to the entity overload, where the duplicate check and the
        // owner link happen; the type and flag chosen here are discarded when the number already
        // exists.
        TelephoneNumberEntity telephoneNumberEntity = new TelephoneNumberEntity();
        telephoneNumberEntity.setPreferred(isPreferred);
        telephoneNumberEntity.setNumber(telephoneNumber);
        telephoneNumberEntity.setTelephoneNumberType(telephoneNumberType);

        addTelephoneNumber(telephoneNumberEntity);

    }

    public void addTelephoneNumber(@Valid TelephoneNumberEntity telephoneNumber) {
        // Null and already stored numbers are ignored without error. setLoaner fills the child's
        // owning reference, since the collection is mappedBy loaner and only that reference is
        // written to the database.
        if (telephoneNumber != null && !containsTelephoneNumberEntity(telephoneNumber)) {
            telephoneNumber.setLoaner(this);
            telephoneNumbers.add(telephoneNumber);
        }
    }

    public boolean removeTelephoneNumber(TelephoneNumberEntity telephoneNumberEntity) {
        // Removes the stored entity found by the lookup, so an unsaved entity with the same text
        // removes the saved one; false when nothing matched. orphanRemoval then deletes it at
        // flush.
        final TelephoneNumberEntity found = findTelephoneNumberEntity(telephoneNumberEntity);
        return found != null && telephoneNumbers.remove(found);
    }

    public boolean removeLoanerIdentifier(LoanerIdentifierEntity loanerIdentifierEntity) {
        // Removes through the id-then-number lookup below, where the number comparison is exact,
        // while addLoanerIdentifier matches numbers ignoring case.
        LoanerIdentifierEntity found = findLoanerIdentifier(loanerIdentifierEntity);
        if (found != null) {
            return loanerIdentifiers.remove(found);
        } else {
            return false;
        }

    }

    private LoanerIdentifierEntity findLoanerIdentifier(LoanerIdentifierEntity loanerIdentifier) {
        // The scan calls equals on the argument's number, so that number must not be null whenever
        // the fast path fails and the set has members; null is returned when nothing matches.
        if (loanerIdentifier.getId() != null && loanerIdentifiers.contains(loanerIdentifier)) {
            return loanerIdentifier;
        } else {
            for (LoanerIdentifierEntity lie : loanerIdentifiers) {
                if (loanerIdentifier.getNumber().equals(lie.getNumber())) {
                    return lie;
                }
            }
        }
        return null;
    }

    public void addPreferredEmailAddress(String email) {
        // Adds as a preferred HOME address without clearing other flags; an address already stored
        // is left untouched.
        addEmailAddress(email, EmailAddressType.HOME, true);
    }

    public void addEmailAddress(String email) {
        EmailAddressEntity emailAddressEntity = new EmailAddressEntity();
        emailAddressEntity.setEmailAddress(email);

        addEmailAddress(emailAddressEntity);
    }

    public void addPreVerifiedEmailAddress(String email) {
        EmailAddressEntity emailAddressEntity = new EmailAddressEntity();
        emailAddressEntity.setEmailAddress(email);
        // Stamps the verification-sent time with the current time before verifyEmailAddress runs,
        // then adds. If the address text already exists, the new verified entity is dropped and
        // the stored one keeps its own verification state.
        emailAddressEntity.setVerificationEmailSentAt(CiceroDateTime.now());

        emailAddressEntity.verifyEmailAddress();
        addEmailAddress(emailAddressEntity);
    }

    public void addEmailAddress(String email, EmailAddressType emailAddressType) {
        addEmailAddress(email, emailAddressType, false);
    }

    private void addEmailAddress(String email, EmailAddressType emailAddressType, boolean isPreferred) {
        EmailAddressEntity emailAddressEntity = new EmailAddressEntity();
        emailAddressEntity.setPreferred(isPreferred);
        emailAddressEntity.setEmailAddress(email);
        emailAddressEntity.setEmailAddressType(emailAddressType);
        addEmailAddress(emailAddressEntity);

    }

    public void addEmailAddress(@Valid EmailAddressEntity emailAddress) {
        // Same guard and owner link as addTelephoneNumber: null and already stored addresses are
        // skipped.
        if (emailAddress != null && !containsEmailAddressEntity(emailAddress)) {
            emailAddress.setLoaner(this);
            emailAddresses.add(emailAddress);
        }
    }

    public boolean removeEmailAddress(EmailAddressEntity emailAddress) {
        final EmailAddressEntity found = findEmailAddressEntity(emailAddress);
        return found != null && emailAddresses.remove(found);
    }

    public boolean isEmailPreferred() {
        return getPreferredEmailAddress() != null;
    }

    @JsonIgnore
    public EmailAddressEntity getPreferredEmailAddress() {
        if (emailAddresses != null && !emailAddresses.isEmpty()) {
            for (EmailAddressEntity emailAddressEntity : emailAddresses) {
                if (emailAddressEntity.isPreferred()) {
                    return emailAddressEntity;
                }
            }
        }
        return null;
    }

    public void setPreferredEmailAddress(EmailAddressEntity preferredEmailAddress) {
        // Mirrors setPreferredTelephoneNumber: every stored address is unflagged, then the stored
        // counterpart is flagged and its type forced to HOME, or, when none exists, the argument
        // is flagged and added with its own type. A null argument only unflags the current
        // preferred address.
        if (preferredEmailAddress != null) {
            //Set all email addresses to not preferred and add the preferred email address
            for (EmailAddressEntity emailAddressEntity : emailAddresses) {
                emailAddressEntity.setPreferred(false);
            }
            final EmailAddressEntity preferredEntity = findEmailAddressEntity(preferredEmailAddress);
            if (preferredEntity == null) {
                preferredEmailAddress.setPreferred(true);
                emailAddresses.add(preferredEmailAddress);
            } else {
                preferredEntity.setEmailAddressType(EmailAddressType.HOME);
                preferredEntity.setPreferred(true);
            }
        } else {
            final EmailAddressEntity oldPreferredEmailAddress = getPreferredEmailAddress();
            if (oldPreferredEmailAddress != null) {
                oldPreferredEmailAddress.setPreferred(false);
            }
        }
    }

    public void setLoanerInterests(List<String> newInterestList) {
        // Makes the interest set match the list: stored texts absent from the list are removed one
        // by one, then every listed text goes to addInterest, whose duplicate check skips the ones
        // already stored. Example: stored art and chess with the list [chess, film] removes art,
        // skips chess and adds film. The list must not be null, and new entities take this
        // loaner's agencyId.
        List<String> existingInterests = loanerInterests.stream().map(LoanerInterestsEntity::getInterest).collect(
            Collectors.toList());
        existingInterests.removeAll(newInterestList);
        existingInterests.forEach(this::removeInterest);
        newInterestList.forEach(i -> addInterest(agencyId, i));
    }

    public void addInterest(AgencyId agencyId, String interest) {
        LoanerInterestsEntity loanerInterestsEntity = new LoanerInterestsEntity();
        loanerInterestsEntity.setInterest(interest);
        loanerInterestsEntity.setAgencyId(agencyId);
        addInterest(loanerInterestsEntity);
    }

    public void addInterest(@Valid LoanerInterestsEntity loanerInterestsEntity) {
        if (loanerInterestsEntity != null && !containsInterestEntity(loanerInterestsEntity)) {
            loanerInterestsEntity.setLoaner(this);
            loanerInterests.add(loanerInterestsEntity);
        }
    }

    public boolean removeInterest(String interest) {
        // Builds a probe entity only so the lookup can match a stored interest by its text; the
        // probe itself is never added.
        LoanerInterestsEntity loanerInterestsEntity = new LoanerInterestsEntity(this, interest, agencyId);
        return removeInterest(loanerInterestsEntity);
    }

    public boolean removeInterest(LoanerInterestsEntity loanerInterestsEntity) {
        final LoanerInterestsEntity found = findInterestEntity(loanerInterestsEntity);
        return found != null && loanerInterests.remove(found);
    }

    public void setNotificationProtocols(List<String> newProtocolList) {
        // Same reconciling as setLoanerInterests, keyed on the protocol name: names missing from
        // the list are removed, and listed names already stored are skipped by the duplicate
        // check.
        List<String> existingProtocols =
            notificationProtocols.stream().map(LoanerNotificationProtocolEntity::getName).collect(Collectors.toList());
        existingProtocols.removeAll(newProtocolList);
        existingProtocols.forEach(this::removeNotificationProtocol);
        newProtocolList.forEach(this::addNotificationProtocol);
    }

    public void addNotificationProtocol(String protocol) {
        LoanerNotificationProtocolEntity loanerNotificationProtocolEntity = new LoanerNotificationProtocolEntity();
        loanerNotificationProtocolEntity.setName(protocol);
        addNotificationProtocol(loanerNotificationProtocolEntity);
    }

    public void addNotificationProtocol(@Valid LoanerNotificationProtocolEntity notificationProtocol) {
        if (notificationProtocol != null && !containsNotificationProtocolEntity(notificationProtocol)) {
            notificationProtocol.setLoaner(this);
            notificationProtocols.add(notificationProtocol);
        }
    }

    public boolean removeNotificationProtocol(String protocol) {
        LoanerNotificationProtocolEntity loanerNotificationProtocolEntity =
            new LoanerNotificationProtocolEntity(this, protocol);
        return removeNotificationProtocol(loanerNotificationProtocolEntity);
    }

    public boolean removeNotificationProtocol(LoanerNotificationProtocolEntity notificationProtocol) {
        final LoanerNotificationProtocolEntity found = findNotificationProtocolEntity(notificationProtocol);
        return found != null && notificationProtocols.remove(found);
    }

    public String getLoanerNotes() {
        return loanerNotes;
    }

    public void setLoanerNotes(String loanerNotes) {
        this.loanerNotes = loanerNotes;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public HomeboundDeliveryInfo getHomeboundDeliveryInfo() {
        return homeboundDeliveryInfo;
    }

    public Long getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(Long municipalityId) {
        this.municipalityId = municipalityId;
    }

    public void setHomeboundDeliveryInfo(HomeboundDeliveryInfo homeboundDeliveryInfo) {
        this.homeboundDeliveryInfo = homeboundDeliveryInfo;
    }

    // Each subclass returns its own type; mayReceiveDigitalPost and the isPersonLoaner,
    // isCompanyLoaner and isLibraryLoaner checks all decide from this value.
    public abstract LoanerType getLoanerType();


    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        // Starts from the parent's output with its second argument true, then appends scalar
        // fields and the telephone and email sets; pinCode, password, the notes, groups,
        // identifiers, interests and consents are not appended.
        return super.toString(ts, true).append("name", name)
            .append("lastActive", lastActive)
            .append("absenceFromDate", absenceFromDate)
            .append("absenceToDate", absenceToDate)
            .append("blockedDate", blockedDate)
            .append("blockedReason", blockedReason)
            .append("digitalPostPreferred", digitalPostPreferred)
            .append("zipCode", zipCode)
            .append("addressStreet", addressStreet)
            .append("addressCity", addressCity)
            .append("addressCountry", addressCountry)
            .append("secondaryAddressZipCode", secondaryAddressZipCode)
            .append("secondaryAddressStreet", secondaryAddressStreet)
            .append("secondaryAddressCity", secondaryAddressCity)
            .append("secondaryAddressCountry", secondaryAddressCountry)
            .append("pickupBranchId", pickupBranchId)
            .append("conversionComments", conversionComments)
            .append("agencyId", agencyId)
            .append("telephoneNumbers", telephoneNumbers)
            .append("emailAddresses", emailAddresses)
            .append("municipalityId", municipalityId);
    }

    public Set<LoanerIdentifierEntity> getLoanerIdentifiers() {
        return loanerIdentifiers;
    }

    public void setLoanerIdentifiers(Set<LoanerIdentifierEntity> loanerIdentifiers) {
        this.loanerIdentifiers = loanerIdentifiers;
    }

    public void addLoanerIdentifier(@Valid LoanerIdentifierEntity loanerIdentifier) {
        // Merges an identifier into the set instead of always adding it. An equal entity already
        // present ends the call; a stored identifier whose number matches ignoring case is updated
        // in place; for a type allowing one identifier, the stored one of that type is reused;
        // only otherwise is the argument linked and added.
        if (loanerIdentifier != null) {
            if (loanerIdentifiers == null) {
                loanerIdentifiers = new HashSet<>();
            }
            if (loanerIdentifiers.contains(loanerIdentifier)) {
                return;
            }

            LoanerIdentifierEntity matchingExistingIdentifierNumber =
                getExistingIdentifierMatchingOnNumber(loanerIdentifier);
            // A number clash: the stored entity keeps its type unless the new identifier has the
            // same type or a strictly higher priority.
            if (matchingExistingIdentifierNumber != null) {
                if (matchingExistingIdentifierNumber.getIdentifierType() == loanerIdentifier.getIdentifierType()) {
                    // Same type and same number up to case: only the stored spelling changes, so
                    // stored ab12 becomes AB12 while status and description stay.
                    replaceIdentifierValueWhenCaseDoesNotMatch(matchingExistingIdentifierNumber, loanerIdentifier);
                    return;
                } else if (loanerIdentifier.getIdentifierType().getPriority() >
                    matchingExistingIdentifierNumber.getIdentifierType().getPriority()) {
                    // Before the stored identifier takes over a type allowing one identifier, any
                    // live identifier already holding that type is removed. Example: stored X
                    // under a lower-priority type and Y under such a type T; adding X as T removes
                    // Y and retypes X to T.
                    if (loanerIdentifier.getIdentifierType().getMax() == 1) {
                        final LoanerIdentifierEntity existingIdentifierMatchingOnType =
                            getExistingIdentifierMatchingOnType(loanerIdentifier);
                        if (existingIdentifierMatchingOnType != null) {
                            removeLoanerIdentifier(existingIdentifierMatchingOnType);
                        }
                    }

                    // The stored entity keeps its id and takes on the new spelling, type, status
                    // and description; the argument itself is not added.
                    replaceIdentifierValueWhenCaseDoesNotMatch(matchingExistingIdentifierNumber, loanerIdentifier);
                    matchingExistingIdentifierNumber.setIdentifierType(loanerIdentifier.getIdentifierType());
                    matchingExistingIdentifierNumber.setStatus(loanerIdentifier.getStatus());
                    matchingExistingIdentifierNumber.setDescription(loanerIdentifier.getDescription());
                    return;
                } else {
                    // An equal or lower priority type never overrides a stored identifier with the
                    // same number, and the argument is dropped without error.
                    return;
                }
            }

            // No number clash: for a type allowing one identifier, the live stored one of that
            // type gets the new number and description and is set ACTIVE, so the old number is
            // replaced rather than kept beside the new. Example: stored T = 111 and adding T = 222
            // leaves one T holding 222.
            if (loanerIdentifier.getIdentifierType().getMax() == 1) {
                final LoanerIdentifierEntity existingIdentifierMatchingOnType =
                    getExistingIdentifierMatchingOnType(loanerIdentifier);
                if (existingIdentifierMatchingOnType != null) {
                    existingIdentifierMatchingOnType.setNumber(loanerIdentifier.getNumber());
                    existingIdentifierMatchingOnType.setDescription(loanerIdentifier.getDescription());
                    existingIdentifierMatchingOnType.setStatus(LoanerIdentifierStatus.ACTIVE);
                    return;
                }
            }

            // Only a new identifier reaches here; it is linked to this loaner and stamped with the
            // loaner's agencyId before being added.
            loanerIdentifier.setLoaner(this);
            loanerIdentifier.setAgencyId(agencyId);
            if (loanerIdentifiers == null) {
                loanerIdentifiers = new HashSet<>();
            }
            loanerIdentifiers.add(loanerIdentifier);
        }
    }

    private void replaceIdentifierValueWhenCaseDoesNotMatch(
        LoanerIdentifierEntity existingLoanerIdentifier,
        LoanerIdentifierEntity newIdentifier) {
        // Both callers pass pairs whose numbers match ignoring case, so an update here changes
        // letter case only.
        if (!newIdentifier.getNumber().equals(existingLoanerIdentifier.getNumber())) {
            existingLoanerIdentifier.setNumber(newIdentifier.getNumber());
        }
    }

    public void addLoanerIdentifierWithoutCheckOnExistingIdentifierNumber(@Valid LoanerIdentifierEntity loanerIdentifier) {
        // Skips the number and type merging of addLoanerIdentifier: apart from an equal entity
        // already present, the argument is always linked and added, so two identifiers may share a
        // number or a single-valued type.
        if (loanerIdentifier != null) {
            if (loanerIdentifiers == null) {
                loanerIdentifiers = new HashSet<>();
            }
            if (loanerIdentifiers.contains(loanerIdentifier)) {
                return;
            }

            loanerIdentifier.setLoaner(this);
            loanerIdentifier.setAgencyId(agencyId);

            loanerIdentifiers.add(loanerIdentifier);
        }
    }

    private LoanerIdentifierEntity getExistingIdentifierMatchingOnNumber(@Valid LoanerIdentifierEntity loanerIdentifier) {
        // Compares numbers ignoring case and includes soft-deleted identifiers.
        return loanerIdentifiers.stream()
            .filter(v -> v.getNumber().equalsIgnoreCase(loanerIdentifier.getNumber()))
            .findFirst()
            .orElse(null);
    }

    private LoanerIdentifierEntity getExistingIdentifierMatchingOnType(@Valid LoanerIdentifierEntity loanerIdentifier) {
        // Only live identifiers of the same type count here, unlike the number match above.
        return loanerIdentifiers.stream().filter(
            li -> !li.isDeleted() && (li.getIdentifierType() == loanerIdentifier.getIdentifierType()))
            .findFirst().orElse((LoanerIdentifierEntity) null);
    }

    private Map<LoanerIdentifierType, List<LoanerIdentifierEntity>> getIdentifierTypeToIdentifers() {
        // Groups identifiers by type into lists in set iteration order; putIfAbsent keeps the list
        // created for the first identifier of each type.
        final Map<LoanerIdentifierType, List<LoanerIdentifierEntity>> identifierTypeToIdentifiers = new HashMap<>();
        loanerIdentifiers.forEach((identifierEntity) -> {
            final LoanerIdentifierType liType = identifierEntity.getIdentifierType();

            identifierTypeToIdentifiers.putIfAbsent(liType, new ArrayList<>());

            identifierTypeToIdentifiers.get(liType).add(identifierEntity);
        });

        return identifierTypeToIdentifiers;
    }

    /**
     * Check if Loaner might receive digital post. Only person and company loaners may.
     */
    public boolean mayReceiveDigitalPost() {
        // LIBRARY and any other type reach the default branch and give false.
        switch (getLoanerType()) {
            case PERSON:
            case COMPANY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Id of the digital post receiver; {@code null} by default.
     */
    public String getDigitalPostReceiverId() {
        return null;
    }

    public boolean isPersonLoaner() {
        return getLoanerType() == LoanerType.PERSON;
    }

    public boolean isCompanyLoaner() {
        return getLoanerType() == LoanerType.COMPANY;
    }

    public boolean isLibraryLoaner() {
        return getLoanerType() == LoanerType.LIBRARY;
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.tofromdate.message}")
    public boolean isToFromDateValid() {
        // A same-day absence is valid and only a from-date after the to-date fails; with either
        // date missing the check passes, so an open-ended absence is allowed. Example: 5th to 5th
        // is valid, 6th to 5th is not.
        if (absenceFromDate != null && absenceToDate != null) {
            return (absenceFromDate.isBefore(absenceToDate) || absenceFromDate.equals(absenceToDate)) ? true : false;
        } else {
            return true;
        }
    }

    @Override
    public boolean hasInternalNote() {
        return StringUtils.isNotBlank(internalNotes);
    }

    @Override
    public boolean hasNote() {
        return StringUtils.isNotBlank(loanerNotes);
    }

    @Override
    public boolean isAbsent() {
        return isAbsent(absenceFromDate, absenceToDate);
    }

    public String getExternalIdentifier() {
        return externalIdentifier;
    }

    public void setExternalIdentifier(String externalIdentifier) {
        this.externalIdentifier = externalIdentifier;
    }

    public static boolean isAbsent(LocalDate absenceFromDate, LocalDate absenceToDate) {
        // Both bounds are inclusive and a missing bound is open. Example with today the 10th: from
        // the 10th with no end is absent; from the 11th is not yet absent; to the 9th is over;
        // both null gives false.
        if (absenceFromDate == null && absenceToDate == null) {
            return false;
        }
        if (absenceFromDate != null) {
            if (CiceroDateTime.today().isBefore(absenceFromDate)) {
                return false;
            }
        }
        return absenceToDate == null || !CiceroDateTime.today().isAfter(absenceToDate);
    }

    public List<List<String>> getLoanerGroupsWithHierarchyNamesRootFirst() {
        // Returns one list per membership, built from the array getGroupNamesInHierarchy(true,
        // true) returns; Arrays.asList gives fixed-size lists, so callers cannot add to or remove
        // from them.
        return loanerGroups
            .stream()
            .map((loanerGroup) -> Arrays.asList(loanerGroup.getGroupNamesInHierarchy(true, true)))
            .collect(Collectors.toList());
    }

    public String getFormattedAddress() {
        // Only street, zip code and city go to the formatter; coName, country and the districts
        // are not part of the result.
        return LoanerAddressFormatter.getFormattedAddress(addressStreet, zipCode, addressCity);
    }

    public boolean isSpecialGroupMember() {
        // Looks only at direct memberships, not at the chains the exemption checks below walk, and
        // gives false when the group field was never set.
        return loanerGroups != null && loanerGroups
            .stream()
            .anyMatch((LoanerGroupEntity::getSpecialHandling));
    }

    public boolean isAnyAddressFieldPopulated() {
        // Blank strings count as empty, and districts are not considered, so a loaner with only a
        // district set gives false.
        return StringUtils.isNotBlank(coName)
            || StringUtils.isNotBlank(addressCity)
            || StringUtils.isNotBlank(addressStreet)
            || StringUtils.isNotBlank(zipCode)
            || addressCountry != null;
    }

    public boolean isAnySecondaryAddressFieldPopulated() {
        return StringUtils.isNotBlank(secondaryCoName)
            || StringUtils.isNotBlank(secondaryAddressCity)
            || StringUtils.isNotBlank(secondaryAddressStreet)
            || StringUtils.isNotBlank(secondaryAddressZipCode)
            || secondaryAddressCountry != null;
    }

    public BranchId getLoanerPickupBranch() {
        return getPickupBranchId();
    }

    public boolean isExemptedFromBalanceStatement() {
        // True when any group in the list getLoanerGroupsToRoot returns for any of the loaner's
        // memberships has the flag. The exemption checks below all follow this pattern with a
        // different flag; those written with flatMap over a lambda give the same result as the
        // map-then-flatMap form.
        return getLoanerGroups().stream()
            .map(LoanerGroupEntity::getLoanerGroupsToRoot)
            .flatMap(Collection::stream)
            .anyMatch(LoanerGroupEntity::getExemptedFromBalanceStatement);
    }

    public boolean isMemberOfLoanerGroupExemptedFromCompensation() {
        return getLoanerGroups().stream()
            .map(LoanerGroupEntity::getLoanerGroupsToRoot)
            .flatMap(Collection::stream)
            .anyMatch(LoanerGroupEntity::getExemptedFromCompensation);
    }

    public boolean isMemberOfLoanerGroupExemptedFromEmailVerification() {
        return getLoanerGroups().stream()
            .map(LoanerGroupEntity::getLoanerGroupsToRoot)
            .flatMap(Collection::stream)
            .anyMatch(LoanerGroupEntity::getExemptedFromEmailVerification);
    }

    public boolean isMemberOfLoanerGroupExemptedFromOverdueLoanFees() {
        return getLoanerGroups().stream()
            .flatMap(lg -> lg.getLoanerGroupsToRoot().stream())
            .anyMatch(LoanerGroupEntity::getExemptedFromOverdueLoanFees);
    }

    public boolean isMemberOfLoanerGroupExemptedFromReminderFees() {
        return getLoanerGroups().stream()
            .flatMap(lg -> lg.getLoanerGroupsToRoot().stream())
            .anyMatch(LoanerGroupEntity::getExemptedFromReminderFees);
    }

    public boolean isMemberOfLoanerGroupExemptedFromReservationFees() {
        return getLoanerGroups().stream()
            .flatMap(lg -> lg.getLoanerGroupsToRoot().stream())
            .anyMatch(LoanerGroupEntity::getExemptedFromReservationFees);
    }

    public boolean isMemberOfLoanerGroupExemptedFromOverdueLoanReminderFees() {
        return getLoanerGroups().stream()
            .flatMap(lg -> lg.getLoanerGroupsToRoot().stream())
            .anyMatch(LoanerGroupEntity::getExemptedFromOverdueLoanReminderFees);
    }

    public boolean isMemberOfLoanerGroupExemptedFromBalanceExceededBlocking() {
        return getLoanerGroups().stream()
            .flatMap(lg -> lg.getLoanerGroupsToRoot().stream())
            .anyMatch(LoanerGroupEntity::getExemptedFromBalanceExceededBlocking);
    }

    public boolean isMemberOfLoanerGroupExemptedFromDebtorSync() {
        return getLoanerGroups().stream()
            .map(LoanerGroupEntity::getLoanerGroupsToRoot)
            .flatMap(Collection::stream)
            .anyMatch(LoanerGroupEntity::getExemptedFromDebtorSync);
    }

    @Override
    public List<String> getLoanerClassGroupNames() {
        // Names of direct groups flagged as school class, in set order; two groups with the same
        // name both contribute it.
        return getLoanerGroups().stream()
            .filter(LoanerGroupEntity::getSchoolClass)
            .map(LoanerGroupEntity::getName)
            .collect(Collectors.toList());
    }

    public boolean getLoanerConsent(LoanerConsentType type) {
        // A null type, or no stored consent of that type, reads as false; with several entries of
        // one type, the first the set yields wins.
        if (type == null) {
            return false;
        }
        return loanerConsents
            .stream()
            .filter((consent) -> consent.getConsentType() == type)
            .map(LoanerConsentEntity::getConsent)
            .findFirst()
            .orElse(Boolean.FALSE);
    }

    public List<LoanerConsentEntity> getLoanerConsents() {
        // Copies the set into a new list, so changing the list does not change the stored
        // consents, though the consent entities themselves are shared.
        return new ArrayList<>(loanerConsents);
    }

    public void setLoanerConsent(LoanerConsentType type, boolean consent) {
        // Updates the stored entry of that type when there is one, else creates one linked to this
        // loaner with its agency, so this method never adds a second entry of a type; a null type
        // is ignored.
        if (type == null) {
            return;
        }
        Optional<LoanerConsentEntity> existingConsentEntity =
            loanerConsents
                .stream()
                .filter(consentEntity -> consentEntity.getConsentType() == type)
                .findFirst();
        if (existingConsentEntity.isPresent()) {
            existingConsentEntity.get().setConsent(consent);
        } else {
            LoanerConsentEntity newConsent = new LoanerConsentEntity();
            newConsent.setConsentType(type);
            newConsent.setConsent(consent);
            newConsent.setAgencyId(getAgencyId());
            newConsent.setLoaner(this);
            loanerConsents.add(newConsent);
        }
    }

    public boolean isDigitalPostPreferred() {
        return digitalPostPreferred;
    }

    private String getValueOrNullIfEmpty(String value) {
        return value != null && !value.isEmpty() ? value : null;
    }

    // Required, 1 to 512 characters, and tagged LOANER_NAME for the loaner-data handling.
    @NotNull
    @Column(name = "Name", nullable = false)
    @Size(min = 1, max = 512)
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String name;

    // Lives in LoanerLatestActivityTime, joined on LoanerId; updatable = false and @NotAudited
    // keep this entity from writing it on update and from recording it in audit history.
    @Column(table = "LoanerLatestActivityTime", name = "LatestActivityTime", updatable = false)
    @LoanerDataField
    @NotAudited
    private LocalDateTime lastActive;

    @Column(name = "AbsenceFromDate")
    @LoanerDataField
    private LocalDate absenceFromDate;

    @Column(name = "AbsenceToDate")
    @LoanerDataField
    private LocalDate absenceToDate;

    @Column(name = "BlockedDate")
    @LoanerDataField
    private LocalDate blockedDate;

    @Column(name = "BlockedReason")
    @Size(max = 255)
    @LoanerDataField
    private String blockedReason;

    // A primitive, so an unset value reads as false; this class offers no setter for it.
    @NotNull
    @Column(name = "DigitalPostPreferred", nullable = false)
    @LoanerDataField
    private boolean digitalPostPreferred;

    @Column(name = "AddressStreet", nullable = false)
    @Size(max = 255)
    @LoanerDataField
    private String addressStreet;

    @Column(name = "ZipCode", nullable = false)
    @Size(max = 255)
    @LoanerDataField
    private String zipCode;

    @Column(name = "AddressCity", nullable = false)
    @Size(max = 255)
    @LoanerDataField
    private String addressCity;

    @Column(name = "AddressCountry")
    @Enumerated(EnumType.STRING)
    @LoanerDataField
    private Country addressCountry;

    @Column(name = "AddressDistrict")
    @Size(max = 255)
    @LoanerDataField
    private String addressDistrict;

    @Column(name = "AddressSubDistrict")
    @Size(max = 255)
    @LoanerDataField
    private String addressSubDistrict;

    @Column
    @Size(max = 255)
    @LoanerDataField
    private String coName;

    @Column(name = "SecondaryAddressStreet")
    @Size(max = 255)
    @LoanerDataField
    private String secondaryAddressStreet;

    @Column(name = "SecondaryAddressCity")
    @Size(max = 255)
    @LoanerDataField
    private String secondaryAddressCity;

    @Column(name = "SecondaryAddressCountry")
    @Enumerated(EnumType.STRING)
    @LoanerDataField
    private Country secondaryAddressCountry;

    @Column(name = "SecondaryAddressZipCode")
    @Size(max = 255)
    @LoanerDataField
    private String secondaryAddressZipCode;

    @Column(name = "SecondaryCoName")
    @Size(max = 255)
    @LoanerDataField
    private String secondaryCoName;

    @Column(name = "secondaryAddressDistrict")
    @Size(max = 255)
    @LoanerDataField
    private String secondaryAddressDistrict;

    @Column(name = "secondaryAddressSubDistrict")
    @Size(max = 255)
    @LoanerDataField
    private String secondaryAddressSubDistrict;

    // Required and tagged DO_NOT_ANONYMIZE, as agencyId is.
    @NotNull
    @Column(name = "PickupBranchISIL")
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId pickupBranchId;

    @Column(name = "ConversionComments")
    @Size(max = 255)
    @LoanerDataField
    private String conversionComments;

    @Column(name = "PreferredLanguage")
    @Size(max = 10)
    @LoanerDataField
    private String preferredLanguage;

    // Required owning agency, copied onto identifiers, interests and consents when they are added;
    // changing it later does not update those children.
    @NotNull
    @Column(name = "AgencyISIL")
    @Valid
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private AgencyId agencyId;

    // Owning side of the many-to-many through Loaner_LoanerGroup; with no cascade the groups must
    // already be persisted, and @NotAudited keeps membership changes out of audit history.
    @ManyToMany
    @JoinTable(name = "Loaner_LoanerGroup",
        joinColumns = @JoinColumn(name = "LoanerId", referencedColumnName = "id"),
        inverseJoinColumns = @JoinColumn(name = "LoanerGroupId", referencedColumnName = "id"))
    @LoanerDataField
    @NotAudited
    private Set<LoanerGroupEntity> loanerGroups;

    // Validation requires at least one identifier; CascadeType.ALL with orphanRemoval saves
    // identifiers with the loaner and deletes those removed from the set.
    @Valid
    @NotNull
    @Size(min = 1)
    @OneToMany(mappedBy = "loaner", cascade = CascadeType.ALL, orphanRemoval = true)
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_IDENTIFIERS)
    @NotAudited
    @JsonManagedReference
    private Set<LoanerIdentifierEntity> loanerIdentifiers = new HashSet<>();

    // Initialised so the add, clear and preferred methods can use it without null checks;
    // @Size(min = 0) allows an empty set.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "loaner", orphanRemoval = true)
    @Valid
    @Size(min = 0)
    @LoanerDataField
    @NotAudited
    @JsonManagedReference
    private Set<TelephoneNumberEntity> telephoneNumbers = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "loaner", orphanRemoval = true)
    @Valid
    @Size(min = 0)
    @LoanerDataField
    @NotAudited
    @JsonManagedReference
    private Set<EmailAddressEntity> emailAddresses = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "loaner", orphanRemoval = true)
    @Valid
    @Size(min = 0)
    @LoanerDataField
    @NotAudited
    private Set<LoanerNotificationProtocolEntity> notificationProtocols = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "loaner", orphanRemoval = true)
    @Valid
    @Size(min = 0)
    @LoanerDataField
    @NotAudited
    private Set<LoanerInterestsEntity> loanerInterests = new HashSet<>();

    @Column(name = "InternalNotes")
    @LoanerDataField
    private String internalNotes;

    @Column(name = "LoanerNotes")
    @LoanerDataField
    private String loanerNotes;

    // Required, 0 to 16 characters; @HideInAudit and @NotAudited keep it out of audit output and
    // audit history.
    @NotNull
    @Column(name = "PinCode", nullable = false)
    @Size(min = 0, max = 16, message = "{com.lorrovik.dl.validation.PinCode.message}")
    @LoanerDataField
    @HideInAudit
    @NotAudited
    private String pinCode = "";

    // Optional, at most 255 characters, hidden from audit output and history like pinCode.
    @Column
    @LoanerDataField
    @HideInAudit
    @NotAudited
    @Size(max = 255)
    private String password;

    // Owned and cascaded like the other child sets; setLoanerConsent is the method here that keeps
    // one entry per consent type.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "loaner", orphanRemoval = true)
    @LoanerDataField
    @NotAudited
    private Set<LoanerConsentEntity> loanerConsents = new HashSet<>();

    // Embedded, so its columns live in the Loaner table, and FIND_ACTIVE_HOMEBOUND_LOANER_IDS
    // reads its active flag. It starts as an empty instance, but a provider may set it to null
    // when loading a row whose embedded columns are all null.
    @Embedded
    private HomeboundDeliveryInfo homeboundDeliveryInfo = new HomeboundDeliveryInfo();

    @Column(name = "ExternalIdentifier")
    @Size(max = 255)
    @LoanerDataField
    private String externalIdentifier;

    @Column(name = "MunicipalityId")
    @LoanerDataField
    private Long municipalityId;
}
