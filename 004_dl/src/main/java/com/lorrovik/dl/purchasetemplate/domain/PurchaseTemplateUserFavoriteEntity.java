/*
 * JPA entity in table PurchaseTemplateUserFavorite recording that one user in an agency marked one
 * purchase template as a favorite. Each row holds the agency id, a user id string and a required
 * many-to-one link to PurchaseTemplateEntity through column PurchaseTemplateId. The favorite named
 * queries declared on PurchaseTemplateEntity select these rows by agency and user, optionally
 * narrowed to one template id. AgencyIdVerifier listens to its lifecycle like the template entity.
 */
package com.lorrovik.dl.purchasetemplate.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@Table(name = "PurchaseTemplateUserFavorite")
@EntityListeners({AgencyIdVerifier.class})
public class PurchaseTemplateUserFavoriteEntity extends AbstractGenIdtEntity implements IsAgencyResource {


    @NotNull @Column(name="AgencyISIL")
    private AgencyId agencyId;

    // User ids longer than 100 characters fail validation.
    @NotNull @Size(max = 100) @Column(name = "UserId")
    private String userId;

    // optional = false makes the template mandatory, and the join targets the template's Id
    // column.
    @ManyToOne(optional = false) @NotNull @JoinColumn(name = "PurchaseTemplateId", referencedColumnName = "Id")
    private PurchaseTemplateEntity purchaseTemplateEntity;

    // No-argument constructor needed by JPA to instantiate loaded rows.
    public PurchaseTemplateUserFavoriteEntity() {
    }

    // Sets all three fields as given; nothing here checks that the template belongs to the same
    // agency.
    public PurchaseTemplateUserFavoriteEntity(AgencyId agencyId, String userId, PurchaseTemplateEntity purchaseTemplateEntity) {
        this.agencyId = agencyId;
        this.userId = userId;
        this.purchaseTemplateEntity = purchaseTemplateEntity;
    }

    @NotNull
    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(@NotNull AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    @NotNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NotNull String userId) {
        this.userId = userId;
    }

    @NotNull
    public PurchaseTemplateEntity getPurchaseTemplateEntity() {
        return purchaseTemplateEntity;
    }

    public void setPurchaseTemplateEntity(@NotNull PurchaseTemplateEntity purchaseTemplateEntity) {
        this.purchaseTemplateEntity = purchaseTemplateEntity;
    }
}
