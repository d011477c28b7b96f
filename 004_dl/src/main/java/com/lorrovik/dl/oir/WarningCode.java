/*
 * Catalogues warning response codes, each binding a fixed UUID to a dotted user-facing code and a
 * title, with the UUID literal parsed once when the constant is created. Lookups mirror
 * InformationCode: from maps a received UUID to its constant and throws when nothing matches,
 * while getUserWarningCode returns only the dotted code and falls back to the UUID's text for
 * unknown values. Both scan every constant in declaration order and compare with UUID.equals, so
 * identity rests on the UUID alone; two constants here share a title and are told apart only by
 * UUID.
 */
package com.lorrovik.dl.oir;

import java.util.UUID;

/**
 * Implementing ResponseCode lets callers handle warnings and information codes through the same
 * getUuid and getTitle calls; the dotted warning code has its own accessor on this enum only.
 */
public enum WarningCode implements ResponseCode {
    /**
     * Constants are not in numeric order of their dotted codes, which does not matter to the
     * lookups because they match on UUID; UUIDs must stay distinct, since the first match in
     * declaration order wins.
     */
    W050001001("06b7a7e0-0af2-46b8-a98a-3427c2b7ea0e", "05.0001.001", "Gyldighedsperiode i sortimentet er udløbet for den angivne registreringsværdi"),
    W030002002("35f98a3c-b998-483b-b83d-92e7f4f04093", "03.0002.002", "Id kunne ikke gemmes"),
    W030002003("a76e9795-a2e5-44c9-9468-ec6f9a7c46e3", "03.0002.003", "RegisterId kunne ikke gemmes"),
    W030002004("c773d4c8-523d-478e-ad6c-994839b2e6d8", "03.0002.004", "TypeKode kunne ikke gemmes"),
    W030002005("74720f65-a360-4f71-8a3c-d736fe18ef66", "03.0002.005", "Postboks kunne ikke gemmes"),
    W030002006("73295313-3f97-4819-a1c2-6b1d5c0f519c", "03.0002.006", "Etage kunne ikke gemmes"),
    W030002007("eba5073d-a479-4497-b4b2-d8f96d0e2ad9", "03.0002.007", "Rum kunne ikke gemmes"),
    W030002008("cc7d5c10-f23b-4835-87cc-f852b27bbfa2", "03.0002.008", "Vejnavn kunne ikke gemmes"),
    W030002009("fecdbc57-985a-4a0c-a77e-3d8ec2c81d33", "03.0002.009", "VejAdresseringsnavn kunne ikke gemmes"),
    W030002010("abe203d6-c77d-4542-b762-8373513c06b8", "03.0002.010", "Lokalitet kunne ikke gemmes"),
    W030002011("b3ad2c6c-6565-4aa7-8ebf-a7528083f512", "03.0002.011", "Husnummer kunne ikke gemmes"),
    W030002012("c83f5339-b60e-4f4c-a829-d260051915e9", "03.0002.012", "Dueslag kunne ikke gemmes"),
    W030002013("5cdbecb4-7a07-43c7-b9ff-fe72252dbf80", "03.0002.013", "Afdeling kunne ikke gemmes"),
    W030002014("1ac7e68d-6e6e-45d4-a8ce-8cec86d3a262", "03.0002.014", "Attention kunne ikke gemmes"),
    W030002015("dfb66e0a-4e62-4306-b816-88d5967b61d7", "03.0002.015", "CONavn kunne ikke gemmes"),
    W030002016("bd969cff-45aa-4c7d-b220-66c54ab84d4a", "03.0002.016", "GrundIdentifikation kunne ikke gemmes"),
    W030002017("468f0201-1a5e-4453-a85c-6151c1ebd14c", "03.0002.017", "ByNavn kunne ikke gemmes"),
    W030002018("0bafaa83-d133-497a-9d6d-f773f5f79aa2", "03.0002.018", "BydelNavn kunne ikke gemmes"),
    W030002019("4d8d6c0f-360c-44c8-bc75-c7178b4d22a0", "03.0002.019", "Landsdel kunne ikke gemmes"),
    W030002020("210c0489-5278-4183-a314-47eb17ac3b8e", "03.0002.020", "LandsdelsKode kunne ikke gemmes"),
    W030002021("876bc78a-df2b-4feb-8469-4214cb8bcdcb", "03.0002.021", "Postnummer kunne ikke gemmes"),
    W030002022("5a696a3c-a2fd-4d1b-a309-84c83935b857", "03.0002.022", "Region kunne ikke gemmes"),
    W030002023("936cefd9-2fa6-4027-adf7-79c62d186a2c", "03.0002.023", "Distrikt kunne ikke gemmes"),
    W030002024("daf9ee69-2326-4c5c-9fc0-9250def92e68", "03.0002.024", "Landekode kunne ikke gemmes"),
    W030002025("b22b2943-6117-4a55-9347-b56d17be8cb5", "03.0002.025", "LandNavn kunne ikke gemmes"),
    W030002026("83aa740c-cb92-422b-ab69-ef4323270ce4", "03.0002.026", "AdresselinjeTekst kunne ikke gemmes"),
    W030002034("e5ebf30b-d5bb-45ed-8d66-60dcc3489ef8", "03.0002.034", "GældendeAdresse kan ikke oprettes. Debitorsystemet har kontrol over denne."),
    W030002037("51bcca0e-10fb-4857-8d4e-0aa7f74e749a", "03.0002.037", "Administrator er allerede afsluttet"),
    W030002104("ca51c6b3-3a77-491d-b6ef-8dd78d8a52b7", "03.0002.104", "Administrator kan ikke håndteres af fagsystemet"),
    W030002105("9c3b12c5-b403-4038-b652-aff65e9f8655", "03.0002.105", "Debitorsystemet havde ikke plads til at gemme den modtagne tekslinje tilhørende fordringen"),
    W030002106("fea35726-91d6-493f-b2b4-5f586edad8ce", "03.0002.106", "Debitorsystemet understøtter ikke håndtering af anmodninger om opkrævning"),
    W030002107("955d588d-e699-420f-83c6-60f389fc8853", "03.0002.107", "Debitorsystemet havde ikke plads til at gemme den modtagne tekslinje tilhørende opkrævninganmodning"),
    W030002108("9c0d4bec-6c51-4616-a453-a9d25efa9b2d", "03.0002.108", "Debitorsystemet havde ikke plads til at gemme den modtagne tekslinje tilhørende opkrævningen"),
    /**
     * The title is one string joined from two literals at compile time, so it holds the same
     * phrase twice separated by a space and a tab, and getTitle returns that text unchanged.
     */
    W030002109("0ca272ec-12a0-42a6-9a07-c305ee379340", "03.0002.109", "ØIRPartNavn kunne ikke gemmes \t" +
            "ØIRPartNavn kunne ikke gemmes"),
    W030002110("ea743459-fde8-43d0-8608-cc4f2e5712b6", "03.0002.110", "Overdragelse af debitorkontoen kan ikke finde sted, da det allerede sket"),
    W030002111("62c621e1-66de-4221-a637-71ab3d14aef4", "03.0002.111", "Fordringens opkrævningstilstand kan ikke sættes, da den allerede er sat til opkrævning"),
    W030002112("bf11a16b-cab5-444f-8a8f-e3b3e649b9a7", "03.0002.112", "Debitorsystemet understøtter ikke at samle de indeholdte fordringer på en opkrævning"),
    W030002113("009bd16a-cbb4-4123-bb4d-b0ffebc9161c", "03.0002.113", "Debitorsystemet understøtter ikke enhedsangivelse"),
    W030002114("358fa3ca-682e-42d5-ac29-93e19f4499d8", "03.0002.114", "Debitorsystemet havde ikke plads til at gemme den modtagne tekslinje tilhørende fordringnedreguleringen"),
    W030002115("92c72f74-3a1e-43cd-8017-ee85beb07c72", "03.0002.115", "Fordringer i OpkrævningFordringListe har ikke ens DebitorKontaktInformation"),
    W030002116("b533b838-0ab9-4caa-ac94-23bd9954f814", "03.0002.116", "Ydelsesmodtager understøttes ikke af debitor-systemet"),
    W030002117("09ca22d3-b47f-4ad6-9727-fddb46a4ff13", "03.0002.117", "KreditnotaKravMarkering er ikke understøttet af ERP-systemet"),
    W030002118("0571e44d-569d-4ec8-88ca-c7d353d72e63", "03.0002.118", "OrdreReferenceId er ikke understøttet af ERP-systemet"),
    /**
     * Shares its title with W030002112 but has its own UUID and dotted code, so a title cannot be
     * used to find a constant; the semicolon ends the constant list.
     */
    W030007006("4931e436-a0e2-48d6-9435-36a92e28296d", "03.0007.006", "Debitorsystemet understøtter ikke at samle de indeholdte fordringer på en opkrævning");

    /**
     * Stored parsed, so a caller's UUID matches whatever letter case the literal used.
     */
    private final UUID uuid;
    private final String userWarningCode;
    private final String title;

    /**
     * UUID.fromString throws on a malformed literal, and because this runs during enum
     * initialization the whole enum then fails to load.
     */
    WarningCode(String uuid, String userWarningCode, String title) {
        this.uuid = UUID.fromString(uuid);
        this.userWarningCode = userWarningCode;
        this.title = title;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public String getUserWarningCode() {
        return userWarningCode;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Linear scan returning the first constant whose UUID equals the argument; a null argument
     * matches nothing and falls through to the exception below.
     */
    public static WarningCode from(UUID uuid) {
        for (WarningCode value : values()) {
            if (value.getUuid().equals(uuid)) {
                return value;
            }
        }
        // An unknown UUID, such as one belonging to an InformationCode, is rejected here rather
        // than returned as null.
        throw new IllegalArgumentException(uuid + " is not a valid UUID");
    }

    /**
     * Lenient counterpart of from, for display: it never throws for an unknown non-null UUID.
     */
    public static String getUserWarningCode(UUID uuid) {
        for (WarningCode value : values()) {
            if (value.getUuid().equals(uuid)) {
                return value.getUserWarningCode();
            }
        }

        // Fallback for unmatched UUIDs, e.g. an information code's UUID yields its 36-character
        // text; a null argument reaches this line and throws NullPointerException.
        return uuid.toString();
    }
}
