package com.lorrovik.dl.translation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import com.lorrovik.dl.bookingbll.domain.BookingUpdateResult;
import com.lorrovik.dl.client.administrationclient.SscAuthType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.configuration.DigitalPostSystem;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.invoice.domain.InvoiceStatus;
import com.lorrovik.dl.reservation.domain.ReservationCreateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogAction;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

/** Lists the keys the views and the code ask for that neither bundle holds. */
class TranslationKeysTest {

    /** An enum combo box of a view names its keys by its type and path (the type's name and a dot without one). */
    private static final Pattern ENUM_COMBO = Pattern.compile("<LabelControlEnumComboBox(?=[^>]* type=\"([\\w.]+)\")(?:(?=[^>]* path=\"([\\w.]+)\"))?");
    /** LSTBaseLoanerGridPane.addField labels a field by the key "desk.loanerview.label." + its field id. */
    private static final Pattern LOANER_FIELD = Pattern.compile("\\baddField\\([^;]*?\"(\\w+)\"");
    /**
     * Either an FXML value "%key" (group 1) or the first string literal passed to translate,
     * setLocalizedTooltip or setTooltip, possibly after one leading argument such as getLocale()
     * (group 2). The literal must be followed by a comma or ')', so a key built by concatenation
     * is not caught here.
     */
    private static final Pattern KEY = Pattern.compile("=\"%([\\w.-]+)\"|(?:translate|setLocalizedTooltip|setTooltip)\\((?:[\\w.()]+, *)?\"([\\w.-]+)\"\\s*[,)]");

    @Test
    void everyKeyTheViewsAndTheCodeUseIsInTheBundles() throws IOException, ClassNotFoundException {
        // A TreeSet, so each missing key is listed once and in sorted order.
        TreeSet<String> missing = new TreeSet<>();
        // The paths are relative to the working directory, so the test must run from the folder
        // that holds both modules; a missing root makes Files.walk throw.
        for (String root : List.of("004_dl/src/main", "005_dl/src/main")) {
            try (Stream<Path> files = Files.walk(Path.of(root))) {
                for (Path file : files.filter(f -> f.toString().matches(".*\\.(java|fxml)")).toList()) {
                    KEY.matcher(Files.readString(file)).results().map(m -> m.group(1) != null ? m.group(1) : m.group(2))
                        .filter(key -> !CommonTranslations.containsKey(Locale.ROOT, key)).forEach(missing::add);
                    LOANER_FIELD.matcher(Files.readString(file)).results().map(m -> "desk.loanerview.label." + m.group(1))
                        .filter(key -> !CommonTranslations.containsKey(Locale.ROOT, key)).forEach(missing::add);
                    for (var m : ENUM_COMBO.matcher(Files.readString(file)).results().toList()) {
                        // The path is used as given and must end in its own dot. A type com.x.Kind
                        // with a constant A gives com.x.Kind.A, and a path desk.kind. gives
                        // desk.kind.A. The type must load on the test classpath.
                        Stream.of(Class.forName(m.group(1)).getEnumConstants()).map(c -> (m.group(2) != null ? m.group(2) : m.group(1) + ".") + ((Enum<?>) c).name())
                            .filter(key -> !CommonTranslations.containsKey(Locale.ROOT, key)).forEach(missing::add);
                    }
                }
            }
        }
        // Keys the code builds at run time from a prefix and a constant's name, which the patterns
        // above cannot see; each prefix is checked with every constant of its enum.
        Map<String, Class<? extends Enum<?>>> builtFromPrefix = Map.of(
            "administration.clientconfiguration.sscsettings.authType.", SscAuthType.class,
            "materialacquisition.invoice.", InvoiceStatus.class, "desk.reservation.", ReservationType.class,
            Provider.class.getName() + ".", Provider.class, "desk.workflow.result.tooltip.", BookingUpdateResult.class,
            "desk.workflow.result.message.", ReservationCreateResult.class,
            "materialLogAction.", MaterialLogAction.class,
            MessageProtocol.class.getName() + "." + MessageProtocol.DIGITAL_POST.name() + ".", DigitalPostSystem.class);
        builtFromPrefix.forEach((prefix, type) -> Stream.of(type.getEnumConstants()).map(c -> prefix + c.name())
            .filter(key -> !CommonTranslations.containsKey(Locale.ROOT, key)).forEach(missing::add));
        // Compared against an empty list, so a failure prints every missing key.
        assertEquals(List.of(), List.copyOf(missing));
    }

    /** BeanValidator reads the constraint messages from its own bundle (English and Danish), not from Translations. */
    @Test
    void everyConstraintMessageKeyIsInBothBeanValidatorBundles() throws IOException {
        TreeSet<String> missing = new TreeSet<>();
        for (String bundle : List.of("BeanValidator.properties", "BeanValidator_da.properties")) {
            Properties texts = new Properties();
            try (var in = BeanValidator.class.getResourceAsStream(bundle)) {
                // UTF-8 is given explicitly; Properties.load on a bare stream reads ISO-8859-1.
                texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            for (String root : List.of("004_dl/src/main/java", "005_dl/src/main/java")) {
                try (Stream<Path> files = Files.walk(Path.of(root))) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".java")).toList()) {
                        // A constraint message names its key in braces, as
                        // {com.lorrovik.dl.validation...}. Each miss is recorded with its bundle's
                        // name, so a key absent from only one bundle shows once, under that
                        // bundle.
                        Pattern.compile("\\{(com\\.lorrovik\\.dl\\.validation[^}]*)}").matcher(Files.readString(file)).results()
                            .map(m -> m.group(1)).filter(key -> !texts.containsKey(key)).forEach(key -> missing.add(bundle + " " + key));
                    }
                }
            }
        }
        assertEquals(List.of(), List.copyOf(missing));
    }
}
