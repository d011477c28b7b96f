package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

/**
 * Controller class for the material list used in the detailed view of a bibliographic record.
 */
public class BibliographicRecordMaterialsPresenter implements Presenter<BibliographicRecordMaterialsPresenter.View>
{
    private View view;

    @SuppressWarnings("CanBeFinal") // Injected fields cannot be final
    @Inject
    private IBusyTask<List<MaterialInfo>> materialFetcherTask;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Inject
    private DataProviderManager dataProviderManager;

    private ObservableList<MaterialInfo> materialInfoList;
    private RecordId recordId;
    private List<BranchId> searchBranches;
    /**
     * Observable flag choosing physical (true) or electronic (false) materials; exposed read-only
     * so only setMaterialCollectionCategory changes it.
     */
    private final BooleanProperty materialCollectionCategory;

    /**
     * Default constructor
     */
    public BibliographicRecordMaterialsPresenter()
    {
        materialInfoList = FXCollections.observableArrayList();
        materialCollectionCategory = new SimpleBooleanProperty();
    }

    private void setMaterialInfoList(List<MaterialInfo> materialInfoList, Material materialToSelect)
    {
        // The list is replaced in place, so views bound to materialInfoListProperty keep the same
        // list instance.
        this.materialInfoList.setAll(materialInfoList);
        if (materialToSelect != null)
        {
            // Selection is matched by Material equality; if no fetched row matches, null is passed
            // to the view.
            view.setSelectedMaterial(materialInfoList.stream()
                    .filter(materialInfo -> materialInfo.getMaterial().equals(materialToSelect)).findFirst()
                    .orElse(null));
        }
    }

    /**
     * Get the property containing the materialInfo list.
     * @return Property containing the materialInfo list.
     */
    public ObservableList<MaterialInfo> materialInfoListProperty()
    {
        return materialInfoList;
    }

    /**
     * Get the RecordId.
     * @return Value of RecordId
     */
    public RecordId getRecordId()
    {
        return recordId;
    }

    /**
     * Set the RecordId.
     * @param recordId New value of RecordId.
     */
    public void setRecordId(RecordId recordId)
    {
        this.recordId = recordId;
    }

    /**
     * Get the searchBranches.
     * @return Value of searchBranches
     */
    public List<BranchId> getSearchBranches()
    {
        return searchBranches;
    }

    /**
     * Set the searchBranches.
     * @param searchBranches New value of searchBranches.
     */
    public void setSearchBranches(List<BranchId> searchBranches)
    {
        this.searchBranches = searchBranches;
    }

    /**
     * Get the property holding the boolean of if the material info list should contain physical collection materials or
     * electronic materials.
     * <code>true</code> if physical materials should be shown and <code>false</code> if electronic materials shown.
     * @return Property holding the boolean of if the material info list should contain physical collection materials or
     * electronic materials.
     */
    public ReadOnlyBooleanProperty materialCollectionCategoryProperty()
    {
        return materialCollectionCategory;
    }

    /**
     * Set the material category to show.
     * <code>true</code> if physical materials should be shown and <code>false</code> if electronic materials shown.
     * @param materialCollectionCategory Material category to show.
     */
    public void setMaterialCollectionCategory(boolean materialCollectionCategory)
    {
        this.materialCollectionCategory.set(materialCollectionCategory);
    }

    /**
     * View interface for the presenter.
     */
    public interface View
    {
        /**
         * Refresh the displayed table content
         */
        void refreshTable();

        /**
         * Set the item to display as selected.
         * @param materialInfo Item to display as selected.
         */
        void setSelectedMaterial(MaterialInfo materialInfo);

        /**
         * Get the boolean property that will enable showing the loaner class names column in the view's material table.
         * @return Boolean property that will enable showing the loaner class names column in the view's material table.
         */
        BooleanProperty loanerClassGroupNamesColumnVisibleProperty();
    }

    @Override
    public void initialize(View view)
    {
        this.view = view;
        // The handler runs with each configuration update; get throws NullPointerException if the
        // loaner class key is absent, and any value other than "true" (ignoring case) hides the
        // column.
        dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> {
            String displayLoanerClass = configurations.get(ConfigurationConstants.loanerDisplayClassLoanerGroupsEnabled)
                    .getConfigurationValue();
            this.view.loanerClassGroupNamesColumnVisibleProperty().set(Boolean.parseBoolean(displayLoanerClass));
        });
    }

    /**
     * Load materials corresponding to the set bibliographic record information.
     * @param createdMaterials Materials of which the first one is selected after the data is populated.
     * {@code null} if no particular material is selected automatically.
     */
    public void loadMaterials(List<Material> createdMaterials)
    {
        // Handlers are re-registered on every call so the success handler captures this call's
        // createdMaterials; the fetch reads searchBranches and recordId when it executes.
        materialFetcherTask.onExecute(() -> stockManagementBllResource
                .fetchNonDiscardedMaterials(user.getAgencyId(), searchBranches, recordId));
        // Only the first created material is selected; null or an empty list means no selection.
        materialFetcherTask.onSucceeded(materialInfos -> setMaterialInfoList(materialInfos,
                (createdMaterials == null || createdMaterials.isEmpty()) ? null : createdMaterials.get(0)));
        materialFetcherTask.run();
    }

    /**
     * Call <code>loadMaterials(null)</code>.
     */
    public void loadMaterials()
    {
        loadMaterials(null);
    }

    /**
     * Updates the material in the materialInfoListProperty list.
     * @param updatedMaterial The MaterialUpdate instance containing the updated material.
     */
    public void materialUpdated(MaterialUpdate updatedMaterial)
    {
        // Matches by material id rather than equality, so an updated object with the same id
        // replaces the stored one; if no row has that id, nothing changes.
        materialInfoList.stream()
                .filter(materialInfo -> materialInfo.getMaterial().getId()
                        .equals(updatedMaterial.getMaterial().getId()))
                .findFirst()
                .ifPresent(materialInfo -> {
                    materialInfo.setMaterial(updatedMaterial.getMaterial());
                    // Table refresh is needed because changing a field inside an existing element
                    // does not fire a list change event.
                    view.refreshTable();
                });
    }
}
