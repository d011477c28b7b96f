/*
 * Shows a record's MARC display text in read-only monospaced TextAreas placed in four VBoxes. One
 * box holds a single-post record; the other three hold the main, section and volume parts of a
 * multi-volume work. updateModel first empties and hides every box. It then fills either the
 * single box or the three multi-volume boxes, depending on whether a single-post value exists.
 * Each TextArea stays hidden until its first layout pass has finished; then its height is set from
 * its inner content region and it is shown.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.MarcXchangeDisplayDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.ui.utils.FxUtils;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

import org.apache.commons.lang3.StringUtils;

public class BibliographicRecordMARCViewController {

    /**
     * Char representing a white space.
     */
    private static final char WHITE_SPACE = ' ';

    /**
     * Char representing a MARC XChange subfield marker.
     */
    private static final char SUBFIELD_MARKER = '*';

    /**
     * Point size of the Courier New font used in every MARC text area.
     */
    private static final int TEXT_AREA_FONT_SIZE = 16;

    @FXML
    private RadioButtonPageContent root;

    @FXML
    private VBox globalMarcFieldsVBox;

    @FXML
    private VBox globalMarcFieldsMainVBox;

    @FXML
    private VBox globalMarcFieldsSectionVBox;

    @FXML
    private VBox globalMarcFieldsVolumeVBox;

    /**
     * TextArea does not support autosize, in view of this we need to set preferred size to compensate for the border around the internal element
     * containing the content.
     *
     * @param textArea the textArea that needs to be setup
     */
    private static void setContentHeightOnTextArea(TextArea textArea) {
        // The ".content" region is read after layout, which is why this runs from the needsLayout
        // listener. For example, a content height of 120 gives a min and preferred height of 130.
        Region content = (Region) textArea.lookup(".content");
        double height = content.getHeight() + 10;
        textArea.setMinHeight(height);
        textArea.setPrefHeight(height);
    }

    /**
     * Clearing all four boxes first hides any text left from the previous record. A record without
     * MARCXchange leaves every box hidden. A record with MARCXchange but no display DTO shows the
     * translated error message in the general box. Otherwise the radio button is labelled with the
     * MARC format.
     */
    void updateModel(BibliographicInformation bibliographicInformation) {

        setTexAreaContent(globalMarcFieldsVBox, null);
        setTexAreaContent(globalMarcFieldsMainVBox, null);
        setTexAreaContent(globalMarcFieldsSectionVBox, null);
        setTexAreaContent(globalMarcFieldsVolumeVBox, null);

        final MarcXchangeDisplayDTO marcXChangeDisplay = bibliographicInformation.getMarcXchangeDisplay();


        if (bibliographicInformation.getMarcXchange() == null) {
            return;
        }

        if (marcXChangeDisplay == null){
            setTexAreaContent(globalMarcFieldsVBox,Translations.translate("bibliographicrecord.marcview.eror.message"));
            return;
        }

        root.getRadioButton().setText(marcXChangeDisplay.getMarcFormat());

        // A non-null single-post value wins, and the three multi-volume boxes stay hidden. Any
        // multi-volume part that is blank keeps its own box hidden.
        if (marcXChangeDisplay.getSinglePostValue() != null) {
            setTexAreaContent(globalMarcFieldsVBox, marcXChangeDisplay.getSinglePostValue());
        } else {
            setTexAreaContent(globalMarcFieldsMainVBox, marcXChangeDisplay.getMultiVolumeWorkMain());
            setTexAreaContent(globalMarcFieldsSectionVBox, marcXChangeDisplay.getMultiVolumeWorkSection());
            setTexAreaContent(globalMarcFieldsVolumeVBox, marcXChangeDisplay.getMultiVolumeWorkVolume());
        }
    }

    private static void removeTextAreaFromVBox(VBox vbox) {
        // Removes only the first TextArea found. A box holds at most one, because
        // setTexAreaContent always removes before it adds.
        vbox.getChildren().stream().filter(child -> child instanceof TextArea).findFirst().ifPresent(child -> vbox.getChildren().remove(child));
    }

    /**
     * Null, empty or whitespace-only text hides the box. Any other text replaces the box's
     * TextArea with a new one.
     */
    private static void setTexAreaContent(VBox vbox, String text) {
        removeTextAreaFromVBox(vbox);

        if (StringUtils.isBlank(text)) {
            vbox.setVisible(false);
        } else {
            vbox.setVisible(true);
            final TextArea textArea = new TextArea();
            textArea.setFont(Font.font("Courier New", TEXT_AREA_FONT_SIZE));
            textArea.setEditable(false);
            textArea.setWrapText(true);
            textArea.setStyle("-fx-border-width: 0");
            textArea.setText(text);

            // Kept hidden until its height has been measured, so it never appears at its default
            // size.
            textArea.setVisible(false);

            // Waits for needsLayout to turn false, meaning layout is done. It then defers sizing
            // and showing to a later FX pulse and removes itself, so it acts only once per
            // TextArea.
            textArea.needsLayoutProperty().addListener(new ChangeListener<Boolean>() {
                @Override
                public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                    if (newValue) {
                        return;
                    }
                    FxUtils.runLater(() -> {
                        setContentHeightOnTextArea(textArea);
                        textArea.setVisible(true);
                    });
                    textArea.needsLayoutProperty().removeListener(this);
                }
            });

            vbox.getChildren().add(textArea);
        }
    }
}
