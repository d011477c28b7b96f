/*
 * Mutable bean holding eight optional criteria, each filled by its setter and read back by its
 * getter. The class only stores values and does not validate, trim or combine them.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.POJO;

/**
 * Criteria of a quick search for homebound-delivery loaners. A criterion left null does not
 * restrict the search.
 */
public class HomeboundDeliveryLoanerSearchParameters extends POJO {

    /**
     * Text criteria are kept exactly as set, so an empty string is a value distinct from null.
     */
    private String name;
    private String number;
    private String address;
    private String zipcode;
    private String telephoneNumber;
    /**
     * The responsible can be given by id, by name or both. The two fields are independent and
     * nothing keeps them consistent.
     */
    private Long responsibleId;
    private String responsibleName;
    /**
     * Boxed Long, so null can stand for no route criterion.
     */
    private Long routeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public Long getResponsibleId() {
        return responsibleId;
    }

    public void setResponsibleId(Long responsibleId) {
        this.responsibleId = responsibleId;
    }

    public String getResponsibleName() {
        return responsibleName;
    }

    public void setResponsibleName(String responsibleName) {
        this.responsibleName = responsibleName;
    }

    public Long getRouteId() {
        return routeId;
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }
}
