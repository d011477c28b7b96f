/*
 * Orders delivery-note entries by a configured comma-separated list of sort keys, tried in turn
 * until one differs. Each key selects a string from the entry's BookingInfo or from its first
 * loan, with nulls sorting first.
 */
package com.lorrovik.dl.bookingbll.api;

import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialLoanInfoDTO;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.ObjectUtils;

public class BookingDeliveryNotesSortingComparator implements Comparator<DeliveryNoteSortingInfo> {
    
    private final String sortingKeysString;

    public BookingDeliveryNotesSortingComparator(String sortingKeysString) {
        this.sortingKeysString = sortingKeysString;
    }

    @Override
    public int compare(DeliveryNoteSortingInfo o1, DeliveryNoteSortingInfo o2) {
        // The configuration string is parsed again on every call rather than once at construction.
        List<String> sortingKeys = BookingDeliveryNoteSortingConfigurationReader.convertToList(sortingKeysString);
        BookingInfo bookingInfo1 = o1.getBookingInfo();
        BookingInfo bookingInfo2 = o2.getBookingInfo();
        for (String sortingKey : sortingKeys) {
            String sortingValue1 = getSortingValue(sortingKey, bookingInfo1, o1.getMaterialLoanInfos());
            String sortingValue2 = getSortingValue(sortingKey, bookingInfo2, o2.getMaterialLoanInfos());
            // ObjectUtils.compare ranks null below any string, so for placering an entry with no
            // loans sorts first; two nulls tie and the next key decides.
            int result = ObjectUtils.compare(sortingValue1, sortingValue2);
            if (result != 0) {
                return result;
            }
        }
        // Every key tied, or the configuration held no keys.
        return 0;
    }
    
    /**
     * An unknown key yields null on both sides, so it always ties and never changes the order.
     */
    private static String getSortingValue(String sortingKey, BookingInfo bookingInfo, List<BookingMaterialLoanInfoDTO> materialLoanInfos) {
        switch (sortingKey) {
        case BookingDeliveryNoteSortingConfigurationReader.AuthorString:
            return bookingInfo.getAuthor().getAlphabetizedValue();
        case BookingDeliveryNoteSortingConfigurationReader.TitleString:
            return bookingInfo.getTitle().getAlphabetizedValue();
        case BookingDeliveryNoteSortingConfigurationReader.PlacementString:
            // Only the first loan info's placement counts.
            return materialLoanInfos.isEmpty() ? null : materialLoanInfos.get(0).getPlacement();
        case BookingDeliveryNoteSortingConfigurationReader.BranchString:
            return bookingInfo.getDeliverBranchName();
        case BookingDeliveryNoteSortingConfigurationReader.FaustNumberString:
            return bookingInfo.getRecordId().getFaustNumber();
        case BookingDeliveryNoteSortingConfigurationReader.DK5String:
            // A missing classification becomes null rather than throwing.
            return Optional.ofNullable(bookingInfo.getClassification()).map(Classification::getClassificationValue).orElse(null);
        default:
            return null;
        }
    }

}
