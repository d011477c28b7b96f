/*
 * Builds the print model for a booking pickup list. The constructor sorts the given bookings,
 * wraps each one in a BookingSearchResultModel row under the supplied headers, and takes the
 * search criteria from an optional source. Sorting changes the caller's list and each booking's
 * placement list in place, so that bookings end up ordered by their lowest placement.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.administrationclient.converter.StringCompareHelper;
import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketInfo;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Plukliste for booking",
        description = "Skabelon for plukliste for booking",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "smartclient.template.print.booking.packinglist",
                        description = "Skabelon for plukliste for booking"
                )
        }
)
public class BookingSearchOutputModel extends SearchOutputModel<BookingSearchResultModel> {

    // A null criteriaSupport produces an empty criteria list instead of failing.
    public BookingSearchOutputModel(final String title,
                                    final SearchCriteriaSupport criteriaSupport,
                                    final List<String> headers,
                                    final List<BookingBasketInfo> bookings) {
        super(title, getCriteria(criteriaSupport), new TableModel(headers,
                sortBookings(bookings)
                        .stream()
                        .map(BookingSearchResultModel::new)
                        .collect(Collectors.toList())));
    }

    // Sorts the list in place and returns that same list. Placements are sorted first so that
    // extractFirstPlacement sees the lowest one: placements ["B2","A1"] become ["A1","B2"], and
    // the booking is keyed by "A1".
    protected static List<BookingBasketInfo> sortBookings(List<BookingBasketInfo> bookings) {
        // Sorter både bookingerne og placeringerne.
        bookings.forEach(bookingInfo -> {
            if (bookingInfo.getMaterialsAtHomePlacements() != null) {
                Collections.sort(bookingInfo.getMaterialsAtHomePlacements());
            }
        });
        Collections.sort(bookings, new Comparator<BookingBasketInfo>() {
            @Override
            public int compare(BookingBasketInfo bookingInfo1, BookingBasketInfo bookingInfo2) {
                // A booking without placements passes null as its key to the string comparison.
                return StringCompareHelper.compareWithStrings(extractFirstPlacement(bookingInfo1), extractFirstPlacement(bookingInfo2), true);
            }
        });
        return bookings;
    }

    private static String extractFirstPlacement(BookingBasketInfo bookingBasketInfo) {
        // Null and empty placement lists are treated alike and give no key.
        if (bookingBasketInfo.getMaterialsAtHomePlacements() == null || bookingBasketInfo.getMaterialsAtHomePlacements().size() == 0) {
            return null;
        }
        return bookingBasketInfo.getMaterialsAtHomePlacements().get(0);
    }

    private static List<SearchCriterionPair> getCriteria(final SearchCriteriaSupport criteriaSupport) {
        // The empty list keeps the model's criteria non-null when no criteria source is given.
        return criteriaSupport != null ? criteriaSupport.getParameters() : Collections.emptyList();
    }


}
