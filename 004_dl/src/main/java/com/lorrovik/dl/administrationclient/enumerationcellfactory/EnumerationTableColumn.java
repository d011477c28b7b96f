/*
 * Table column whose comparator orders enum values by their translated text, using the key "<fully
 * qualified enum class name>.<constant name>". Null cells sort before every constant.
 */
package com.lorrovik.dl.administrationclient.enumerationcellfactory;

import com.lorrovik.dl.translation.client.Translations;

import java.util.Comparator;

import javafx.scene.control.TableColumn;

public class EnumerationTableColumn<S, EnumType extends Enum<EnumType>> extends TableColumn<S, EnumType> {

    private Class<EnumType> enumClass;

    public EnumerationTableColumn() {
        setComparator(Comparator.nullsFirst((t1, t2) -> Translations.translate(t1.getClass().getName() + "." + t1.name())
                .compareTo(Translations.translate(t2.getClass().getName() + "." + t2.name()))));
    }


}
