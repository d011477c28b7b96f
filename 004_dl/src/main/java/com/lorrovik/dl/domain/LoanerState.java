/*
 * Read-only view of a loaner: status flags, name, loaner number and class group names.
 */
package com.lorrovik.dl.domain;

import java.util.List;

public interface LoanerState
{
   boolean isBlocked();

   boolean hasInternalNote();

   boolean hasNote();

   boolean isAbsent();

   String getName();

   String getLoanerNumber();

   List<String> getLoanerClassGroupNames();
}
