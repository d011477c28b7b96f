/*
 * Combo box listing every RFIDScannerId in enum order. Each entry is shown as translated text
 * whose key is the prefix plus the constant name.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerId;
import com.lorrovik.dl.translation.client.Translations;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.StringConverter;

public final class RFIDScannerComboBox extends FilterComboBox<RFIDScannerId> {

    private static final String RESOURCE_KEY_PREFIX = "administration.clientconfiguration.rfid.scanneroption.";

    public RFIDScannerComboBox() {
        // Sorting is off so the list keeps the enum declaration order.
        setDisableSorting(true);
        setConverter(new RFIDScannerIdConverter());

        populateData();
    }


    private void populateData() {
        ObservableList<RFIDScannerId> data = FXCollections.observableArrayList();
        data.addAll(RFIDScannerId.values());

        setItems(data);
    }


    static class RFIDScannerIdConverter extends StringConverter<RFIDScannerId> {
        @Override
        public String toString(RFIDScannerId rfidScannerID) {
            // The null selection shows as empty text.
            if (rfidScannerID == null) {
                return "";
            }

            return Translations.translate(RESOURCE_KEY_PREFIX + rfidScannerID.name());
        }

        @Override
        public RFIDScannerId fromString(String string) {
            return null;
        }
    }
}
