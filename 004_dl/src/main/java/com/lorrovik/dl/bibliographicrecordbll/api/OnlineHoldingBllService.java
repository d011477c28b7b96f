/*
 * Declares online holding operations keyed only by faust number, with single and list overloads
 * for add and remove, plus a CSV import from raw text.
 */
package com.lorrovik.dl.bibliographicrecordbll.api;

import java.util.List;

public interface OnlineHoldingBllService {

  boolean hasOnlineHolding(String faustnumber);

  void addOnlineHolding(String faustnumber);

  void addOnlineHolding(List<String> faustnumbers);

  void removeOnlineHolding(String faustnumber);

  void removeOnlineHolding(List<String> faustnumbers);

  void importCSVFile(String csvContent);

}
