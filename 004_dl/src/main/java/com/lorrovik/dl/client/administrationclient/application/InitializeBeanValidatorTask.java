/*
 * Background task that builds a BeanValidator for Material and validates a newly constructed
 * Material once, discarding the outcome.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.stockmanagement.domain.Material;

import jakarta.enterprise.inject.Typed;

@Typed(InitializeBeanValidatorTask.class)
public class InitializeBeanValidatorTask extends  BaseTask<Void, Void> {

    /**
     * Creates a bean validator once and validates a dummy material instance.
     */
    @Override
    protected Void onExecute() {

        ValidationBinder<Material> validator = new BeanValidator<>(Material.class);
        validator.validate(new Material());
        // Returns null because the task's result type is Void.
        return null;
    }
}
