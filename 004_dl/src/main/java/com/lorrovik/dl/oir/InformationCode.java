/*
 * Catalogues informational response codes, each binding a fixed UUID to a dotted user-facing code
 * and a title. The UUID literal is parsed once, when the constant is created. Callers go from a
 * received UUID either to the constant itself with from, which throws when nothing matches, or to
 * just its dotted code with getUserInformationCode, which falls back to the UUID's own text. Both
 * lookups scan every constant in declaration order and compare with UUID.equals, so the UUID, not
 * the name or title, is what identifies a code.
 */
package com.lorrovik.dl.oir;

import java.util.UUID;

/**
 * Implementing ResponseCode lets callers treat information and warning codes alike through getUuid
 * and getTitle; the dotted user code is reachable only through this enum's own accessor.
 */
public enum InformationCode implements ResponseCode {
    /**
     * Each constant name is its dotted user code with the dots removed, e.g. I040002004 carries
     * "04.0002.004". UUIDs must stay distinct across constants, because both lookups return the
     * first match in declaration order and a duplicate would hide every later entry with it.
     */
    I040002004("8744c8bf-5893-4538-9c17-b0da6abd2870", "04.0002.004", "Id for langt til debitorsystem"),
    I040002005("c9f4d648-dde3-4b65-bf97-230fc1d6e6f2", "04.0002.005", "RegisterId for langt til debitorsystem"),
    I040002006("6bad8fcd-6bfa-4c30-93b4-8ddf352a743f", "04.0002.006", "Etage for langt til debitorsystem"),
    I040002007("2251a531-762c-493e-a190-2196bde24c10", "04.0002.007", "Rum for langt til debitorsystem"),
    I040002008("01b93c19-d2fa-4fa3-89dd-d16622623e41", "04.0002.008", "Vejnavn for langt til debitorsystem"),
    I040002009("9ef0c9c3-b02f-4121-895b-84d9e3ec8b7e", "04.0002.009", "VejAdresseringsnavn for langt til debitorsystem"),
    I040002010("d0b02dcd-149a-403c-a4ed-2c1853a969ed", "04.0002.010", "Lokalitet for langt til debitorsystem"),
    I040002011("8e2861a4-572b-4410-92ed-f8fa5ae91af3", "04.0002.011", "Husnummer for langt til debitorsystem"),
    I040002012("72e6d417-a431-4605-8533-64eb20833dc6", "04.0002.012", "Dueslag for langt til debitorsystem"),
    I040002013("adcac52a-4b70-4485-9c4c-d117334c1257", "04.0002.013", "Afdeling for langt til debitorsystem"),
    I040002014("d2193f15-4918-4419-b303-fe5e1e5cfbe0", "04.0002.014", "Attention for langt til debitorsystem"),
    I040002015("fde93326-1a19-4740-9270-cebb9b442eae", "04.0002.015", "CONavn for langt til debitorsystem"),
    I040002016("b5fc82dc-7109-44a3-bb87-a2d8753386af", "04.0002.016", "GrundIdentifikation for langt til debitorsystem"),
    I040002017("5c8d8613-98e8-4908-98dc-1cee86a88a47", "04.0002.017", "ByNavn for langt til debitorsystem"),
    I040002018("12cb207b-cce9-4ccb-a4a3-239c9cc05085", "04.0002.018", "BydelNavn for langt til debitorsystem"),
    I040002019("179c22c1-4023-4323-872a-6ceccdfe90c5", "04.0002.019", "Landsdel for langt til debitorsystem"),
    I040002020("dbae89aa-9ded-433e-90f3-8fbd60b4d192", "04.0002.020", "Postnummer for langt til debitorsystem"),
    I040002021("cf2f3d73-e1e8-4135-a757-08ad3d8ddb9c", "04.0002.021", "Region for langt til debitorsystem"),
    I040002022("d3f2f401-cfd2-41c8-8c47-15cc4426f982", "04.0002.022", "Distrikt for langt til debitorsystem"),
    I040002023("133fa6d9-e268-4a55-99d1-a86327abfdb0", "04.0002.023", "LandNavn for langt til debitorsystem"),
    I040002024("57ba471e-c345-4d6e-b357-0139866b3695", "04.0002.024", "AdresselinjeTekst for langt til debitorsystem"),
    I040002033("f788bebd-594d-4d71-9b45-a07a27a99415", "04.0002.033", "OrdreNummer var for lang til at blive gemt i sin fulde længde i debitorsystemet"),
    I040002037("30f31adf-8956-45b4-8f31-e8cea2a196e7", "04.0002.037", "DebitorFinansInfoFinanskontonummer for langt til at blive gemt i sin fulde længde i debitorsystemet"),
    I040002038("7e88630a-afdf-4824-9f8e-d914213cdfdf", "04.0002.038", "DebitorFinansInfoFinanskontonummerkode for langt til at blive gemt i sin fulde længde i debitorsystemet"),
    I040002041("e56b04d4-abde-4950-9f09-68f9fd6dac69", "04.0002.041", "En tekstlinje til fordringen var for lang til at blive gemt i sin fulde længde i debitorsystemet"),
    I040002043("8a810fc2-a839-4bf9-a3b1-4b74c80066c2", "04.0002.043", "PersonId var for lang til at blive gemt i sin fulde længde i debitorsystemet"),
    I040002044("485d1adf-4fff-4f5d-9947-61b28e6bc5a6", "04.0002.044", "Dokumentets Brugervendtenøgle var for lang til at blive gemt i sin fulde længde i debitorsytemet"),
    I040002045("8c105552-55d4-4469-af39-229c3b202a71", "04.0002.045", "Dokumentets Nummer var for lang til at blive gemt i sin fulde længde i debitorsytemet"),
    I040002046("cd56ccb0-02a9-420f-8a74-9bc0dd9539d6", "04.0002.046", "Dokumentets Titel var for lang til at blive gemt i sin fulde længde i debitorsytemet"),
    I040002047("3b973c1c-83cb-40ad-8e7e-4a89d9963a6a", "04.0002.047", "ÅrsagTekst var for lang til at blive gemt i sin fulde længde i debitorsystemet"),
    I040002048("c9b0694b-f594-41cb-be0e-09c18d1765f6", "04.0002.048", "En tekstlinje i opkrævninganmodningen var for lang til at blive gemt i sin fulde længde i debitorsystemet"),
    I040002049("6d02f077-e00b-4a82-9621-4154201d9ca7", "04.0002.049", "Fakturanummer på opkræv-ningen var for lang til at blive gemt i sin fulde længde i debitorsystemet"),
    I040002050("3f339489-f26e-43ea-b299-a0bd4adf118e", "04.0002.050", "En tekstlinje i opkrævningen var for lang til at blive gemt i sin fulde længde i debitorsystemet"),
    I040002051("a3227d81-a24d-443e-96a8-38a91b618122", "04.0002.051", "ØIRPartNavn for langt til debitorsystem"),
    I040002052("278b5466-416f-435a-aa1c-25af8b7be210", "04.0002.052", "Debitorsystemet har sat en senere dato for opkrævning end den, som var angivet i OpkrævningFraDato"),
    I040002053("f63770a4-09ad-40d5-8ed3-1da5b7b08960", "04.0002.053", "Debitorsystemet håndterer ikke Sagsreference"),
    I040002054("19f52e20-2687-487a-a36a-36acd593290e", "04.0002.054", "Der er angivet en 0-fordring, hvor beløbet ikke svarer til de opgivne enhedsoplysninger"),
    I040002055("a6e40e20-858d-4a90-9f9a-469ab0dcbe5a", "04.0002.055", "En tekstlinje til fordringnedreguleringen var for lang til at blive gemt i sin fulde længde i debitorsystemet"),
    /**
     * This is the only constant whose dotted code starts with "06"; the semicolon ending it
     * separates the constant list from the fields and must stay after whichever constant is last.
     */
    I060001001("b91779d7-c46d-4846-b786-4ee17df6745d", "06.0001.001", "Transaktionen er tidligere modtaget, og det indeholdte forretningssvar har tidligere været fremsendt.");

    /**
     * Stored parsed rather than as text, so lookups compare UUID values and a caller's UUID
     * matches regardless of the letter case used in the literal.
     */
    private final UUID uuid;
    /**
     * Dotted code such as "04.0002.004", returned unchanged by the instance accessor and by the
     * static lookup.
     */
    private final String userInformationCode;
    private final String title;

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed literal; since this runs
     * during enum initialization, one bad literal stops the whole enum from loading.
     */
    InformationCode(String uuid, String userInformationCode, String title) {
        this.uuid = UUID.fromString(uuid);
        this.userInformationCode = userInformationCode;
        this.title = title;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public String getUserInformationCode() {
        return userInformationCode;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Linear scan over all constants on every call, returning the first whose UUID equals the
     * argument. A null argument matches no constant, so it ends in the exception below with the
     * message "null is not a valid UUID".
     */
    public static InformationCode from(UUID uuid) {
        for (InformationCode value : values()) {
            if (value.getUuid().equals(uuid)) {
                return value;
            }
        }
        // Unknown UUIDs are rejected rather than mapped to null, so callers must either pass only
        // UUIDs of information codes or catch this exception.
        throw new IllegalArgumentException(uuid + " is not a valid UUID");
    }

    /**
     * Same scan as from, but lenient: a UUID that belongs to no constant is not an error here.
     */
    public static String getUserInformationCode(UUID uuid) {
        for (InformationCode value : values()) {
            if (value.getUuid().equals(uuid)) {
                return value.getUserInformationCode();
            }
        }

        // Fallback for unknown UUIDs, e.g. a warning code's UUID comes back as its 36-character
        // text instead of a dotted code; a null argument reaches this line and throws
        // NullPointerException.
        return uuid.toString();
    }


}
