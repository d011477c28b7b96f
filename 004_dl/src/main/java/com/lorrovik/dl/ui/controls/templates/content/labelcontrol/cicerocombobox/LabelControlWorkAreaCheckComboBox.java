/*
 * Builds a labelled check combo box for WorkAreaEntity items. It has a translated work-area label,
 * a WorkAreaConverter on the inner check combo box and WorkAreaProvider as its data source.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.WorkAreaProvider;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.WorkAreaConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;

public class LabelControlWorkAreaCheckComboBox extends LabelControlDataCheckComboBox<WorkAreaEntity> {

	public LabelControlWorkAreaCheckComboBox() {
		setLabelText(Translations.translate("general.workArea"));
		getDataCheckCombobox().setConverter(new WorkAreaConverter());
		setDataSource(WorkAreaProvider.class);
	}

}
