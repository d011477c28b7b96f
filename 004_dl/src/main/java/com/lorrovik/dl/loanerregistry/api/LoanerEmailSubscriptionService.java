package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerEmailSubscriptionEntity;

import java.util.List;

/**
 * Email subscriptions are keyed by email address, not by loaner.
 */
public interface LoanerEmailSubscriptionService
{
   List<LoanerEmailSubscriptionEntity> findAllByPatronEmailAddress(String emailAddress);

   /**
    * Stores a subscription entity for all loaners whose email address case-insensitively matches the address provided
    * @return Resulting list of LoanerEmailSubscriptionEntity
    */
   List<LoanerEmailSubscriptionEntity> createForPatronEmailAddresses(String emailAddress);

   /**
    * Deletes the subscription entry for a single email address
    */
   void deleteIfExists(String emailAddress);
}
