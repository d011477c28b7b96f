package com.lorrovik.dl.client.administrationclient.desk;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.lorrovik.dl.client.administrationclient.checkout.CheckoutModule;
import com.lorrovik.dl.client.administrationclient.desk.runner.DeskModule;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialController;
import com.lorrovik.dl.client.administrationclient.search.controller.DeskBibliographicRecordController;
import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.standin.StandInClient;

import java.util.Map;





import javafx.scene.Parent;

import org.junit.jupiter.api.Test;

/** The desk's views load the way the main window loads them, with the nodes their controllers name. */
class DeskViewsTest {


    /** Loaded as FbsViewProducer loads a module view (the desk module's tab views of this area). */
    private static Map<String, Object> load(String view) throws Exception {
        CiceroFXMLLoader loader = new CiceroFXMLLoader();
        loader.setLocation(DeskModule.class.getResource(view));
        assertNotNull(loader.load());
        return loader.getNamespace();
    }

    @Test
    void searchCheckoutAndCheckinViewsLoad() throws Exception {
        StandInClient.start();
        onFx(() -> {
            try {
                assertNotNull(load("/fxml/desk/DeskCQLSearch.fxml").get("searchResultTable"));
                Map<String, Object> materialSearch = load("/fxml/desk/MaterialSearch.fxml");
                assertNotNull(materialSearch.get("materialSearchTable"));
                assertNotNull(materialSearch.get("searchMaterialButton"));
                assertNotNull(load("/fxml/desk/Checkout.fxml").get("groupLoan"));
                Map<String, Object> checkin = load("/fxml/desk/Checkin.fxml");
                assertNotNull(checkin.get("materialNumberSearchBox"));
                assertNotNull(checkin.get("completeCheckinButton"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
        assertNotNull(onFx(() -> StandInClient.bean(CheckoutModule.class).getRoot()));
        assertEquals(7, onFx(() -> StandInClient.bean(DeskBibliographicRecordController.class).getRoot().getContentTemplates().size()));
        assertNotNull(onFx(() -> StandInClient.bean(MaterialController.class).getRoot()));
    }
}
