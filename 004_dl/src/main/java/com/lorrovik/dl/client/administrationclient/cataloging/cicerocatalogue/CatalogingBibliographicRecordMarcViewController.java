/*
 * Shows a bibliographic record, given as a MARC21 XML string, as readable text in a resizable
 * dialog. The stage is built once in initialize around the FXML root. Each showDialog call clears
 * the text area, unmarshals the record with JAXB and renders the leader, control fields and data
 * fields line by line. It then blocks until the user closes the dialog.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.jaxb.JaxbHelper;
import com.lorrovik.dl.translation.client.Translations;

import gov.loc.marc21.slim.ControlFieldType;
import gov.loc.marc21.slim.DataFieldType;
import gov.loc.marc21.slim.RecordType;
import gov.loc.marc21.slim.SubfieldatafieldType;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import jakarta.inject.Inject;
import jakarta.xml.bind.JAXBException;

/******************************************************************************
 * Dialog presenting bibliographic record in marc21 format.
 ******************************************************************************/
@LoadFxml("/fxml/cataloging/cicerocatalogue/CatalogingBibliographicRecordMarcView.fxml")
public class CatalogingBibliographicRecordMarcViewController implements Initializable, FbsComponent<VBox> {

    @FXML
    private VBox root;

    @FXML
    private TextArea marcFieldsTextArea;

    @FXML
    private Button closeButton;

    @Inject
    private JaxbHelper jaxbHelper;

    private Stage stage;

    /**
     * Separates tag, indicators, subfield code and value in the rendered lines.
     */
    private static final char WHITE_SPACE = ' ';

    /**
     * Prefixes each subfield code, so subfield a is shown as *a.
     */
    private static final char SUBFIELD_MARKER = '*';

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Created once and reused by every showDialog call; onClose only hides it, so it can be
        // shown again.
        stage = new DialogBuilder().component(root).build();
        stage.setResizable(true);
        stage.setTitle(Translations.translate("materialacquisition.cataloging.cicero.catalogue.marc21"));
    }

    /**
     * Prepares dialog and displays bibliographic record in marc21 format.
     *
     * @param record marc21 string containing bibliographic record.
     */
    public void showDialog(String record) {
        getMarcFields(record);
        // The text is filled before showAndWait, which blocks until the stage is hidden.
        stage.showAndWait();
    }

    private void getMarcFields(String record) {
        // Cleared first so that a null or unparsable record never leaves the previous record's
        // text on screen.
        marcFieldsTextArea.clear();
        if (record == null) {
            return;
        }

        RecordType recordType;
        try {
            recordType = jaxbHelper.unmarshall(RecordType.class, record).getValue();
        } catch (JAXBException e) {
            // An unparsable record shows a translated error message instead of fields.
            marcFieldsTextArea.setText(Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.invalidRecord.message"));
            return;
        }

        marcFieldsTextArea.setText(convertToMarcString(recordType));
    }

    private String convertToMarcString(RecordType record) {
        StringBuilder stringBuilder = new StringBuilder();

        // When present, the leader is written alone on the first line.
        if (record.getLeader() != null) {
            stringBuilder.append(record.getLeader().getValue());
            stringBuilder.append(System.lineSeparator());
        }

        if (!record.getControlfield().isEmpty()) {
            for (ControlFieldType controlFieldType : record.getControlfield()) {
                // Control fields render as tag and value, so tag 001 with value 12345 becomes "001
                // 12345".
                stringBuilder.append(controlFieldType.getTag())
                    .append(WHITE_SPACE)
                    .append(controlFieldType.getValue());
                stringBuilder.append(System.lineSeparator());
            }
        }

        for (DataFieldType dataField : record.getDatafield()) {
            // Both indicators are written together with no separator, so tag 245 with indicators 1
            // and 0 and subfields a=Title and c=Name renders as "245 10 *a Title *c Name " with a
            // trailing space.
            stringBuilder.append(dataField.getTag())
                .append(WHITE_SPACE)
                .append(dataField.getInd1())
                .append(dataField.getInd2())
                .append(WHITE_SPACE);

            for (SubfieldatafieldType subfieldatafield : dataField.getSubfield()) {
                stringBuilder.append(SUBFIELD_MARKER)
                    .append(subfieldatafield.getCode())
                    .append(WHITE_SPACE)
                    .append(subfieldatafield.getValue())
                    .append(WHITE_SPACE);
            }

            stringBuilder.append(System.lineSeparator());
        }

        return stringBuilder.toString();
    }

    @FXML
    private void onClose() {
        close();
    }

    private void close() {
        stage.hide();
    }

    @Override
    public VBox getRoot() {
        return root;
    }

}
