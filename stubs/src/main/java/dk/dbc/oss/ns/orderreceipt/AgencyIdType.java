// Stand-in for the generated schema enum dk.dbc.oss.ns.orderreceipt.AgencyIdType (type of an agency
// identifier in an order receipt), which no registry serves. Only ISIL is named by the code
// (IllIdentifierHelper leaves ISIL identifiers unprefixed); value() gives the schema value.
package dk.dbc.oss.ns.orderreceipt;

public enum AgencyIdType {
    ISIL("ISIL");

    private final String value;

    AgencyIdType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
