/*
 * Defines a fixed set of country constants, each carrying an uppercase internal name and one
 * numeric code, and offers lookups in two directions. A static map built once at class
 * initialization turns a numeric code back into its constant. toCountry translates a constant into
 * the Country enum constant with the same name. Going from a number to a Country takes both steps,
 * and either can fail: the first by returning null, the second by returning an empty Optional.
 */
package com.lorrovik.dl.loanerregistry.domain;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public enum CountryIso {

    /**
     * Code 0 resolves to this constant through fromIsoCountryCode, so a caller passing 0 gets
     * OTHER rather than null.
     */
    OTHER("OTHER", 0),

    /**
     * Declaration order fixes the order of values(), which the static block walks; if two
     * constants ever shared a code, the one declared later would own it in the lookup map.
     */
    AF("AFGHANISTAN", 4),
    AX("ALANDISLANDS", 248),
    AL("ALBANIA", 8),
    DZ("ALGERIA", 12),
    AS("AMERICANSAMOA", 16),
    AD("ANDORRA", 20),
    AO("ANGOLA", 24),
    AI("ANGUILLA", 660),
    AQ("ANTARCTICA", 10),
    AG("ANTIGUAANDBARBUDA", 28),
    AR("ARGENTINA", 32),
    AM("ARMENIA", 51),
    AW("ARUBA", 533),
    AU("AUSTRALIA", 36),
    AT("AUSTRIA", 40),
    AZ("AZERBAIJAN", 31),
    BS("BAHAMAS", 44),
    BH("BAHRAIN", 48),
    BD("BANGLADESH", 50),
    BB("BARBADOS", 52),
    BY("BELARUS", 112),
    BE("BELGIUM", 56),
    BZ("BELIZE", 84),
    BJ("BENIN", 204),
    BM("BERMUDA", 60),
    BT("BHUTAN", 64),
    BO("BOLIVIA", 68),
    BA("BOSNIAANDHERZEGOWINA", 70),
    BW("BOTSWANA", 72),
    BV("BOUVETISLAND", 74),
    BR("BRAZIL", 76),
    IO("BRITISHINDIANOCEANTERRITORY", 86),
    BN("BRUNEIDARUSSALAM", 96),
    BG("BULGARIA", 100),
    BF("BURKINAFASO", 854),
    BI("BURUNDI", 108),
    KH("CAMBODIA", 116),
    CM("CAMEROON", 120),
    CA("CANADA", 124),
    CV("CAPEVERDE", 132),
    KY("CAYMANISLANDS", 136),
    CF("CENTRALAFRICANREPUBLIC", 140),
    TD("CHAD", 148),
    CL("CHILE", 152),
    CN("CHINA", 156),
    CX("CHRISTMASISLAND", 162),
    CC("COCOSKEELINGISLANDS", 166),
    CO("COLOMBIA", 170),
    KM("COMOROS", 174),
    CG("CONGOCOMMAREPUBLICOF", 178),
    CD("CONGOCOMMADEMOCRATICREPUBLICOF", 180),
    CK("COOKISLANDS", 184),
    CR("COSTARICA", 188),
    CI("COTEDIVOIRE", 384),
    HR("CROATIALOCALNAMEHRVATSKA", 191),
    CU("CUBA", 192),
    CY("CYPRUS", 196),
    CZ("CZECHREPUBLIC", 203),
    DK("DENMARK", 208),
    DJ("DJIBOUTI", 262),
    DM("DOMINICA", 212),
    DO("DOMINICANREPUBLIC", 214),
    EC("ECUADOR", 218),
    EG("EGYPT", 818),
    SV("ELSALVADOR", 222),
    GQ("EQUATORIALGUINEA", 226),
    ER("ERITREA", 232),
    EE("ESTONIA", 233),
    ET("ETHIOPIA", 231),
    FK("FALKLANDISLANDSMALVINAS", 238),
    FO("FAROEISLANDS", 234),
    FJ("FIJI", 242),
    FI("FINLAND", 246),
    FR("FRANCE", 250),
    GF("FRENCHGUIANA", 254),
    PF("FRENCHPOLYNESIA", 258),
    TF("FRENCHSOUTHERNTERRITORIES", 260),
    GA("GABON", 266),
    GM("GAMBIA", 270),
    GE("GEORGIA", 268),
    DE("GERMANY", 276),
    GH("GHANA", 288),
    GI("GIBRALTAR", 292),
    GR("GREECE", 300),
    GL("GREENLAND", 304),
    GD("GRENADA", 308),
    GP("GUADELOUPE", 312),
    GU("GUAM", 316),
    GT("GUATEMALA", 320),
    GN("GUINEA", 324),
    GW("GUINEABISSAU", 624),
    GY("GUYANA", 328),
    HT("HAITI", 332),
    HM("HEARDANDMCDONALDISLANDS", 334),
    HN("HONDURAS", 340),
    HK("HONGKONG", 344),
    HU("HUNGARY", 348),
    IS("ICELAND", 352),
    IN("INDIA", 356),
    ID("INDONESIA", 360),
    IR("IRANISLAMICREPUBLICOF", 364),
    IQ("IRAQ", 368),
    IE("IRELAND", 372),
    IL("ISRAEL", 376),
    IT("ITALY", 380),
    JM("JAMAICA", 388),
    JP("JAPAN", 392),
    JO("JORDAN", 400),
    KZ("KAZAKHSTAN", 398),
    KE("KENYA", 404),
    KI("KIRIBATI", 296),
    KP("KOREACOMMADEMOCRATICPEOPLESREPUBLICOF", 408),
    KR("KOREACOMMAREPUBLICOF", 410),
    XK("KOSOVO", 383),
    KW("KUWAIT", 414),
    KG("KYRGYZSTAN", 417),
    LA("LAOPEOPLESDEMOCRATICREPUBLIC", 418),
    LV("LATVIA", 428),
    LB("LEBANON", 422),
    LS("LESOTHO", 426),
    LR("LIBERIA", 430),
    LY("LIBYANARABJAMHIRIYA", 434),
    LI("LIECHTENSTEIN", 438),
    LT("LITHUANIA", 440),
    LU("LUXEMBOURG", 442),
    MO("MACAO", 446),
    MK("MACEDONIA", 807),
    MG("MADAGASCAR", 450),
    MW("MALAWI", 454),
    MY("MALAYSIA", 458),
    MV("MALDIVES", 462),
    ML("MALI", 466),
    MT("MALTA", 470),
    MH("MARSHALLISLANDS", 584),
    MQ("MARTINIQUE", 474),
    MR("MAURITANIA", 478),
    MU("MAURITIUS", 480),
    YT("MAYOTTE", 175),
    MX("MEXICO", 484),
    FM("MICRONESIAFEDERATEDSTATESOF", 583),
    MD("MOLDOVACOMMAREPUBLICOF", 498),
    MC("MONACO", 492),
    MN("MONGOLIA", 496),
    ME("MONTENEGRO", 499),
    MS("MONTSERRAT", 500),
    MA("MOROCCO", 504),
    MZ("MOZAMBIQUE", 508),
    MM("MYANMAR", 104),
    NA("NAMIBIA", 516),
    NR("NAURU", 520),
    NP("NEPAL", 524),
    NL("NETHERLANDS", 528),
    AN("NETHERLANDSANTILLES", 530),
    NC("NEWCALEDONIA", 540),
    NZ("NEWZEALAND", 554),
    NI("NICARAGUA", 558),
    NE("NIGER", 562),
    NG("NIGERIA", 566),
    NU("NIUE", 570),
    NF("NORFOLKISLAND", 574),
    MP("NORTHERNMARIANAISLANDS", 580),
    NO("NORWAY", 578),
    OM("OMAN", 512),
    PK("PAKISTAN", 586),
    PW("PALAU", 585),
    PA("PANAMA", 591),
    PG("PAPUANEWGUINEA", 598),
    PY("PARAGUAY", 600),
    PE("PERU", 604),
    PH("PHILIPPINES", 608),
    PN("PITCAIRN", 612),
    PL("POLAND", 616),
    PT("PORTUGAL", 620),
    PR("PUERTORICO", 630),
    QA("QATAR", 634),
    RE("REUNION", 638),
    RO("ROMANIA", 642),
    RU("RUSSIAFEDERATION", 643),
    RW("RWANDA", 646),
    SH("STPOINTHELENA", 654),
    KN("SAINTKITTSANDNEVIS", 659),
    LC("SAINTLUCIA", 662),
    PM("STPOINTPIERREANDMIQUELON", 666),
    VC("SAINTVINCENTANDTHEGRENADINES", 670),
    WS("SAMOA", 882),
    SM("SANMARINO", 674),
    ST("SAOTOMEANDPRINCIPE", 678),
    SA("SAUDIARABIA", 682),
    SN("SENEGAL", 686),
    RS("SERBIA", 688),
    SC("SEYCHELLES", 690),
    SL("SIERRALEONE", 694),
    SG("SINGAPORE", 702),
    SK("SLOVAKIASLOVAKREPUBLIC", 703),
    SI("SLOVENIA", 705),
    SB("SOLOMONISLANDS", 90),
    SO("SOMALIA", 706),
    ZA("SOUTHAFRICA", 710),
    GS("SOUTHGEORGIAANDTHESOUTHSANDWICHISLANDS", 239),
    SS("SOUTHSUDAN", 728),
    ES("SPAIN", 724),
    LK("SRILANKA", 144),
    SD("SUDAN", 729),
    SR("SURINAME", 740),
    SJ("SVALBARDANDJANMAYENISLANDS", 744),
    SZ("SWAZILAND", 748),
    SE("SWEDEN", 752),
    CH("SWITZERLAND", 756),
    SY("SYRIANARABREPUBLIC", 760),
    TW("TAIWAN", 158),
    TJ("TAJIKISTAN", 762),
    TZ("TANZANIACOMMAUNITEDREPUBLICOF", 834),
    TH("THAILAND", 764),
    TL("TIMORLESTE", 626),
    TG("TOGO", 768),
    TK("TOKELAU", 772),
    TO("TONGA", 776),
    TT("TRINIDADANDTOBAGO", 780),
    TN("TUNISIA", 788),
    TR("TURKEY", 792),
    TM("TURKMENISTAN", 795),
    TC("TURKSANDCAICOSISLANDS", 796),
    TV("TUVALU", 798),
    UG("UGANDA", 800),
    UA("UKRAINE", 804),
    AE("UNITEDARABEMIRATES", 784),
    GB("UNITEDKINGDOM", 826),
    US("UNITEDSTATES", 840),
    UM("UNITEDSTATESMINOROUTLYINGISLANDS", 581),
    UY("URUGUAY", 858),
    UZ("UZBEKISTAN", 860),
    VU("VANUATU", 548),
    VA("VATICANCITYSTATEHOLYSEE", 336),
    VE("VENEZUELA", 862),
    VN("VIETNAM", 704),
    VG("VIRGINISLANDSBRITISH", 92),
    VI("VIRGINISLANDSUPOINTSPOINT", 850),
    WF("WALLISANDFUTUNAISLANDS", 876),
    EH("WESTERNSAHARA", 732),
    YE("YEMEN", 887),
    ZM("ZAMBIA", 894),
    ZW("ZIMBABWE", 716);

    private final String internalName;
    /**
     * Holds every code this constant answers to. Each constant above supplies exactly one, but the
     * varargs constructor allows several, and the static block registers each of them.
     */
    private final List<Integer> isoCountryCodes;

    /**
     * Wraps the varargs array with Arrays.asList, giving a fixed-size list backed by that array.
     * The constructor cannot register codes itself, because enum constants are built before the
     * static lookup field is initialized.
     */
    CountryIso(String internalName, Integer... cprCountryCodes) {

        this.internalName = internalName;
        this.isoCountryCodes = Arrays.asList(cprCountryCodes);
    }

    /**
     * Filled only by the static block and read only by fromIsoCountryCode; it is not written again
     * after class initialization.
     */
    private static final Map<Integer, CountryIso> lookup = new HashMap<>();

    static {
        // Runs after all constants exist. Map.put overwrites silently, so a duplicate code would
        // not raise an error.
        for (CountryIso country : CountryIso.values()) {
            for (Integer countryCode : country.isoCountryCodes) {
                lookup.put(countryCode, country);
            }
        }
    }

    /**
     * Plain map lookup: fromIsoCountryCode(276) gives DE and fromIsoCountryCode(0) gives OTHER. A
     * code that no constant declares, such as 999, or a null argument yields null, not OTHER.
     */
    public static CountryIso fromIsoCountryCode(Integer countryCode) {
        return lookup.get(countryCode);
    }

    /**
     * Converts by constant name, so XK maps only if Country declares a constant named XK. The
     * mapping follows the two-letter name, never the numeric code or the internal name.
     */
    public Optional<Country> toCountry() {
        try {
            // Country.valueOf throws IllegalArgumentException when no constant has that exact
            // name. It never receives null, because name() of an enum constant is never null.
            return Optional.of(Country.valueOf(name()));
        } catch (IllegalArgumentException e) {
            // An unmatched name becomes an empty Optional, so callers handle absence instead of
            // catching an exception.
            return Optional.empty();
        }
    }
}
