/*
 * Maps a subscription row in table CprSubscription that ties a person identifier (column CPR) to
 * an agency (column AgencyISIL) and an integration type. It also declares the named queries that
 * other code runs through the string constants below, binding parameters by the *_PARAM names. The
 * JPQL queries read or count existing subscriptions. The two native queries compute set
 * differences between the CPRs of an agency's loaners and guardians and the CPRs already
 * subscribed, in both directions. Both native queries return bare CPR strings through the
 * cprSubscriptionMapping result mapping. AgencyIdVerifier is registered as an entity listener for
 * this entity's lifecycle events.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.PersonInformationIntegrationType;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.loanerregistry.domain.constraints.PersonLoanerIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

/**
 * Entity Class to represent a lookup for Loaners, for quick lookup if a person is subscribed
 */
@NamedQueries(value = {
        @NamedQuery(name = CprSubscriptionEntity.FETCH_CPR_SUBSCRIPTION_IDS_BY_AGENCY,
                query = "SELECT s.id " +
                        "FROM CprSubscriptionEntity s " +
                        "WHERE s.agencyId = :agencyId "),
        @NamedQuery(name = CprSubscriptionEntity.FIND_SUBSCRIPTION_BY_CPR,
                query = "SELECT s " +
                        "FROM CprSubscriptionEntity s " +
                        "WHERE s.personIdentifier.personId = :cpr " +
                        "AND s.agencyId = :agencyId " +
                        "AND s.personInformationIntegrationType = :personInformationIntegrationType"),
        @NamedQuery(name = CprSubscriptionEntity.FIND_ALL_CPRS_FOR_UNSUBSCRIPTION,
                query = "SELECT cs.personIdentifier.personId " +
                        "FROM CprSubscriptionEntity cs " +
                        "WHERE cs.agencyId = :agencyId " +
                        "AND cs.personInformationIntegrationType = :personInformationIntegrationType"),
        @NamedQuery(name = CprSubscriptionEntity.FIND_SUBSCRIBED_AGENCIES_FOR_CPR_AND_TYPE,
                query = "SELECT cs.agencyId " +
                        "FROM CprSubscriptionEntity cs " +
                        "WHERE cs.personIdentifier.personId = :cpr " +
                        "AND cs.personInformationIntegrationType = :personInformationIntegrationType"),
        @NamedQuery(name = CprSubscriptionEntity.FIND_SUBSCRIBED_CPRS,
                query = "SELECT cs.personIdentifier.personId\n" +
                        "FROM CprSubscriptionEntity cs\n" +
                        "WHERE cs.agencyId = :agencyId\n" +
                        "AND cs.personInformationIntegrationType = :personInformationIntegrationType\n" +
                        "AND cs.personIdentifier.personId IN :cprs\n"),
        @NamedQuery(name = CprSubscriptionEntity.COUNT_BY_AGENCY_CPR_AND_TYPE,
                query = "SELECT COUNT(cs)\n" +
                        "FROM CprSubscriptionEntity cs\n" +
                        "WHERE cs.agencyId = :agencyId\n" +
                        "AND cs.personIdentifier.personId = :cpr\n" +
                        "AND cs.personInformationIntegrationType = :personInformationIntegrationType\n")
})
@NamedNativeQueries(value = {
        @NamedNativeQuery(
                name = CprSubscriptionEntity.FIND_ALL_CPRS_FOR_SUBSCRIPTION,
                query = "SELECT distinct(res.CPR) as CPR " +
                        "FROM (" +
                            "SELECT coalesce(loanerCPR.CPR, guardianCPR.CPR) as CPR " +
                            "FROM (" +
                                "SELECT pl.PersonLoanerCPR as CPR " +
                                "FROM Loaner pl " +
                                "WHERE pl.AgencyISIL = :agencyId " +
                                "AND pl.PersonLoanerCPR IS NOT NULL" +
                        ") AS loanerCPR " +
                        "FULL OUTER JOIN " +
                            "(SELECT lg.CPR as CPR " +
                            "FROM LoanerGuardian lg " +
                            "INNER JOIN Loaner l ON lg.LoanerId = l.Id " +
                            "WHERE l.AgencyISIL = :agencyId " +
                            "AND lg.CPR IS NOT NULL" +
                        ") AS guardianCPR " +
                        "ON loanerCPR.CPR = guardianCPR.CPR" +
                    ") res " +
                    "LEFT JOIN CprSubscription cs " +
                    "ON res.CPR = cs.CPR " +
                    "AND cs.AgencyISIL = :agencyId " +
                    "AND cs.PersonInformationIntegrationType = :personInformationIntegrationType " +
                    "WHERE cs.CPR is NULL",
                resultClass = String.class,
                resultSetMapping = CprSubscriptionEntity.CPR_SUBSCRIPTION),
        @NamedNativeQuery(
                name = CprSubscriptionEntity.FIND_UNREGISTERED_CPRS_FOR_UNSUBSCRIPTION,
                query = "SELECT cs.CPR as CPR " +
                        "FROM CprSubscription cs " +
                        "LEFT JOIN (" +
                            "SELECT coalesce(loanerCPR.CPR, guardianCPR.CPR) CPR " +
                            "FROM (" +
                                "SELECT pl.PersonLoanerCPR as CPR " +
                                "FROM Loaner pl " +
                                "WHERE pl.AgencyISIL = :agencyId " +
                                "AND pl.PersonLoanerCPR IS NOT NULL" +
                            ") AS loanerCPR " +
                            "FULL OUTER JOIN " +
                                "(SELECT lg.CPR " +
                                "FROM LoanerGuardian lg " +
                                "INNER JOIN Loaner l ON lg.LoanerId = l.Id WHERE l.AgencyISIL = :agencyId " +
                                "AND lg.CPR IS NOT NULL) AS guardianCPR ON loanerCPR.CPR = guardianCPR.CPR" +
                        ") res ON res.CPR = cs.CPR " +
                        "WHERE res.CPR is NULL " +
                        "AND cs.AgencyISIL = :agencyId " +
                        "AND cs.PersonInformationIntegrationType = :personInformationIntegrationType",
                resultClass = String.class,
                resultSetMapping = CprSubscriptionEntity.CPR_SUBSCRIPTION)
})
@SqlResultSetMapping(
        name = CprSubscriptionEntity.CPR_SUBSCRIPTION,
        classes = @ConstructorResult(
                targetClass = String.class,
                columns = @ColumnResult(name = "CPR", type = String.class)
        )
)
@Entity(name = "CprSubscriptionEntity")
@Table(name = "CprSubscription")
@EntityListeners(AgencyIdVerifier.class)
public class CprSubscriptionEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Returns only primary keys of rows whose agency equals the agencyId parameter, across every
    // integration type.
    public static final String FETCH_CPR_SUBSCRIPTION_IDS_BY_AGENCY = "CprSubscriptionEntity.fetchCprSubscriptionIdsByAgency";
    // Returns every stored CPR for one agency and type, whether or not any loaner still holds it;
    // 422 narrows this to stale entries.
    public static final String FIND_ALL_CPRS_FOR_UNSUBSCRIPTION = "CprSubscriptionEntity.findAllCPRsForUnsubscription";
    // One CPR can yield several agencies, one per matching row, for the given type.
    public static final String FIND_SUBSCRIBED_AGENCIES_FOR_CPR_AND_TYPE = "CprSubscriptionEntity.findSubscribedAgenciesForCprAndType";
    // Matches on CPR, agency and type together; the parameter is named cpr, as CPR_PARAM states.
    public static final String FIND_SUBSCRIPTION_BY_CPR = "CprSubscriptionEntity.findSubscriptionByCPR";
    // Native SQL: a FULL OUTER JOIN with coalesce unions loaner CPRs and guardian CPRs for the
    // agency, and DISTINCT collapses repeats such as one guardian of several loaners. A LEFT JOIN
    // to CprSubscription then keeps only CPRs with no row. The agency and type filters sit in the
    // ON clause; moved to WHERE, they would drop the unmatched rows this query exists to find.
    // Example: loaner A, guardian B, and an existing row for B with the same agency and type
    // returns A.
    public static final String FIND_ALL_CPRS_FOR_SUBSCRIPTION = "CprSubscriptionEntity.findAllCPRsForSubscription";
    // Native SQL, the reverse of 421: subscription rows for the agency and type whose CPR appears
    // as neither a loaner nor a guardian CPR there. The filters apply to the preserved cs side, so
    // putting them in WHERE is correct. No DISTINCT is applied, so duplicate rows come back as
    // duplicates.
    public static final String FIND_UNREGISTERED_CPRS_FOR_UNSUBSCRIPTION = "CprSubscriptionEntity.findUnregisteredCPRsForUnsubscription";
    // Names the SqlResultSetMapping that builds one String per row from the CPR column; both
    // native queries select that column under the alias CPR so this mapping applies.
    public static final String CPR_SUBSCRIPTION = "cprSubscriptionMapping";
    // Filters a caller-supplied collection bound to cprs and returns the subset already subscribed
    // for the agency and type.
    public static final String FIND_SUBSCRIBED_CPRS = "CprSubscriptionEntity.FIND_SUBSCRIBED_CPRS";
    // These parameter names must match the colon placeholders exactly; several queries share them.
    public static final String AGENCY_ID_PARAM = "agencyId";
    public static final String PERSON_INFORMATION_INTEGRATION_TYPE_PARAM = "personInformationIntegrationType";
    public static final String CPRS_PARAM = "cprs";
    // Yields a count; zero means no subscription exists for that agency, CPR and type.
    public static final String COUNT_BY_AGENCY_CPR_AND_TYPE = "CprSubscriptionEntity.countByAgencyCprAndType";
    public static final String CPR_PARAM = "cpr";

    // Embedded, with personId redirected to column CPR, which every query filters on. It is
    // initialized eagerly so that getCpr works on a new entity, and @Valid cascades validation
    // into the embedded object.
    @Embedded
    @AttributeOverride(name = "personId", column = @Column(name = "CPR"))
    @PersonLoanerIdentifier
    @Valid
    private PersonIdentifier personIdentifier = new PersonIdentifier();

    // Stored in AgencyISIL, the column that the native queries compare with :agencyId.
    @NotNull
    @Column(name = "AgencyISIL")
    @Valid
    private AgencyId agencyId;

    // Stored as the enum constant's name, so renaming a constant orphans existing rows; the native
    // queries compare this text column directly to the bound type value.
    @NotNull
    @Column(name="PersonInformationIntegrationType")
    @Enumerated(EnumType.STRING)
    private PersonInformationIntegrationType personInformationIntegrationType;

    // Delegates to the embedded identifier, so it throws NullPointerException if
    // setPersonIdentifier was given null.
    public String getCpr() {
        return personIdentifier.getPersonId();
    }

    public PersonIdentifier getPersonIdentifier() {
        return personIdentifier;
    }

    // Passing null here makes getCpr fail, as it dereferences this field.
    public void setPersonIdentifier(PersonIdentifier personIdentifier) {
        this.personIdentifier = personIdentifier;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public PersonInformationIntegrationType getPersonInformationIntegrationType() {
        return personInformationIntegrationType;
    }

    public void setPersonInformationIntegrationType(PersonInformationIntegrationType personInformationIntegrationType) {
        this.personInformationIntegrationType = personInformationIntegrationType;
    }
}
