/*
 * Shows a popup for picking one placement from a hierarchy of placement objects. On initialization
 * it hides the tree root and installs a list cell factory that renders each item as a formatted
 * placement. It also subscribes to the placement provider, so each data delivery is converted to
 * hierarchical objects and passed to setData. The title comes from a translation key, and
 * filtering is switched on through the inherited enableFiltering.
 */
package com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.AddFromHierarchyPopUp;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CDI;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

public class AddFromHierarchyPlacementPopUp extends AddFromHierarchyPopUp<PlacementHierarchicalObject> {
    private final PlacementHierarchicalObjectToPlacementEntityHelper placementHierarchicalObjectToPlacementEntityHelper = CDI.getBean(PlacementHierarchicalObjectToPlacementEntityHelper.class);

    @SuppressWarnings("Duplicates")
    @Override
    public void initialize(URL location, ResourceBundle resources)
    {
        // The base initialization runs first, and the settings below are applied on top of it.
        super.initialize(location, resources);

        setShowRoot(false);
        setListViewCellFactory(getHierarchyToPlacementCellFactory());

        PlacementProvider placementProvider = CDI.getBean(PlacementProvider.class, new Login.Literal());
        // Each time the provider delivers placements, the whole list is converted again and passed
        // to setData, so the popup follows later reloads and not only the first one.
        placementProvider.registerHandler(data -> setData(PlacementHierarchicalHelper.convertPlacementsToHierarchicalObjects(data)));
    }

    @Override
    protected void initTreeView() {
        super.initTreeView();
    }

    protected String getTitle() {
        return Translations.translate("placementHierarchicalControl.title");
    }

    public void initializeFiltering()
    {
        enableFiltering(null);
    }

    private Callback<ListView<PlacementHierarchicalObject>, ListCell<PlacementHierarchicalObject>> getHierarchyToPlacementCellFactory() {
        return new Callback<ListView<PlacementHierarchicalObject>, ListCell<PlacementHierarchicalObject>>() {
            @Override
            public ListCell<PlacementHierarchicalObject> call(ListView<PlacementHierarchicalObject> param) {
                return new ListCell<PlacementHierarchicalObject>() {
                    @Override
                    protected void updateItem(PlacementHierarchicalObject item, boolean empty) {
                        super.updateItem(item, empty);

                        // Cells are reused, so an empty cell must clear the text, graphic and
                        // tooltip left over from its previous item.
                        if (empty) {
                            setGraphic(null);
                            setText(null);
                            setTooltip(null);
                        }
                        else {
                            // The hierarchical item is converted to a placement entity only so
                            // that its formatPlacement text can be shown.
                            setText(placementHierarchicalObjectToPlacementEntityHelper.convertHierarchicalObjectToPlacement(item).formatPlacement());
                        }
                    }
                };
            }
        };
    }
}
