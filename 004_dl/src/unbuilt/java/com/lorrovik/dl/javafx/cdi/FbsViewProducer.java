/*
 * Produces Parent instances for injection points qualified with FbsView by loading the named FXML
 * through CiceroFXMLLoader, with the path resolved against the class that declares the injection
 * point.
 */
package com.lorrovik.dl.javafx.cdi;

import com.lorrovik.dl.javafx.CiceroFXMLLoader;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.AnnotatedMember;
import javax.enterprise.inject.spi.InjectionPoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves methods and fields annotated with {@link FbsView}.
 */
public class FbsViewProducer<T> {

    private static final Logger logger = LoggerFactory.getLogger(FbsViewProducer.class);

    /**
     * The value is Nonbinding, so this producer with an empty value serves every FbsView injection
     * point, whatever its path.
     */
    @SuppressWarnings("unchecked")
    @Produces
    @FbsView("")
    public Parent createView(final InjectionPoint ijp) {

        try {
            // A parameter injection point is not an AnnotatedMember, so the cast throws and is
            // rethrown below with the fields-only message.
            final AnnotatedMember<T> annotated = (AnnotatedMember<T>) ijp.getAnnotated();
            final FbsView annot = annotated.getAnnotation(FbsView.class);

            final Class<?> owner = annotated.getDeclaringType().getJavaClass();

            logger.debug(String.format("Loading FXML resource: %s", annot.value()));

            final FXMLLoader loader = new CiceroFXMLLoader();
            loader.setLocation(owner.getResource(annot.value()));

            // No controller is set on the loader here.
            return loader.<Parent>load();
        } catch (ClassCastException e) {
            throw new RuntimeException("@FbsView must be used only for fields", e);
        } catch (IOException e) {
            throw new RuntimeException("@FbsView failed to load fxml resource!", e);
        }

    }

}
