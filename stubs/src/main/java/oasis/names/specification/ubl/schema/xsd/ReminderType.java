// Stand-in for the generated schema class oasis.names.specification.ubl.schema.xsd.ReminderType (UBL reminder), which no registry serves.
// The code uses it only as a parameter or return type, so it carries no members.
package oasis.names.specification.ubl.schema.xsd;

public class ReminderType {
}
