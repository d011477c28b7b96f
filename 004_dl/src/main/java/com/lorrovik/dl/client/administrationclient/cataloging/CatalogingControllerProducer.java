/*
 * Produces the one application-scoped CatalogingController for the bibliographic record provider
 * that is active when the bean is created. It wraps that provider in a Handles annotation literal
 * and uses the literal to pick the matching implementation.
 */
package com.lorrovik.dl.client.administrationclient.cataloging;

import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.Produces;
import jakarta.enterprise.util.AnnotationLiteral;

/**
 * Since we work with alternative backend providers this producer will provide the {@link CatalogingController} matching the active provider.
 */

@ApplicationScoped
public class CatalogingControllerProducer {

  @Produces
  @ApplicationScoped
  public CatalogingController produceController(@Any Instance<CatalogingController> catalogingControllers){
    Provider activeProvider = BibliographicRecordServiceIntegrationManager.activeProviderProperty().getValue();
    // Because the result is application scoped, a later change of provider does not swap the
    // controller, and get() throws a CDI resolution exception unless exactly one implementation
    // carries a matching Handles qualifier.
    return catalogingControllers.select(new HandlesLiteral(activeProvider)).get();
  }

  /**
   * Runtime instance of the Handles qualifier; select() needs an annotation instance rather than
   * an annotation type.
   */
  static class HandlesLiteral extends AnnotationLiteral<CatalogingController.Handles> implements CatalogingController.Handles {

    private Provider provider;

    public HandlesLiteral(Provider provider) {
      this.provider = provider;
    }

    @Override
    public Provider value() {
      return provider;
    }
  }
}
