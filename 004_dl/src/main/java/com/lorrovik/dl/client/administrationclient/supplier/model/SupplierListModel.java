/*
 * Holds the state of a supplier search screen as JavaFX properties: the search-by options, the
 * chosen option and search text, the list of found suppliers and the selected one. The options
 * list is built lazily on first request. updateWith and removeSupplier keep the found list in step
 * with suppliers saved or deleted elsewhere by matching on id.
 */
package com.lorrovik.dl.client.administrationclient.supplier.model;

import com.lorrovik.dl.supplier.domain.SearchSupplierBy;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Singleton;

@Singleton
public class SupplierListModel
{
    private ObservableList<SearchSupplierBy> searchByCollection;
    private ObservableList<SupplierInfo> supplierCollection = FXCollections.observableArrayList();
    private ObjectProperty<SearchSupplierBy> selectedSearchBy = new SimpleObjectProperty<>();
    private Property<String> searchTextProperty = new SimpleStringProperty();
    
    private ObjectProperty<SupplierInfo> selectedSupplier = new SimpleObjectProperty<>();
    /**
     * Starts false and is not written here; callers set it through getSuppliersFoundProperty.
     */
    private BooleanProperty suppliersFound = new SimpleBooleanProperty(false);

    /**
     * Labels are translated once, when this singleton is created, and the three options are reused
     * by the lazily built list.
     */
    private final SearchSupplierBy searchSupplierByName = new SearchSupplierBy(SearchSupplierBy.SearchByType.NAME, Translations.translate("administration.supplier.supplierName"));
    private final SearchSupplierBy searchSupplierByCode = new SearchSupplierBy(SearchSupplierBy.SearchByType.CODE, Translations.translate("administration.supplierAgreement.supplierAgreementCode"));
    private final SearchSupplierBy searchSupplierByCVR  = new SearchSupplierBy(SearchSupplierBy.SearchByType.CVR,  Translations.translate("administration.supplier.supplierCVR"));

    public SearchSupplierBy getSearchSupplierByName()
    {
        return searchSupplierByName;
    }

    /**
     * Builds the list on the first call with the options in the order name, code, CVR, then
     * returns that same list on every later call.
     */
    public ObservableList<SearchSupplierBy> getSearchByCollection()
    {
        if (searchByCollection == null)
        {
            searchByCollection = FXCollections.observableArrayList();

            searchByCollection.addAll(
                searchSupplierByName,
                searchSupplierByCode,
                searchSupplierByCVR);
        }
        return searchByCollection;
    }

    public ObservableList<SupplierInfo> getSupplierCollection()
    {
        return supplierCollection;
    }
    
    public ObjectProperty<SearchSupplierBy> selectedSearchByProperty()
    {
        return selectedSearchBy;
    }

    /**
     * Needs an option to be selected: with none, get() returns null and the chained call throws a
     * NullPointerException.
     */
    public SearchSupplierBy.SearchByType getSelectedSearchType()
    {
        return selectedSearchByProperty().get().getSearchByType();
    }

    public Property<String> searchTextProperty()
    {
        return searchTextProperty;
    }

    public String getSearchText()
    {
        return searchTextProperty.getValue();
    }
    
    public BooleanProperty getSuppliersFoundProperty()
    {
        return suppliersFound;
    }

    public ObjectProperty<SupplierInfo> selectedSupplierProperty()
    {
        return selectedSupplier;
    }

    public SupplierInfo getSelectedSupplier()
    {
        return selectedSupplier.get();
    }

    /**
     * Replaces the entry with the same id as the saved supplier by a new SupplierInfo built from
     * it, at the same index, so its position in the list is kept. A supplier that is not already
     * in the list is not added.
     */
    public void updateWith(SupplierEntity savedSupplier)
    {
        Optional<SupplierInfo> existingSupplier = supplierCollection.stream()
                                                            .filter(p -> p.getId().equals(savedSupplier.getId()))
                                                            .findFirst();
        SupplierInfo savedSupplierInfo = new SupplierInfo(savedSupplier);
        
        if (existingSupplier != null && existingSupplier.isPresent())
        {
            int index = supplierCollection.indexOf(existingSupplier.get());
            supplierCollection.set(index, savedSupplierInfo);
        }
    }

    /**
     * Removes the first entry whose id equals the given one; an id that is not in the list leaves
     * the list unchanged.
     */
    public void removeSupplier(long deletedSupplierId)
    {
        Optional<SupplierInfo> toBeDeletedSupplier = supplierCollection.stream()
                .filter(p -> p.getId().equals(deletedSupplierId))
                .findFirst();
        
        if (toBeDeletedSupplier.isPresent())
        {
            supplierCollection.remove(toBeDeletedSupplier.get());
        }
    }
}
