/*
 * Id and name pair whose equality rests only on the id; equals and hashCode ignore the name.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.POJO;

/**
 * Id and name of a homebound-delivery responsible, as listed in the client's choices.
 */
public class HomeboundDeliveryResponsibleNameInfoDTO extends POJO {

    private Long id;
    private String name;

    public HomeboundDeliveryResponsibleNameInfoDTO() {
    }

    public HomeboundDeliveryResponsibleNameInfoDTO(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * With a null id the object equals only itself, through the identity check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeboundDeliveryResponsibleNameInfoDTO that = (HomeboundDeliveryResponsibleNameInfoDTO) o;
        return id != null && id.equals(that.id);
    }

    /**
     * Without an id it falls back to the identity hash, matching equals.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : super.hashCode();
    }
}
