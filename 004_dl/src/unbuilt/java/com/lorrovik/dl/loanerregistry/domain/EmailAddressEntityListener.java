/*
 * After JPA loads an EmailAddressEntity, snapshots its email as the original value.
 */
package com.lorrovik.dl.loanerregistry.domain;

import javax.persistence.PostLoad;

public class EmailAddressEntityListener {

    @PostLoad
    public void onPostLoad(EmailAddressEntity emailAddressEntity) {
        emailAddressEntity.rememberOriginalEmail();
    }
}
