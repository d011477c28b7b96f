/*
 * Read-only template view of an email address entity. Each getter reads the entity on every call,
 * so later changes to the entity show through. A null entity makes both getters throw
 * NullPointerException.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.EmailAddressEntity;
import com.lorrovik.dl.loanerregistry.domain.EmailAddressType;

public class EmailModel implements TemplateDataModel {

    private final EmailAddressEntity email;

    public EmailModel(EmailAddressEntity email) {
        this.email = email;
    }

    @DocTemplateDataModel(description = "email", example = "laaner@post.example")
    public String getAddress() {
        return email.getEmailAddress();
    }

    @DocTemplateDataModel(description = "type", example = "HOME")
    public EmailAddressType getType() {
        return email.getEmailAddressType();
    }
}
