/*
 * Defines the contract for provider-specific standard price detail content: initialize creates the
 * controls, getContent returns them for layout and setupMapper binds them to an entity. The
 * Handles qualifier marks which provider an implementation serves. Because it is repeatable, one
 * class may carry several, gathered by HandlesMultiple.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

import jakarta.inject.Qualifier;

public interface StandardPricesDetailsContent {

 void initialize();

 void setupMapper(Mapper<StandardPriceEntity> mapper, StandardPriceEntity record);

 List<LabelControl<?>> getContent();

 @Qualifier
 @Retention(RetentionPolicy.RUNTIME)
 @Target({ElementType.TYPE, ElementType.FIELD, ElementType.PARAMETER})
 @Repeatable(HandlesMultiple.class)
 @interface Handles {

  Provider value();
 }

 @Target({ElementType.TYPE, ElementType.FIELD, ElementType.PARAMETER})
 @Retention(RetentionPolicy.RUNTIME)
 @interface HandlesMultiple {

  Handles[] value();
 }
}
