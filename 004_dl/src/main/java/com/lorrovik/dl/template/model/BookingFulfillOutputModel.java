/*
 * Builds the data model for a booking delivery note, which a print template renders. The
 * constructor hands a translated title and a table of one row per fulfilled item to
 * SearchOutputModel, and copies the booking's header fields, loaner details and barcode into its
 * own fields. It then fills two lookups for the template: translated column titles with their
 * inline styles, and translated labels keyed by property name. The label keys are found by
 * reflection over this class's annotated getters, so adding a @DocTemplateDataModel getter also
 * adds a label entry for it.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.barcode.BarcodeGenerator;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInfo;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.translation.CommonTranslations;
import com.lorrovik.dl.util.ReflectionUtil;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Booking følgeseddel",
        description = "Skabelon for følgeseddel for booking.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "smartclient.template.print.booking.deliverynote",
                        description = "Skabelon for følgeseddel for booking."
                )
        }
)
public class BookingFulfillOutputModel extends SearchOutputModel<BookingFulfillResultModel> {
    // Keys are translated column titles and values are inline style text. LinkedHashMap keeps
    // insertion order, so the order of puts in fillHeaders is the column order the template sees.
    private final Map<String, String> headers = new LinkedHashMap<>();
    // Property name to translated label, filled once by fillLabels in the constructor.
    private final Properties labels = new Properties();

    private String bookingNumber;
    private String bookingNumberBarCode;
    private String orderedFrom;
    private String deliveryBranch;
    private String loanerName;
    private String loanerGroupName;
    private LocalDate deliveryDate;
    private LocalDate returnDate;
    private String loanerNumber;
    private String note;
    // Stays null when the booking is absent, because it is only assigned inside the null check
    // below.
    private List<LoanerGroupModel> loanerGroupModelsForLoaner;

    public BookingFulfillOutputModel(final BookingInfo bookingInfo,
                                     final List<BookingFulfillInfo> bookingFulfillInfos,
                                     final BarcodeGenerator barcodeGenerator,
                                     final Integer branchLicenseNumber,
                                     final Locale locale) {
        // createTableModel is static because it runs inside the super(...) call, before any
        // instance field exists. The second argument to the parent is passed as null.
        super(CommonTranslations.translate(locale, "booking.print.delivery_note.title"), null, createTableModel(bookingFulfillInfos, branchLicenseNumber, locale));
        final BookingEntity booking = bookingInfo.getBooking();
        // With no booking, every booking field stays null, but headers and labels are still filled
        // below. The template therefore gets column titles and labels with empty values.
        if (null != booking) {
            this.bookingNumber = booking.getBookingId();
            // The barcode is built from the same booking id, so getBookingNumber and
            // getBookingNumberBarCode carry one number in two forms.
            this.bookingNumberBarCode = barcodeGenerator.buildCode39BarCode(this.bookingNumber);
            this.orderedFrom = bookingInfo.getRequestedFromBranchName();
            this.deliveryBranch = bookingInfo.getDeliverBranchName();
            this.loanerName = bookingInfo.getLoanerName();
            this.loanerGroupName = bookingInfo.getLoanerGroupName();
            this.deliveryDate = booking.getExpectedDeliveryDate();
            this.returnDate = booking.getTo();
            this.loanerNumber = bookingInfo.getLoanerNumber();
            this.note = booking.getNote();
            // Each loaner group becomes a LoanerGroupModel, in the order bookingInfo returns them.
            this.loanerGroupModelsForLoaner = bookingInfo.getLoanerGroupsForLoanerWithHierarchyNamesRootFirst().stream().map(LoanerGroupModel::new).collect(Collectors.toList());
        }

        fillHeaders(locale);
        fillLabels(locale);
    }

    // Each BookingFulfillInfo becomes one row, and every row shares the same branchLicenseNumber
    // and locale. The first argument is an empty list. An empty input collection gives a table
    // with no rows.
    private static TableModel<BookingFulfillResultModel> createTableModel(final Collection<BookingFulfillInfo> bookingFulfillInfos, final Integer branchLicenseNumber, final Locale locale) {
        return new TableModel<>(Collections.emptyList(), bookingFulfillInfos.stream().map(bookingFulfillInfo -> new BookingFulfillResultModel(bookingFulfillInfo, branchLicenseNumber, locale)).collect(Collectors.toList()));
    }

    // The column title gets an empty style, so no width is set for it. If two keys translate to
    // the same text, the later put replaces the value but keeps the first position, which leaves
    // one column fewer.
    private void fillHeaders(final Locale locale) {
        headers.put(CommonTranslations.translate(locale, "booking.print.column.loaner"), "width: 10%");
        headers.put(CommonTranslations.translate(locale, "booking.print.column.materialNumber"), "width: 10%");
        headers.put(CommonTranslations.translate(locale, "booking.print.column.materialType"), "width: 10%");
        headers.put(CommonTranslations.translate(locale, "booking.print.column.author"), "width: 20%");
        headers.put(CommonTranslations.translate(locale, "booking.print.column.title"), "");
        headers.put(CommonTranslations.translate(locale, "booking.print.column.signature"), "width: 15%");
    }

    @DocTemplateDataModel(
            description = "Kolonneoverskrifter for tabellen",
            example = "{\"Låner\":\"width: 10%\",\"Materialenr.\":\"width: 10%\",\"Mat. type\":\"width: 10%\",\"Forfatter\":\"width: 20%\",\"Titel\":\"\",\"Bekræftelse\":\"width: 15%\"}"
    )
    public Map<String, String> getHeaders() {
        return headers;
    }

    @DocTemplateDataModel(
            description = "Labels for felterne på følgesedlen",
            example = "{\"bookingNumber\":\"Bookingnr.\",\"orderedFrom\":\"Booket fra\",\"deliveryBranch\":\"Leveringssted\",\"loanerName\":\"Låner\",\"loanerGroupName\":\"Lånergruppe\",\"deliveryDate\":\"Leveringsdato\",\"returnDate\":\"Afleveringsdato\",\"note\":\"Note\"}"
    )
    public Properties getLabels() {
        return labels;
    }

    // Adds a translated label for every annotated property of this model
    private void fillLabels(final Locale locale) {
        // getDeclaredMethods returns only the methods declared on the runtime class, not inherited
        // ones. That set includes getHeaders, getLabels and getLoanerGroupsForLoaner, so those get
        // label entries too. In a subclass, only the subclass's own methods would be scanned.
        Stream.of(this.getClass().getDeclaredMethods())
                .filter(m -> m.isAnnotationPresent(DocTemplateDataModel.class))
                .forEach(m -> addLabel(m, locale));
    }

    private void addLabel(final Method m, final Locale locale) {
        // The property name comes from ReflectionUtil and becomes the suffix of the translation
        // key. For a property named bookingNumber, the lookup key is
        // booking.print.column.bookingNumber.
        final String key = ReflectionUtil.getPropertyName(m);
        labels.put(key, CommonTranslations.translate(locale, "booking.print.column." + key));
    }

    @DocTemplateDataModel(
            description = "Bookingnummer for den opfyldte booking",
            example = "10632"
    )
    public String getBookingNumber() {
        return bookingNumber;
    }

    @DocTemplateDataModel(
            description = "Stregkoden for den opfyldte booking",
            example = "10632"
    )
    public String getBookingNumberBarCode() {
        return bookingNumberBarCode;
    }

    @DocTemplateDataModel(
            description = "Navnet på det bibliotek, hvor materialerne er bestilt fra",
            example = "Horsens Bibliotek"
    )
    public String getOrderedFrom() {
        return orderedFrom;
    }

    @DocTemplateDataModel(
            description = "Navnet på det bibliotek, hvor materialet er bestilt til",
            example = "Herning Bibliotek"
    )
    public String getDeliveryBranch() {
        return deliveryBranch;
    }

    @DocTemplateDataModel(
            description = "Navnet på låneren",
            example = "Jens Jensen"
    )
    public String getLoanerName() {
        return loanerName;
    }

    @DocTemplateDataModel(
            description = "Navnet på lånerens lånergruppe",
            example = "10632"
    )
    public String getLoanerGroupName() {
        return loanerGroupName;
    }

    @DocTemplateDataModel(description = "Lånerens lånergrupper", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<LoanerGroupModel> getLoanerGroupsForLoaner() {
        // Gives the template a read-only view, so the model's list cannot be changed through this
        // getter.
        return Collections.unmodifiableList(loanerGroupModelsForLoaner);
    }

    @DocTemplateDataModel(
            description = "Leveringsdato",
            example = "10. oktober 2015"
    )
    public LocalDate getDeliveryDate() {
        return deliveryDate;
    }

    @DocTemplateDataModel(
            description = "Afleveringsdato",
            example = "10. oktober 2015"
    )
    public LocalDate getReturnDate() {
        return returnDate;
    }

    @DocTemplateDataModel(
            description = "Lånerens lånernummer",
            example = "10632"
    )
    public String getLoanerNumber() {
        return loanerNumber;
    }

    @DocTemplateDataModel(
            description = "Note til bookingen",
            example = "10632"
    )
    public String getNote() {
        return note;
    }
}
