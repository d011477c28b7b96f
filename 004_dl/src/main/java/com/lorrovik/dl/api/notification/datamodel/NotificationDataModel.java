/*
 * Defines the contract shared by notification template models. Every model exposes its agency and
 * a protocol string that can be read and replaced after construction. The constants hold Danish
 * description texts for the template of each delivery protocol and labels for the matching example
 * templates.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.TemplateDataModel;

public interface NotificationDataModel extends TemplateDataModel {
    String USM_TEMPLATE_DIGITAL_POST_DOC = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST";
    String USM_TEMPLATE_EMAIL_DOC = "Skabelon for notifikationen der sendes til protokollen EMAIL";
    String USM_TEMPLATE_SMS_DOC = "Skabelon for notifikationen der sendes til protokollen SMS";
    String USM_TEMPLATE_USER_DEFINED_PROTOCOL_DOC = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller";
    String USM_TEMPLATE_PHYSICAL_LETTER_DOC = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER";
    String EXAMPLE_FILE_SMS = "Eksempel på skabelon til SMS";
    String EXAMPLE_FILE_DIGITAL_POST = "Eksempel på skabelon til DIGITAL_POST";
    String EXAMPLE_FILE_EMAIL = "Eksempel på skabelon til EMAIL";
    String EXAMPLE_FILE_USER_DEFINED_PROTOCOL = "Eksempel på skabelon til CICERO";
    String EXAMPLE_FILE_PHYSICAL_LETTER = "Eksempel på skabelon til PHYSICAL_LETTER";

    AgencyModel getAgency();

    String getProtocol();

    /**
     * The protocol is mutable, so one model instance can be assigned the protocol under which it
     * is rendered after it is created.
     */
    void setProtocol(String protocol);
}
