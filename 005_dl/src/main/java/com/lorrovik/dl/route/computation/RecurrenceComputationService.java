/*
 * Declares one operation that produces the dates a recurrence specification yields within a date
 * window.
 */
package com.lorrovik.dl.route.computation;

import java.time.LocalDate;
import java.util.List;

public interface RecurrenceComputationService {

    List<LocalDate> computeDates(RecurrenceSpec recurrenceSpec, LocalDate start, LocalDate end);
}
