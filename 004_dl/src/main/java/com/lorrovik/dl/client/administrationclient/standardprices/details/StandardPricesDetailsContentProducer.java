/*
 * Produces the one StandardPricesDetailsContent used by the application, chosen by the provider
 * that is active when it is first needed. It picks the implementation qualified with Handles for
 * that provider; get fails when none or more than one matches. Because the product is application
 * scoped, the choice is kept when the active provider later changes.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.Produces;
import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Inject;

@ApplicationScoped
public class StandardPricesDetailsContentProducer {
 @Inject @Any
 Instance<StandardPricesDetailsContent> standardPricesDetailsContents;

 @ApplicationScoped
 @Produces
 public StandardPricesDetailsContent produce() {
  Provider provider = BibliographicRecordServiceIntegrationManager.activeProviderProperty().getValue();
  return standardPricesDetailsContents.select(new HandlesLiteral(provider)).get();
 }

 /**
  * AnnotationLiteral supplies annotation equality, so this instance matches beans annotated
  * Handles with the same provider.
  */
 static class HandlesLiteral extends AnnotationLiteral<StandardPricesDetailsContent.Handles> implements StandardPricesDetailsContent.Handles {
  private final Provider provider;

  public HandlesLiteral(Provider provider) {
   this.provider = provider;
  }

  @Override
  public Provider value() {
   return provider;
  }
 }
}
