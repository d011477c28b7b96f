/*
 * Converts between a MarcXchange record string and a JavaFX tree of Field items for editing, and
 * tracks whether the tree has been edited. insertMarcXchange parses the string, keeps the parsed
 * record in recordType, builds one top-level Field per data field with its subfields as children,
 * and fills the root. getMarcXchange sorts the root's children, rebuilds the stored record's data
 * fields from the tree and serializes it, so insertMarcXchange must have produced a non-null
 * record first. Descriptions come from descriptionMap, which the data provider handler fills;
 * until then every lookup returns an empty string. Every Field made through createField has
 * listeners that refresh descriptions and set the edited flag.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc;

import com.lorrovik.dl.client.administrationclient.cataloging.dbc.dataprovider.DanMARC2MetadataProvider;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.Field;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.FieldValue;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.danMARC2Metadata.api.DanMARC2FieldMetadata;
import com.lorrovik.dl.danMARC2Metadata.api.DanMARC2SubFieldMetadata;
import com.lorrovik.dl.translation.client.Translations;
import com.systematic.ll.cicero.bibliographicrecord.adapter.marcxchange.MarcXchangeConversionException;
import com.systematic.ll.cicero.bibliographicrecord.adapter.marcxchange.MarcXchangeJaxbConverter;

import info.lc.xmlns.marcxchange_v1.CollectionType;
import info.lc.xmlns.marcxchange_v1.DataFieldType;
import info.lc.xmlns.marcxchange_v1.RecordType;
import info.lc.xmlns.marcxchange_v1.SubfieldatafieldType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeItem;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class EditorMarcXchangeMapper {

	@Inject
	MarcXchangeJaxbConverter converter;
	@Inject
	private DataProviderManager dataProviderManager;
	/**
	 * Keyed by field tag; null until the provider handler has run.
	 */
	Map<String, DanMARC2FieldMetadata> descriptionMap;
	/**
	 * Reset to false by insertMarcXchange and set to true by the name and value listeners; exposed
	 * as a property so other controls can bind to it.
	 */
	private SimpleBooleanProperty edited = new SimpleBooleanProperty(false);
	/**
	 * Only its data fields are replaced by getMarcXchange, so anything else in the parsed record
	 * is written back unchanged.
	 */
	private RecordType recordType;

	@PostConstruct
	public void postConstruct() {
		// The unchecked cast expects the provider to deliver a map from tag to field metadata; it
		// is copied into a new HashMap on every delivery.
		dataProviderManager.registerHandler(DanMARC2MetadataProvider.class, data -> {
			descriptionMap = new HashMap<>((Map<? extends String, ? extends DanMARC2FieldMetadata>) data);
		});
	}

	public boolean isEdited() {
		return edited.get();
	}

	public SimpleBooleanProperty editedProperty() {
		return edited;
	}

	public void setEdited(boolean edited) {
		this.edited.set(edited);
	}

	/**
	 * Reorders the tree and may add placeholder children to it as side effects. For example,
	 * children 245 and 008 are written as 008 then 245, each with both indicators set to "0".
	 */
	public String getMarcXchange(TreeItem<Field> root) {
		sortFields(root);

		// Clearing first makes the tree the only source of data fields; without it, each call
		// would append the fields again after those already there.
		recordType.getDatafield().clear();

		for (TreeItem<Field> item : root.getChildren()) {
			Field field = item.getValue();
			DataFieldType dataFieldType = new DataFieldType();
			dataFieldType.setTag(field.getFieldName());
			// Indicators are fixed to "0" for every field, whatever the parsed input held.
			dataFieldType.setInd1("0");
			dataFieldType.setInd2("0");
			for (TreeItem<Field> child : item.getChildren()) {
				Field subField = child.getValue();
				SubfieldatafieldType subfieldatafieldType = new SubfieldatafieldType();
				subfieldatafieldType.setCode(subField.getFieldName());
				subfieldatafieldType.setValue(subField.getValue().getValue());
				dataFieldType.getSubfield().add(subfieldatafieldType);
			}

			// A field without subfields gets an empty placeholder subfield, both in the record and in the tree
			if (item.getChildren().isEmpty()) {

				SubfieldatafieldType subfieldatafieldType = new SubfieldatafieldType();
				subfieldatafieldType.setCode("");
				subfieldatafieldType.setValue("");
				dataFieldType.getSubfield().add(subfieldatafieldType);

				// Built through createField so the placeholder is linked to its parent and gets
				// the same listeners as any other subfield. On later calls it counts as a real
				// child and is written as an empty subfield.
				Field newSubField = createField("", Translations.translate("materialacquisition.cataloging.no.description"), new FieldValue(""), item.getValue());

				item.getChildren().add(new TreeItem<>(newSubField));
				item.setExpanded(true);
			}

			recordType.getDatafield().add(dataFieldType);
		}
		return converter.convertToRecordXML(recordType);
	}

	private void sortFields(TreeItem<Field> root) {

		// Case-insensitive comparison of names on the top level only; subfield order is left as it
		// is.
		root.getChildren().sort((fieldTreeItem, otherItem) -> fieldTreeItem.getValue().getFieldName().compareToIgnoreCase(otherItem.getValue().getFieldName()));
	}

	/**
	 * The tree and the edited flag are reset before parsing. A null string leaves the tree empty
	 * and keeps the previous recordType.
	 */
	public void insertMarcXchange(TreeItem<Field> root, String marcXchange) {
		root.getChildren().clear();
		setEdited(false);

		if (marcXchange == null) {
			return;
		}

		try {
			// Tries a collection wrapper first and uses only its first record. It falls back to
			// parsing a single record when there is no collection, the collection has no records,
			// or conversion throws.
			CollectionType collectionType = converter.convertToCollectionType(marcXchange);

			if (collectionType == null || collectionType.getRecord().isEmpty()) {
				recordType = converter.convertToRecordType(marcXchange);
			} else {
				recordType = collectionType.getRecord().get(0);
			}

		} catch (MarcXchangeConversionException e) {
			recordType = converter.convertToRecordType(marcXchange);
		}

		if (recordType == null) {
			return;
		}

		Collection<Field> fields = new ArrayList<>();

		for (DataFieldType dataField : recordType.getDatafield()) {
			// Top-level fields have an empty value and no parent; the inner createField calls
			// attach each subfield to this field's children.
			Field field = createField(dataField.getTag(), getFieldDescription(dataField.getTag()), new FieldValue(""), null);

			for (SubfieldatafieldType subfieldatafieldType : dataField.getSubfield()) {

				String subFieldDescription = getSubFieldDescription(dataField.getTag(), subfieldatafieldType.getCode());

				createField(subfieldatafieldType.getCode(), subFieldDescription, new FieldValue(subfieldatafieldType.getValue()), field);

			}
			fields.add(field);
		}

		insertFieldsIntoRoot(fields, root);
	}

	/**
	 * Wraps each Field and its direct children in expanded TreeItems, one level deep.
	 */
	private void insertFieldsIntoRoot(Iterable<Field> fields, TreeItem<Field> root) {

		for (Field field : fields) {
			TreeItem<Field> fieldTreeItem = new TreeItem<>(field);
			field.getChildren().forEach(subfield -> {
				fieldTreeItem.getChildren().add(new TreeItem<>(subfield));
			});
			fieldTreeItem.setExpanded(true);
			root.getChildren().add(fieldTreeItem);
		}
	}

	/**
	 * With a parent, the new field is also appended to the parent's children. A name change on a
	 * top-level field refreshes its own description and every child's description under the new
	 * tag. On a subfield it uses the parent's tag. Only a real change, with unequal old and new
	 * values, sets edited.
	 */
	public Field createField(String fieldname, String description, FieldValue fieldValue, Field parent) {
		Field field = new Field(fieldname, description, fieldValue, parent);

		if (parent != null) {
			parent.getChildren().add(field);
		}

		field.fieldNameProperty().addListener((observable, oldValue, newValue) -> {
			if (!newValue.equals(oldValue)) {
				if (field.getParent() == null) {
					field.setDescription(getFieldDescription(newValue));
					if (!field.getChildren().isEmpty()) {

						field.getChildren().forEach(child -> {
							child.setDescription(getSubFieldDescription(newValue, child.getFieldName()));
						});

					}

				} else {
					field.setDescription(getSubFieldDescription(field.getParent().getFieldName(), newValue));
				}
				edited.set(true);
			}
		});

		fieldValue.valueProperty().addListener((observable, oldValue, newValue) -> {
			if (!newValue.equals(oldValue)) {
				edited.set(true);
			}
		});

		return field;
	}

	/**
	 * Returns "" while metadata is not loaded, and the translated no-description text for an
	 * unknown tag.
	 */
	private String getFieldDescription(String fieldName) {

		if (descriptionMap == null) {
			return "";
		}

		DanMARC2FieldMetadata danMarc2FieldMetadata = descriptionMap.get(fieldName);

		if (danMarc2FieldMetadata != null) {
			return danMarc2FieldMetadata.getDescription();
		}

		return Translations.translate("materialacquisition.cataloging.no.description");
	}

	/**
	 * Looks the code up exactly, then in lower case. Example: code "A" with only "a" known returns
	 * a's description plus the alphabetization text. A blank tag or code, such as the
	 * placeholder's "", gets the no-description text.
	 */
	private String getSubFieldDescription(String fieldName, String subFieldName) {

		if (descriptionMap == null) {
			return "";
		}

		if (StringUtils.isAnyBlank(fieldName, subFieldName)) {
			return Translations.translate("materialacquisition.cataloging.no.description");
		}

		DanMARC2FieldMetadata danMarc2FieldMetadata = descriptionMap.get(fieldName);

		if (danMarc2FieldMetadata != null) {

			DanMARC2SubFieldMetadata danMarc2SubFieldMetadata = danMarc2FieldMetadata.getSubfields().get(subFieldName);

			if (danMarc2SubFieldMetadata != null) {
				return danMarc2SubFieldMetadata.getDescription();
			} else {
				danMarc2SubFieldMetadata = danMarc2FieldMetadata.getSubfields().get(subFieldName.toLowerCase());
				if (danMarc2SubFieldMetadata != null) {
					return danMarc2SubFieldMetadata.getDescription() + " " + Translations.translate("materialacquisition.cataloging.alphabetizationSubfield");
				}
			}
		}

		return Translations.translate("materialacquisition.cataloging.no.description");
	}

}
