/*
 * Re-snapshots each EmailAddressEntity's email right after JPA loads it, giving address
 * comparisons a loaded baseline.
 */
package com.lorrovik.dl.loanerregistry.domain;

import jakarta.persistence.PostLoad;

public class EmailAddressEntityListener {

    @PostLoad
    public void onPostLoad(EmailAddressEntity emailAddressEntity) {
        emailAddressEntity.rememberOriginalEmail();
    }

}
