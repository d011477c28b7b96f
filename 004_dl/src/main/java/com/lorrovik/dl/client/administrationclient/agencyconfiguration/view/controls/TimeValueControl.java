/*
 * Edits a time-of-day configuration value in a text field, accepting HH:mm or an empty value.
 * editConfiguration wraps the stored string in a TimeConfiguration, builds a validator that
 * reports errors on the field, and creates a Mapper that links the field text to the wrapper.
 * hasChanged follows the mapper's change state. validProperty reads the validator, so it needs
 * editConfiguration to have run first; getValue returns the raw field text whether or not it is
 * valid.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.administrationclient.textfields.TimeTextField;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.TimeConfigurationTypeHandler;

import java.io.Serializable;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.validation.constraints.AssertTrue;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForTypeHandler(TimeConfigurationTypeHandler.class)
public class TimeValueControl implements ConfigurationValueControl {

    private final TimeTextField content;
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private Mapper<TimeConfiguration> mapper;
    private BeanValidator<TimeConfiguration> validator;

    public TimeValueControl() {
        content = new TimeTextField();
    }

    @Override
    public Region getContentToDisplayInControl() {
        return content;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        content.setMaxWidth(parentWidth);
        content.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        // Drops the link to the previous mapper's change state before the new mapper exists.
        hasChanged.unbind();
        TimeConfiguration timeConfiguration = new TimeConfiguration(value);
        validator = new BeanValidator<>(TimeConfiguration.class);
        validator.bind(Handlers.defaultErrorHandler(content), TimeConfiguration::isValidTimeOrEmpty);
        // Detaches the previous mapper so typing no longer writes into the wrapper of the value
        // edited before.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(timeConfiguration);
        // Links the field text to the wrapper's setter and getter, so the validator checks what is
        // typed.
        mapper.change(this.content.textProperty(), timeConfiguration::setValue, timeConfiguration::getValue);
        hasChanged.bind(mapper.hasChangedProperty());
        mapper.setValidator(validator);
    }

    @Override
    public String getValue() {
        return content.getText();
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return validator.isValidProperty();
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    public static class TimeConfiguration implements Serializable {

        private static final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");
        private String value;

        public TimeConfiguration() {
        }

        public TimeConfiguration(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * The AssertTrue constraint is what the bound validator evaluates through this method.
         */
        @AssertTrue(message = "{com.lorrovik.dl.validation.hours.notValidFormat.message}")
        boolean isValidTimeOrEmpty() {
            // Blank or empty text is accepted; otherwise the text must pass a loose regex and also
            // a strict parse. For example, 9:30 matches the regex but fails the two-digit HH
            // pattern, so it is invalid, while 09:30 passes both checks.
            return StringUtils.isEmpty(value) || StringUtils.isBlank(value) || value.matches("([01]?[0-9]?|2[0-3]?):?[0-5]?[0-9]?") && isValidTime(value);
        }

        /**
         * Parses with the HH:mm formatter and maps a parse exception to false rather than
         * propagating it.
         */
        public boolean isValidTime(CharSequence text) {
            try {
                LocalTime.parse(text, dtf);
                return true;
            } catch (DateTimeParseException e) {
                return false;
            }
        }
    }
}
