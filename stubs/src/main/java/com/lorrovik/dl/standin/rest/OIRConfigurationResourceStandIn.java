// Stand-in for the library system's server (not part of the code): OIRConfigurationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.oir.configuration.OIRConfigurationResource;
import com.lorrovik.dl.oir.configuration.OIRErrorReason;
import com.lorrovik.dl.oir.configuration.TestOIRIntegrationDTO;
import com.lorrovik.dl.oir.configuration.TestOIRIntegrationResponse;

import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The stand-in has no debt collection registry to call: a test of the integration checks what the
 * registry would refuse, the configuration's own rules (UUIDs, CVR, addresses) and the test CPR, and
 * answers one error reason per fault; every test is logged in the agency's store.
 */
public class OIRConfigurationResourceStandIn extends StandInResource implements OIRConfigurationResource {
    static final String TESTS = "oirIntegrationTests";
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();
    private static final Pattern CPR = Pattern.compile("\\d{6}-?\\d{4}");

    public OIRConfigurationResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public TestOIRIntegrationResponse testIntegration(AgencyId agencyId, TestOIRIntegrationDTO test) {
        String agency = agency(agencyId);
        List<OIRErrorReason> reasons = new ArrayList<>();
        if (test.getOirConfiguration() == null) {
            reasons.add(new OIRErrorReason("oirConfiguration", "missing"));
        } else {
            VALIDATOR.validate(test.getOirConfiguration()).stream()
                .sorted(Comparator.comparing(v -> v.getPropertyPath().toString()))
                .forEach(v -> reasons.add(new OIRErrorReason(v.getPropertyPath().toString(), v.getMessage())));
        }
        if (test.getCpr() == null || !CPR.matcher(test.getCpr()).matches()) {
            reasons.add(new OIRErrorReason("cpr", "not a CPR number: " + test.getCpr()));
        }
        store().append(agency, TESTS, List.of(Map.of("organisationCvr",
            test.getOirConfiguration() == null ? "" : String.valueOf(test.getOirConfiguration().getOrganisationCvr()),
            "valid", reasons.isEmpty())));
        return new TestOIRIntegrationResponse(reasons);
    }
}
