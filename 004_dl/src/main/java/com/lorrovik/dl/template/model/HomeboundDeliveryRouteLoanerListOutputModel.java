/*
 * JAXB root element "search-output" for the homebound-delivery route loaner list. It packs a
 * title, column headers and one print model per loaner into a TableModel held by the
 * SearchOutputModel base.
 */
package com.lorrovik.dl.template.model;

import java.util.List;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement(name = "search-output")
@XmlSeeAlso(HomeboundDeliveryRouteLoanerListPrintModel.class)
public class HomeboundDeliveryRouteLoanerListOutputModel extends SearchOutputModel<HomeboundDeliveryRouteLoanerListPrintModel> {

	/**
	 * JAXB needs a no-argument constructor to create the object when unmarshalling.
	 */
	public HomeboundDeliveryRouteLoanerListOutputModel() {
	}

	public HomeboundDeliveryRouteLoanerListOutputModel(String title, List<String> columnHeaders, List<HomeboundDeliveryRouteLoanerListPrintModel> rows) {
		super(title, null, new TableModel(columnHeaders, rows));
	}
}
