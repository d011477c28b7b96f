/*
 * Shows one weekday row: a label and two pairs of HH:mm time fields, for opening start and end and
 * for service start and end. The constructor lays out the row and registers the validation rules
 * with a single BeanValidator. setOpeningHoursEntity must be called later to supply the entity.
 * Each time it runs, it builds a new Mapper that writes each field's raw text and its parsed time
 * into the entity, and then attaches the validator. The parent view reads the mapper's changed
 * flag and the validator's valid flag through the two property methods, and calls clear or
 * rollback on the mapper through the other two methods.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view.openinghoursview;

import com.lorrovik.dl.administrationclient.textfields.TimeTextField;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.stockmanagement.domain.OpeningHoursEntity;
import com.lorrovik.dl.translation.client.Translations;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

public class OpeningServiceHoursFields extends HBox
{
    public static final String VALIDATION_HOURS_NOT_VALID_FORMAT = "timetextfield.validation.hours.notValidFormat.message";
    public static final String VALIDATION_HOURS_FROM_TO_NOT_VALID_MESSAGE = "timetextfield.validation.hours.fromToNotValid.message";
    /**
     * A strict two-digit, 24-hour pattern. "08:30" parses to 08:30, but "8:30" and "0830" fail and
     * leave the parsed time null.
     */
    private final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");

    public static final int SPACING = 20;

    public static final int FIELD_MAX_WIDTH = 60;
    public static final int MIN_WIDTH = 150;
    public static final int PREF_WIDTH = 180;
    public static final int COLUMN_MAX_WIDTH = 300;

    /**
     * These four fields are both the inputs that the mapper links to and the targets of the error
     * handlers that setupValidator registers.
     */
    private final TimeTextField openingHoursStart;
    private final TimeTextField openingHoursEnd;
    private final TimeTextField serviceHoursStart;
    private final TimeTextField serviceHoursEnd;
    /**
     * Created once per row and kept across entity changes. Because of this, isValid() can be bound
     * once by the parent even though the mapper is replaced.
     */
    private final ValidationBinder<OpeningHoursEntity> validationBinder = new BeanValidator<>(OpeningHoursEntity.class);


    /**
     * Replaced on each setOpeningHoursEntity call with a non-null entity. It is null until the
     * first such call.
     */
    private Mapper<OpeningHoursEntity> openingHoursEntityMapper;
    private OpeningHoursEntity openingHoursEntity;


    /**
     * The label text is a translation key that is resolved here, not a display string.
     */
    public OpeningServiceHoursFields(String weekdayLabelText)
    {
        Label weekdayLabel = new Label(Translations.translate(weekdayLabelText));
        weekdayLabel.setMinWidth(MIN_WIDTH);
        weekdayLabel.setPrefWidth(PREF_WIDTH);
        weekdayLabel.setMaxWidth(COLUMN_MAX_WIDTH);

        this.openingHoursStart = new TimeTextField();
        this.openingHoursEnd = new TimeTextField();

        this.serviceHoursStart = new TimeTextField();
        this.serviceHoursEnd = new TimeTextField();

        openingHoursStart.setMaxWidth(FIELD_MAX_WIDTH);
        openingHoursEnd.setMaxWidth(FIELD_MAX_WIDTH);
        serviceHoursStart.setMaxWidth(FIELD_MAX_WIDTH);
        serviceHoursEnd.setMaxWidth(FIELD_MAX_WIDTH);

        final HBox openingHoursContainer = new HBox();
        openingHoursContainer.setSpacing(4);
        final Label openingHoursDashLabel = new Label(" - ");
        openingHoursContainer.getChildren().addAll(openingHoursStart, openingHoursDashLabel, openingHoursEnd);
        openingHoursContainer.setMinWidth(MIN_WIDTH);
        openingHoursContainer.setPrefWidth(PREF_WIDTH);
        openingHoursContainer.setMaxWidth(COLUMN_MAX_WIDTH);

        final HBox serviceHoursContainer = new HBox();
        serviceHoursContainer.setSpacing(4);
        final Label serviceHoursDashLabel = new Label(" - ");
        serviceHoursContainer.getChildren().addAll(serviceHoursStart, serviceHoursDashLabel, serviceHoursEnd);
        serviceHoursContainer.setMinWidth(MIN_WIDTH);
        serviceHoursContainer.setPrefWidth(PREF_WIDTH);
        serviceHoursContainer.setMaxWidth(COLUMN_MAX_WIDTH);

        setSpacing(SPACING);
        getChildren().addAll(weekdayLabel, openingHoursContainer, serviceHoursContainer);
        // Runs in the constructor, so the rules exist before any entity is known. setupMapper
        // attaches them later.
        setupValidator();
    }

    public void setOpeningHoursEntity(OpeningHoursEntity openingHoursEntity)
    {
        this.openingHoursEntity = openingHoursEntity;
        setupMapper();
    }

    private void setupValidator()
    {
        // Each field's handler is tied to that field's own value check and to the start/end check
        // it shares with the other field of its pair. So a start/end check is listed under both
        // fields of its pair.
        validationBinder.bind(Handlers.defaultErrorHandler(openingHoursStart), o -> {
            o.isStartOpenHoursValid();
            o.isStartEndOpenHoursValid();
        });
        validationBinder.bind(Handlers.defaultErrorHandler(openingHoursEnd), o -> {
            o.isEndOpenHoursValid();
            o.isStartEndOpenHoursValid();
        });
        validationBinder.bind(Handlers.defaultErrorHandler(serviceHoursStart), o -> {
            o.isStartServiceHoursValid();
            o.isStartEndServiceHoursValid();
        });
        validationBinder.bind(Handlers.defaultErrorHandler(serviceHoursEnd), o -> {
            o.isEndServiceHoursValid();
            o.isStartEndServiceHoursValid();
        });
    }

    private void setupMapper()
    {
        // Detaches the previous mapper's listeners before a mapper is built for the new entity.
        if (openingHoursEntityMapper != null)
        {
            openingHoursEntityMapper.detachAllChangeListeners();
        }
        // With a null entity no new mapper is created, and the openingHoursEntityMapper field
        // keeps its previous value.
        if (openingHoursEntity != null)
        {
            openingHoursEntityMapper = new Mapper<>(openingHoursEntity);
            setupMapperForField(openingHoursStart, openingHoursEntity::getOpenHoursStartTime, openingHoursEntity::setOpenHoursStartTimeString, openingHoursEntity::setOpenHoursStartTime);
            setupMapperForField(openingHoursEnd, openingHoursEntity::getOpenHoursEndTime, openingHoursEntity::setOpenHoursEndTimeString, openingHoursEntity::setOpenHoursEndTime);
            setupMapperForField(serviceHoursStart, openingHoursEntity::getServiceHoursStartTime, openingHoursEntity::setServiceHoursStartTimeString, openingHoursEntity::setServiceHoursStartTime);
            setupMapperForField(serviceHoursEnd, openingHoursEntity::getServiceHoursEndTime, openingHoursEntity::setServiceHoursEndTimeString, openingHoursEntity::setServiceHoursEndTime);
        }
        if (openingHoursEntityMapper != null && openingHoursEntity != null)
        {
            // Gives the validator to the new mapper. This step must follow every mapper creation
            // because each new Mapper starts without it.
            openingHoursEntityMapper.setValidator(validationBinder);
        }
    }

    /**
     * Maps a time text field to the entity: the raw text is always stored, the parsed time
     * is stored when the text matches HH:mm and is cleared otherwise.
     */
    private void setupMapperForField(TextField textField, Supplier<LocalTime> getTime,
                                     Consumer<String> setString, Consumer<LocalTime> setTime)
    {
        if (openingHoursEntityMapper != null)
        {
            openingHoursEntityMapper.change(textField.textProperty(), text -> {
                setString.accept(text);
                // Null text clears the parsed time. The raw string has already been passed on as
                // null.
                if (text == null)
                {
                    setTime.accept(null);
                    return;
                }
                try
                {
                    // For example, "17:45" stores LocalTime 17:45 next to the text, while "17.45"
                    // stores the text but sets the time to null through the catch.
                    setTime.accept(LocalTime.parse(text, dtf));
                }
                catch (DateTimeParseException ex)
                {
                    setTime.accept(null);
                }
            }, () -> {
                // The getter works only from the parsed time. When none is stored it returns null,
                // so the raw string kept by setString is not what this getter gives back.
                if (getTime.get() != null)
                {
                    try
                    {
                        return getTime.get().format(dtf);
                    }
                    catch (DateTimeParseException ex)
                    {
                        return textField.getText();
                    }
                }
                return null;
            });
        }
    }

    public ReadOnlyBooleanProperty hasUnsavedProperty()
    {
        // Before an entity has been set, this returns a new, unbound false property. Anything that
        // binds to it stays false even after a mapper is created later.
        if (openingHoursEntityMapper != null)
        {
            return openingHoursEntityMapper.hasChangedProperty();
        }
        return new SimpleBooleanProperty(false);
    }

    public void clearHasChangedProperty()
    {
        if (openingHoursEntityMapper != null)
        {
            openingHoursEntityMapper.clearHasChangedProperty();
        }
    }

    public ReadOnlyBooleanProperty isValid()
    {
        // The same property object is returned however often the entity changes, because the
        // validator is never replaced.
        return validationBinder.isValidProperty();
    }

    public void rollbackOpeningHoursMapper()
    {
        // This needs an earlier setOpeningHoursEntity call with a non-null entity, since the
        // mapper is used without a null check. A rollback happens only when the mapper reports a
        // change.
        if (openingHoursEntityMapper.hasChangedProperty().get())
        {
            openingHoursEntityMapper.rollback();
        }
    }
}
