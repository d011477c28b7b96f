/*
 * Holds a label and a value exactly as given, so templates can render simple "label: value" lines
 * such as problem descriptions.
 */
package com.lorrovik.dl.template.model;

public class LabelValueModel implements TemplateDataModel {

	private String label;
	private String value;

	public LabelValueModel(String label, String value) {
		this.label = label;
		this.value = value;
	}

	@DocTemplateDataModel(description = "Etiket", example = "Problem")
	public String getLabel() {
		return this.label;
	}

	@DocTemplateDataModel(description = "Værdi", example = "Beskrivelse")
	public String getValue() {
		return value;
	}
}
