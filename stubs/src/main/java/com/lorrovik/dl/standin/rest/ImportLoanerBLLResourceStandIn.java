// Stand-in for the library system's server (not part of the code): ImportLoanerBLLResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.importexport.domain.LoanerCSVImportHeaderValidationMessage;
import com.lorrovik.dl.loanerservice.api.CSVLoanerImportInfo;
import com.lorrovik.dl.loanerservice.api.CSVLoanerImportResult;
import com.lorrovik.dl.loanerservice.api.ImportLoanerBLLResource;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Patron import. The stand-in's CSV: a header line naming the columns, separated by ';' (required
 * name and email, optional phone and loanerGroup), then one patron a line. A good line becomes a
 * person loaner in "loaners" with a new loaner number, in the group of that name; the lines that cannot be read come back, with the header, for the error file.
 * A file whose header is not right imports nothing. The UNI-Login and registry imports are only
 * logged ("loanerImports").
 */
public class ImportLoanerBLLResourceStandIn extends StandInResource implements ImportLoanerBLLResource {
    static final List<String> REQUIRED = List.of("name", "email");
    static final Set<String> OPTIONAL = Set.of("phone", "loanerGroup");
    static final String SEPARATOR = ";";

    public ImportLoanerBLLResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void importCSVFileUNILoginFormat(AgencyId agencyId, List<String> csvData) {
        store().append(agency(agencyId), "loanerImports", List.of(store().mapper().createObjectNode()
            .put("format", "UNI-Login").put("lines", csvData.size())));
    }

    @Override
    public CSVLoanerImportResult importLoanersFromCSVFile(AgencyId agencyId, CSVLoanerImportInfo importInfo) {
        String agency = agency(agencyId);
        List<String> lines = importInfo.getFileContent() == null ? List.of() : importInfo.getFileContent();
        List<String> headers = lines.isEmpty() ? List.of() : List.of(lines.get(0).split(SEPARATOR, -1));
        LoanerCSVImportHeaderValidationMessage validation = validate(headers);
        if (!validation.isValid()) {
            return new CSVLoanerImportResult(validation, List.of(), null);
        }
        List<String> errors = new ArrayList<>();
        List<ObjectNode> loaners = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split(SEPARATOR, -1);
            ObjectNode loaner = store().mapper().createObjectNode();
            for (int i = 0; i < headers.size() && values.length == headers.size(); i++) {
                loaner.put(headers.get(i).trim(), values[i].trim());
            }
            if (values.length != headers.size() || REQUIRED.stream().anyMatch(h -> loaner.path(h).asText().isEmpty())) {
                errors.add(line);
            } else {
                loaners.add(patron(agency, loaner));
            }
        }
        if (errors.isEmpty() || importInfo.isPartialImport()) {
            loaners.forEach(loaner -> store().save(agency, "loaners", "id", loaner));
        }
        if (errors.isEmpty()) {
            return new CSVLoanerImportResult(validation, List.of(), null);
        }
        errors.add(0, lines.get(0));
        String name = importInfo.getOrgFileName() == null ? "import.csv" : importInfo.getOrgFileName();
        return new CSVLoanerImportResult(validation, errors, name.replaceFirst("(\\.csv)?$", "_errors.csv"));
    }

    /** A read line as a person loaner in the form the desk reads ("loaners"), with a new loaner number. */
    private ObjectNode patron(String agency, ObjectNode line) {
        ObjectNode loaner = store().mapper().createObjectNode()
            .put("@class", PersonLoanerEntity.class.getName()).put("agencyId", agency).put("loanerType", "PERSON")
            .put("name", line.path("name").asText());
        loaner.putObject("auditTrail").put("createdTime", LocalDateTime.now().toString());
        loaner.putArray("loanerIdentifiers").addObject().put("identifierType", "LOANER_NUMBER_TYPE")
            .put("number", String.valueOf(store().newId())).put("status", "ACTIVE");
        loaner.putArray("emailAddresses").addObject().put("emailAddressType", "HOME").put("preferred", true)
            .putObject("email").put("address", line.path("email").asText());
        if (!line.path("phone").asText().isEmpty()) {
            loaner.putArray("telephoneNumbers").addObject().put("number", line.path("phone").asText())
                .put("telephoneNumberType", "CELL_PHONE").put("preferred", true);
        }
        store().find(agency, "loanerGroups", "name", line.path("loanerGroup").asText(), ObjectNode.class)
            .ifPresent(group -> loaner.putArray("loanerGroups").add(group.deepCopy().without("parent")));
        return loaner;
    }

    @Override
    public void importLoaners(AgencyId agencyId) {
        store().append(agency(agencyId), "loanerImports", List.of(store().mapper().createObjectNode().put("format", "registry")));
    }

    static LoanerCSVImportHeaderValidationMessage validate(List<String> headers) {
        List<String> duplicated = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        List<String> valid = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (String raw : headers) {
            String header = raw.trim();
            if (!REQUIRED.contains(header) && !OPTIONAL.contains(header)) {
                unknown.add(header);
            } else if (seen.contains(header)) {
                duplicated.add(header);
            } else if (REQUIRED.contains(header)) {
                valid.add(header);
            }
            seen.add(header);
        }
        List<String> missing = REQUIRED.stream().filter(h -> !valid.contains(h)).toList();
        return new LoanerCSVImportHeaderValidationMessage(duplicated, unknown, valid, missing, REQUIRED);
    }
}
