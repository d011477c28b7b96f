/*
 * Supplies the three combo boxes for the standard price details when the provider is
 * CICERO_CATALOGUE_EDM, each filled with ValueOfValueSet items from its own provider class and
 * shown through ValueSetConverter. setupMapper stores a selection as a plain string on the entity
 * and, going the other way, looks the stored string up among the control's items. initialize must
 * run before setupMapper or getContent.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.bibliographicrecord.domain.ValueOfValueSet;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.AudienceProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ExpressionTypeProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.WorkTypeProvider;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Arrays;
import java.util.List;

@StandardPricesDetailsContent.Handles(Provider.CICERO_CATALOGUE_EDM)
@ApplicationScoped
public class StandardPricesDetailsEdmContentImpl implements StandardPricesDetailsContent {
    private LabelControlCiceroComboBox<ValueOfValueSet> workType;
    private LabelControlCiceroComboBox<ValueOfValueSet> audience;
    private LabelControlCiceroComboBox<ValueOfValueSet> expressionType;

    @Override
    public void initialize() {
        // Each control gets its own ValueSetConverter, which renders items by display name and
        // cannot parse typed text back.
        workType = new LabelControlCiceroComboBox<>();
        workType.setDataSource(WorkTypeProvider.class);
        workType.setLabelText(Translations.translate("administration.standardprices.details.workType"));
        workType.setConverter(new ValueSetConverter());
        audience = new LabelControlCiceroComboBox<>();
        audience.setDataSource(AudienceProvider.class);
        audience.setLabelText(Translations.translate("administration.standardprices.details.audience"));
        audience.setConverter(new ValueSetConverter());
        expressionType = new LabelControlCiceroComboBox<>();
        expressionType.setDataSource(ExpressionTypeProvider.class);
        expressionType.setLabelText(Translations.translate("administration.standardprices.details.expressionType"));
        expressionType.setConverter(new ValueSetConverter());
    }

    @Override
    public void setupMapper(Mapper<StandardPriceEntity> standardPriceEntityMapper, StandardPriceEntity standardPriceEntity) {
        // A null mapper makes this a no-op. Work type and audience are stored by value set id,
        // while expression type is stored by URI, so its supplier must search by URI; a null
        // selection clears the matching entity field.
        if (standardPriceEntityMapper != null) {
            // Work Type
            standardPriceEntityMapper.change(workType.selectedItemProperty(),
                    value -> standardPriceEntity.setWorkType(value == null ? null : value.getValueSetId()),
                    () -> findValueOfValueSetById(workType, standardPriceEntity.getWorkType()));
            // Audience
            standardPriceEntityMapper.change(audience.selectedItemProperty(),
                    value -> standardPriceEntity.setAudience(value == null ? null : value.getValueSetId()),
                    () -> findValueOfValueSetById(audience, standardPriceEntity.getAudience()));
            // ExpressionType
            standardPriceEntityMapper.change(expressionType.selectedItemProperty(),
                    value -> standardPriceEntity.setExpressionType(value == null ? null : value.getUri()),
                    () -> findValueOfValueSetByUrl(expressionType, standardPriceEntity.getExpressionType()));
        }
    }

    @Override
    public List<LabelControl<?>> getContent() {
        return Arrays.asList(
                workType,
                audience,
                expressionType
        );
    }

    /**
     * Linear search over the items the control holds right now; returns null when no item's value
     * set id equals the given id, which includes a null id since equals(null) is false. With
     * duplicate ids the first item in list order wins.
     */
    private ValueOfValueSet findValueOfValueSetById(LabelControlCiceroComboBox<ValueOfValueSet> control, String id) {
        return control.getItems().stream().filter(w -> w.getValueSetId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Same search as findValueOfValueSetById but compares each item's URI, matching how
     * setupMapper stores the expression type.
     */
    private ValueOfValueSet findValueOfValueSetByUrl(LabelControlCiceroComboBox<ValueOfValueSet> control, String id) {
        return control.getItems().stream().filter(w -> w.getUri().equals(id)).findFirst().orElse(null);
    }
}
