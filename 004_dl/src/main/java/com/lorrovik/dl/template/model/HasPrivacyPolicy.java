/*
 * Base class that gives template models a privacy-policy text. The field stays null until
 * setPrivacyPolicy is called, so the caller must set it before rendering any template that shows
 * it.
 */
package com.lorrovik.dl.template.model;

public abstract class HasPrivacyPolicy {

	private String privacyPolicy;

	@DocTemplateDataModel(
			description = "Bibliotekets privatlivspolitik (behandling af persondata). Konfigurerbar i indstilling \"Privatlivspolitik til notifikationer\" fundet under generelle indstillinger.",
			example = "Se privatlivspolitik på vores hjemmeside"
	)
	public String getPrivacyPolicy() {
		return privacyPolicy;
	}

	public void setPrivacyPolicy(String privacyPolicy) {
		this.privacyPolicy = privacyPolicy;
	}
}
