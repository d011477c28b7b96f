/*
 * Binds the generic FTP host configuration to DatawarehouseHostType without adding any fields.
 * Unknown JSON properties are ignored.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DatawarehouseHostConfiguration extends FTPConnectionHostConfiguration<DatawarehouseHostType> {
}
