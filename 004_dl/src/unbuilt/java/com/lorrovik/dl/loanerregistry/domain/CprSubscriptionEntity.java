/*
 * Persists a link between a person's CPR, an agency and a person-information integration type in
 * table CprSubscription. It also declares the queries that reconcile those links with the loaner
 * register. The native queries build the set of CPRs that belong to the agency's loaners or to
 * those loaners' guardians. They then return either CPRs in that set with no subscription yet, or
 * subscribed CPRs no longer in it. The JPQL queries look up subscriptions, their ids, CPRs or
 * subscribing agencies. Callers pass the CPR, agency and integration type as the named parameters.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.PersonInformationIntegrationType;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.loanerregistry.domain.constraints.PersonLoanerIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * In these JPQL queries the path personIdentifier.personId is the embedded field mapped to column
 * CPR. FIND_SUBSCRIBED_AGENCIES_FOR_CPR_AND_TYPE is not limited to one agency: it returns every
 * agency subscribed to that CPR and type.
 */
@NamedQueries({
        @NamedQuery(name = CprSubscriptionEntity.FETCH_CPR_SUBSCRIPTION_IDS_BY_AGENCY,
                query = "SELECT s.id "
                        + "FROM CprSubscriptionEntity s "
                        + "WHERE s.agencyId = :agencyId "),
        @NamedQuery(name = CprSubscriptionEntity.FIND_SUBSCRIPTION_BY_CPR,
                query = "SELECT s "
                        + "FROM CprSubscriptionEntity s "
                        + "WHERE s.personIdentifier.personId = :cpr "
                        + "AND s.agencyId = :agencyId "
                        + "AND s.personInformationIntegrationType = :personInformationIntegrationType"),
        @NamedQuery(name = CprSubscriptionEntity.FIND_ALL_CPRS_FOR_UNSUBSCRIPTION,
                query = "SELECT cs.personIdentifier.personId "
                        + "FROM CprSubscriptionEntity cs "
                        + "WHERE cs.agencyId = :agencyId "
                        + "AND cs.personInformationIntegrationType = :personInformationIntegrationType"),
        @NamedQuery(name = CprSubscriptionEntity.FIND_SUBSCRIBED_AGENCIES_FOR_CPR_AND_TYPE,
                query = "SELECT cs.agencyId "
                        + "FROM CprSubscriptionEntity cs "
                        + "WHERE cs.personIdentifier.personId = " +
                        ":cpr "
                        + "AND cs.personInformationIntegrationType = :personInformationIntegrationType")
})
@NamedNativeQueries({
        // The full outer join merges loaner CPRs with guardian CPRs, and coalesce takes whichever
        // side is present. For example, A on a loaner only, B on a guardian only and C on both
        // give A, B and C once each, and distinct removes repeats from several loaners. Agency and
        // type sit in the LEFT JOIN's ON clause, so WHERE cs.CPR IS NULL keeps CPRs lacking a
        // subscription of this type here. Moving them to WHERE would drop every unsubscribed row.
        @NamedNativeQuery(name = CprSubscriptionEntity.FIND_ALL_CPRS_FOR_SUBSCRIPTION,
                query = "SELECT distinct(res.CPR) as CPR " +
                        "FROM (" +
                        "SELECT coalesce(loanerCPR.CPR, guardianCPR.CPR) as CPR " +
                        "FROM (" +
                        "SELECT pl.PersonLoanerCPR as CPR " +
                        "FROM Loaner pl " +
                        "WHERE pl.AgencyISIL = :agencyId " +
                        "AND pl.PersonLoanerCPR IS NOT NULL" +
                        ") " +
                        "AS loanerCPR " +
                        "FULL OUTER JOIN (" +
                        "SELECT lg.CPR as CPR " +
                        "FROM LoanerGuardian lg " +
                        "INNER JOIN Loaner l " +
                        "ON lg.LoanerId = l.Id " +
                        "WHERE l.AgencyISIL = :agencyId " +
                        "AND lg.CPR IS NOT NULL" +
                        ") " +
                        "AS guardianCPR " +
                        "ON loanerCPR.CPR = guardianCPR.CPR" +
                        ") res " +
                        "LEFT JOIN CprSubscription cs " +
                        "ON res.CPR = cs.CPR " +
                        "AND cs.AgencyISIL = :agencyId " +
                        "AND cs.PersonInformationIntegrationType = :personInformationIntegrationType " +
                        "WHERE cs.CPR is NULL",
                resultClass = String.class,
                resultSetMapping = CprSubscriptionEntity.CPR_SUBSCRIPTION
        ),
        @NamedNativeQuery(name = CprSubscriptionEntity.FIND_UNREGISTERED_CPRS_FOR_UNSUBSCRIPTION,
                query = "SELECT cs.CPR as CPR " +
                        "FROM CprSubscription cs " +
                        "LEFT JOIN (" +
                        "SELECT coalesce(loanerCPR.CPR, guardianCPR.CPR) CPR " +
                        "FROM (" +
                        "SELECT pl.PersonLoanerCPR as CPR " +
                        "FROM Loaner pl " +
                        "WHERE pl.AgencyISIL = :agencyId " +
                        "AND pl.PersonLoanerCPR IS NOT NULL" +
                        ") " +
                        "AS loanerCPR " +
                        "FULL OUTER JOIN (" +
                        "SELECT lg.CPR " +
                        "FROM LoanerGuardian lg " +
                        "INNER JOIN Loaner l " +
                        "ON lg.LoanerId = l.Id " +
                        "WHERE l.AgencyISIL = :agencyId " +
                        "AND lg.CPR IS NOT NULL" +
                        ") " +
                        "AS guardianCPR " +
                        "ON loanerCPR.CPR = guardianCPR.CPR" +
                        ") res " +
                        "ON res.CPR = cs.CPR " +
                        "WHERE res.CPR is NULL " +
                        "AND cs.AgencyISIL = :agencyId " +
                        "AND cs.PersonInformationIntegrationType = :personInformationIntegrationType",
                resultClass = String.class,
                resultSetMapping = CprSubscriptionEntity.CPR_SUBSCRIPTION
        )
})
@SqlResultSetMapping(name = CprSubscriptionEntity.CPR_SUBSCRIPTION,
        classes = @ConstructorResult(targetClass = String.class,
                columns = {@ColumnResult(
                        name = "CPR",
                        type = String.class)}
        )
)
@Entity(name = "CprSubscriptionEntity")
@Table(name = "CprSubscription")
@EntityListeners(AgencyIdVerifier.class)
public class CprSubscriptionEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String FETCH_CPR_SUBSCRIPTION_IDS_BY_AGENCY = "CprSubscriptionEntity.fetchCprSubscriptionIdsByAgency";
    public static final String FIND_ALL_CPRS_FOR_UNSUBSCRIPTION = "CprSubscriptionEntity.findAllCPRsForUnsubscription";
    public static final String FIND_SUBSCRIBED_AGENCIES_FOR_CPR_AND_TYPE = "CprSubscriptionEntity.findSubscribedAgenciesForCprAndType";
    public static final String FIND_SUBSCRIPTION_BY_CPR = "CprSubscriptionEntity.findSubscriptionByCPR";
    public static final String FIND_ALL_CPRS_FOR_SUBSCRIPTION = "CprSubscriptionEntity.findAllCPRsForSubscription";
    // That native query works the other way round: it starts from the agency's subscriptions of
    // the given type and left-joins the same loaner/guardian CPR set. It keeps rows where no CPR
    // matched, so a subscription for D is returned once no loaner or guardian of the agency has
    // CPR D.
    public static final String FIND_UNREGISTERED_CPRS_FOR_UNSUBSCRIPTION = "CprSubscriptionEntity.findUnregisteredCPRsForUnsubscription";

    // Both native queries alias their single column as CPR, and this mapping reads that column
    // name into a String, so the alias and the ColumnResult name must change together.
    public static final String CPR_SUBSCRIPTION = "cprSubscriptionMapping";




    // The embedded personId is stored in column CPR, which the native queries compare against. The
    // field starts non-null so getCpr works on a new entity, but setPersonIdentifier(null) makes
    // getCpr throw NullPointerException. @Valid cascades validation into the embedded object.
    @Embedded
    @AttributeOverride(name = "personId", column = @Column(name = "CPR"))
    @PersonLoanerIdentifier
    @Valid
    private PersonIdentifier personIdentifier = new PersonIdentifier();

    // Stored in AgencyISIL, the column every agency filter in the native queries compares with
    // :agencyId.
    @NotNull
    @Column(name="AgencyISIL")
    @Valid
    private AgencyId agencyId;

    // Stored by constant name, so renaming a PersonInformationIntegrationType constant leaves
    // existing rows unmatched by the type filters.
    @NotNull
    @Column(name = "PersonInformationIntegrationType")
    @Enumerated(EnumType.STRING)
    private PersonInformationIntegrationType personInformationIntegrationType;

    // Reads the CPR through the embedded identifier, so it depends on personIdentifier being
    // non-null.
    public String getCpr(){
        return personIdentifier.getPersonId();
    }

    public PersonIdentifier getPersonIdentifier() {
        return personIdentifier;
    }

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
