/*
 * Bundles one booking's info with its material loan infos so that the delivery-note comparator can
 * sort them as a unit; the comparator reads placement from the first loan info only.
 */
package com.lorrovik.dl.bookingbll.api;

import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialLoanInfoDTO;

import java.util.List;

public class DeliveryNoteSortingInfo {
    private BookingInfo bookingInfo;
    private List<BookingMaterialLoanInfoDTO> materialLoanInfos;

    public DeliveryNoteSortingInfo(BookingInfo bookingInfo, List<BookingMaterialLoanInfoDTO> materialLoanInfos) {
        this.bookingInfo = bookingInfo;
        this.materialLoanInfos = materialLoanInfos;
    }

    public BookingInfo getBookingInfo() {
        return bookingInfo;
    }

    public List<BookingMaterialLoanInfoDTO> getMaterialLoanInfos() {
        return materialLoanInfos;
    }
}
