/*
 * Base class for notification template data models. It holds the invoking agency, fixed in the
 * constructor, and a protocol name that is set afterwards through setProtocol. Both values reach
 * templates through the annotated getters.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.HasPrivacyPolicy;

public abstract class AbstractNotificationModel extends HasPrivacyPolicy implements NotificationDataModel {

    /**
     * The Agency invoking the notification
     */
    private AgencyModel agency;

    /**
     * The invoked protocol
     */
    private String protocol;


    protected AbstractNotificationModel(AgencyModel agency) {
        this.agency = agency;
    }

    /**
     * @return The Agency invoking the notification
     */
    @Override
    @DocTemplateDataModel(description = "Biblioteket")
    public AgencyModel getAgency() {
        return agency;
    }

    /**
     * @return The invoked protocol
     */
    @Override
    @DocTemplateDataModel(description = "Protokol navn", example = "EMAIL")
    public String getProtocol() {
        return protocol;
    }


    @Override
    public void setProtocol(String protocol) {
        // Until this is called, getProtocol returns null. Each call replaces the previous value.
        this.protocol = protocol;
    }

}
