/*
 * Records a request sent under a request delivery transaction UUID, together with the business and
 * transport responses and a processed flag for each receipt. The named queries find records by one
 * UUID or by a list of them, and list an agency's record ids with the highest id first. The entity
 * is tied to an agency through IsAgencyResource and registers AgencyIdVerifier as its entity
 * listener.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.UUID;

/**
 * The id listing is ordered by id, not by any time column.
 */
@NamedQueries({
        @NamedQuery(name = EconomySyncLogEntity.FETCH_ALL_ECONOMY_SYNC_LOG_IDS_BY_AGENCY_DESC,
                query = "SELECT a.id FROM EconomySyncLogEntity a WHERE a.agencyId = :agencyId ORDER BY a.id DESC"),
        @NamedQuery(name = EconomySyncLogEntity.FETCH_BY_REQUEST_DELIVERY_TRANSACTION_UUID,
                query = "SELECT a FROM EconomySyncLogEntity a WHERE a.requestDeliveryTransactionUUID = :requestDeliveryTransactionUUID"),
        @NamedQuery(name = EconomySyncLogEntity.FETCH_BY_REQUEST_DELIVERY_TRANSACTION_UUIDS,
                query = "SELECT a FROM EconomySyncLogEntity a WHERE a.requestDeliveryTransactionUUID IN (:requestDeliveryTransactionUUIDs)"),
})
@Entity
@Table(name = "EconomySyncLog")
@EntityListeners(AgencyIdVerifier.class)
public class EconomySyncLogEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Takes AGENCY-scoped ids only; bind the agencyId parameter.
    public static final String FETCH_ALL_ECONOMY_SYNC_LOG_IDS_BY_AGENCY_DESC = "FETCH_ALL_ECONOMY_SYNC_LOG_IDS_BY_AGENCY_DESC";

    // Looks up by a single UUID, bound under the name requestDeliveryTransactionUUID.
    public static final String FETCH_BY_REQUEST_DELIVERY_TRANSACTION_UUID = "FETCH_BY_REQUEST_DELIVERY_TRANSACTION_UUID";

    // List form of the UUID lookup, bound under requestDeliveryTransactionUUIDs. UUIDs with no
    // record simply produce no row.
    public static final String FETCH_BY_REQUEST_DELIVERY_TRANSACTION_UUIDS = "FETCH_BY_REQUEST_DELIVERY_TRANSACTION_UUIDS";

    // The agency this record belongs to, stored in the AgencyISIL column and required.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // With updatable = false the UUID is written only on insert. A later change to this field on a
    // managed entity is not saved.
    @NotNull
    @Column(columnDefinition = "uniqueidentifier", nullable = false, updatable = false)
    private UUID requestDeliveryTransactionUUID;

    // The request body goes into an NVARCHAR(MAX) column. The two response columns have no column
    // definition, so their type and length come from the provider's defaults.
    @Column(columnDefinition = "NVARCHAR(MAX)")
    private String request;

    @Column(name = "BusinessResponse")
    private String businessResponse;

    @Column(name = "TransportResponse")
    private String transportResponse;

    // A primitive that starts as false on a new entity until it is set. The transport flag below
    // behaves the same way.
    @NotNull
    @Column(name = "BusinessReceiptProcessed", nullable = false)
    private boolean businessReceiptProcessed;

    @NotNull
    @Column(name = "TransportReceiptProcessed", nullable = false)
    private boolean transportReceiptProcessed;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public UUID getRequestDeliveryTransactionUUID() {
        return requestDeliveryTransactionUUID;
    }

    public void setRequestDeliveryTransactionUUID(UUID requestDeliveryTransactionUUID) {
        this.requestDeliveryTransactionUUID = requestDeliveryTransactionUUID;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getBusinessResponse() {
        return businessResponse;
    }

    public void setBusinessResponse(String businessResponse) {
        this.businessResponse = businessResponse;
    }

    public String getTransportResponse() {
        return transportResponse;
    }

    public void setTransportResponse(String transportResponse) {
        this.transportResponse = transportResponse;
    }

    public boolean isBusinessReceiptProcessed() {
        return businessReceiptProcessed;
    }

    public void setBusinessReceiptProcessed(boolean businessReceiptProcessed) {
        this.businessReceiptProcessed = businessReceiptProcessed;
    }

    public boolean isTransportReceiptProcessed() {
        return transportReceiptProcessed;
    }

    public void setTransportReceiptProcessed(boolean transportReceiptProcessed) {
        this.transportReceiptProcessed = transportReceiptProcessed;
    }

}
