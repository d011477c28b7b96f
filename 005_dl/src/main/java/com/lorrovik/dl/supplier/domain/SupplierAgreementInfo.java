/*
 * Read-only row built in a single pass from an agreement entity and a collection of localized
 * material types. Apart from the empty constructor, it offers only getters. The material type
 * lookup runs once, in the constructor, using the JVM default locale's language.
 */
package com.lorrovik.dl.supplier.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.configuration.types.LocalizedData;

import java.util.Collection;
import java.util.Locale;
import java.util.Objects;

/**
 * A row of a supplier's agreement list: the agreement's ids and texts, with its material type key
 * shown as the display text of the matching material type (the key itself when none matches).
 */
public class SupplierAgreementInfo extends POJO {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long supplierId;
    private String supplierAgreementCode;
    private String customerNumber;
    private String description;
    private String materialType;

    public SupplierAgreementInfo() {
    }

    public SupplierAgreementInfo(SupplierAgreementEntity agreement, Collection<LocalizedData> materialTypes) {
        this.id = agreement.getId();
        // An agreement without a supplier gives a null supplierId instead of failing.
        this.supplierId = agreement.getSupplier() != null ? agreement.getSupplier().getId() : null;
        this.supplierAgreementCode = agreement.getSupplierAgreementCode();
        this.customerNumber = agreement.getCustomerNumber();
        this.description = agreement.getDescription();
        String key = agreement.getMaterialType();
        // With a null key or collection, the raw key is kept. Otherwise the first entry whose key
        // equals the agreement's key wins, and later duplicates are ignored. Its display text is
        // taken in the language of Locale.getDefault(); for example, with a default locale of
        // Danish, the text for "da" is asked for. When nothing matches, the key itself is kept.
        this.materialType = key == null || materialTypes == null ? key : materialTypes.stream()
                .filter(type -> Objects.equals(type.getKey(), key))
                .map(type -> type.getDisplayText(Locale.getDefault().getLanguage()))
                .findFirst()
                .orElse(key);
    }

    public Long getId() {
        return id;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public String getSupplierAgreementCode() {
        return supplierAgreementCode;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getMaterialType() {
        return materialType;
    }
}
