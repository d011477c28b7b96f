/*
 * Wraps the list of invoice error mappings. The list is copied when built, when set and when read.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceErrorMappingConfiguration {
    private List<InvoiceErrorConfiguration> invoiceErrorConfigurations;

    public InvoiceErrorMappingConfiguration(@JsonProperty("invoiceErrorConfigurations") List<InvoiceErrorConfiguration> invoiceErrorConfigurations) {
        // A null list throws NullPointerException from the ArrayList copy constructor.
        this.invoiceErrorConfigurations = new ArrayList<>(invoiceErrorConfigurations);
    }

    public List<InvoiceErrorConfiguration> getInvoiceErrorConfigurations() {
        // Returns a copy, so changes to it do not reach this object.
        return new ArrayList<>(invoiceErrorConfigurations);
    }

    public void setInvoiceErrorConfigurations(List<InvoiceErrorConfiguration> invoiceErrorConfigurations) {
        this.invoiceErrorConfigurations = new ArrayList<>(invoiceErrorConfigurations);
    }
}
