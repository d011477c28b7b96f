/*
 * Common contract for printers: take a list of texts plus an implementation-specific configuration
 * and report a PrintResult.
 */
package com.lorrovik.dl.client.administrationclient.adapter;

import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.enums.PrintResult;

import java.util.List;

public interface PrintAdapter<T extends PrintJobConfiguration> {
    PrintResult print(List<String> textToPrint, T config);
}
