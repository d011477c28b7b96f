/*
 * Produces a JavaFX Parent for each injection point qualified with FbsView. It loads the FXML file
 * named in the annotation, resolved relative to the class that declares the injected member. A
 * failed cast or a failed load is rethrown as a RuntimeException.
 */
package com.lorrovik.dl.javafx.cdi;

import com.lorrovik.dl.javafx.CiceroFXMLLoader;

import jakarta.enterprise.inject.Produces;
import jakarta.enterprise.inject.spi.AnnotatedMember;
import jakarta.enterprise.inject.spi.InjectionPoint;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FbsViewProducer<T> {

    private static final Logger logger = LoggerFactory.getLogger(FbsViewProducer.class);


    public FbsViewProducer() {
    }


    @Produces
    @FbsView("")
    public Parent createView(final InjectionPoint ijp) {
        try {
            final AnnotatedMember<T> annotated = (AnnotatedMember<T>) ijp.getAnnotated();
            final FbsView annot = annotated.getAnnotation(FbsView.class);
            final Class<?> owner = annotated.getDeclaringType().getJavaClass();

            logger.debug("Loading FXML resource: {}", annot.value());
            final FXMLLoader loader = new CiceroFXMLLoader();
            // getResource resolves a relative name against the owner's package; the annotation's
            // bundle attribute is not read here.
            loader.setLocation(owner.getResource(annot.value()));
            return loader.load();

        } catch (final ClassCastException e) {
            throw new RuntimeException("@FbsView must be used only for fields", e);
        } catch (final IOException e) {
            throw new RuntimeException("@FbsView failed to load fxml resource!", e);
        }
    }

}
