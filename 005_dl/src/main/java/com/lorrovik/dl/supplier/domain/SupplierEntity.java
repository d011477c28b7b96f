/*
 * Maps a supplier record for ordering and price lookups, owned either by one agency or, when
 * agencyId is null, shared globally across agencies. The named JPQL queries find suppliers by
 * agency, name, CVR, EAN, P-number or agreement code. Most of them drop rows whose deleted flag is
 * set, and most let the caller include global suppliers alongside the agency's own. Bean
 * Validation annotations bound field lengths and formats. hasAtMostOneOrder enforces that a
 * supplier has an order email or an order web service, but not both.
 */
package com.lorrovik.dl.supplier.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsGloballyShareableAgencyResource;
import com.lorrovik.dl.domain.UrlOrWildflyHostToken;

import jakarta.persistence.Basic;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Queries with the agency-or-global filter return rows whose agencyId equals the bound agency,
 * plus rows with a null agencyId only when includeGlobal is bound to exactly 1. Name filters use
 * LIKE on the value as given, so callers must add their own % wildcards. In the combined search, a
 * null or empty name, CVR, P-number or agreement code turns that condition off. The agreement-code
 * branch only matches non-deleted agreements of the same agency. The EAN search binds a parameter
 * literally named "ean", and the names-by-ids query binds a collection to "supplierIds" and yields
 * (id, name) ImmutablePairs.
 */
@Entity(name = "Supplier")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries(value = {
        @NamedQuery(name = SupplierEntity.FETCH_ALL_SUPPLIERS_WITH_AGREEMENT_BY_AGENCY,
                query = "SELECT DISTINCT sa.supplier FROM SupplierAgreement sa WHERE sa.agencyId = :" +
                        SupplierEntity.AGENCY_PARAM + " AND sa.deleted = false"),
        @NamedQuery(name = SupplierEntity.FETCH_ALL_SUPPLIERS_BY_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE (s.agencyId = :" + SupplierEntity.AGENCY_PARAM + " OR " +
                        "(:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = 1 AND s.agencyId IS NULL)) AND s.deleted = false"),
        @NamedQuery(name = SupplierEntity.SEARCH_BY_NAME_AND_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE name LIKE :" + SupplierEntity.NAME_PARAM
                        + " AND s.deleted = false AND (s.agencyId = :" + SupplierEntity.AGENCY_PARAM + " OR (:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = 1 AND s.agencyId IS NULL))"),
        @NamedQuery(name = SupplierEntity.SEARCH_BY_CODE,
                query = "SELECT DISTINCT sa.supplier FROM SupplierAgreement sa WHERE sa.supplierAgreementCode = :"
                        + SupplierEntity.SUPPLIER_AGREEMENT_CODE_PARAM + " AND sa.agencyId = :" + SupplierEntity.AGENCY_PARAM + " AND sa.deleted = false"),
        @NamedQuery(name = SupplierEntity.SEARCH_BY_CVR_AND_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE cvr = :" + SupplierEntity.CVR_PARAM + " AND s.deleted = false AND " +
                        "(s.agencyId = :" + SupplierEntity.AGENCY_PARAM + " OR (:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = 1 AND s.agencyId IS NULL))"),
        @NamedQuery(name = SupplierEntity.SEARCH_BY_NAME_CODE_CVR_PNUMBER_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE (s.agencyId = :" + SupplierEntity.AGENCY_PARAM +
                        " OR (:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = 1 AND s.agencyId IS NULL))" +
                        " AND s.deleted = false AND (s.name LIKE :" + SupplierEntity.NAME_PARAM +
                        " OR :" + SupplierEntity.NAME_PARAM + " IS NULL OR :" + SupplierEntity.NAME_PARAM + " = '') AND " +
                        "(s.cvr = :" + SupplierEntity.CVR_PARAM + " OR :" + SupplierEntity.CVR_PARAM +
                        " IS NULL OR :" + SupplierEntity.CVR_PARAM + " = '') AND " +
                        "(s.pNumber = :" + SupplierEntity.P_NUMBER + " or :" + SupplierEntity.P_NUMBER +
                        " IS NULL or :" + SupplierEntity.P_NUMBER + " = '') AND " +
                        "(:" + SupplierEntity.SUPPLIER_AGREEMENT_CODE_PARAM +
                        " IS NULL OR :" + SupplierEntity.SUPPLIER_AGREEMENT_CODE_PARAM +
                        " = '' OR EXISTS(" +
                        "    SELECT sa FROM SupplierAgreement sa WHERE " +
                        "sa.supplierAgreementCode = :" + SupplierEntity.SUPPLIER_AGREEMENT_CODE_PARAM +
                        " AND sa.supplier.id = s.id AND sa.agencyId = :" + SupplierEntity.AGENCY_PARAM +
                        " AND sa.deleted = false" +
                        "))"),
        @NamedQuery(name = SupplierEntity.SEARCH_BY_EAN_AND_AGENCY_OR_GLOBAL,
                query = "SELECT s FROM Supplier s WHERE ean = :ean and s.deleted = false AND " +
                        "(s.agencyId = :" + SupplierEntity.AGENCY_PARAM +
                        " OR (:" + SupplierEntity.INCLUDE_GLOBAL_PARAM + " = 1 AND s.agencyId IS NULL))"),
        @NamedQuery(name = SupplierEntity.SEARCH_GLOBAL_BY_CVR,
                query = "SELECT s FROM Supplier s WHERE cvr = :" + SupplierEntity.CVR_PARAM + " " +
                        "AND s.deleted = false AND s.agencyId IS NULL"),
        @NamedQuery(name = SupplierEntity.FETCH_SUPPLIER_IDS_BY_AGENCY,
                query = "SELECT s.id FROM Supplier s WHERE s.agencyId = :" + SupplierEntity.AGENCY_PARAM),
        @NamedQuery(name = SupplierEntity.FIND_SUPPLIER_NAMES_BY_SUPPLIER_IDS,
                query = "SELECT new org.apache.commons.lang3.tuple.ImmutablePair(s.id, s.name) FROM Supplier s " +
                        "WHERE s.id IN ( :supplierIds ) AND s.deleted = false"),
        @NamedQuery(name = SupplierEntity.FETCH_ALL_WITH_CVR_BY_AGENCY,
                query = "SELECT s FROM Supplier s WHERE s.agencyId = :" + SupplierEntity.AGENCY_PARAM +
                        " AND s.cvr IS NOT NULL AND s.cvr <> '' AND s.deleted = false"),
        @NamedQuery(name = SupplierEntity.FETCH_ALL_GLOBAL_WITH_CVR,
                query = "SELECT s FROM Supplier s WHERE s.agencyId IS NULL" +
                        " AND s.cvr IS NOT NULL AND s.cvr <> '' AND s.deleted = false")
})
@SuppressWarnings("common-java:DuplicatedBlocks")
public class SupplierEntity extends AbstractGenIdtEntity implements IsGloballyShareableAgencyResource {
    // The query name constants hold the string that EntityManager.createNamedQuery must receive,
    // so renaming one changes only the Java identifier, not the registered query.
    public static final String FETCH_ALL_SUPPLIERS_WITH_AGREEMENT_BY_AGENCY = "fetchSuppliersWithAgreementByAgency";
    public static final String FETCH_ALL_SUPPLIERS_BY_AGENCY_OR_GLOBAL = "fetchSuppliersByAgencyOrGlobal";
    public static final String SEARCH_BY_NAME_AND_AGENCY_OR_GLOBAL = "searchByNameAndAgencyOrGlobal";
    public static final String SEARCH_BY_CODE = "searchByCode";
    public static final String SEARCH_BY_CVR_AND_AGENCY_OR_GLOBAL = "searchByCvrAndAgencyOrGlobal";
    public static final String SEARCH_BY_NAME_CODE_CVR_PNUMBER_AGENCY_OR_GLOBAL = "searchByNameCodeCvrAgencyPNumberOrGlobal";
    public static final String SEARCH_BY_EAN_AND_AGENCY_OR_GLOBAL = "searchByEanAndAgencyOrGlobal";
    public static final String SEARCH_GLOBAL_BY_CVR = "searchGlobalByCvr";
    // This query is the only one shown with no deleted filter, so it returns ids of soft-deleted
    // suppliers as well.
    public static final String FETCH_SUPPLIER_IDS_BY_AGENCY = "fetchSupplierIdsByAgency";
    public static final String FIND_SUPPLIER_NAMES_BY_SUPPLIER_IDS = "fetchSupplierNamesByIds";
    public static final String FETCH_ALL_WITH_CVR_BY_AGENCY = "fetchAllSuppliersWithCvrByAgency";
    public static final String FETCH_ALL_GLOBAL_WITH_CVR = "fetchAllGlobalSuppliersWithCvr";
    // These parameter constants are concatenated into the query strings above, so callers should
    // bind through them rather than typing the names again.
    public static final String AGENCY_PARAM = "agencyId";
    public static final String INCLUDE_GLOBAL_PARAM = "includeGlobal";
    // Bind one of these to INCLUDE_GLOBAL_PARAM. The queries compare against the literal 1, so
    // INCLUDE_GLOBAL_NO (0), or any other number, leaves global suppliers out.
    public static final int INCLUDE_GLOBAL_YES = 1;
    public static final int INCLUDE_GLOBAL_NO = 0;
    public static final String CVR_PARAM = "cvr";
    public static final String NAME_PARAM = "supplierName";
    public static final String SUPPLIER_AGREEMENT_CODE_PARAM = "supplierAgreementCode";
    public static final String P_NUMBER = "pNumber";
    // A null value marks a global supplier, matching the "agencyId IS NULL" branches in the
    // queries.
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;
    // NotBlank rejects null, empty and whitespace-only names, and Size requires 2 to 250
    // characters. So "A" fails and "AB" passes.
    @NotBlank
    @Size(max = 250, min = 2)
    @Column(nullable = false)
    private String name;
    // This is mutually exclusive with orderEmail through hasAtMostOneOrder. An empty string counts
    // as absent there.
    @Basic
    @Size(max = 2083)
    @UrlOrWildflyHostToken
    @Column(name = "OrderWebService")
    private String orderWebservice;

    // Copy constructor that carries over the id, the version and the audit timestamps along with
    // the data fields. A copy merged later is therefore treated as the same row at the same
    // version rather than as a new entity.
    public SupplierEntity(SupplierEntity supplier) {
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
        getAuditTrail().setCreatedTime(supplier.getAuditTrail().getCreatedTime());
        getAuditTrail().setModifiedTime(supplier.getAuditTrail().getModifiedTime());
        // Every persistent field is copied by hand. A new field must be added to this constructor
        // too, or copies will silently carry the default value.
        this.conversionRemarks = supplier.getConversionRemarks();
        this.notes = supplier.getNotes();
        this.sendOrder = supplier.isSendOrder();
        forceVersion(supplier.getVersion());
    }

    // No-argument constructor for JPA to instantiate the entity when loading rows.
    public SupplierEntity() {
    }

    // Suppliers built with the no-argument constructor start with sendOrder true, while the copy
    // constructor takes the source's value.
    @NotNull
    @Column(name = "SendOrder", nullable = false)
    private boolean sendOrder = true;

    public boolean isSendOrder() {
        return sendOrder;
    }

    public void setSendOrder(boolean sendOrder) {
        this.sendOrder = sendOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderWebservice() {
        return orderWebservice;
    }

    public void setOrderWebservice(String orderWebservice) {
        this.orderWebservice = orderWebservice;
    }

    // Lengths beyond 254 fail validation. As with orderWebservice, an empty string is treated as
    // "no order email" by hasAtMostOneOrder.
    @Basic
    @Size(max = 254)
    @Email
    @Column(name = "OrderEmail")
    private String orderEmail;

    public String getOrderEmail() {
        return orderEmail;
    }

    public void setOrderEmail(String orderEmail) {
        this.orderEmail = orderEmail;
    }

    // The fetch-with-CVR queries skip suppliers whose cvr is null or empty. The combined search
    // treats an empty cvr parameter as "any CVR".
    @Size(max = 50)
    @Column(name = "CVR")
    private String cvr;

    public String getCvr() {
        return cvr;
    }

    public void setCvr(String cvr) {
        this.cvr = cvr;
    }

    // This value is copied and validated for length, but no named query here filters on it.
    @Size(max = 255)
    @Column(name = "ForeignSupplierIdentifier")
    private String foreignSupplierId;

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    // Bean Validation skips null, so a missing EAN is allowed. A present one must be exactly 13
    // characters, which means an empty string (length 0) fails and "5790000000000" passes.
    @Size(min = 13, max = 13, message = "{com.lorrovik.dl.validation.ExactSize.message}")
    @Column(name = "EAN")
    private String ean;

    public String getPNumber() {
        return pNumber;
    }

    public void setPNumber(String pNumber) {
        this.pNumber = pNumber;
    }

    // The combined search compares this with equality, not LIKE, and an empty or null pNumber
    // parameter disables that condition.
    @Size(max = 50)
    @Column(name = "PNumber")
    private String pNumber;

    public String getForeignSupplierId() {
        return foreignSupplierId;
    }

    public void setForeignSupplierId(String foreignSupplierId) {
        this.foreignSupplierId = foreignSupplierId;
    }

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
    // webPage is limited to 2083 characters but, unlike the two web service fields, has no URL
    // validation.
    @Size(max = 2083)
    @Column
    private String webPage;
    // contactEmail is checked with @Email when present and is independent of orderEmail and the
    // at-most-one rule.
    @Size(max = 254)
    @Column
    @Email
    private String contactEmail;
    @Column(name = "ContactPhoneNumber")
    @Size(max = 50)
    private String contactPhoneNumber;
    @Column(name = "ContactFaxNumber")
    @Size(max = 50)
    private String contactFaxNumber;
    // NotNull allows an empty string here, unlike the NotBlank on name. The database column is
    // non-nullable as well.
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

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }

    public String getWebPage() {
        return webPage;
    }

    public void setWebPage(String webPage) {
        this.webPage = webPage;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getConversionRemarks() {
        return conversionRemarks;
    }

    public void setConversionRemarks(String conversionRemarks) {
        this.conversionRemarks = conversionRemarks;
    }

    @Basic
    @Size(max = 2083)
    @UrlOrWildflyHostToken
    @Column(name = "PriceWebService")
    private String priceWebService;

    public String getPriceWebService() {
        return priceWebService;
    }

    public void setPriceWebService(String priceWebService) {
        this.priceWebService = priceWebService;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getContactFaxNumber() {
        return contactFaxNumber;
    }

    public void setContactFaxNumber(String contactFaxNumber) {
        this.contactFaxNumber = contactFaxNumber;
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.AtMostOne.message}")
    public boolean hasAtMostOneOrder() {
        // Null and empty are both treated as unset. A whitespace-only string counts as set, since
        // isEmpty does not trim.
        boolean email = getOrderEmail() != null && !getOrderEmail().isEmpty();
        boolean webservice = getOrderWebservice() != null && !getOrderWebservice().isEmpty();
        return !(email && webservice);
    }

    // Unlike the other text fields, notes has no Size constraint, so any length limit comes only
    // from the mapped column.
    @Column
    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    // Returns null for global suppliers. Callers that compare agencies should handle that case
    // before dereferencing.
    public AgencyId getAgencyId(){
        return agencyId;
    }

    // Setting null turns the supplier into a global one, which the agency-or-global queries then
    // return only when includeGlobal is 1.
    public void setAgencyId(AgencyId agencyId){
        this.agencyId = agencyId;
    }
}
