/*
 * Fills the record tab of the cataloguing editor from a RecordToCatalog. The official record goes
 * into the record editor, and the addendum record, or null when there is none, goes into the
 * addendum editor. The record label and the visibility of the addendum option depend on whether
 * the record's producer id equals the number of dbcAgencyId. That id arrives through a
 * configuration handler registered in initialize, so the handler must have fired before edit is
 * called. The last record passed to edit stays available through getRecordToCatalog.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.HasMarcXchange;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.RecordToCatalog;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.CatalogingStateEnum;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Map;

import jakarta.inject.Inject;

public class CatalogingEditTabPresenter implements Presenter<CatalogingEditTabPresenter.View> {

    public interface View {
        void selectRecordRadioButton();

        void setRecordRadioButtonText(String text);

        void setAddendumRecordRadioButtonVisible(boolean visible);

        void editRecord(String marcXchange, String faust, boolean external);

        void editAddendumRecord(String marcXchange, String faust);

        void setRecordEditorMode(CatalogingStateEnum mode);

        void setAddendumRecordEditorMode(CatalogingStateEnum mode);
    }

    private View view;

    @Inject
    private DataProviderManager dataProviderManager;

    @Inject
    private User user;

    /**
     * Null until the configuration handler delivers data; every delivery replaces the previous
     * value.
     */
    AgencyId dbcAgencyId;

    private RecordToCatalog recordToCatalog;

    @Override
    public void initialize(View view) {
        this.view = view;
        view.setRecordEditorMode(CatalogingStateEnum.EDIT_BIBLIOGRAPHIC_RECORD);
        dataProviderManager
                .registerHandler(ConfigurationProvider.class, data -> setDbcAgencyId(data));
    }

    public void edit(RecordToCatalog recordToCatalog) {
        this.recordToCatalog = recordToCatalog;

        // The record radio button is selected first, so each new record opens on the official
        // record rather than on the addendum.
        view.selectRecordRadioButton();
        setRadioButtonStates(recordToCatalog.getOfficialRecord().getProducerId());
        view.editRecord(recordToCatalog.getOfficialRecord().getMarcXchange(),
                recordToCatalog.getOfficialRecord().getFaust(), recordToCatalog.isExternal());
        setupAddendumRecord(recordToCatalog.getAddendumRecord(), recordToCatalog.getOfficialRecord().getFaust());
    }

    public RecordToCatalog getRecordToCatalog() {
        return recordToCatalog;
    }

    private void setRadioButtonStates(String catalogueIntegrationIdentifier) {
        // A producer id equal to the dbc agency number gives the official-record label and shows
        // the addendum option; any other value, null included, gives the local-record label and
        // hides the addendum option.
        if(dbcAgencyId.getNumber().equals(catalogueIntegrationIdentifier)) {
            view.setRecordRadioButtonText(Translations.translate("materialacquisition.cataloging.radio.button.officialRecord"));
            view.setAddendumRecordRadioButtonVisible(true);
        }
        else {
            view.setRecordRadioButtonText(Translations.translate("materialacquisition.cataloging.radio.button.localRecord"));
            view.setAddendumRecordRadioButtonVisible(false);
        }
    }

    private void setupAddendumRecord(HasMarcXchange addendumRecord, String faust) {
        // Both branches pass the official record's faust. A missing addendum gives the editor null
        // content and create-addendum mode, so saving creates the addendum, while an existing one
        // opens in edit mode.
        if (addendumRecord != null) {
            view.editAddendumRecord(addendumRecord.getMarcXchange(), faust);
            view.setAddendumRecordEditorMode(CatalogingStateEnum.EDIT_BIBLIOGRAPHIC_RECORD);
        } else {
            view.editAddendumRecord(null, faust);
            view.setAddendumRecordEditorMode(CatalogingStateEnum.CREATE_ADDENDUM_BIBLIOGRAPHIC_RECORD);
        }
    }

    void setDbcAgencyId(Map<ConfigurationKey, ConfigurationInfoDTO> configurationData) {
        // Reads the dbcAgencyId entry from the delivered configuration map and parses its value
        // with AgencyId.valueOf.
        dbcAgencyId = AgencyId.valueOf(configurationData.get(ConfigurationConstants.dbcAgencyId).getConfigurationValue());
    }
}
