/*
 * Template data model for a plain table: string column headers plus rows of TableViewRowModel,
 * exposed through the inherited TableModel getters.
 */
package com.lorrovik.dl.template.model;

import java.util.List;

@DocTemplate(
    chapter = DocTemplate.Chapter.PRINT_MODELS,
    title = "Standardliste",
    description = "Tabel i systemet, som ikke specialhåndteres i forhold til eksport/print",
    configurationKeys = {
        @DocTemplate.ConfigurationKey(
                key = "smartclient.template.print.tableview",
                description = "HTML-udskrift af standardtabel fra administrationsklienten"
        ),
        @DocTemplate.ConfigurationKey(
            key = "smartclient.template.print.tableview.csv",
            description = "CSV-eksport af standardtabel fra administrationsklienten"
        )
    }
)
public class TableViewModel extends TableModel<TableViewRowModel> {

    public TableViewModel(List<String> headers, List<TableViewRowModel> rows) {
        // The implicit super() first runs TableModel's no-argument constructor, which calls init
        // with empty lists, and this call then replaces them with copies of the given headers and
        // rows.
        init(headers, rows);
    }

}
