package com.lorrovik.dl.template.model;

import javafx.scene.control.TableColumn;

/**
 * An ordinary {@link TableColumn} that marks a column as not to be printed.
 *
 * @param <T> type of objects being handled by the table
 * @param <S> type of objects being put into this NotPrintableTableColumn
 */
public class NotPrintableTableColumn<T, S> extends TableColumn<T, S> {
}
