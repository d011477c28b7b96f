/*
 * Static helpers that fill a table cell with a loaner name and mark loaners who are absent. When
 * LoanerEntity.isAbsent reports absence for the two dates, the name goes into a Label with the
 * CiceroExclamationMark image on its right and a tooltip describing the absence period; otherwise
 * the name is plain cell text. clearContent resets the graphic, tooltip and text for rows with
 * nothing to show.
 */
package com.lorrovik.dl.ui.controls.cellvaluefactory;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.ui.controls.images.CiceroExclamationMark;

import java.time.LocalDate;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.utils.DateUtils.dateToString;

public class LoanerNameCellFactoryHelper {
    /**
     * One Image instance is shared by the ImageView created for every absent loaner.
     */
    private static final Image image = new CiceroExclamationMark();

    public static void clearContent(TableCell cell) {
        cell.setGraphic(null);
        cell.setTooltip(null);
        cell.setText(null);
    }

    public static void setContent(TableCell cell, String loanerName, LocalDate absenceFromDate, LocalDate absenceToDate) {

        if(LoanerEntity.isAbsent(absenceFromDate, absenceToDate)) {
            Label label = new Label(loanerName, new ImageView(image));
            label.setTooltip(new CustomTooltip(createAbsenceTooltipText(absenceFromDate, absenceToDate)));
            label.setContentDisplay(ContentDisplay.RIGHT);
            cell.setGraphic(label);
            // Text is cleared so the name appears only once, inside the label.
            cell.setText(null);
        } else {
            // The graphic is removed because a reused cell may still hold the label from an absent
            // loaner.
            cell.setGraphic(null);
            cell.setText(loanerName);
        }
    }


    private static String createAbsenceTooltipText(LocalDate absenceFromDate, LocalDate absenceToDate) {
        String tooltip = translate("loaner.absence");
        // The start date is checked first. A missing start gives the loaner.absence text, then the
        // loaner.absence.until text, then the end date. A missing end gives the from form. Two
        // dates give the from and to form with a trailing space.
        if(absenceFromDate == null) {
            tooltip = tooltip + " " + translate("loaner.absence.until") + " " + dateToString(absenceToDate);
        } else if(absenceToDate == null) {
            tooltip = tooltip + " " + translate("loaner.absence.from") + " " + dateToString(absenceFromDate);
        } else {
            tooltip = tooltip + " " + translate("loaner.absence.from") + " " + dateToString(absenceFromDate) +
                    " " + translate("loaner.absence.to") + " " + dateToString(absenceToDate) + " ";
        }
        return tooltip;
    }
}
