/*
 * Supplies the provider-specific standard price fields for the EDM catalogue provider: three combo
 * boxes of ValueOfValueSet items for work type, audience and expression type. initialize gives
 * each box its provider class as data source, a translated label and a ValueSetConverter.
 * setupMapper ties the selections to string fields on the entity, with work type and audience
 * stored by value set id and expression type stored by URI. In the other direction, the stored
 * string is matched against the box's currently loaded items.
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

import java.util.Arrays;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;

/**
 * Only the CICERO_CATALOGUE_EDM provider value is attached to this implementation.
 */
@ApplicationScoped
@StandardPricesDetailsContent.Handles(value = Provider.CICERO_CATALOGUE_EDM)
public class StandardPricesDetailsEdmContentImpl implements StandardPricesDetailsContent {
	private LabelControlCiceroComboBox<ValueOfValueSet> workType;
	private LabelControlCiceroComboBox<ValueOfValueSet> audience;
	private LabelControlCiceroComboBox<ValueOfValueSet> expressionType;

	@Override
	public void initialize() {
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
		// With a null mapper nothing is bound, so the boxes neither write to nor read from the
		// entity.
		if (standardPriceEntityMapper != null) {
			standardPriceEntityMapper.change(workType.selectedItemProperty(), value -> standardPriceEntity.setWorkType(value == null ? null : value.getValueSetId()), () -> findValueOfValueSetById(workType, standardPriceEntity.getWorkType()));
			standardPriceEntityMapper.change(audience.selectedItemProperty(), value -> standardPriceEntity.setAudience(value == null ? null : value.getValueSetId()), () -> findValueOfValueSetById(audience, standardPriceEntity.getAudience()));
			// Expression type is kept as a URI rather than a value set id, so its lookup goes
			// through findValueOfValueSetByUrl.
			standardPriceEntityMapper.change(expressionType.selectedItemProperty(), value -> standardPriceEntity.setExpressionType(value == null ? null : value.getUri()), () -> findValueOfValueSetByUrl(expressionType, standardPriceEntity.getExpressionType()));
		}
	}

	@Override
	public List<LabelControl<?>> getContent() {
		return Arrays.asList(workType, audience, expressionType);
	}

	/**
	 * Linear search over the items already in the box, returning the first whose value set id
	 * equals the given id, or null when none does; for example, items with ids "a" and "b" give
	 * the second item for "b" and null for "c" or for a null id.
	 */
	private ValueOfValueSet findValueOfValueSetById(LabelControlCiceroComboBox<ValueOfValueSet> control, String id) {
		return control.getItems().stream().filter(w -> w.getValueSetId().equals(id)).findFirst().orElse(null);
	}

	/**
	 * Same search as findValueOfValueSetById, but compares each item's URI, so the id parameter
	 * must hold a URI.
	 */
	private ValueOfValueSet findValueOfValueSetByUrl(LabelControlCiceroComboBox<ValueOfValueSet> control, String id) {
		return control.getItems().stream().filter(w -> w.getUri().equals(id)).findFirst().orElse(null);
	}
}
