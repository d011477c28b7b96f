/*
 * Shows a one-line summary of how many rows a CustomTableView has loaded, taken from the table's
 * PaginationModel. setTable listens for that model being replaced and moves the item and
 * total-count listeners from the old model to the new one. It shows the label only while a model
 * exists. Every listener call and every model swap runs update, which picks a translation key from
 * the counts and the accuracy flags. Text set through setCustomPaginationInfoLabelText is
 * overwritten by the next update while the label is visible.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is a Label giving information about the connected table to it.<br/>
 * It shows information about the amount of items loaded and (if loaded) the total amount of items from the server.
 */
public class PaginationInformation<E> extends HBox {

    private Label paginationInfoLabel = new Label();
    private PaginationModel<E> model;

    /**
     * Kept as fields so the same instances can be removed from an outgoing model; fresh lambdas
     * would not match on removal.
     */
    private ListChangeListener<E> itemListener;
    private ChangeListener<Number> totalCountListener;

    public PaginationInformation() {
        setVisibleAndManaged(false);
        paginationInfoLabel.getStyleClass().addAll("pagination-header");
        getChildren().addAll(paginationInfoLabel);

        itemListener = (change -> {
            update();
        });
        totalCountListener = (prop, oldV, newV) -> {
            update();
        };
    }

    public void setTable(CustomTableView<E> tableView){
        ReadOnlyObjectProperty<PaginationModel<E>> paginationModelObject = tableView.paginationModelObjectProperty();
        // A change listener, so only models set after this call are attached; the model that is
        // current when setTable is called is not.
        paginationModelObject.addListener((prop, oldModel, newModel) -> {
            if(model != null){
                model.getItems().removeListener(itemListener);
                model.totalCountProperty().removeListener(totalCountListener);
            }
            model = newModel;
            if(model != null){
                model.getItems().addListener(itemListener);
                model.totalCountProperty().addListener(totalCountListener);
            }
            setVisibleAndManaged(model != null);
            update();
        });
    }

    private void update() {
        String text = "";
        // The text is left untouched while the label is hidden; when the label is shown and zero
        // rows are loaded, the text becomes empty.
        if(paginationInfoLabel.isVisible()){
            if(model.getCount()>0){
                // A total count of -1 means the server total is unknown, so only the loaded row
                // count is reported.
                if(model.getTotalCount()!=-1){
                    if(model.isCqlMaterialSearch()){
                        int newOffset = model.getPageSize() + model.getPageOffset();
                        // This is the upper end of the shown range, capped at the total. Page size
                        // 50 and offset 100 give 150, which stays 150 for a total of 500 but drops
                        // to 120 for a total of 120.
                        int numberOfPostsShown = newOffset < model.getTotalCount() ? newOffset : model.getTotalCount();
                        if (model.isAccurate()) {
                            text = Translations.translate("pagination.information.totalCount.cqlmaterial.known", model.getItems().size(), numberOfPostsShown, model.getTotalCount());
                        } else {
                            text = Translations.translate("pagination.information.totalCount.cqlmaterial.knownInaccurate", model.getItems().size(), numberOfPostsShown, model.getTotalCount());
                        }
                    } else {
                        if (model.isAccurate()) {
                            text = Translations.translate("pagination.information.totalCount.known", model.getItems().size(), model.getTotalCount());
                        } else {
                            text = Translations.translate("pagination.information.totalCount.knownInaccurate", model.getItems().size(), model.getTotalCount());
                        }
                    }
                } else {
                    text = Translations.translate("pagination.information.totalCount.unknown", model.getItems().size());
                }
            }
            paginationInfoLabel.setText(text);
        }
    }

    private void setVisibleAndManaged(boolean visible){
        paginationInfoLabel.setVisible(visible);
        // Managed follows visible so a hidden label leaves no gap; only the label changes, while
        // the HBox itself stays visible.
        paginationInfoLabel.setManaged(visible);
    }

    /**
     * Overrides the text of the label; the label is hidden when the text is blank.
     * @param text The text to display
     */
    public void setCustomPaginationInfoLabelText(String text) {
        setVisibleAndManaged(StringUtils.isNotBlank(text));
        paginationInfoLabel.setText(text);
    }

    /**
     * Bound to the label's text, so it also turns false when update clears the text for zero rows.
     */
    public BooleanBinding textNotBlankProperty() {
        return CiceroBindings.isNotBlank(paginationInfoLabel.textProperty());
    }
}
