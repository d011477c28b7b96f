/*
 * Loads, reorders and deletes the logged-in user's agency's standard prices through the BLL
 * resource. Each action runs as a busy task: its execute step makes the backend call, and its
 * success step receives the agency's price list. Fetch and move share one success handler, which
 * sorts the list by priority, pushes it to the view and, after a move, reselects the moved price
 * by entity id. standardPriceBeingMoved is written by the move execute step and read on success.
 * It is never cleared, so later fetch and delete results also try to reselect it. initialize(view)
 * must be called before any action handler runs.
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

import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

public class StandardPricesOverviewPresenter implements StandardPricesOverviewPresenterActions
{    
    @Inject    
    private IBusyTask<List<StandardPriceDTO>> fetchStandardPricesTask;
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
     * One list instance is kept for the presenter's lifetime. setAll replaces its contents, and
     * the same object is passed to the view each time.
     */
    private final ObservableList<StandardPriceDTO> standardPriceList = FXCollections.observableArrayList();
    private StandardPriceDTO standardPriceBeingMoved;
    private View view;
    
    /**
     * The argument passed to the move task; it selects which backend move method is called.
     */
    enum StandardPriceMoveAction
    {
        MOVE_UP, MOVE_DOWN, MOVE_TO_TOP
    }

    @Override
    public void initialize(View view)
    {
        this.view = view;
        initializeTasks();
    }
    
    protected void initializeTasks()
    {
        fetchStandardPricesTask.onExecute(this::onFetchStandardPricesExecute);
        fetchStandardPricesTask.onSucceeded(this::onFetchStandardPricesSuccess);
        
        // The argument given to runWith is cast back to StandardPriceMoveAction before it is
        // dispatched.
        moveStandardPriceTask.onExecuteWith(moveAction -> onMoveStandardPriceExecute((StandardPriceMoveAction) moveAction));
        // Move success reuses the fetch success handler, because the backend returns the whole
        // reordered list.
        moveStandardPriceTask.onSucceeded(this::onFetchStandardPricesSuccess);
        
        deleteStandardPricesTask.onExecute(this::onDeleteStandardPriceExecute);
        deleteStandardPricesTask.onSucceeded(this::onDeleteStandardPriceSuccess);
    }
    
    /**
     * Builds an enum-keyed map of the cached value lists from the three login-scoped providers.
     * Raw casts let each provider's list fit the map's value type.
     */
    private Map<StandardPriceValueSet, List<ValueOfValueSet>> getValueSets()
    {
        Map<StandardPriceValueSet, List<ValueOfValueSet>> valueSetMap = 
                new EnumMap<>(StandardPriceValueSet.class);
        
        valueSetMap.put(StandardPriceValueSet.WORK_TYPE, (List) workTypeProvider.getCachedData());
        valueSetMap.put(StandardPriceValueSet.INTENDED_AUDIENCE, (List) audienceProvider.getCachedData());
        valueSetMap.put(StandardPriceValueSet.EXPRESSION_TYPE, (List) expressionTypeProvider.getCachedData());
        
        return valueSetMap;
    }
           
    protected List<StandardPriceDTO> onFetchStandardPricesExecute()
    {
        // Fetches all standard prices for the current user's agency.
        return standardPriceBllResource.getStandardPriceDTOListByAgency(user.getAgencyId());
    }
    
    private void onFetchStandardPricesSuccess(List<StandardPriceDTO> standardPrices)
    {
        // Sorts the returned list in place before publishing it, so the list must be modifiable.
        standardPrices.sort(Comparator.comparing(StandardPriceDTO::getPriority));
        standardPriceList.setAll(standardPrices);
        view.showStandardPrices(standardPriceList);
        
        // reselect in case an item was moved
        if (standardPriceBeingMoved != null)
        {
            // The match is by entity id because a fresh list holds new DTO instances. Comparing
            // against the old object by identity would not find the moved price.
            Optional<StandardPriceDTO> itemToSelectOpt = standardPrices.stream().filter(
                    p -> p.getStandardPriceEntity().getId().equals(
                            standardPriceBeingMoved.getStandardPriceEntity().getId())).findFirst();
            
            if (itemToSelectOpt.isPresent())
            {
                view.selectItem(itemToSelectOpt.get());
            }
        }
    }
    
    /**
     * Refreshes the list the same way a fetch does, then shows a translated notice that the price
     * was deleted.
     */
    private void onDeleteStandardPriceSuccess(List<StandardPriceDTO> standardPrices)
    {
        onFetchStandardPricesSuccess(standardPrices);
        messageService.showInformalNotification(Translations.translate("administration.standardprices.standardPriceDeletedInformalMessage"));
    }
       
    protected List<StandardPriceDTO> onMoveStandardPriceExecute(StandardPriceMoveAction moveAction)
    {
        // The current selection is captured here so the success step can reselect that price in
        // the returned list.
        standardPriceBeingMoved = view.getSelectedStandardPrice();
            
        if (standardPriceBeingMoved != null)
        {
            switch(moveAction)
            {
                case MOVE_UP:
                    return standardPriceBllResource.moveStandardPriceUp(user.getAgencyId(), 
                            standardPriceBeingMoved.getStandardPriceEntity());
                case MOVE_DOWN:
                    return standardPriceBllResource.moveStandardPriceDown(user.getAgencyId(),
                            standardPriceBeingMoved.getStandardPriceEntity());
                case MOVE_TO_TOP:
                    return standardPriceBllResource.moveStandardPriceToTop(user.getAgencyId(), 
                            standardPriceBeingMoved.getStandardPriceEntity());
            }
        }
        // Returns null when nothing is selected. An action value that no case handles also falls
        // through to here.
        return null;
    }
    
    protected List<StandardPriceDTO> onDeleteStandardPriceExecute()
    {
        // The selection is read twice, once for the null check and once for the call.
        if (view.getSelectedStandardPrice() != null)
        {
            return standardPriceBllResource.deleteStandardPrice(user.getAgencyId(), 
                    view.getSelectedStandardPrice().getStandardPriceEntity());
        }
        
        return null;
    }
    
    // Action handlers
    // --------------------------------------------------------

    @Override
    public void onSelected()
    {
        // Called when the view gains focus, so each focus reloads the list from the backend.
        fetchStandardPricesTask.run();
    }
    
    @Override
    public void onMoveToTop()
    {
        moveStandardPriceTask.runWith(StandardPriceMoveAction.MOVE_TO_TOP);
    }

    @Override
    public void onMoveDown()
    {
        moveStandardPriceTask.runWith(StandardPriceMoveAction.MOVE_DOWN);
    }

    @Override
    public void onMoveUp()
    {
        moveStandardPriceTask.runWith(StandardPriceMoveAction.MOVE_UP);
    }

    @Override
    public void onDelete()
    {
        // The delete task runs only if the user confirms the translated question.
        if (messageService.ask(Translations.translate("administration.standardprices.deleteStandardPriceCaption"),
                Translations.translate("administration.standardprices.deleteStandardPriceQuestion")))
        {
            deleteStandardPricesTask.run();
        }
    }
    
    /**
     * Implemented by the overview controller. The presenter reads the selection through it and
     * uses it to push the list and the reselection back.
     */
    public interface View
    {
        StandardPriceDTO getSelectedStandardPrice();
        void showStandardPrices(ObservableList<StandardPriceDTO> standardPrices);
        void selectItem(StandardPriceDTO standardPrice);
    }  
}
