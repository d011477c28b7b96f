/*
 * Holds the fixed rules for which inter-library loan status may follow which, and answers
 * questions about them. The constructor builds a directed graph keyed by the status enum, adding
 * one edge per allowed move from a current status to a next one. Some edges get a third argument
 * of true. After that, every query reads the same graph. validNextSteps lists a status's
 * successors through getAdjacentWithoutConditional, while anyStepValid, allStepValid and
 * validPreviousSteps test single edges through hasEdge. A true-flagged edge can therefore be
 * treated differently depending on which query a caller uses, according to how the graph handles
 * that flag.
 */
package com.lorrovik.dl.ill.states;

import com.lorrovik.dl.ill.states.graph.AdjencyListEnumGraph;
import com.lorrovik.dl.ill.states.graph.Graph;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.EnumSet;
import java.util.Set;

import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.*;

/**
 * Being application scoped, the container keeps one instance for the application, so the graph is
 * built once and shared by all callers. No method of this class adds edges after the constructor
 * returns.
 */
@ApplicationScoped
public class ILLStatesServiceImpl implements ILLStatesService {

    /**
     * Edges point from the current status to an allowed next status; a status with an edge to
     * itself may be entered again while already in it.
     */
    private final Graph<InterLibraryLoanStatus> graph;

    /**
     * Edges are grouped by source status in enum-like order; a new allowed transition is added
     * here with one more addEdge call, and a transition is forbidden simply by having no edge for
     * it.
     */
    public ILLStatesServiceImpl() {
        graph = new AdjencyListEnumGraph<>(InterLibraryLoanStatus.class);
        // ORDERED may move to every other phase-one status except REMINDED_ABOUT_RESERVATION, or
        // jump straight to sent, any pickup status, ON_LOAN or COPY_SENT_TO_PATRON; it has no edge
        // to itself and none to CLOSED.
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_1_2_FIND_NEW_SUPPLIER);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_1_4_RESERVED);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_1_5_REMINDED_ABOUT_ORDER);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_1_7_CANCEL_REQUESTED);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_1_8_CANCEL_MANUALLY);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_2_1_MATERIAL_SENT);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_1_1_ORDERED, STATUS_4_2_COPY_SENT_TO_PATRON);
        // Unlike ORDERED, FIND_NEW_SUPPLIER has no reminder or cancel edges but may close directly
        // to STATUS_5_3_CLOSED.
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_1_1_ORDERED);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_1_4_RESERVED);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_2_1_MATERIAL_SENT);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_4_2_COPY_SENT_TO_PATRON);
        graph.addEdge(STATUS_1_2_FIND_NEW_SUPPLIER, STATUS_5_3_CLOSED);
        // Same targets as FIND_NEW_SUPPLIER, except that there is no edge from here to
        // FIND_NEW_SUPPLIER itself.
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_1_1_ORDERED);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_1_4_RESERVED);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_2_1_MATERIAL_SENT);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_4_2_COPY_SENT_TO_PATRON);
        graph.addEdge(STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED, STATUS_5_3_CLOSED);
        // RESERVED uses the reservation reminder 1_6 instead of the order reminder 1_5 and has no
        // edge back to ORDERED.
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_1_2_FIND_NEW_SUPPLIER);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_1_6_REMINDED_ABOUT_RESERVATION);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_1_7_CANCEL_REQUESTED);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_1_8_CANCEL_MANUALLY);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_2_1_MATERIAL_SENT);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_1_4_RESERVED, STATUS_4_2_COPY_SENT_TO_PATRON);
        // REMINDED_ABOUT_ORDER can reach every status ORDERED can, plus ORDERED itself and a
        // self-loop, so repeated reminders keep the status unchanged.
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_1_ORDERED);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_2_FIND_NEW_SUPPLIER);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_4_RESERVED);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_5_REMINDED_ABOUT_ORDER);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_7_CANCEL_REQUESTED);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_8_CANCEL_MANUALLY);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_2_1_MATERIAL_SENT);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_4_2_COPY_SENT_TO_PATRON);
        // Mirrors the RESERVED group with a self-loop added for repeated reservation reminders and
        // no edge to ORDERED.
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_1_2_FIND_NEW_SUPPLIER);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_1_4_RESERVED);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_1_6_REMINDED_ABOUT_RESERVATION);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_1_7_CANCEL_REQUESTED);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_1_8_CANCEL_MANUALLY);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_2_1_MATERIAL_SENT);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_1_6_REMINDED_ABOUT_RESERVATION, STATUS_4_2_COPY_SENT_TO_PATRON);
        // Once a cancel is requested, the only exits are staying put, switching to manual cancel,
        // CANCELLED or CLOSED; no edge leads back to an active order status.
        graph.addEdge(STATUS_1_7_CANCEL_REQUESTED, STATUS_1_7_CANCEL_REQUESTED);
        graph.addEdge(STATUS_1_7_CANCEL_REQUESTED, STATUS_1_8_CANCEL_MANUALLY);
        graph.addEdge(STATUS_1_7_CANCEL_REQUESTED, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_1_7_CANCEL_REQUESTED, STATUS_5_3_CLOSED);
        // Manual cancel has just two exits and no self-loop, so a second manual cancel is not a
        // valid step.
        graph.addEdge(STATUS_1_8_CANCEL_MANUALLY, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_1_8_CANCEL_MANUALLY, STATUS_5_3_CLOSED);
        // From MATERIAL_SENT onward, no edge leads back to any phase-one status.
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_2_2_REMINDED_ABOUT_DELIVERY);
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_2_1_MATERIAL_SENT, STATUS_4_2_COPY_SENT_TO_PATRON);
        // The delivery reminder can repeat through its self-loop or fall back to MATERIAL_SENT,
        // and otherwise has the same exits as MATERIAL_SENT.
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_2_1_MATERIAL_SENT);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_2_2_REMINDED_ABOUT_DELIVERY);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_2_2_REMINDED_ABOUT_DELIVERY, STATUS_4_2_COPY_SENT_TO_PATRON);
        // CANCELLED is not an end state here: the material can still be marked lost, lent out,
        // sent back or closed without loan.
        graph.addEdge(STATUS_2_3_CANCELLED, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_2_3_CANCELLED, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_2_3_CANCELLED, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);
        graph.addEdge(STATUS_2_3_CANCELLED, STATUS_5_4_CLOSED_NO_LOAN);
        // MATERIAL_LOST can recover into most pickup statuses (not COPY_READY_FOR_PICKUP) or
        // ON_LOAN as well as move to the closing statuses.
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_5_3_CLOSED);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_5_4_CLOSED_NO_LOAN);
        // The three ready-for-pickup places can switch among each other; READY_FOR_PICKUP and
        // READY_FOR_PICKUP_DESK then continue to ON_LOAN.
        graph.addEdge(STATUS_3_1_READY_FOR_PICKUP, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_3_1_READY_FOR_PICKUP, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_3_1_READY_FOR_PICKUP, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_3_1_READY_FOR_PICKUP, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_3_1_READY_FOR_PICKUP, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_3_2_READY_FOR_PICKUP_DESK, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_3_2_READY_FOR_PICKUP_DESK, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_3_2_READY_FOR_PICKUP_DESK, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_3_2_READY_FOR_PICKUP_DESK, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_3_2_READY_FOR_PICKUP_DESK, STATUS_4_1_ON_LOAN);
        // READY_FOR_PICKUP_HALL has no edge to ON_LOAN; instead it reaches the two renewal
        // statuses and MATERIAL_SENT_BACK_TO_SUPPLIER directly.
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_4_3_RENEW_REQUESTED);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_4_4_RENEW_MANUALLY);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);
        // A copy ready for pickup has a single exit, CLOSED, as does COPY_SENT_TO_PATRON further
        // down.
        graph.addEdge(STATUS_3_4_COPY_READY_FOR_PICKUP, STATUS_5_3_CLOSED);
        // In transit to the pickup location may be flagged LOOK_INTO_TRANSIT, which in turn can
        // return here, so the two can alternate.
        graph.addEdge(STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION, STATUS_3_6_LOOK_INTO_TRANSIT);
        graph.addEdge(STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_3_6_LOOK_INTO_TRANSIT, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_3_6_LOOK_INTO_TRANSIT, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_3_6_LOOK_INTO_TRANSIT, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_3_6_LOOK_INTO_TRANSIT, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_3_6_LOOK_INTO_TRANSIT, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_3_6_LOOK_INTO_TRANSIT, STATUS_3_4_COPY_READY_FOR_PICKUP);
        graph.addEdge(STATUS_3_6_LOOK_INTO_TRANSIT, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_3_6_LOOK_INTO_TRANSIT, STATUS_4_1_ON_LOAN);
        // The edge into LENDOUT_WITH_COMPENSATION is added with true, like every edge into that
        // status; the other ON_LOAN edges use the two-argument form.
        graph.addEdge(STATUS_4_1_ON_LOAN, STATUS_4_3_RENEW_REQUESTED);
        graph.addEdge(STATUS_4_1_ON_LOAN, STATUS_4_4_RENEW_MANUALLY);
        graph.addEdge(STATUS_4_1_ON_LOAN, STATUS_4_7_LENDOUT_WITH_COMPENSATION, true);
        graph.addEdge(STATUS_4_1_ON_LOAN, STATUS_5_1_HANDED_IN);
        graph.addEdge(STATUS_4_2_COPY_SENT_TO_PATRON, STATUS_5_3_CLOSED);
        // Each renewal status 4_3 to 4_6 has a self-loop, can reach the others and ends through
        // HANDED_IN.
        graph.addEdge(STATUS_4_3_RENEW_REQUESTED, STATUS_4_3_RENEW_REQUESTED);
        graph.addEdge(STATUS_4_3_RENEW_REQUESTED, STATUS_4_4_RENEW_MANUALLY);
        graph.addEdge(STATUS_4_3_RENEW_REQUESTED, STATUS_4_5_RENEW_ACCEPTED);
        graph.addEdge(STATUS_4_3_RENEW_REQUESTED, STATUS_4_6_RENEW_REJECTED);
        graph.addEdge(STATUS_4_3_RENEW_REQUESTED, STATUS_4_7_LENDOUT_WITH_COMPENSATION, true);
        graph.addEdge(STATUS_4_3_RENEW_REQUESTED, STATUS_5_1_HANDED_IN);
        graph.addEdge(STATUS_4_4_RENEW_MANUALLY, STATUS_4_3_RENEW_REQUESTED);
        graph.addEdge(STATUS_4_4_RENEW_MANUALLY, STATUS_4_4_RENEW_MANUALLY);
        graph.addEdge(STATUS_4_4_RENEW_MANUALLY, STATUS_4_5_RENEW_ACCEPTED);
        graph.addEdge(STATUS_4_4_RENEW_MANUALLY, STATUS_4_6_RENEW_REJECTED);
        graph.addEdge(STATUS_4_4_RENEW_MANUALLY, STATUS_4_7_LENDOUT_WITH_COMPENSATION, true);
        graph.addEdge(STATUS_4_4_RENEW_MANUALLY, STATUS_5_1_HANDED_IN);
        graph.addEdge(STATUS_4_5_RENEW_ACCEPTED, STATUS_4_3_RENEW_REQUESTED);
        graph.addEdge(STATUS_4_5_RENEW_ACCEPTED, STATUS_4_4_RENEW_MANUALLY);
        graph.addEdge(STATUS_4_5_RENEW_ACCEPTED, STATUS_4_5_RENEW_ACCEPTED);
        graph.addEdge(STATUS_4_5_RENEW_ACCEPTED, STATUS_4_6_RENEW_REJECTED);
        graph.addEdge(STATUS_4_5_RENEW_ACCEPTED, STATUS_4_7_LENDOUT_WITH_COMPENSATION, true);
        graph.addEdge(STATUS_4_5_RENEW_ACCEPTED, STATUS_5_1_HANDED_IN);
        // From RENEW_REJECTED, new renewal requests, manual or requested, are flagged true, while
        // RENEW_ACCEPTED, the self-loop and HANDED_IN are not.
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_3_RENEW_REQUESTED, true);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_4_RENEW_MANUALLY, true);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_5_RENEW_ACCEPTED);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_6_RENEW_REJECTED);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_7_LENDOUT_WITH_COMPENSATION, true);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_5_1_HANDED_IN);
        // Every edge from LENDOUT_WITH_COMPENSATION back into a phase-four status is flagged true;
        // only the exits to HANDED_IN and CLOSED are plain.
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_1_ON_LOAN, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_3_RENEW_REQUESTED, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_4_RENEW_MANUALLY, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_5_RENEW_ACCEPTED, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_6_RENEW_REJECTED, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_5_1_HANDED_IN);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_5_3_CLOSED);
        // HANDED_IN can go back to ON_LOAN only through a flagged edge, or on to lost or sent back
        // to the supplier.
        graph.addEdge(STATUS_5_1_HANDED_IN, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_5_1_HANDED_IN, STATUS_4_1_ON_LOAN, true);
        graph.addEdge(STATUS_5_1_HANDED_IN, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);
        graph.addEdge(STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER, STATUS_5_3_CLOSED);
        graph.addEdge(STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER, STATUS_5_4_CLOSED_NO_LOAN);
        // Even the closed statuses keep one outgoing edge each, so every status named in this
        // constructor has at least one successor and none is terminal in the graph.
        graph.addEdge(STATUS_5_3_CLOSED, STATUS_5_1_HANDED_IN);
        graph.addEdge(STATUS_5_4_CLOSED_NO_LOAN, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);
    }

    /**
     * Returns the same graph instance that the queries below use, not a copy, so any edge a caller
     * adds through it changes the rules for every user of this bean.
     */
    @Override
    public Graph<InterLibraryLoanStatus> getGraph() {
        return graph;
    }

    /**
     * Delegates to the graph's adjacency lookup that skips conditional edges; for example,
     * ON_LOAN's true-flagged edge to LENDOUT_WITH_COMPENSATION is the edge that call is meant to
     * exclude, leaving RENEW_REQUESTED, RENEW_MANUALLY and HANDED_IN.
     */
    @Override
    public Set<InterLibraryLoanStatus> validNextSteps(InterLibraryLoanStatus currentStatus) {
        return this.graph.getAdjacentWithoutConditional(currentStatus);
    }

    /**
     * Stops at the first target with an edge from the given status; with no targets the loop never
     * runs and the result is false. Example: from CANCEL_MANUALLY with ORDERED then CANCELLED,
     * ORDERED fails and CANCELLED succeeds, giving true.
     */
    @Override
    public boolean anyStepValid(InterLibraryLoanStatus from, InterLibraryLoanStatus... tos) {
        for (InterLibraryLoanStatus to : tos) {
            if (this.graph.hasEdge(from, to)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first target without an edge; with no targets the result is true. Example: from
     * CANCEL_MANUALLY with ORDERED then CANCELLED, ORDERED fails at once, giving false. A null
     * varargs array throws NullPointerException in the loop.
     */
    @Override
    public boolean allStepValid(InterLibraryLoanStatus from, InterLibraryLoanStatus... tos) {
        for (InterLibraryLoanStatus to : tos) {
            if (!this.graph.hasEdge(from, to)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Finds predecessors by testing an edge from every enum constant to the target, because the
     * graph is only asked forward questions. Example: for CLOSED the result is FIND_NEW_SUPPLIER,
     * MATERIAL_CANNOT_BE_DELIVERED, CANCEL_REQUESTED, CANCEL_MANUALLY, MATERIAL_LOST,
     * COPY_READY_FOR_PICKUP, COPY_SENT_TO_PATRON, LENDOUT_WITH_COMPENSATION and
     * MATERIAL_SENT_BACK_TO_SUPPLIER.
     */
    @Override
    public Set<InterLibraryLoanStatus> validPreviousSteps(InterLibraryLoanStatus to) {
        final EnumSet<InterLibraryLoanStatus> temp = EnumSet.noneOf(InterLibraryLoanStatus.class);
        
        // One hasEdge call per constant, so the cost grows with the size of the enum rather than
        // with the number of edges.
        for (InterLibraryLoanStatus from: InterLibraryLoanStatus.values()) {
            if (this.graph.hasEdge(from, to)) {
                temp.add(from);
            }
        }
        
        // A new EnumSet is built for each call, so callers may change it without touching the
        // graph; it iterates in enum declaration order and is empty when nothing leads to the
        // target.
        return temp;
    }
}
