/*
 * Base for one editable row of a loaner's contact entries, shown as a type picker, text field,
 * remove button and status label in the owning view's grid. render creates each missing control,
 * binds it and hands it to the view, and destroy detaches listeners and takes the controls back
 * out. The picker lists a PREFERRED entry followed by each enum type, and picking it makes this
 * entity the loaner's preferred one. Text and type edits set dirty flags against values captured
 * at construction, validate the entity, notify the view and then call updateEntity so subclasses
 * keep the loaner's collection in step.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.administrationclient.list.DynamicItem;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.util.StringConverter;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("PMD.TooManyMethods")
public abstract class DynamicPreferableItem<T extends AbstractEntity> implements DynamicItem
{
	protected final T entity;
	protected final ValidationBinder<T> validator;

	protected final DynamicPreferableItemView view;
	/**
	 * Null until render and again after destroy; methods touching it check for null first.
	 */
	protected TextField textField;

	protected Button removeButton;

	/**
	 * getKeyValuePair and getPreferredKeyValuePair search its items, so they need render to have
	 * run.
	 */
	protected FilterComboBox<KeyValuePair> typePicker;
	protected LabelControlLabel statusLabel;

	/**
	 * Kept so noLongerPreferred can suspend it and destroy can detach it.
	 */
	private ChangeListener<KeyValuePair> typeChangeListener;

	/**
	 * Captured once in the constructor; the dirty flags compare every later value against these.
	 */
	private final String originalText;
	private final String originalType;

	/**
	 * Starts true, and blank text also counts as valid, so an empty row never blocks the view.
	 */
	private final BooleanProperty isValid = new SimpleBooleanProperty(true);
	private final BooleanProperty isDirty = new SimpleBooleanProperty(false);
	private final BooleanProperty isTextDirty = new SimpleBooleanProperty(false);
	private final BooleanProperty isTypeDirty = new SimpleBooleanProperty(false);

	private final StringProperty status = new SimpleStringProperty();

	// Held here so the status binding stays reachable while the label listens to it.
	private BooleanBinding statusLabelBinding;

	protected abstract boolean isPreferred();

	protected abstract DynamicPreferableItem.KeyValuePair getDefaultKeyValuePair();

	protected abstract Enum<?>[] getTypeValues();

	protected abstract void updateEntity();

	protected abstract Consumer<T> getTextBinder();

	protected abstract String getText();

	protected abstract void setText(final String txt);

	protected abstract Enum<?> getType();

	protected abstract void setType(final DynamicPreferableItem.KeyValuePair keyValuePair);

	protected abstract KeyValuePair getKeyValuePair();

	protected abstract void removeEntityFromSet();

	protected abstract void setPreferred(T preferred);

	protected DynamicPreferableItem(final T entity, final Class<T> clazz, final DynamicPreferableItemView view)
	{
		this.entity = entity;
		this.view = view;

		// isPreferred and getType are subclass overrides reading entity, so entity must be
		// assigned first; a non-preferred entity needs a non-null type here or name() throws.
		originalType = isPreferred() ? DynamicPreferableItem.KeyValuePair.PREFERRED_SUFFIX : getType().name();
		// null text becomes "" so the text listener can compare with equals.
		originalText = getText() != null ? getText() : ""; //$NON-NLS-1$

		isDirty.bind(isTextDirty.or(isTypeDirty));
		validator = new BeanValidator<>(clazz);
	}

	protected KeyValuePair getPreferredKeyValuePair()
	{
		// Returns null if the list lacks the entry, though EnumWrapper always puts it first.
		for (final DynamicPreferableItem.KeyValuePair pair : typePicker.getItems())
		{
			if ("PREFERRED".equals(pair.key)) //$NON-NLS-1$
				return pair;
		}

		return null;
	}

	public void noLongerPreferred()
	{
		final DynamicPreferableItem.KeyValuePair existing = typePicker.valueProperty().get();

		// The listener is detached during the switch to the default type, so the change is not
		// treated as a user edit and does not call back into the view.
		if (existing != null && "PREFERRED".equals(existing.key)) //$NON-NLS-1$
		{
			if (typeChangeListener != null)
				typePicker.valueProperty().removeListener(typeChangeListener);
			typePicker.valueProperty().set(getDefaultKeyValuePair());
			if (typeChangeListener != null)
				typePicker.valueProperty().addListener(typeChangeListener);
		}
	}

	protected KeyValuePair getKeyValuePair(final Enum<?> typeInstance)
	{
		for (final DynamicPreferableItem.KeyValuePair pair : typePicker.getItems())
		{
			// Matches on the enum constant name; returns null if no entry has that key.
			if (typeInstance.name().equals(pair.key))
				return pair;
		}

		return null;
	}

	protected void bindTypeField()
	{
		// The initial value is set before the listener exists, so showing it marks nothing dirty.
		if (isPreferred())
		{
			typePicker.valueProperty().set(getPreferredKeyValuePair());
		}
		else
		{
			typePicker.valueProperty().set(getKeyValuePair());
		}
		typeChangeListener = createTypeChangeListener();
		typePicker.valueProperty().addListener(typeChangeListener);

		// The picker stays disabled while the text is invalid.
		typePicker.disableProperty().bind(isValid.not());

		view.updateHasPreferred();
	}

	protected ChangeListener<DynamicPreferableItem.KeyValuePair> createTypeChangeListener()
	{
		final DynamicPreferableItem<?> thisItem = this;

		return (final ObservableValue<? extends DynamicPreferableItem.KeyValuePair> observable,
				final DynamicPreferableItem.KeyValuePair oldValue,
				final DynamicPreferableItem.KeyValuePair newValue) -> {
			// Dirty means different from originalType; returning to the original key clears it.
			isTypeDirty.set(newValue == null || !originalType.equals(newValue.key));
			setType(newValue);

			// Picking PREFERRED sets this entity as the loaner's preferred one and passes this row
			// to the view's syncPreferred.
			if ("PREFERRED".equals(newValue.key)) //$NON-NLS-1$
			{
				setPreferred(entity);
				view.syncPreferred(thisItem);
			}
			else if (oldValue != null && "PREFERRED".equals(oldValue.key) && isPreferred()) //$NON-NLS-1$
			{
				// Leaving PREFERRED clears the loaner's preferred entry only while this entity
				// still holds it.
				setPreferred(null);
			}

			view.updateIsViewDirty();
			view.updateHasPreferred();

			// Runs last, so the loaner's collection sees the type already stored.
			updateEntity();
		};
	}

	protected void bindTextField()
	{
		// Set before the text listener is attached, so the initial text is not a change.
		textField.setText(getText());

		@SuppressWarnings("unchecked")
		final Mapper<T> mapper = new Mapper<>(entity);

		mapper.change(textField.textProperty(), txt -> setText(txt != null ? txt.trim() : ""), this::getText); //$NON-NLS-1$

		validator.bind(Handlers.defaultErrorHandler(textField), getTextBinder());

		textField.textProperty().addListener(createTextChangeListener());
	}

	protected void bindStatusLabel()
	{
		// Initial visibility is read once; later changes come through the binding listener.
		final boolean hasStatusText = StringUtils.isNotBlank(status.get());

		statusLabel.textProperty().bind(status);
		statusLabel.setManaged(hasStatusText);
		statusLabel.setVisible(hasStatusText);

		statusLabelBinding = hasStatus();
		statusLabelBinding.addListener((observable, oldValue, newValue) -> {
			statusLabel.setManaged(newValue);
			statusLabel.setVisible(newValue);
			// A hidden label is unmanaged and takes no grid space, so the view recomputes row
			// positions.
			view.updateRowIndecies();
		});
	}

	protected ChangeListener<String> createTextChangeListener()
	{
		return (final ObservableValue<? extends String> observable,
				final String oldValue,
				final String newValue) -> {
			// Compares the raw field text, so only added spaces still count as dirty.
			isTextDirty.set(!originalText.equals(newValue));

			if (StringUtils.isBlank(newValue))
			{
				// A blank row is valid and its error tooltip is reset.
				Handlers.restoreOrResetTooltipText(textField);
				isValid.set(Boolean.valueOf(true));
			}
			else
			{
				isValid.set(validator.validate(entity));
			}

			// Example: with two rows, valid text in the last adds a third, preferred only if no
			// row is, but text in that third adds none since size is then 3.
			if (StringUtils.isNotBlank(newValue) && isValid.get() && this == view.last() && (view.size() < 3))
				view.addItem(view.createEmptyItem(!view.hasPreferred()));

			view.updateIsViewDirty();
			view.updateIsViewValid();
			view.updateHasPreferred();

			updateEntity();
		};
	}

	protected FilterComboBox<KeyValuePair> createTypePicker()
	{
		// Items are the PREFERRED entry first, then one per enum constant in declared order.
		typePicker = new FilterComboBox<>(FXCollections.observableArrayList(new DynamicPreferableItem.EnumWrapper(getTypeValues()).values()));
		typePicker.setConverter(new StringConverter<KeyValuePair>()
		{
			@Override
			public String toString(final KeyValuePair keyValuePair)
			{
				return keyValuePair.value;
			}

			@Override
			public KeyValuePair fromString(final String string)
			{
				// Text is never parsed back; values come only from the item list.
				return null;
			}
		});

		return typePicker;
	}

	@Override
	@SuppressFBWarnings("PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
	public void render()
	{
		// Each control is built only if missing, so a second render adds no duplicates.
		if (typePicker == null)
		{
			typePicker = createTypePicker();
			GridPane.setColumnIndex(typePicker, 0);
			typePicker.setPrefWidth(150.0);
			// Needs typePicker's items, so it runs after createTypePicker.
			bindTypeField();

			view.addChild(typePicker);
		}

		if (textField == null)
		{
			textField = new TextField();

			textField.setPrefWidth(260.0);
			textField.getStyleClass().add("dynamic-item-text-field"); //$NON-NLS-1$
			GridPane.setHgrow(textField, Priority.ALWAYS);
			GridPane.setColumnIndex(textField, 1);
			bindTextField();

			view.addChild(textField);
		}

		if (removeButton == null)
		{
			removeButton = new Button();
			removeButton.getStyleClass().addAll("remove-row-icon", "button-no-border"); //$NON-NLS-1$ //$NON-NLS-2$

			GridPane.setHalignment(removeButton, HPos.RIGHT);
			removeButton.setOnAction(actionEvent -> {
				// Nothing happens unless the view agrees to drop the row.
				if (view.removeItem(this))
				{
					removeEntityFromSet();

					// Only a saved entity, one with an id, marks the view dirty when removed; an
					// unsaved one simply vanishes.
					if (entity.getId() != null)
						view.isDirtyProperty().set(true);

					destroy();
					view.updateHasPreferred();
				}
			});

			GridPane.setColumnIndex(removeButton, 1);
			view.addChild(removeButton);
		}

		if (statusLabel == null)
		{
			statusLabel = new LabelControlLabel();
			statusLabel.setMinWidth(260.0);
			statusLabel.setText(status.get());
			statusLabel.setAlignment(Pos.CENTER_RIGHT);
			statusLabel.setPadding(new Insets(0.0, 0.0, 10.0, 0.0));
			statusLabel.getStyleClass().add("loaner-item-status");
			GridPane.setHgrow(statusLabel, Priority.ALWAYS);
			GridPane.setColumnIndex(statusLabel, 1);
			GridPane.setColumnSpan(statusLabel, 1);
			GridPane.setHalignment(statusLabel, HPos.RIGHT);
			bindStatusLabel();

			view.addChild(statusLabel);
		}

		// Runs after every control is added, so all of them get their rows.
		view.updateRowIndecies();

		final DynamicPreferableItem<?> thisItem = this;

		// Forwards each dirty change of this row to the view.
		isDirty.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> view.dirtyChanged(thisItem));
	}

	@Override
	public void destroy()
	{
		if (removeButton != null)
		{
			removeButton.setOnAction(null);
			view.removeChild(removeButton);
		}

		if (textField != null)
		{
			view.removeChild(textField);
		}

		if (typePicker != null)
		{
			// Detached before the reference is cleared so the removed picker holds no listener
			// back into this row.
			typePicker.valueProperty().removeListener(typeChangeListener);
			typeChangeListener = null;
			view.removeChild(typePicker);
		}

		if (statusLabel != null)
		{
			view.removeChild(statusLabel);
		}

		removeButton = null;
		textField = null;
		typePicker = null;
	}

	public BooleanProperty isDirty()
	{
		return isDirty;
	}

	public BooleanProperty isValid()
	{
		return isValid;
	}

	public StringProperty status()
	{
		return status;
	}

	public BooleanBinding hasStatus()
	{
		// A new binding on each call, true while status holds non-blank text.
		return Bindings.createBooleanBinding(() -> StringUtils.isNotBlank(status().get()), status);
	}

	/**
	 * key is an enum constant name or PREFERRED; value is the translated label the picker shows.
	 */
	public static class KeyValuePair
	{
		public static final String PREFERRED_SUFFIX = "PREFERRED"; //$NON-NLS-1$

		public final String key;
		public final String value;

		public KeyValuePair(final String key, final String value)
		{
			this.key = key;
			this.value = value;
		}
	}

	public static class EnumWrapper
	{
		private final Enum<?>[] enumValues;
		private final Class<?> enumClass;

		/**
		 * Needs at least one constant, since the first constant's class gives the translation key
		 * prefix.
		 */
		public EnumWrapper(final Enum<?>[] enumValues)
		{
			this.enumValues = enumValues.clone();
			this.enumClass = enumValues[0].getClass();
		}

		private String convertValue(final String v)
		{
			// The key is that class's simple name, a dot and the value, so the preferred entry
			// uses the class name plus ".PREFERRED".
			return Translations.translate(enumClass.getSimpleName() + "." + v);//$NON-NLS-1$
		}

		private KeyValuePair createPreferredKeyValuePair()
		{
			return new KeyValuePair(KeyValuePair.PREFERRED_SUFFIX, convertValue(KeyValuePair.PREFERRED_SUFFIX));
		}

		public List<KeyValuePair> values()
		{
			final List<KeyValuePair> list = new ArrayList<>();

			list.add(createPreferredKeyValuePair());

			for (final Enum<?> enu : enumValues)
				list.add(new KeyValuePair(enu.name(), convertValue(enu.name())));

			return list;
		}
	}
}
