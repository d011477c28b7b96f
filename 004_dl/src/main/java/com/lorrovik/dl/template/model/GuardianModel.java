/*
 * Holds a guardian's name and preferred language exactly as given, for templates to read. No
 * validation or formatting is applied.
 */
package com.lorrovik.dl.template.model;

public class GuardianModel implements TemplateDataModel {

	private String name;
	private String preferredLanguage;

	public GuardianModel(String name, String preferredLanguage) {
		this.name = name;
		this.preferredLanguage = preferredLanguage;
	}

	@DocTemplateDataModel(description = "Navn på den økonomisk ansvarlige", example = "Mads Jensen (Guardian)")
	public String getName() {
		return name;
	}

	@DocTemplateDataModel(description = "Økonomisk ansvarlige foretrukne sprog", example = "da")
	public String getPreferredLanguage() {
		return preferredLanguage;
	}
}
