/*
 * A print-and-export menu button whose popup opens upwards, holding a print item and HTML, CSV and
 * XML export items, in that order. A print-selected item is created up front but only enters the
 * menu, at the top, once a handler for it is set. Each setter hands its handler straight to the
 * matching menu item, and the arrow-key and print-intent behaviour comes from KeyboardMenuButton.
 */
package com.lorrovik.dl.ui.controls.menu;

import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.MenuItem;

public class PrintExportControl extends KeyboardMenuButton {

    private PrintMenuItem printSelectedMenuItem;
    private PrintMenuItem printMenuItem;
    private MenuItem exportHTMLMenuItem;
    private MenuItem exportCSVMenuItem;
    private MenuItem exportXMLMenuItem;

    private ObjectProperty<EventHandler<ActionEvent>> onPrintSelectedAction;
    private ObjectProperty<EventHandler<ActionEvent>> onPrintAction;
    private ObjectProperty<EventHandler<ActionEvent>> onExportHTMLAction;
    private ObjectProperty<EventHandler<ActionEvent>> onExportCSVAction;
    private ObjectProperty<EventHandler<ActionEvent>> onExportXMLAction;

    /**
     * A non-null handler puts the item first in the menu; null removes it. Adding uses index 0
     * and is skipped when the item is already present.
     */
    public final void setOnPrintSelectedAction(EventHandler<ActionEvent> value) {
        if(value != null) {
            if(!getItems().contains(printSelectedMenuItem)) {
                addMenuItem(printSelectedMenuItem);
            }
        } else {
            getItems().remove(printSelectedMenuItem);
        }
        // Runs in both branches, so a removed item also loses its handler.
        printSelectedMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnPrintSelectedAction() {
        return onPrintSelectedAction == null ? null : onPrintSelectedAction.get();
    }

    /**
     * Swaps the print item's handler; null clears it but the item stays in the menu, as it does
     * for the export setters.
     */
    public final void setOnPrintAction(EventHandler<ActionEvent> value) {
        printMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnPrintAction() {
        return onPrintAction == null ? null : onPrintAction.get();
    }

    public final void setOnExportHTMLAction(EventHandler<ActionEvent> value) {
        exportHTMLMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnExportHTMLAction() {
        return onExportHTMLAction == null ? null : onExportHTMLAction.get();
    }

    public final void setOnExportCSVAction(EventHandler<ActionEvent> value) {
        exportCSVMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnExportCSVAction() {
        return onExportCSVAction == null ? null : onExportCSVAction.get();
    }

    public final void setOnExportXMLAction(EventHandler<ActionEvent> value) {
        exportXMLMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnExportXMLAction() {
        return onExportXMLAction == null ? null : onExportXMLAction.get();
    }

    public PrintExportControl() {
        super(Translations.translate("list.print.and.export"));
        setPopupSide(Side.TOP);
        printSelectedMenuItem = new PrintMenuItem(Translations.translate("list.printselected"));
        printMenuItem = new PrintMenuItem(Translations.translate("list.print"));
        exportHTMLMenuItem = createMenuItem("save.html");
        exportCSVMenuItem = createMenuItem("save.csv");
        exportXMLMenuItem = createMenuItem("save.xml");
        // printSelectedMenuItem is left out here and added later by setOnPrintSelectedAction.
        getItems().addAll(printMenuItem, exportHTMLMenuItem, exportCSVMenuItem, exportXMLMenuItem);
    }

    private MenuItem createMenuItem(String text){
        return new MenuItem(Translations.translate(text));
    }

    /**
     * Inserts at index 0 with no duplicate check, so each added item lands above those added
     * before it.
     */
    public void addMenuItem(MenuItem menuItem){
        getItems().add(0, menuItem);
    }

    /**
     * Works even while the item is not in the menu, and the disabled state is kept when it is
     * added back.
     */
    public BooleanProperty printSelectedMenuItemDisableProperty() {
        return printSelectedMenuItem.disableProperty();
    }

}
