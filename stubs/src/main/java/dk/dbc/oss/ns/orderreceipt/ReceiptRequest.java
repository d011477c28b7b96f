// Stand-in for the generated schema class dk.dbc.oss.ns.orderreceipt.ReceiptRequest (order receipt request), which no registry serves.
// The code uses it only as a parameter or return type, so it carries no members.
package dk.dbc.oss.ns.orderreceipt;

public class ReceiptRequest {
}
