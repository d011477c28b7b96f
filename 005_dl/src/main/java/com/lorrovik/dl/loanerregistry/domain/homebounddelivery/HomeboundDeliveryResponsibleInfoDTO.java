package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.POJO;

/**
 * A homebound-delivery responsible (the person delivering to the loaners) as the server sends it.
 */
public class HomeboundDeliveryResponsibleInfoDTO extends POJO {

    private Long id;
    private String name;

    /**
     * With this constructor both fields stay null, and there are no setters to fill them.
     */
    public HomeboundDeliveryResponsibleInfoDTO() {
    }

    public HomeboundDeliveryResponsibleInfoDTO(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
