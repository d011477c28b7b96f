/*
 * Maps one supplier row that either belongs to a single agency (agencyId set) or is global and
 * shared by all agencies (agencyId null). The named queries look suppliers up by agency, name,
 * CVR, EAN, P-number or agreement code. Most of them can also return global rows when the
 * includeGlobal parameter is bound to INCLUDE_GLOBAL_YES. Every query filters on deleted = 0, for
 * the supplier or for its SupplierAgreement rows. Field constraints and the hasAtMostOneOrder
 * check run through Bean Validation. The copy constructor duplicates every field together with the
 * id, version and audit times.
 */
package com.lorrovik.dl.supplier.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsGloballyShareableAgencyResource;
import com.lorrovik.dl.domain.UrlOrWildflyHostToken;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * The entity name "Supplier" is the name the JPQL below uses in "FROM Supplier s"; renaming it
 * would break every query. AgencyIdVerifier is registered as a JPA listener, so it runs on this
 * entity's lifecycle callbacks.
 */
@Entity(name = "Supplier")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
        // Most queries here share one pattern: "s.agencyId = :agencyId OR (:includeGlobal = 1 AND
        // s.agencyId IS NULL)". For example, binding agency A with includeGlobal 1 returns A's
        // rows plus the global rows, while binding 0 returns only A's rows. Queries that select
        // via SupplierAgreement use DISTINCT, because several agreement rows can point at the same
        // supplier. The combined search skips a name, CVR, P-number or code filter whenever that
        // parameter is null or the empty string. The code filter uses EXISTS, so it checks the
        // agreement without multiplying supplier rows.
        @NamedQuery(
                name = SupplierEntity.FETCH_ALL_SUPPLIERS_WITH_AGREEMENT_BY_AGENCY,
                query = "SELECT DISTINCT sa.supplier FROM SupplierAgreement sa WHERE sa.agencyId = :" + SupplierEntity.AGENCY_PARAM + " " + "AND sa.deleted = 0"
        ),
        @NamedQuery(
                name = SupplierEntity.FETCH_ALL_SUPPLIERS_BY_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE (s.agencyId = :" + SupplierEntity.AGENCY_PARAM + " " +
                        "OR (:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = " + SupplierEntity.INCLUDE_GLOBAL_YES + " AND s.agencyId IS NULL)) " +
                        "AND s.deleted = 0"
        ),
        @NamedQuery(
                name = SupplierEntity.SEARCH_BY_NAME_AND_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE name LIKE :" + SupplierEntity.NAME_PARAM + " " +
                        "AND s.deleted = 0 AND (s.agencyId = :" + SupplierEntity.AGENCY_PARAM + " " +
                        "OR (:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = " + SupplierEntity.INCLUDE_GLOBAL_YES + " AND s.agencyId IS NULL))"
        ),
        @NamedQuery(
                name = SupplierEntity.SEARCH_BY_CODE,
                query = "SELECT DISTINCT sa.supplier FROM SupplierAgreement sa WHERE sa.supplierAgreementCode = :" + SupplierEntity.SUPPLIER_AGREEMENT_CODE_PARAM + " " +
                        "AND sa.agencyId = :" + SupplierEntity.AGENCY_PARAM + " " + "AND sa.deleted = 0"
        ),
        @NamedQuery(
                name = SupplierEntity.SEARCH_BY_CVR_AND_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE cvr = :" + SupplierEntity.CVR_PARAM + " " +
                        "AND s.deleted = 0 AND (s.agencyId = :" + SupplierEntity.AGENCY_PARAM + " " +
                        "OR (:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = " + SupplierEntity.INCLUDE_GLOBAL_YES + " AND s.agencyId IS NULL))"
        ),

        @NamedQuery(
        name = SupplierEntity.SEARCH_BY_NAME_CODE_CVR_PNUMBER_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE (s.agencyId = :" + SupplierEntity.AGENCY_PARAM + " " +
                "OR (:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = " + SupplierEntity.INCLUDE_GLOBAL_YES + " AND s.agencyId IS NULL)) " +
                "AND s.deleted = 0 AND (s.name LIKE :" + SupplierEntity.NAME_PARAM + " OR :" + SupplierEntity.NAME_PARAM + " IS NULL OR :" + SupplierEntity.NAME_PARAM + " = '') " +
                "AND (s.cvr = :" + SupplierEntity.CVR_PARAM + " OR :" + SupplierEntity.CVR_PARAM + " IS NULL OR :" + SupplierEntity.CVR_PARAM + " = '') " +
                "AND (s.pNumber = :" + SupplierEntity.P_NUMBER + " or :" + SupplierEntity.P_NUMBER + " IS NULL or :" + SupplierEntity.P_NUMBER + " = '') " +
                "AND (:" + SupplierEntity.SUPPLIER_AGREEMENT_CODE_PARAM + " IS NULL OR :" + SupplierEntity.SUPPLIER_AGREEMENT_CODE_PARAM + " = '' OR EXISTS( " +
                "   SELECT sa FROM SupplierAgreement sa WHERE sa.supplierAgreementCode = :" + SupplierEntity.SUPPLIER_AGREEMENT_CODE_PARAM + " " +
                "AND sa.supplier.id = s.id AND sa.agencyId = :" + SupplierEntity.AGENCY_PARAM + " " +
                "AND sa.deleted = 0))"
),
@NamedQuery(
        name = SupplierEntity.SEARCH_BY_EAN_AND_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE ean = :ean and s.deleted = 0 " + "AND (s.agencyId = :" + SupplierEntity.AGENCY_PARAM
                + " OR (:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = " + SupplierEntity.INCLUDE_GLOBAL_YES + " AND s.agencyId IS NULL))"
),
@NamedQuery(
        name = SupplierEntity.SEARCH_GLOBAL_BY_CVR,
                query = "SELECT s FROM Supplier s WHERE cvr = :cvr AND s.deleted = 0 AND s.agencyId IS NULL")
,

@NamedQuery(
        name = SupplierEntity.FETCH_SUPPLIER_IDS_BY_AGENCY,
                query = "SELECT s.id FROM Supplier s WHERE s.agencyId = :" + SupplierEntity.AGENCY_PARAM
)
,
@NamedQuery(
        name = SupplierEntity.FIND_SUPPLIER_NAMES_BY_SUPPLIER_IDS,
                query = "SELECT new org.apache.commons.lang3.tuple.ImmutablePair(s.id, s.name) FROM Supplier s WHERE s.id IN ( :supplierIds ) " +
                "AND s.deleted = 0"
)
,
@NamedQuery(
        name = SupplierEntity.FETCH_ALL_WITH_CVR_BY_AGENCY,
                query = "SELECT s FROM Supplier s WHERE s.agencyId = :" + SupplierEntity.AGENCY_PARAM + " AND s.cvr IS NOT NULL AND s.cvr <> '' " +
                "AND s.deleted = 0"
)
,
@NamedQuery(
        name = SupplierEntity.FETCH_ALL_GLOBAL_WITH_CVR,
                query = "SELECT s FROM Supplier s WHERE s.agencyId IS NULL AND s.cvr IS NOT NULL AND s.cvr <> '' " +
                "AND s.deleted = 0"
)
})
public class SupplierEntity extends AbstractGenIdtEntity implements IsGloballyShareableAgencyResource
{
        // Callers pass these names to the named-query lookup. Each value must equal the name given
        // in the matching @NamedQuery annotation above.
        public static final String FETCH_ALL_SUPPLIERS_WITH_AGREEMENT_BY_AGENCY = "fetchSuppliersWithAgreementByAgency";
        public static final String FETCH_ALL_SUPPLIERS_BY_AGENCY_OR_GLOBAL = "fetchSuppliersByAgencyOrGlobal";
        public static final String SEARCH_BY_NAME_AND_AGENCY_OR_GLOBAL = "searchByNameAndAgencyOrGlobal";
        public static final String SEARCH_BY_CODE = "searchByCode";
        public static final String SEARCH_BY_CVR_AND_AGENCY_OR_GLOBAL = "searchByCvrAndAgencyOrGlobal";
        // The string value orders its words differently from the constant name. Callers must use
        // the constant and never retype the string.
        public static final String SEARCH_BY_NAME_CODE_CVR_PNUMBER_AGENCY_OR_GLOBAL = "searchByNameCodeCvrAgencyPNumberOrGlobal";
        public static final String SEARCH_BY_EAN_AND_AGENCY_OR_GLOBAL = "searchByEanAndAgencyOrGlobal";
        public static final String SEARCH_GLOBAL_BY_CVR = "searchGlobalByCvr";
        public static final String FETCH_SUPPLIER_IDS_BY_AGENCY = "fetchSupplierIdsByAgency";
        // This query builds an ImmutablePair of (id, name) for each row rather than returning
        // entities. Its IN list is bound through the literal parameter name supplierIds, which has
        // no constant here.
        public static final String FIND_SUPPLIER_NAMES_BY_SUPPLIER_IDS = "fetchSupplierNamesByIds";
        public static final String FETCH_ALL_WITH_CVR_BY_AGENCY = "fetchAllSuppliersWithCvrByAgency";
        public static final String FETCH_ALL_GLOBAL_WITH_CVR = "fetchAllGlobalSuppliersWithCvr";


        // These are bind-parameter names spliced into the JPQL strings above. Changing a value
        // renames the parameter that every caller must set.
        public static final String AGENCY_PARAM = "agencyId";
        public static final String INCLUDE_GLOBAL_PARAM = "includeGlobal";
        // INCLUDE_GLOBAL_YES is concatenated into the queries as the literal 1. Only a bound
        // includeGlobal equal to 1 adds the rows with a null agency. Any other value, such as
        // INCLUDE_GLOBAL_NO, restricts the result to the given agency.
        public static final int INCLUDE_GLOBAL_YES = 1;
        public static final int INCLUDE_GLOBAL_NO = 0;

        // SEARCH_GLOBAL_BY_CVR writes ":cvr" literally, so it depends on this value staying "cvr".
        // The EAN query likewise uses the literal parameter name ean.
        public static final String CVR_PARAM = "cvr";
        // This value is bound into a LIKE comparison. A value without % or _ matches only exact
        // names, so callers must add any wildcards they need.
        public static final String NAME_PARAM = "supplierName";
        public static final String SUPPLIER_AGREEMENT_CODE_PARAM = "supplierAgreementCode";
        // This binds against s.pNumber in the combined search, where null or the empty string
        // disables the filter.
        public static final String P_NUMBER = "pNumber";

        // A null value marks the supplier as global. The queries' "s.agencyId IS NULL" branches
        // select exactly those rows.
        @Column(name = "AgencyISIL")
        private AgencyId agencyId;

        // The name must hold at least one non-whitespace character and be 2 to 250 characters
        // long.
        @NotBlank
        @Size(max = 250, min = 2)
        @Column(nullable = false)
        private String name;

        // The order web service address is limited to 2083 characters and must pass the
        // UrlOrWildflyHostToken constraint. hasAtMostOneOrder forbids setting both it and
        // orderEmail.
        @Basic
        @Size(max = 2083)
        @UrlOrWildflyHostToken
        @Column(name = "OrderWebService")
        private String orderWebservice;

        // The field starts as true, so a new supplier is flagged for sending orders unless a
        // caller sets it to false.
        @NotNull
        @Column(name = "SendOrder", nullable = false)
        private boolean sendOrder = true;

        @Basic
        @Size(max = 254)
        @Email
        @Column(name = "OrderEmail")
        private String orderEmail;

        // The FETCH_ALL_WITH_CVR queries treat an empty-string CVR the same as null and leave such
        // rows out.
        @Size(max = 50)
        @Column(name = "CVR")
        private String cvr;

        @Size(max = 255)
        @Column(name = "ForeignSupplierIdentifier")
        private String foreignSupplierId;

        // When set, the EAN must be exactly 13 characters; a null value passes, since @Size does
        // not check null. The message key points to a shared exact-size text.
        @Size(min = 13, max = 13, message = "{com.lorrovik.dl.validation.ExactSize.message}")
        @Column(name = "EAN")
        private String ean;

        @Size(max = 50)
        @Column(name = "PNumber")
        private String pNumber;

        @Size(max = 100)
        @Column
        private String addressStreet;

        @Size(max = 10)
        @Column
        private String addressZip;

        @Size(max = 100)
        @Column
        private String addressCity;

        @Size(max = 100)
        @Column
        private String addressCountry;

        @Size(max = 2083)
        @Column
        private String webPage;

        @Size(max = 254)
        @Email
        @Column
        private String contactEmail;

        @Column(name = "ContactPhoneNumber")
        @Size(max = 50)
        private String contactPhoneNumber;

        @Column(name = "ContactFaxNumber")
        @Size(max = 50)
        private String contactFaxNumber;

        // The supplier type is required both by validation and by the non-nullable column, so a
        // supplier cannot be saved without it.
        @Size(max = 100)
        @NotNull
        @Column(nullable = false)
        private String supplierType;

        @Size(max = 100)
        @Column
        private String language;

        @Size(max = 255)
        @Column
        private String conversionRemarks;

        // The price web service follows the same length and URL-or-host-token rules as
        // orderWebservice, but hasAtMostOneOrder does not check it.
        @Basic
        @Size(max = 2083)
        @UrlOrWildflyHostToken
        @Column(name = "PriceWebService")
        private String priceWebService;

        // Only this text column has no @Size limit in the entity.
        @Column
        private String notes;

        // Copies every persistent field of the given supplier, along with its id, version and
        // audit times, so the copy represents the same stored row. Passing null throws a
        // NullPointerException at the first call on the source. Any field added to the class must
        // also be copied here, or copies will silently drop it.
        public SupplierEntity(SupplierEntity supplier)
        {
                // forceId sets the source's id on this instance, so the copy refers to the same
                // database row rather than a new one.
                forceId(supplier.getId());
                this.agencyId = supplier.getAgencyId();
                this.name = supplier.getName();
                this.orderWebservice = supplier.getOrderWebservice();
                this.orderEmail = supplier.getOrderEmail();
                this.priceWebService = supplier.getPriceWebService();
                this.cvr = supplier.getCvr();
                this.foreignSupplierId = supplier.getForeignSupplierId();
                this.ean = supplier.getEan();
                this.pNumber = supplier.getPNumber();
                this.addressStreet = supplier.getAddressStreet();
                this.addressZip = supplier.getAddressZip();
                this.addressCity = supplier.getAddressCity();
                this.addressCountry = supplier.getAddressCountry();
                this.webPage = supplier.getWebPage();
                this.contactEmail = supplier.getContactEmail();
                this.contactPhoneNumber = supplier.getContactPhoneNumber();
                this.contactFaxNumber = supplier.getContactFaxNumber();
                this.supplierType = supplier.getSupplierType();
                this.language = supplier.getLanguage();
                // These two lines set the source's created and modified times on this instance's
                // own audit trail.
                this.getAuditTrail().setCreatedTime(supplier.getAuditTrail().getCreatedTime());
                this.getAuditTrail().setModifiedTime(supplier.getAuditTrail().getModifiedTime());
                this.conversionRemarks = supplier.getConversionRemarks();
                this.notes = supplier.getNotes();
                this.sendOrder = supplier.isSendOrder();
                // The version is copied last, so the copy carries the same version number as the
                // source.
                this.forceVersion(supplier.getVersion());
        }

        // Required for JPA
        public SupplierEntity()
        {
        }

        public boolean isSendOrder()
        {
                return sendOrder;
        }

        public void setSendOrder(boolean sendOrder)
        {
                this.sendOrder = sendOrder;
        }

        public String getName()
        {
                return name;
        }

        public void setName(String name)
        {
                this.name = name;
        }

        public String getOrderWebservice()
        {
                return orderWebservice;
        }

        public void setOrderWebservice(String orderWebservice)
        {
                this.orderWebservice = orderWebservice;
        }

        public String getOrderEmail()
        {
                return orderEmail;
        }

        public void setOrderEmail(String orderEmail)
        {
                this.orderEmail = orderEmail;
        }

        public String getCvr()
        {
                return cvr;
        }

        public void setCvr(String cvr)
        {
                this.cvr = cvr;
        }

        public String getEan()
        {
                return ean;
        }

        public void setEan(String ean)
        {
                this.ean = ean;
        }

        public String getPNumber()
        {
                return pNumber;
        }

        public void setPNumber(String pNumber)
        {
                this.pNumber = pNumber;
        }

        public String getForeignSupplierId()
        {
                return foreignSupplierId;
        }

        public void setForeignSupplierId(String foreignSupplierId)
        {
                this.foreignSupplierId = foreignSupplierId;
        }

        public String getAddressStreet()
        {
                return addressStreet;
        }

        public void setAddressStreet(String addressStreet)
        {
                this.addressStreet = addressStreet;
        }

        public String getAddressZip()
        {
                return addressZip;
        }

        public void setAddressZip(String addressZip)
        {
                this.addressZip = addressZip;
        }

        public String getAddressCity()
        {
                return addressCity;
        }

        public void setAddressCity(String addressCity)
        {
                this.addressCity = addressCity;
        }

        public String getAddressCountry()
        {
                return addressCountry;
        }

        public void setAddressCountry(String addressCountry)
        {
                this.addressCountry = addressCountry;
        }

        public String getWebPage()
        {
                return webPage;
        }

        public void setWebPage(String webPage)
        {
                this.webPage = webPage;
        }

        public String getContactEmail()
        {
                return contactEmail;
        }

        public void setContactEmail(String contactEmail)
        {
                this.contactEmail = contactEmail;
        }

        public String getSupplierType()
        {
                return supplierType;
        }

        public void setSupplierType(String supplierType)
        {
                this.supplierType = supplierType;
        }

        public String getLanguage()
        {
                return language;
        }

        public void setLanguage(String language)
        {
                this.language = language;
        }

        public String getConversionRemarks()
        {
                return conversionRemarks;
        }

        public void setConversionRemarks(String conversionRemarks)
        {
                this.conversionRemarks = conversionRemarks;
        }

        public String getPriceWebService()
        {
                return priceWebService;
        }

        public void setPriceWebService(String priceWebService)
        {
                this.priceWebService = priceWebService;
        }

        public String getContactPhoneNumber()
        {
                return contactPhoneNumber;
        }

        public void setContactPhoneNumber(String contactPhoneNumber)
        {
                this.contactPhoneNumber = contactPhoneNumber;
        }

        public String getContactFaxNumber()
        {
                return contactFaxNumber;
        }

        public void setContactFaxNumber(String contactFaxNumber)
        {
                this.contactFaxNumber = contactFaxNumber;
        }

        // Bean Validation treats this method as a constraint, using the shared at-most-one
        // message. It fails only when both order channels are filled in.
        @AssertTrue(message = "{com.lorrovik.dl.validation.AtMostOne.message}")
        public boolean hasAtMostOneOrder()
        {
                // An empty string counts as unset, the same as null.
                boolean email = getOrderEmail() != null && !getOrderEmail().isEmpty();
                boolean webservice = getOrderWebservice() != null && !getOrderWebservice().isEmpty();

                // The check passes unless both are set. For example, a non-empty email with an
                // empty web service gives email true and webservice false, so the result is true.
                // A non-empty email and a non-empty web service give false.
                return !email || !webservice;
        }

        public String getNotes()
        {
                return notes;
        }

        public void setNotes(String notes)
        {
                this.notes = notes;
        }

        // This implements the shareable-resource contract. A null result marks the supplier as
        // global, matching the queries' IS NULL branch.
        @Override
        public AgencyId getAgencyId()
        {
                return agencyId;
        }

        // Setting null turns the supplier into a global one that every agency's includeGlobal
        // query can return.
        @Override
        public void setAgencyId(AgencyId agencyId)
        {
                this.agencyId = agencyId;
        }

}
