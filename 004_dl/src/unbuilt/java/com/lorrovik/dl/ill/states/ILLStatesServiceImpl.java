/*
 * Builds a fixed directed graph of inter-library loan statuses in the constructor and answers
 * transition questions against it. Each addEdge call records that a loan may move from the first
 * status to the second; some calls pass an extra true argument. validNextSteps asks the graph for
 * neighbours through getAdjacentWithoutConditional, while anyStepValid, allStepValid and
 * validPreviousSteps all rely on hasEdge. validPreviousSteps inverts the graph by trying every
 * status as a possible source. The whole graph is in place before any query can run, and getGraph
 * hands out the same instance the queries read.
 */
package com.lorrovik.dl.ill.states;

import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.*;

import com.lorrovik.dl.ill.states.graph.AdjencyListEnumGraph;
import com.lorrovik.dl.ill.states.graph.Graph;

import java.util.EnumSet;
import java.util.Set;

import javax.enterprise.context.ApplicationScoped;

/**
 * Represents the state graph of the interloan loan process and allows to check
 * certain relations between states
 */
@ApplicationScoped
public class ILLStatesServiceImpl implements ILLStatesService {

    /**
     * Assigned once in the constructor and never replaced. It is the only state this service
     * holds, so every query answers from this one object, and getGraph exposes the same instance
     * to callers.
     */
    private final Graph<InterLibraryLoanStatus> graph;

    /**
     * Hard coded definition of the interloan state graph
     */
    public ILLStatesServiceImpl() {
        // The graph is created for the enum type before any edge is added, so every later addEdge
        // call writes into this instance. Edges are then added in groups, one group per source
        // status.
        graph = new AdjencyListEnumGraph<>(InterLibraryLoanStatus.class);
        // Edges out of STATUS_1_1_ORDERED. It can move to most other phase-1 statuses and straight
        // to the pickup, loan and copy statuses, but no edge from it leads to a closed status. No
        // self edge is added for it, unlike the reminder statuses below.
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

        // STATUS_1_2_FIND_NEW_SUPPLIER can return to STATUS_1_1_ORDERED and, unlike ORDERED, can
        // go directly to STATUS_5_3_CLOSED. No edges from it lead to the reminder or cancel
        // statuses.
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

        // STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED has the same targets as FIND_NEW_SUPPLIER,
        // except that FIND_NEW_SUPPLIER itself is replaced by ORDERED. There is still an edge to
        // STATUS_5_3_CLOSED and still no edge to the cancel statuses.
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

        // STATUS_1_4_RESERVED leads to its own reminder, STATUS_1_6_REMINDED_ABOUT_RESERVATION,
        // instead of the order reminder, and to both cancel statuses. No edge goes from it back to
        // STATUS_1_1_ORDERED.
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

        // The order reminder can go back to ORDERED or to any of the other phase-1 statuses except
        // the reservation reminder, as well as to the pickup, loan and copy statuses.
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_1_ORDERED);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_2_FIND_NEW_SUPPLIER);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED);
        graph.addEdge(STATUS_1_5_REMINDED_ABOUT_ORDER, STATUS_1_4_RESERVED);
        // The self edge means hasEdge(STATUS_1_5_REMINDED_ABOUT_ORDER,
        // STATUS_1_5_REMINDED_ABOUT_ORDER) is answered from an edge recorded here, which lets a
        // repeated reminder keep the same status. The same pattern is used for the other reminder
        // statuses and the renew statuses below.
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

        // The reservation reminder mirrors the order reminder, but it leads back to
        // STATUS_1_4_RESERVED instead of ORDERED, and it adds a self edge for repeated reminders.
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

        // Once a cancel has been requested, the only exits are staying requested, switching to a
        // manual cancel, CANCELLED, or CLOSED. No edge leads back to an active order state.
        graph.addEdge(STATUS_1_7_CANCEL_REQUESTED, STATUS_1_7_CANCEL_REQUESTED);
        graph.addEdge(STATUS_1_7_CANCEL_REQUESTED, STATUS_1_8_CANCEL_MANUALLY);
        graph.addEdge(STATUS_1_7_CANCEL_REQUESTED, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_1_7_CANCEL_REQUESTED, STATUS_5_3_CLOSED);

        // STATUS_1_8_CANCEL_MANUALLY has just two outgoing edges and no self edge. Five statuses
        // point to it: ORDERED, RESERVED, both reminders, and CANCEL_REQUESTED.
        graph.addEdge(STATUS_1_8_CANCEL_MANUALLY, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_1_8_CANCEL_MANUALLY, STATUS_5_3_CLOSED);

        // Once material is sent, the loan cannot return to phase 1. It can move to the delivery
        // reminder, CANCELLED, LOST, any pickup status or the loan and copy statuses.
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

        // The delivery reminder can fall back to STATUS_2_1_MATERIAL_SENT or repeat itself through
        // the self edge. Otherwise it has the same targets as MATERIAL_SENT.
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

        // From CANCELLED the graph allows LOST, ON_LOAN, sending the material back, or closing
        // with no loan. No edge leads to STATUS_5_3_CLOSED from here.
        graph.addEdge(STATUS_2_3_CANCELLED, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_2_3_CANCELLED, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_2_3_CANCELLED, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);
        graph.addEdge(STATUS_2_3_CANCELLED, STATUS_5_4_CLOSED_NO_LOAN);

        // LOST can turn back into CANCELLED, a pickup status (but not the copy pickup), ON_LOAN,
        // the return to the supplier, or either closed status.
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_3_3_READY_FOR_PICKUP_HALL);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_5_3_CLOSED);
        graph.addEdge(STATUS_2_4_MATERIAL_LOST, STATUS_5_4_CLOSED_NO_LOAN);

        // The desk and hall variants below can also switch among each other. Only the hall variant
        // has renew edges and an edge back to the supplier; the plain and desk statuses can only
        // be cancelled, lost, switched or put on loan.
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

        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_2_3_CANCELLED);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_3_1_READY_FOR_PICKUP);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_3_2_READY_FOR_PICKUP_DESK);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_4_3_RENEW_REQUESTED);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_4_4_RENEW_MANUALLY);
        graph.addEdge(STATUS_3_3_READY_FOR_PICKUP_HALL, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);

        // A ready copy has a single exit, to STATUS_5_3_CLOSED, and STATUS_4_2_COPY_SENT_TO_PATRON
        // below has the same single exit. Neither offers an edge to ON_LOAN.
        graph.addEdge(STATUS_3_4_COPY_READY_FOR_PICKUP, STATUS_5_3_CLOSED);

        // While the item is on its way, the loan can reach every pickup status, the copy pickup,
        // ON_LOAN, the cancel and lost statuses, or STATUS_3_6_LOOK_INTO_TRANSIT, which can in
        // turn lead back here.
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

        // From ON_LOAN the graph allows two renew statuses, lending out with compensation, and
        // HANDED_IN. No edge goes directly to a closed status from here.
        graph.addEdge(STATUS_4_1_ON_LOAN, STATUS_4_3_RENEW_REQUESTED);
        graph.addEdge(STATUS_4_1_ON_LOAN, STATUS_4_4_RENEW_MANUALLY);
        // This is the first call that passes the extra true argument. In the loan phase it is used
        // for every edge into STATUS_4_7_LENDOUT_WITH_COMPENSATION, for the edges out of it back
        // into the loan and renew statuses, for two of the edges out of RENEW_REJECTED, and for
        // HANDED_IN back to ON_LOAN. The edges without it, such as LENDOUT_WITH_COMPENSATION to
        // HANDED_IN or CLOSED, use the plain two-argument form.
        graph.addEdge(STATUS_4_1_ON_LOAN, STATUS_4_7_LENDOUT_WITH_COMPENSATION, true);
        graph.addEdge(STATUS_4_1_ON_LOAN, STATUS_5_1_HANDED_IN);

        // A copy sent to the patron can only be closed.
        graph.addEdge(STATUS_4_2_COPY_SENT_TO_PATRON, STATUS_5_3_CLOSED);

        // The four renew statuses (requested, manual, accepted, rejected) are almost fully
        // connected to one another and to themselves. Each can also reach
        // LENDOUT_WITH_COMPENSATION (flagged true) and HANDED_IN. Only REQUESTED, MANUAL and
        // REJECTED can reach ACCEPTED or REJECTED.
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

        // Unlike the other renew statuses, REJECTED passes true for the edges to a fresh renew
        // request or manual renewal. Its edges to ACCEPTED and to itself use the plain form.
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_3_RENEW_REQUESTED, true);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_4_RENEW_MANUALLY, true);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_5_RENEW_ACCEPTED);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_6_RENEW_REJECTED);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_4_7_LENDOUT_WITH_COMPENSATION, true);
        graph.addEdge(STATUS_4_6_RENEW_REJECTED, STATUS_5_1_HANDED_IN);

        // Every edge out of LENDOUT_WITH_COMPENSATION that leads back into the loan or renew
        // statuses carries the true flag. The two exits, to HANDED_IN and CLOSED, do not.
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_1_ON_LOAN, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_3_RENEW_REQUESTED, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_4_RENEW_MANUALLY, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_5_RENEW_ACCEPTED, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_4_6_RENEW_REJECTED, true);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_5_1_HANDED_IN);
        graph.addEdge(STATUS_4_7_LENDOUT_WITH_COMPENSATION, STATUS_5_3_CLOSED);

        // HANDED_IN can be reported lost, sent back to the supplier, or go back to ON_LOAN. That
        // last edge carries the true flag, while the edge from SENT_BACK_TO_SUPPLIER to ON_LOAN
        // does not.
        graph.addEdge(STATUS_5_1_HANDED_IN, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_5_1_HANDED_IN, STATUS_4_1_ON_LOAN, true);
        graph.addEdge(STATUS_5_1_HANDED_IN, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);

        // A material sent back to the supplier can still become lost or on loan, or be closed
        // either way.
        graph.addEdge(STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER, STATUS_2_4_MATERIAL_LOST);
        graph.addEdge(STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER, STATUS_4_1_ON_LOAN);
        graph.addEdge(STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER, STATUS_5_3_CLOSED);
        graph.addEdge(STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER, STATUS_5_4_CLOSED_NO_LOAN);

        // CLOSED is not terminal in this graph: its single edge goes back to HANDED_IN.
        graph.addEdge(STATUS_5_3_CLOSED, STATUS_5_1_HANDED_IN);

        // CLOSED_NO_LOAN can only reopen into the return to the supplier. This is the last edge
        // added, and the graph is not changed again after construction by anything in this class.
        graph.addEdge(STATUS_5_4_CLOSED_NO_LOAN, STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER);
    }

    /**
     * Returns the internal state graph. Don't mutate it in prod code.
     *
     * @return the internal state graph. Don't mutate it in prod code.
     */
    @Override
    public Graph<InterLibraryLoanStatus> getGraph() {
        // Returns the live instance rather than a copy, so any edge a caller adds or removes
        // changes the answers of all four query methods for every user of this service.
        return graph;
    }

    /**
     * Returns the states reachable from the given state, ignoring conditional
     * transitions
     *
     * @param currentStatus the start state
     * @return the unconditionally reachable next states
     */
    @Override
    public Set<InterLibraryLoanStatus> validNextSteps(InterLibraryLoanStatus currentStatus) {
        // The result comes straight from the graph's getAdjacentWithoutConditional. For
        // STATUS_4_1_ON_LOAN, the constructor added four edges, one of them, to
        // LENDOUT_WITH_COMPENSATION, with the true argument; the other three were added in the
        // plain form.
        return graph.getAdjacentWithoutConditional(currentStatus);
    }

    /**
     *
     * Validates if it is valid to got from the status 'from' to any of the
     * statuses 'tos'
     *
     * @param from the start state
     * @param tos the possible end states
     * @return true if any end state is reachable from the start state
     */
    @Override
    public boolean anyStepValid(InterLibraryLoanStatus from, InterLibraryLoanStatus... tos) {
        // The loop stops at the first target that has an edge. For example, from
        // STATUS_1_7_CANCEL_REQUESTED with targets ON_LOAN and CANCELLED, ON_LOAN has no edge but
        // CANCELLED does (see the constructor), so the result is true after two checks. A null
        // array makes the for-each throw a NullPointerException.
        for (InterLibraryLoanStatus to : tos) {
            if (graph.hasEdge(from, to)) {
                return true;
            }
        }
        // Reached only when no target has an edge, which includes calls with no targets:
        // anyStepValid(x) with an empty varargs array returns false.
        return false;
    }

    /**
     *
     * Validates if it is valid to got from the status 'from' to all statuses
     * 'tos'
     *
     * @param from the start state
     * @param tos the end states
     * @return true if all end states are reachable from the start state
     */
    @Override
    public boolean allStepValid(InterLibraryLoanStatus from, InterLibraryLoanStatus... tos) {
        // The loop stops at the first target without an edge. From STATUS_1_8_CANCEL_MANUALLY, the
        // targets CANCELLED and CLOSED both pass and the result is true; adding CANCEL_REQUESTED
        // as a target makes it false.
        for (InterLibraryLoanStatus to : tos) {
            if (!graph.hasEdge(from, to)) {
                return false;
            }
        }
        // An empty target list never enters the loop, so allStepValid(x) with no targets returns
        // true. It is the opposite of anyStepValid for the same empty input.
        return true;
    }

    /**
     * Validates which existing state has a valid step to the given state
     *
     * @param to the destination state
     * @return a list of all valid predecessor states of the {@code to} state
     * @see #validNextSteps(InterLibraryLoanStatus)
     */
    @Override
    public Set<InterLibraryLoanStatus> validPreviousSteps(InterLibraryLoanStatus to) {

        // A new EnumSet is built on each call, so the returned set is separate from the graph and
        // callers can change it without touching the edges. It iterates in the enum's declaration
        // order.
        EnumSet<InterLibraryLoanStatus> temp = EnumSet.noneOf(InterLibraryLoanStatus.class);
        // This tries every status as a source, so it makes one hasEdge call per enum constant. For
        // STATUS_1_8_CANCEL_MANUALLY, the edges added in the constructor give ORDERED, RESERVED,
        // both reminders and CANCEL_REQUESTED.
        for (InterLibraryLoanStatus from : InterLibraryLoanStatus.values()) {
            if (graph.hasEdge(from, to)) {
                temp.add(from);
            }
        }
        // A status with no incoming edge, or one that hasEdge never reports as a target, yields an
        // empty set rather than null.
        return temp;
    }

}
