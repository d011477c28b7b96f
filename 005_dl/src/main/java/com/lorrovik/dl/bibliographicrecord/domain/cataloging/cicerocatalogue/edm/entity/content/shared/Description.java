/*
 * Holds two free-text descriptions of an entity, one public and one nonpublic, kept in separate
 * fields so each can be set or read alone.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

public class Description extends EdmEntityContent {

	private String publicDescription;
	private String nonpublicDescription;

	public Description() {
	}

	/**
	 * Stores both arguments as given, including null.
	 */
	public Description(String publicDescription, String nonpublicDescription) {
		this.publicDescription = publicDescription;
		this.nonpublicDescription = nonpublicDescription;
	}

	public String getPublicDescription() {
		return publicDescription;
	}

	public void setPublicDescription(String publicDescription) {
		this.publicDescription = publicDescription;
	}

	public String getNonpublicDescription() {
		return nonpublicDescription;
	}

	public void setNonpublicDescription(String nonpublicDescription) {
		this.nonpublicDescription = nonpublicDescription;
	}
}
