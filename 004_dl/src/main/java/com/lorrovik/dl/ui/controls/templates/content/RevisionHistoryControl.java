/*
 * Shows who created and last modified a record and when, as two rows of caption, time, a
 * translated "by" label and a name. The control stays hidden and unmanaged until
 * updateRevisionHistory receives a non-null modified time. The audit-trail overload unpacks an
 * AuditTrail and hides the control when the trail or its holder is null.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.utils.DateUtils;

import java.time.LocalDateTime;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class RevisionHistoryControl extends VBox{

    private static final double LABEL_WIDTH = 60.5;
    private static final double DATE_NAME_SPACING = 10D;

    private final Label createdByLabel = new Label();
    private final Label modifiedByLabel = new Label();
    private final LabelControlLabel createdTimeLabelControlLabel = new LabelControlLabel();
    private final LabelControlLabel modifiedTimeLabelControlLabel = new LabelControlLabel();

    public RevisionHistoryControl() {
        getStyleClass().add("revision-control");

        setSpacing(8);

        // Both time captions get the same width, so the "by" labels line up across the two rows.
        createdTimeLabelControlLabel.setLabelWidth(LABEL_WIDTH);
        createdTimeLabelControlLabel.setLabelText(Translations.translate("creationDateWithColon"));
        final HBox creationHBox = new HBox(DATE_NAME_SPACING, createdTimeLabelControlLabel,
                new Label(Translations.translate("revision_by")), createdByLabel);

        modifiedTimeLabelControlLabel.setLabelWidth(LABEL_WIDTH);
        modifiedTimeLabelControlLabel.setLabelText(Translations.translate("modifiedDateWithColon"));
        final HBox modificationHBox = new HBox(DATE_NAME_SPACING, modifiedTimeLabelControlLabel,
                new Label(Translations.translate("revision_by")), modifiedByLabel);

        getChildren().addAll(creationHBox, modificationHBox);
        // Starts hidden and unmanaged, so no empty rows show before the first update.
        setRevisionHistoryControlVisible(false);
    }

    public <T extends AuditTrail.HasAuditTrail> void updateRevisionHistory(T hasAuditTrail) {
        if(hasAuditTrail == null || hasAuditTrail.getAuditTrail() == null) {
            setRevisionHistoryControlVisible(false);
        } else {
            final AuditTrail auditTrail = hasAuditTrail.getAuditTrail();
            updateRevisionHistory(auditTrail.getCreatedTime(), auditTrail.getCreatedBy(), auditTrail.getModifiedTime(), auditTrail.getModifiedBy());
        }
    }

    public void updateRevisionHistory(final LocalDateTime createdTime, final String createdBy, final LocalDateTime modifiedTime, final String modifiedBy) {
        // Visibility depends on the modified time alone; a null created time or name still shows
        // the control, with that field's text set to null.
        if (modifiedTime == null) {
            setRevisionHistoryControlVisible(false);
        } else {
            setRevisionHistoryControlVisible(true);
            createdTimeLabelControlLabel.getControl().setText(formatDateTime(createdTime));
            createdByLabel.setText(createdBy);
            modifiedTimeLabelControlLabel.getControl().setText(formatDateTime(modifiedTime));
            modifiedByLabel.setText(modifiedBy);
        }

    }

    public void setRevisionHistoryControlVisible(final boolean visible) {
        // Unmanaging as well as hiding lets the parent reclaim the space instead of leaving a
        // blank gap.
        setManaged(visible);
        setVisible(visible);
    }

    private String formatDateTime(LocalDateTime localDateTime) {
        // Passes null through without calling DateUtils.
        return localDateTime == null ? null : DateUtils.dateTimeToDateTimeString(localDateTime);
    }
}
