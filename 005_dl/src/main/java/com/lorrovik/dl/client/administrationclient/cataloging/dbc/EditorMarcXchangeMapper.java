/*
 * Converts between a MARCXchange record string and an editable JavaFX tree of Field items, with
 * one top-level item per data field and its subfields as children, and tracks whether the tree was
 * edited. insertMarcXchange parses the string, keeps the parsed record and fills the tree.
 * getMarcXchange later rewrites that same record's data fields from the tree, so it needs an
 * earlier insert that produced a record. Descriptions for tags and subfield codes come from
 * DanMARC2 metadata delivered through the data provider manager. The listeners added in
 * createField refresh descriptions when names change and set the edited flag on any name or value
 * change.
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

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeItem;

import org.apache.commons.lang3.StringUtils;

/**
 * Mapper for creating treemodel from/to marcxchanged creating fields in the treemodel
 */
public class EditorMarcXchangeMapper {

    @Inject
    MarcXchangeJaxbConverter converter;

    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Stays null until the metadata provider delivers data; until then every description lookup
     * returns an empty string.
     */
    Map<String, DanMARC2FieldMetadata> descriptionMap;

    private SimpleBooleanProperty edited = new SimpleBooleanProperty(false);

    /**
     * Holds the record from the last insert that succeeded. getMarcXchange replaces only its data
     * field list, so the rest of the parsed record is written back as it was read.
     */
    private RecordType recordType;

    @PostConstruct
    public void postConstruct() {
        // Each delivery replaces the whole map with a copy of the provider's data.
        dataProviderManager.registerHandler(DanMARC2MetadataProvider.class, data -> descriptionMap = new HashMap<>(data));
    }

    /**
     * Check if content have been edited
     *
     * @return {@code true} if the view containing this model is edited
     */
    public boolean isEdited() {
        return edited.get();
    }

    /**
     * The edited property
     *
     * @return the edited property
     */
    public SimpleBooleanProperty editedProperty() {
        return edited;
    }

    /**
     * Edited updated.
     *
     * @param edited
     *         the new edited updated
     */
    public void setEdited(boolean edited) {
        this.edited.set(edited);
    }

    /**
     * Convert item tree into a marcxchange
     *
     * @param root
     *         the item tree
     * @return a string containing the String marc21 expression of the tree model
     */
    public String getMarcXchange(final TreeItem<Field> root) {
        // Sorting reorders the tree's own children by tag, ignoring case, so the output lists data
        // fields in tag order and the view shows the same order.
        sortFields(root);
        recordType.getDatafield()
                .clear();
        for (TreeItem<Field> item : root.getChildren()) {
            Field field = item.getValue();
            DataFieldType dataFieldType = new DataFieldType();
            dataFieldType.setTag(field.getFieldName());
            // The tree holds no indicators, so every data field is written with "0" for both,
            // whatever the indicators were when the record was read.
            dataFieldType.setInd1("0");
            dataFieldType.setInd2("0");
            for (TreeItem<Field> child : item.getChildren()) {
                Field subField = child.getValue();
                SubfieldatafieldType subfieldatafieldType = new SubfieldatafieldType();
                subfieldatafieldType.setCode(subField.getFieldName());
                // The Field's value is a FieldValue, and its inner getValue gives the subfield
                // text.
                subfieldatafieldType.setValue(subField.getValue().getValue());
                dataFieldType.getSubfield()
                        .add(subfieldatafieldType);
            }
            // A field without subfields gets a subfield with blank values,
            // also as an extra entry in the tree model so it can be edited
            if (item.getChildren()
                    .isEmpty()) {
                SubfieldatafieldType subfieldatafieldType = new SubfieldatafieldType();
                subfieldatafieldType.setCode("");
                subfieldatafieldType.setValue("");
                dataFieldType.getSubfield()
                        .add(subfieldatafieldType);
                // Passing the field as parent adds the blank subfield to the Field's own children
                // as well, so the model matches the new tree item added below.
                Field newSubField = createField("", Translations.translate("materialacquisition.cataloging.no.description"), new FieldValue(""), item.getValue());
                item.getChildren()
                        .add(new TreeItem<>(newSubField));
                item.setExpanded(true);
            }
            recordType.getDatafield()
                    .add(dataFieldType);
        }

        // The result is the whole record serialized back to XML, not just the data fields.
        return converter.convertToRecordXML(recordType);
    }

    /**
     * Sorts the fields, so they are shown in same order
     *
     * @param root
     *         the root item
     */
    private void sortFields(final TreeItem<Field> root) {
        root.getChildren()
                .sort((fieldTreeItem, t1) -> fieldTreeItem.getValue()
                        .getFieldName()
                        .compareToIgnoreCase(t1.getValue()
                                .getFieldName()));
    }

    /**
     * Insert a marcxchange item into the panel root
     *
     * @param root
     *         the panel root
     * @param marcXchange
     *         the marcxchange to insert
     */
    public void insertMarcXchange(final TreeItem<Field> root, final String marcXchange) {
        // The tree is cleared and the edited flag reset before anything else. A null string
        // therefore leaves an empty, unedited tree while recordType keeps its previous record.
        root.getChildren()
                .clear();
        setEdited(false);
        if (marcXchange == null) {
            return;
        }

        try {
            // The string is first read as a collection and its first record is used. When that
            // gives null, an empty collection or a conversion exception, the string is parsed
            // again as a single record.
            CollectionType collectionType = converter.convertToCollectionType(marcXchange);
            if (collectionType != null && !collectionType.getRecord()
                    .isEmpty()) {
                recordType = collectionType.getRecord()
                        .get(0);
            } else {
                recordType = converter.convertToRecordType(marcXchange);
            }
        } catch (MarcXchangeConversionException e) {
            recordType = converter.convertToRecordType(marcXchange);
        }
        // When neither parse yields a record, the tree stays empty.
        if (recordType == null) {
            return;
        }
        Collection<Field> fields = new ArrayList<>();
        for (DataFieldType dataField : recordType.getDatafield()) {
            // Top-level fields carry an empty value and no parent. Each subfield is built with
            // this field as parent, which attaches it to the field's children.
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
     * Insert fields into root
     *
     * @param fields
     *         the fields
     * @param root
     *         the root
     */
    private void insertFieldsIntoRoot(Iterable<Field> fields, final TreeItem<Field> root) {
        for (Field field : fields) {
            TreeItem<Field> fieldTreeItem = new TreeItem<>(field);
            // Tree children are created in the same order as the Field's children, so each tree
            // item mirrors its Field.
            field.getChildren()
                    .forEach(subfield -> fieldTreeItem.getChildren()
                            .add(new TreeItem<>(subfield)));
            fieldTreeItem.setExpanded(true);
            root.getChildren()
                    .add(fieldTreeItem);
        }
    }

    /**
     * Create field pojo, listening for edits of its name and value
     *
     * @param fieldname
     *         the field name
     * @param description
     *         the description
     * @param fieldValue
     *         the value
     * @param parent
     *         the parent - {@code null} for top level fields
     * @return a new field instance
     */
    public Field createField(String fieldname, String description, FieldValue fieldValue, Field parent) {

        Field field = new Field(fieldname, description, fieldValue, parent);
        // Only subfields are linked into a parent; a top-level field is attached to nothing here
        // and has to be placed in the tree by the caller.
        if (parent != null) {
            parent.getChildren()
                    .add(field);
        }
        field.fieldNameProperty()
                .addListener((observable, oldValue, newValue) -> {
                    // Renaming a top-level field looks up its description again under the new tag,
                    // and also each child's description against that tag. For example, renaming
                    // 245 to 100 refreshes every child's description from the metadata for 100.
                    // Renaming a subfield looks it up under its parent's current tag.
                    if (!newValue.equals(oldValue)) {
                        if (field.getParent() == null) {
                            field.setDescription(getFieldDescription(newValue));
                            if (!field.getChildren()
                                    .isEmpty()) {
                                field.getChildren()
                                        .forEach(child -> child.setDescription(getSubFieldDescription(newValue, child.getFieldName())));
                            }
                        } else {
                            field.setDescription(getSubFieldDescription(field.getParent()
                                    .getFieldName(), newValue));
                        }
                        edited.set(true);
                    }
                });
        fieldValue.valueProperty()
                .addListener((observable, oldValue, newValue) -> {
                    // Any real value change sets the edited flag; typing in a bound cell reaches
                    // this listener.
                    if (!newValue.equals(oldValue)) {
                        edited.set(true);
                    }
                });
        return field;
    }

    /**
     * Gives an empty string while no metadata is loaded, and the translated no-description text
     * when the tag is unknown.
     */
    private String getFieldDescription(final String fieldName) {
        if (descriptionMap == null) {
            return "";
        }

        DanMARC2FieldMetadata danMarc2FieldMetadata = descriptionMap.get(fieldName);
        if(danMarc2FieldMetadata != null){
            return  danMarc2FieldMetadata.getDescription();
        }
        return Translations.translate("materialacquisition.cataloging.no.description");
    }

    private String getSubFieldDescription(final String fieldName, final String subFieldName) {
        if (descriptionMap == null) {
            return "";
        }

        // return no description when one of the fields are blank
        if (StringUtils.isAnyBlank(fieldName, subFieldName)) {
            return Translations.translate("materialacquisition.cataloging.no.description");
        }

        // The exact subfield code is tried first, then its lower-case form. A hit only on the
        // lower-case form appends the translated alphabetization label; for example, code "A" with
        // metadata only for "a" gives the description of "a" followed by that label.
        DanMARC2FieldMetadata danMarc2FieldMetadata = descriptionMap.get(fieldName);
        if (danMarc2FieldMetadata != null) {
            DanMARC2SubFieldMetadata danMarc2SubFieldMetadata = danMarc2FieldMetadata.getSubfields()
                    .get(subFieldName);
            if (danMarc2SubFieldMetadata != null) {
                return danMarc2SubFieldMetadata.getDescription();
            }
            danMarc2SubFieldMetadata = danMarc2FieldMetadata.getSubfields()
                    .get(subFieldName.toLowerCase());
            if (danMarc2SubFieldMetadata != null) {
                return danMarc2SubFieldMetadata.getDescription() + " " +Translations.translate("materialacquisition.cataloging.alphabetizationSubfield");
            }
        }
        return Translations.translate("materialacquisition.cataloging.no.description");
    }


}
