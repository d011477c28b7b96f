/*
 * Id and display-text pair whose identity is the id alone: equals and hashCode ignore the name.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.POJO;

/**
 * A choice of how a homebound-delivery loaner is notified: id 1 is automatic, id 2 manual. The name
 * is the text shown for it.
 */
public class HomeboundDeliveryNotificationPreferenceInfoDTO extends POJO {

    /**
     * Primitive, so the empty constructor leaves it at 0, which is neither of the two known ids.
     */
    private long notificationId;
    private String name;

    public HomeboundDeliveryNotificationPreferenceInfoDTO() {
    }

    public HomeboundDeliveryNotificationPreferenceInfoDTO(long notificationId, String name) {
        this.notificationId = notificationId;
        this.name = name;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only notificationId and the exact class count, so (1, Auto) equals (1, Automatic), while an
     * instance of a subclass never equals one of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeboundDeliveryNotificationPreferenceInfoDTO that = (HomeboundDeliveryNotificationPreferenceInfoDTO) o;
        return notificationId == that.notificationId;
    }

    /**
     * Hash matches equals. Changing the id with setNotificationId while the object sits in a hash
     * set breaks lookups of it.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(notificationId);
    }
}
