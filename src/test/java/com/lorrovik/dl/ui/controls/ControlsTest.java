package com.lorrovik.dl.ui.controls;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.ui.controls.tableview.TextAndImageTableCell;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.scene.Scene;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The shared controls, each on its own in a scene of the JavaFX toolkit (no server). */
class ControlsTest {

    @BeforeAll
    static void toolkit() throws InterruptedException {
        StandInClient.startToolkit();
    }

    @Test
    void autoFocusTurnedOffIsOff() throws Exception {
        assertFalse(onFx(() -> {
            Pane node = new Pane();
            ControlState.setAutoFocus(node, true);
            ControlState.setAutoFocus(node, false);
            return ControlState.getAutoFocus(node);
        }));
    }

    @Test
    void textAndImageCellShowsTheRowTooltipAndItsText() throws Exception {
        assertEquals("Periodical" + System.lineSeparator() + "Weekly", onFx(() -> {
            TableView<String> table = new TableView<>(FXCollections.observableArrayList("Weekly"));
            TableColumn<String, String> column = new TableColumn<>();
            column.setCellValueFactory(cell -> new SimpleStringProperty(cell.getValue()));
            column.setCellFactory(c -> new TextAndImageTableCell<>(text -> text, row -> null, row -> "Periodical"));
            table.getColumns().add(column);
            new Scene(table, 400, 200);
            table.applyCss();
            table.layout();
            TableCell<?, ?> shown = table.lookupAll(".table-cell").stream().map(TableCell.class::cast)
                .filter(cell -> "Weekly".equals(cell.getText())).findFirst().orElseThrow();
            return shown.getTooltip() == null ? null : shown.getTooltip().getText();
        }));
    }

    @Test
    void labelControlGivenItsControlLaterIsReadOnlyWhenSetSo() throws Exception {
        assertFalse(onFx(() -> {
            LabelControl<TextField> labelControl = new LabelControl<>();
            TextField field = new TextField();
            labelControl.setControl(field);
            labelControl.setReadonlyProperty(true);
            return field.isEditable();
        }));
    }
}
