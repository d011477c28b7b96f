/*
 * Drives the send-to-IMS dialog. It maps the view's list name, note and order type into a
 * MaterialLogisticsOrderCreateInfo bean checked by a bean validator. On send it runs a busy task
 * that bundles that bean with the view's search data and posts it to the material logistics
 * service for the user's agency. initialize must come before initializeMapper, because the mapper
 * reads properties from the stored view.
 */
package com.lorrovik.dl.client.administrationclient.sendimsmaterialslist;

import com.lorrovik.dl.client.administrationclient.search.model.IMSMaterialListSearchData;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.materiallogistics.api.MaterialLogisticsResource;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsMaterialListInfo;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsOrderCreateInfo;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsOrderType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.ArrayList;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

public class SendIMSMaterialsListPresenter implements Presenter<SendIMSMaterialsListPresenter.View>, SendIMSMaterialsListPresenterActions {

    @Inject
    private MaterialLogisticsResource materialLogisticsResource;
    @Inject
    private IBusyTask<Void> sendMaterialListToIMSTask;
    @Inject
    private User user;

    /**
     * Null until initializeMapper runs, and onSendMaterialListToIMS dereferences it, so the mapper
     * must exist before a send.
     */
    private Mapper<MaterialLogisticsOrderCreateInfo> mapper;
    /**
     * Created together with the presenter, so the view can bind to it before the mapper exists;
     * initializeMapper later attaches it to the mapper.
     */
    private ValidationBinder<MaterialLogisticsOrderCreateInfo> validator = new BeanValidator<>(MaterialLogisticsOrderCreateInfo.class);
    private View view;

    @Inject
    MessageService messageService;

    @Override
    public void initialize(View view) {
        this.view = view;
        // Only registers the callbacks; nothing is sent until sendMaterialsToIMS runs the task.
        sendMaterialListToIMSTask.onExecute(this::onSendMaterialListToIMS);
        sendMaterialListToIMSTask.onSucceeded(this::onSendMaterialListToIMSSuccess);
    }

    public void initializeMapper() {
        MaterialLogisticsOrderCreateInfo materialLogisticsOrderCreateInfo = new MaterialLogisticsOrderCreateInfo();
        mapper = new Mapper<>(materialLogisticsOrderCreateInfo);
        // Each change call ties one view property to a setter and getter of the single bean the
        // mapper owns, so edits in the dialog land in that bean.
        mapper.change(view.getNoteProperty(),                       materialLogisticsOrderCreateInfo::setNote,               materialLogisticsOrderCreateInfo::getNote);
        mapper.change(view.getListNameProperty(),                   materialLogisticsOrderCreateInfo::setListName,           materialLogisticsOrderCreateInfo::getListName);
        mapper.change(view.getTypeOfList(),                         materialLogisticsOrderCreateInfo::setOrderType,          materialLogisticsOrderCreateInfo::getOrderType);

        mapper.setValidator(validator);

    }

    private void onSendMaterialListToIMSSuccess(Void result) {
        messageService.showInformalNotification(Translations.translate("desk.search.sendToImsList.listWasSent"));
    }

    private Void onSendMaterialListToIMS() {
        // Takes the bean the mapper has filled from the dialog fields.
        MaterialLogisticsOrderCreateInfo materialLogisticsOrderCreateInfo = mapper.getEntity();

        MaterialLogisticsMaterialListInfo materialLogisticsMaterialListInfo = new MaterialLogisticsMaterialListInfo();
        materialLogisticsMaterialListInfo.setMaterialSearchParameters(view.getImsMaterialListSearchData().getLastNonMaterialNumberSearchParameters());

        // The item number sets are sent as lists
        materialLogisticsMaterialListInfo.setAddedToSearchItemNumbersList(new ArrayList<>(view.getImsMaterialListSearchData().getMaterialsSearchedAndAddedByItemNumber()));
        // Both copies are new ArrayLists, so later changes to the search data's sets do not reach
        // the list info. Their element order follows HashSet iteration and is not defined.
        materialLogisticsMaterialListInfo.setRemovedFromSearchItemNumbersList(new ArrayList<>(view.getImsMaterialListSearchData().getRemovedFromSearchItemNumbersList()));
        materialLogisticsMaterialListInfo.setMaterialLogisticsOrderCreateInfo(materialLogisticsOrderCreateInfo);

        materialLogisticsResource.sendMaterialsList(user.getAgencyId(), materialLogisticsMaterialListInfo);
        // The task's result type is Void, and the success callback ignores the value.
        return null;
    }

    public void sendMaterialsToIMS() {
        // The popup is closed as soon as run() returns, and the success notification comes from
        // the task's success callback.
        sendMaterialListToIMSTask.run();
        view.closePopUp();
    }

    public ValidationBinder<MaterialLogisticsOrderCreateInfo> getValidator() {
        return validator;
    }

    /**
     * The presenter reaches the dialog only through this interface: form properties for mapping,
     * the search data to send, and closing.
     */
    public interface View {

        void closePopUp();

        StringProperty getListNameProperty();

        StringProperty getNoteProperty();

        ObjectProperty<MaterialLogisticsOrderType> getTypeOfList();

        IMSMaterialListSearchData getImsMaterialListSearchData();

    }

}
