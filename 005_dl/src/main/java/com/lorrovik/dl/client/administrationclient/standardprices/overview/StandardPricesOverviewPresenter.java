/*
 * Loads, reorders and deletes the standard prices of the logged-in user's agency, each through its
 * own busy task, and pushes the results to the View. The fetch, move and delete tasks all end in
 * onFetchStandardPricesSuccess. That method sorts by priority, republishes the list and reselects
 * the moved price; a delete also shows a notification. initialize must run before any action,
 * since it stores the View and registers every task callback. The moved price is kept in a field
 * between a move's execute step and its success step.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.overview;

import com.lorrovik.dl.balancebll.api.StandardPriceBllResource;
import com.lorrovik.dl.balancebll.domain.StandardPriceDTO;
import com.lorrovik.dl.balancebll.domain.StandardPriceValueSet;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueEDMResource;
import com.lorrovik.dl.bibliographicrecord.domain.ValueOfValueSet;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.AudienceProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ExpressionTypeProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.WorkTypeProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class StandardPricesOverviewPresenter implements StandardPricesOverviewPresenterActions {

    /**
     * Runs onFetchStandardPricesExecute and is started by onSelected.
     */
    @Inject
    private IBusyTask<List<StandardPriceDTO>> fetchStandardPricesTask;

    /**
     * Takes the move direction as input; runWith passes it on to onMoveStandardPriceExecute.
     */
    @Inject
    private BusyTask<List<StandardPriceDTO>, StandardPriceMoveAction> moveStandardPriceTask;

    @Inject
    private IBusyTask<List<StandardPriceDTO>> deleteStandardPricesTask;

    @Inject
    private StandardPriceBllResource standardPriceBllResource;

    @Inject
    private MessageService messageService;

    @Inject
    private CiceroCatalogueEDMResource edmResource;

    @Inject
    User user;

    @Inject
    @Login
    private AudienceProvider audienceProvider;

    @Inject
    @Login
    private WorkTypeProvider workTypeProvider;

    @Inject
    @Login
    private ExpressionTypeProvider expressionTypeProvider;

    /**
     * One list instance is handed to the View each time; setAll replaces its content, never the
     * list itself.
     */
    private final ObservableList<StandardPriceDTO> standardPriceList = FXCollections.observableArrayList();

    /**
     * Set by every move execute step and never cleared, so later fetch or delete successes also
     * reselect this price while its id is still in the list.
     */
    private StandardPriceDTO standardPriceBeingMoved;

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
    }

    /**
     * Moves reuse the fetch success handler because each move call returns a price list that
     * replaces the shown one.
     */
    protected void initializeTasks() {

        // fetch standard prices data
        fetchStandardPricesTask.onExecute(this::onFetchStandardPricesExecute);
        fetchStandardPricesTask.onSucceeded(this::onFetchStandardPricesSuccess);

        // move standard price tasks
        moveStandardPriceTask.onExecuteWith(moveAction -> this.onMoveStandardPriceExecute(moveAction));
        moveStandardPriceTask.onSucceeded(this::onFetchStandardPricesSuccess);

        // delete standard price tasks
        deleteStandardPricesTask.onExecute(this::onDeleteStandardPriceExecute);
        deleteStandardPricesTask.onSucceeded(this::onDeleteStandardPriceSuccess);
    }

    /**
     * Gathers the cached value lists of the three login-scoped providers into an EnumMap keyed by
     * value set, building a fresh map on each call.
     */
    private Map<StandardPriceValueSet, List<ValueOfValueSet>> getValueSets() {

        Map<StandardPriceValueSet, List<ValueOfValueSet>> valueSetMap = new EnumMap<>(StandardPriceValueSet.class);
        valueSetMap.put(StandardPriceValueSet.WORK_TYPE, workTypeProvider.getCachedData());
        valueSetMap.put(StandardPriceValueSet.INTENDED_AUDIENCE, audienceProvider.getCachedData());
        valueSetMap.put(StandardPriceValueSet.EXPRESSION_TYPE, expressionTypeProvider.getCachedData());

        return valueSetMap;
    }

    // <editor-fold defaultstate="collapsed" desc="fetch tasks">
    protected List<StandardPriceDTO> onFetchStandardPricesExecute() {

        // Scoped to the current user's agency id, like every move and delete call below.
        return standardPriceBllResource.getStandardPriceDTOListByAgency(user.getAgencyId());
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="on succeeded lambda's">
    private void onFetchStandardPricesSuccess(List<StandardPriceDTO> standardPrices) {

        // Sorts the received list in place by ascending priority, so it must be modifiable;
        // Comparator.comparing throws on a null priority.
        standardPrices.sort(Comparator.comparing(StandardPriceDTO::getPriority));
        standardPriceList.setAll(standardPrices);

        view.showStandardPrices(standardPriceList);

        // reselect moved standard price
        if (standardPriceBeingMoved != null) {
            // Matches on entity id rather than DTO identity, so the price is found among the DTOs
            // of the new list; if it is gone, nothing is selected.
            Optional<StandardPriceDTO> itemToSelectOpt = standardPrices.stream().filter(p -> p.getStandardPriceEntity().getId().equals(standardPriceBeingMoved.getStandardPriceEntity().getId())).findFirst();
            if (itemToSelectOpt.isPresent()) {
                view.selectItem(itemToSelectOpt.get());
            }
        }
    }

    private void onDeleteStandardPriceSuccess(List<StandardPriceDTO> standardPrices) {

        onFetchStandardPricesSuccess(standardPrices);

        // show informal notification to the user
        messageService.showInformalNotification(Translations.translate("administration.standardprices.standardPriceDeletedInformalMessage"));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="move standard price tasks">
    protected List<StandardPriceDTO> onMoveStandardPriceExecute(StandardPriceMoveAction moveAction) {

        // The selection is read at execute time and kept for the success step.
        standardPriceBeingMoved = view.getSelectedStandardPrice();

        if (standardPriceBeingMoved != null) {
            // Each of the three move actions maps to its own back-end call for the user's agency.
            switch (moveAction) {
                case MOVE_UP:
                    return standardPriceBllResource.moveStandardPriceUp(user.getAgencyId(), standardPriceBeingMoved.getStandardPriceEntity());
                case MOVE_DOWN:
                    return standardPriceBllResource.moveStandardPriceDown(user.getAgencyId(), standardPriceBeingMoved.getStandardPriceEntity());
                case MOVE_TO_TOP:
                    return standardPriceBllResource.moveStandardPriceToTop(user.getAgencyId(), standardPriceBeingMoved.getStandardPriceEntity());
            }
        }

        // Reached when no row is selected; the back end is not called.
        return null;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="delete standard price task">
    protected List<StandardPriceDTO> onDeleteStandardPriceExecute() {

        // With no selection the back end is not called and null is returned.
        if (view.getSelectedStandardPrice() != null) {
            return standardPriceBllResource.deleteStandardPrice(user.getAgencyId(), view.getSelectedStandardPrice().getStandardPriceEntity());
        }

        return null;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="presenter actions">
    @Override
    public void onSelected() {
        // Each focus of the view reloads the full list from the back end.
        fetchStandardPricesTask.run();
    }

    @Override
    public void onMoveToTop() {
        moveStandardPriceTask.runWith(StandardPriceMoveAction.MOVE_TO_TOP);
    }

    @Override
    public void onMoveDown() {
        moveStandardPriceTask.runWith(StandardPriceMoveAction.MOVE_DOWN);
    }

    @Override
    public void onMoveUp() {
        moveStandardPriceTask.runWith(StandardPriceMoveAction.MOVE_UP);
    }

    @Override
    public void onDelete() {

        // show a confirmation message to the user and perform the task if they choose yes
        if (messageService.ask(Translations.translate("administration.standardprices.deleteStandardPriceCaption"), Translations.translate("administration.standardprices.deleteStandardPriceQuestion"))) {
            // Runs only when ask returns true, meaning the user confirmed the deletion.
            deleteStandardPricesTask.run();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="view interface">
    public interface View {

        /**
         * Returns null when nothing is selected.
         */
        StandardPriceDTO getSelectedStandardPrice();

        void showStandardPrices(ObservableList<StandardPriceDTO> standardPrices);

        void selectItem(StandardPriceDTO standardPrice);
    }

    /**
     * Tells the shared move task which back-end call to make; the value is passed in through
     * runWith.
     */
    enum StandardPriceMoveAction {
        MOVE_UP,
        MOVE_DOWN,
        MOVE_TO_TOP
    }
    // </editor-fold>

}
