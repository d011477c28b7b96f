package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.ui.controls.converter.EnumConverter;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;

/**
 * Single selection over an enum type, set from FXML with {@code type} (the enum class) and {@code path} (the
 * translation key prefix the constant name is appended to). Setting the type installs the converter and offers every
 * constant; nothing is selected until the caller selects. Without a path the key is the enum class name, a dot and
 * the constant name.
 */
public class LabelControlEnumComboBox<E extends Enum<E>> extends LabelControlCiceroComboBox<E> {

    private final StringProperty path = new SimpleStringProperty();

    private Class<E> type;

    public Class<E> getType() {
        return type;
    }

    /**
     * Must not be null. Replaces the items with the constants in declaration order, so any earlier
     * selection among the old items is dropped.
     */
    public void setType(final Class<E> type) {
        this.type = type;
        // The property itself is passed, so it does not matter whether path is set before or after
        // type.
        setConverter(new EnumConverter<>(type, path));
        setItems(FXCollections.observableArrayList(type.getEnumConstants()));
    }

    public String getPath() {
        return path.get();
    }

    /**
     * The same property object is given to the converter, so a later path change also changes the shown texts.
     */
    public StringProperty pathProperty() {
        return path;
    }

    public void setPath(final String path) {
        this.path.set(path);
    }
}
