/*
 * Shows a work area by its name, and returns null rather than empty text when no work area is
 * given. fromString ignores its input and returns null.
 */
package com.lorrovik.dl.ui.controls.converter;

import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;

import javafx.util.StringConverter;

public class WorkAreaConverter extends StringConverter<WorkAreaEntity> {

    public WorkAreaConverter() {
    }

    @Override
    public String toString(WorkAreaEntity workAreaEntity) {
        return workAreaEntity == null ? null : workAreaEntity.getName();
    }

    @Override
    public WorkAreaEntity fromString(String s) {
        return null;
    }

}
