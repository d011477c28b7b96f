/*
 * Defines a fixed catalogue of response errors, each pairing a UUID with a dotted three-part code
 * and a Danish title, all set once by the constructor. Code that holds only a UUID, as carried
 * through ResponseCode, maps it back with from, which yields the constant or null, or with the
 * static getUserErrorCode, which yields the dotted code or falls back to the UUID's own text.
 * getGeneralRequestVerificationErrors spells out a fixed subset of constants by name, and
 * isGeneralRequestVerificationError tests membership in it. Every lookup scans values() in
 * declaration order, and no mutable state is shared, so no call order is needed.
 */
package com.lorrovik.dl.oir;

import java.util.EnumSet;
import java.util.UUID;

public enum ErrorCode implements ResponseCode {
    /**
     * Each entry passes, in order, the UUID text, the dotted code and the title. The constant name
     * repeats the code with its dots removed and an E in front: "01.0001.001" becomes E010001001.
     * That match is kept by hand and is not checked by any code, so a new entry must keep name and
     * code in step for a reader to find one from the other.
     */
    E010001001("7c22387b-bf05-4c55-a7ce-136436a1928d", "01.0001.001", "Leverancen kan ikke skemavalideres"),
    E010001002("90f6ce20-befc-4c2f-b66d-f33b3031e1bb", "01.0001.002", "ModtagerOrganisation er ikke et udfyldt med et validt cvr.nr."),
    /**
     * The 01.0001 codes go 001, 002, 004, 005. Nothing here requires codes to be contiguous, since
     * every lookup matches on UUID.
     */
    E010001004("14ccd387-0210-4568-9899-fdf54d3e4479", "01.0001.004", "ModtagerItSystemInstans har ikke tilladelse til at modtage dataleverancen"),
    /**
     * Of the four 01.0001 entries, this is the only one not named in
     * getGeneralRequestVerificationErrors. isGeneralRequestVerificationError therefore returns
     * false for it and true for 001, 002 and 004.
     */
    E010001005("e649aa8b-cf14-405c-b85e-47bff28f5616", "01.0001.005", "Datamodtager er ikke konfigureret til at modtage denne dataforsendelse (Forkert datamodtager)"),

    /**
     * Every 01.0003 entry, from 001 to 021 as declared, is named in
     * getGeneralRequestVerificationErrors. A new 01.0003 constant does not join that set on its
     * own: the set lists its members explicitly, so it must be added there by name.
     */
    E010003001("c24b42a0-c3d8-4582-ad28-43af621d47f7", "01.0003.001", "ModtagerItSystemInstans er ikke den korrekte modtager af leverancen"),
    E010003002("4aa07e47-4b7e-4a9f-a6be-a3e7b411b594", "01.0003.002", "ModtagerOrganisation er ikke autoriseret modtager af data."),
    E010003003("3d434ba0-a59c-48d2-be3e-e13c6c089c48", "01.0003.003", "Afsendende it-system, i SAML-Token, er ikke lig AfsenderItSystemInstans i HovedOplysning."),
    E010003004("108726d1-7295-40b9-bdfb-ffb3aff14ae7", "01.0003.004", "Afgivende myndighed, i SAML-Token er ikke lig AfsenderOrganisation i HovedOplysning."),
    E010003006("a331523e-c2b4-4d92-8201-fcd40984a162", "01.0003.006", "AfsenderItSystemInstans og AfsenderOrganisationer ikke angivet som en tilladt afsender i ModtagerItSystemInstans."),
    E010003007("e53d1d52-95e9-4bbd-bd6c-9e92d5c7d7d6", "01.0003.007", "AfsenderItSystemInstans I HovedOplysning er ikke kendt, som tilladt afsender i ModtagerItSystemInstans."),
    E010003008("5c3c2daa-2c8d-4309-89dc-9023bb00dd98", "01.0003.008", "Afgivende myndighed/organisation, er ikke ens i Authority-Context og HovedOplysning"),
    E010003014("a9157c39-79d9-4aec-9a9f-97edd4ae5db3", "01.0003.014", "Transaktionen er tidligere modtaget. Der findes et forretningssvar, som ikke kan fremsendes pga. strukturændring af servicen."),
    E010003015("61c69e0d-5f31-409e-a6c3-866a5b650923", "01.0003.015", "Transaktionen er tidligere modtaget. Status for dataoverdragelsen er ukendt."),
    E010003016("bf6ca1c4-14a6-4f87-ada8-5c28ce26db6f", "01.0003.016", "En anden dataleverance med samme registreringer er under behandling"),
    E010003017("fa67984a-6376-4dad-a3bb-6367396f2f3d", "01.0003.017", "Der er ikke autorisation til at benytte den kaldte operation"),

    /**
     * The blank lines between entries only group them for the eye. Ordinals, values() and EnumSet
     * iteration follow strict declaration order across them.
     */
    E010003018("fe0ba538-9182-470b-b228-8422c51df5d3", "01.0003.018", "Servicen er midlertidig lukket for anvendelse"),
    E010003019("2f20bb72-93b1-4f66-b379-a316eaa58365", "01.0003.019", "Serviceudbyder understøtter ikke den kaldte operation i servicen"),
    E010003020("3a7b1bba-50a4-4b5f-b4d6-52cf43a35848", "01.0003.020", "Teknisk fejl ifm. datamodtagelse."),
    E010003021("c4bb0c97-9380-4853-ae3d-c5c5041856d0", "01.0003.021", "Operationen er midlertidigt lukket for anvendelse"),

    /**
     * E020002006, E020002007 and E020002181 are declared right after the 01 entries and, unlike
     * the other 02.0002 entries, belong to getGeneralRequestVerificationErrors. They are the only
     * 02-prefixed members of that set.
     */
    E020002006("db06c416-8c07-4fb0-ae86-a3f7f92bf26f", "02.0002.006", "AfsenderItSystemInstans er ikke godkendt af ModtagerOrganisation"),

    E020002007("d8df4fa7-a845-477d-91a9-743862607e20", "02.0002.007", "AfsenderOrganisation ikke godkendt af ModtagerOrganisation ift. Dataudvekslingen"),

    /**
     * Declared before E020002012 although its code is higher. So values(), and therefore the scans
     * in from and the static getUserErrorCode, do not run in numeric code order; position in this
     * list is what decides iteration order.
     */
    E020002181("d4b2c4fc-6f68-4081-abfb-f38593dc9727", "02.0002.181", "ModtagerOrganisation i HovedOplysning er ikke registreret som dataansvarlig for ModtagerItSystemInstans."),

    /**
     * From here the 02.0002 entries run in ascending code order up to E020002348, with unused
     * numbers skipped. None of them is in the general verification set.
     */
    E020002012("03bddc35-ee96-4ef9-b2b8-308af7973bf4", "02.0002.012", "Debitorkontoen findes allerede i debitorsystemet"),
    E020002013("7c29448a-b28a-483a-a8e8-ea3186aa1256", "02.0002.013", "Debitorkontoen eksisterer ikke i debitorsystemet"),
    E020002014("9c897061-e95f-45e8-8fa4-92545edfed07", "02.0002.014", "Værdien for DebitorkontoType kunne ikke findes i fagsystemets sortiment"),
    E020002015("02e0ce50-aaab-484e-b163-7cf9368f0847", "02.0002.015", "Værdien for OrganisatoriskReference kunne ikke findes i fagsystemets sortiment"),
    E020002018("0786cf6a-8640-499a-8bfe-14b3adee6b2e", "02.0002.018", "Værdien for DebitorkontoidentifikationType kunne ikke findes i fagsystemets sortiment"),
    E020002019("c7152e3a-fa6a-4058-98c9-91e3ec8f7ac7", "02.0002.019", "Debitorkontoidentifikationen stemmer ikke overens med DebitorkontoIdentifikationType"),
    E020002020("a3a4aef5-f67f-438f-a837-0d8fdc8f2fb0", "02.0002.020", "Debitorkontoens oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020002021("9688460b-0168-4573-94f1-fb5f0f5ea419", "02.0002.021", "Værdien på Debitorkonto for Følsomhed kunne ikke findes i fagsystemets sortiment"),
    E020002022("1b48827b-d62c-4fe5-beb5-7aac737c0dce", "02.0002.022", "DebitorkontoSpecifikationType kan ikke findes i fagsystemets sortiment"),
    E020002027("2aaaf9b6-6dc9-49ab-9ef6-b7be1a3b84e9", "02.0002.027", "PartIDType på Administrator kan ikke findes i fagsystemets sortiment"),
    E020002029("bc6c2a4a-a658-4289-9638-f6b3fcb8ca5c", "02.0002.029", "Det angivne produktionsenhedsnummer, p-nummer, er ikke validt for part"),
    E020002058("87e6b2f4-2b56-4ebf-b03a-58dbd91abf28", "02.0002.058", "Opgørelseperiodens TilOg-MedDato ligger før dens Fra-OgMedDato"),
    E020002059("19246b86-4608-49d4-9552-9db62ebca049", "02.0002.059", "Værdien for Følsomhed på fordringen kunne ikke findes i fagsystemets sortiment"),
    E020002072("357c12af-80d0-477f-ab50-6ec0567b8c37", "02.0002.072", "Hæftelsen findes ikke under den angivne debitorkonto"),
    E020002075("808949af-0ea9-4ad8-be11-480ff19c7156", "02.0002.075", "PartID angivet på Administrator kan ikke findes på Debitorkontoen"),
    E020002088("6533940e-552d-4943-aaa3-a2eb293c8feb", "02.0002.088", "AdresseLandekode er ikke udfyldt med valid landekode."),
    E020002133("64949bf3-2175-4e62-9a2e-cc76e1e6684d", "02.0002.133", "DebitorkontoSpecifikationType er ikke mappet i debitorsystemet"),
    E020002135("5e39bf1b-7ccd-45ad-9603-247fff6c3c89", "02.0002.135", "DebitorkontoType er ikke mappet i debitorsystemet"),
    E020002141("b0ede8b5-cb15-46c7-ba0f-51d11db5f763", "02.0002.141", "Det er ikke tilladt at angive produktionsenhedsnummer, pnummer, for parttype"),
    E020002156("244f39f5-f14a-44f5-a49a-b195e4903b14", "02.0002.156", "Fordringen findes ikke på debitorkontoen"),
    E020002169("6f182d40-963e-44b7-99a9-866bb45069b5", "02.0002.169", "Fordringens OpkrævningStatus er ”IngenOpkraevning”. Den kan ikke ændres af denne operation."),
    E020002175("c838c4b8-273e-45f1-b7d0-2a31c6fe28d6", "02.0002.175", "Antal gange EnhedPris stemmer ikke overens med Beløb angivet på fordringen"),
    E020002201("84f8ef60-16f6-45a9-bf7d-0363e25aabe9", "02.0002.201", "HæftelseTilDato må ikke være før HæftelseFraDato"),
    E020002218("9ab03943-279f-4a03-adf6-64fdffd08f8f", "02.0002.218", "DebitorkontoIdentifikationType ikke mappet i debitorsystemet"),
    E020002219("473f587e-e3b8-4080-83a1-c42c6c60f59b", "02.0002.219", "AdresseFormatKode er ikke gyldig"),
    E020002220("c8834f31-05ee-46bd-a059-d17d9f1b2c5a", "02.0002.220", "AdresseFormatKode understøttes ikke af debitorsystemet"),
    E020002221("d45a48d6-ed6b-463a-b0d9-d6babd51ce05", "02.0002.221", "Adressestrukturen matcher ikke AdresseFormatet"),
    E020002231("3d1f93d1-a25e-4060-becc-bed0f8341c80", "02.0002.231", "Systemet har ikke ret til at udføre ønskede handling på debitorkontoen"),
    E020002243("72f1a7c9-8bd8-47a8-a45e-3af7fcbba199", "02.0002.243", "Ejerskifte-til-debitorkontoen findes ikke"),
    E020002244("eb39ca36-c783-4dce-b669-19d7acacb920", "02.0002.244", "Systemet har ikke ret til at udføre ønskede handling på ejerskifte-til-debitorkontoen"),
    E020002245("7b7ee702-18ed-435e-b344-28fe673e44d9", "02.0002.245", "Anmodning om ejerskifte afvist"),
    E020002247("90782e91-b467-463b-a687-397ea6543089", "02.0002.247", "Debitorkontoidentifikationen er for lang til at kunne gemmes i debitorsystemet"),
    E020002248("faca7165-ecf2-4314-b6eb-35936e1ede71", "02.0002.248", "Der er angivet mere end en forekomst af denne DebitorkontoSpecifikationType"),
    E020002249("82fb80c9-6143-4a9d-a384-78c1b6c791fb", "02.0002.249", "DebitorkontoSpecifikationType’ns regel om angivelse af enten KlasseVærdi eller TekstVærdi er ikke fulgt"),
    E020002250("d2667f29-3ef3-47bb-aeec-fe6609be3ecd", "02.0002.250", "DebitorkontoSpecifikationKlasseVærdi kan ikke findes i fagsystemets sortiment som en detaljering af Debitorkonto-SpecifikationType"),
    E020002251("04f7734c-e192-4170-8185-5af7f28275fe", "02.0002.251", "DebitorkontoSpecifikationKlasseVærdi er ikke mappet i debitorsystemet"),
    E020002254("69557c2e-eb67-4266-bdae-5aad391e9b93", "02.0002.254", "Værdien for SagreferenceRelationType kunne ikke findes i fagsystemets sortiment"),
    E020002255("56ad1a01-fed0-4afb-b257-be22c829798a", "02.0002.255", "SagreferenceRelationType ikke mappet i debitorsystemet"),
    E020002257("9b81b097-40e4-413a-ac4e-fc068f4a2d54", "02.0002.257", "Fordringens unikke identifikation, FordringUnikIdentifikation, findes allerede oprettet i debitorsystemet."),
    E020002258("af5a05d8-4a57-41a5-aa33-4444aeb8f289", "02.0002.258", "Fordringens oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020002259("bfc5c410-678e-4ec9-be13-dbe7dd00949f", "02.0002.259", "Opkrævningsstatus stemmer ikke overens med andre fordringers opkrævningsstati under debitorkontoen, hvilket der er krav om"),
    E020002260("a510e271-8d6d-4d32-baad-8140b6b83854", "02.0002.260", "Værdien for KravType kunne ikke findes i fagsystemets sortiment som en detaljering af DebitorkontoType"),
    /**
     * Many 02.0002 entries come in adjacent pairs naming the same element, one ending in
     * "fagsystemets sortiment" and the next in "ikke mappet i debitorsystemet", as E020002260 and
     * E020002261 do. Each half has its own UUID and code, so the choice between them is made by
     * constant, not by text.
     */
    E020002261("5e9e8aee-24eb-4e26-b9d2-9b752f485aeb", "02.0002.261", "KravType er ikke mappet i debitorsystemet"),
    E020002263("53898f93-7814-4cd0-9baa-a41cb1b830a2", "02.0002.263", "Værdien for Enhed kunne ikke findes i fagsystemets sortiment"),
    E020002264("a58c1349-6776-4639-aaf3-4e92e3f1654d", "02.0002.264", "Enhed er ikke mappet i debitorsystemet"),
    E020002266("8577eef3-c998-4b4d-9247-5b0b973e6126", "02.0002.266", "Det er ikke tilladt alene at angive PersonId med blanke tegn"),
    E020002267("18e3c395-9fb5-477e-9868-7f62e80dbfdb", "02.0002.267", "Det angivne GLN-nummer er ikke korrekt"),
    E020002268("8c3408be-b482-4662-9572-5e3c88fc61a3", "02.0002.268", "FordringSpecifikationType kan ikke findes i fagsystemets sortiment"),
    E020002269("93c60093-13ac-4171-805f-e6f98f38c78b", "02.0002.269", "FordringSpecifikationType er ikke mappet i debitorsystemet"),
    E020002270("ec08c84e-629b-4a54-b573-3a73d61722bd", "02.0002.270", "Der er angivet mere end en forekomst af denne Fordring-SpecifikationType"),
    E020002271("70a73d55-cc95-4c50-93d4-2b1537abd89f", "02.0002.271", "FordringSpecifikationType’ns regel om angivelse af enten KlasseVærdi eller TekstVærdi er ikke fulgt"),
    E020002272("547b2814-39f8-4d48-9ab6-0ec828caf298", "02.0002.272", "FordringSpecifikationKlasseVærdi kan ikke findes i fagsystemets sortiment som en detaljering af FordringSpecifikationType"),
    E020002273("d7896319-22b3-4888-8d4f-9c729a3942cd", "02.0002.273", "FordringSpecifikationKlasseVærdi er ikke mappet i debitorsystemet"),
    E020002274("428abd8e-1d94-4913-b2c4-873746d5f5dd", "02.0002.274", "Dokumentet er allerede oprettet. Et dokument må kun oprettes en gang under samme debitorkonto i debitorsystemet."),
    E020002275("e97b821e-6cee-4b52-94f2-0acb70b2e5d2", "02.0002.275", "MaterialeType kan ikke findes i fagsystemets sortiment"),
    E020002276("b7431293-3071-4801-9e83-97907cdad419", "02.0002.276", "MaterialeType er ikke mappet i debitorsystemet"),
    E020002277("3a64a8f9-115b-46a9-ae88-02844f60756a", "02.0002.277", "FilType kan ikke findes i fagsystemets sortiment"),
    E020002278("1f546f8f-456a-48a5-90ab-05f82ca2415c", "02.0002.278", "FilType er ikke mappet i debitorsystemet"),
    E020002279("693b50de-5fbb-4e73-bd62-50720bbdb7ae", "02.0002.279", "// Fordringen er ikke en del af aktuel oprettelse."),
    E020002280("6f9c880e-efe9-4f5b-b174-fc072d99f635", "02.0002.280", "Nedreguleringens oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020002281("9845d7c7-6a20-4076-b169-a1d61f88b24c", "02.0002.281", "Det er ikke muligt at nedregulere fordringen med det anførte beløb, da den samlede nedregulering under fordringen vil overstige fordringens beløb"),
    E020002282("6fbdcac6-069d-4096-a2dc-d18487ea7849", "02.0002.282", "Det er ikke muligt at angive enhedsoplysninger til nedreguleringen, da fordringen ikke selv har sådanne angivet"),
    E020002283("28919a06-cc69-4bed-b2be-bf20efd502c6", "02.0002.283", "Nedreguleringens Antal under enhedsoplysninger overstiger antal på fordringen"),
    E020002284("9991b53f-0367-4653-903c-7dc3f4954b33", "02.0002.284", "Nedreguleringens EnhedPris under enhedsoplysninger overstiger EnhedPris angivet for fordringen"),
    E020002285("cb209493-0803-4b00-b124-fb5deee4b604", "02.0002.285", "Nedreguleringens Beløb modsvares ikke af den negerede værdi af EnhedPris gange Antal"),
    E020002286("22720d53-d122-41de-878b-97c36b7f3496", "02.0002.286", "Årsagskode kan ikke findes i fagsystemets sortiment"),
    E020002287("6d392cee-681c-4991-8b70-bf10d51fba0a", "02.0002.287", "Årsagskode er ikke mappet i debitorsystemet"),
    E020002288("b182edad-71b0-40d4-81a5-666908ba3e7f", "02.0002.288", "Hæftelsens unikke identifikation, HæftelseUnikIdentifikation, findes allerede oprettet i debitorsystemet."),
    E020002289("59e768d6-747b-482b-93ab-e668cf01a33b", "02.0002.289", "JuridiskMedhæfter, som ikke er identificeret ved et cpr- eller cvr-nummer, findes ikke i debitorsystemet, og er ej heller del af aktuel oprettelse"),
    E020002290("85c062e3-0cca-47bd-84e0-285d2732e095", "02.0002.290", "Hæftelseperiodens TilOgMed-Dato ligger før dens FraOg-MedDato"),
    E020002291("9cae1f1a-74a5-4275-8729-d41c6eac552d", "02.0002.291", "Opkrævninganmodningens unikke identifikation, OpkrævAnmodningUnikIdentifikation, findes allerede oprettet i debitorsystemet"),
    E020002292("56ba3853-2a4d-45a8-b993-0ccd5aa5d7dc", "02.0002.292", "Opkrævninganmodningens oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020002293("00b4ee1a-8531-4c78-a107-669a6beffca8", "02.0002.293", "Opkrævningens unikke identifikation, OpkrævUnikIdentifikation, findes allerede oprettet i debitorsystemet"),
    E020002294("c03473b3-2238-4434-973d-3a53f3ad2445", "02.0002.294", "Opkrævningens oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020002295("c889c5e7-2941-4cc2-88f1-4dd649d0b506", "02.0002.295", "Betalingsmådekode er ikke korrekt angivet jf. OIOUBLs værdiliste"),
    E020002296("e1edc42b-eca9-45e9-b33d-c1373dca2bf9", "02.0002.296", "BetalingsIdentifikationsID er ikke korrekt angivet jf. OIOUBLs værdiliste"),
    E020002297("3b9cef05-ac88-4e9a-ba34-e6473408885d", "02.0002.297", "BetalingInstruktionID er ikke korrekt angivet. Den følger ikke regler fastlagt i OIOUBL for den angivne BetalingsIdentifikationsId"),
    E020002298("74f87ed7-cd9d-4b3e-87e9-2e1153fdf1bc", "02.0002.298", "BetalingKreditorKonto er ikke korrekt angivet"),
    E020002299("dd133b1b-cd22-40ba-b0e9-57dc20c0045c", "02.0002.299", "RettidigBetalingsdato ligger tidligere end den tidligste forfaldsdato, som findes blandt de tilknyttede fordringer"),
    /**
     * E020002300 has a title character-for-character equal to E020007016's, and E020002301's
     * equals those of E020006008, E020007017 and E020007034. A title therefore never identifies a
     * constant on its own; only the UUID or the dotted code tells them apart.
     */
    E020002300("91daef2c-bd85-4b9c-ad62-b6067ae2c090", "02.0002.300", "PartIdType er ikke valid ift. fagsystemest sortiment"),
    E020002301("8aac6e75-ad84-49dd-8ee5-8db86e7f2909", "02.0002.301", "PartIdType har ikke en mapning til partskoncept i debitorsystemet"),
    E020002302("025e3f15-3cf7-4619-8cdb-42cdba3054ab", "02.0002.302", "PartId har ikke det format, som er fastlagt via PartIdType"),
    E020002303("860be7a5-97b9-42cb-b667-9b92be3f9830", "02.0002.303", "Der mangler en krævet ØIRPartAdresse angivelse til parten af denne partstype"),
    E020002304("9b064f9b-5119-4bc3-853c-72e2c913955d", "02.0002.304", "Det er ikke tilladt at angive ØIRPartAdresse angivelse til parten for denne partstype"),
    E020002305("5a7d7819-1361-4b1c-a5c7-6d68636e94c3", "02.0002.305", "Den angivne OpkrævningFraDato ligger før fordringens forfaldsdato."),
    E020002307("3e55ede1-2488-4271-ae28-057547e72456", "02.0002.307", "FordringSpecifikationTekstVærdi kunne ikke gemmes i sin fulde længde i debitorsystemet"),
    E020002308("665b5f45-e0de-406c-8573-2455dbd49eb3", "02.0002.308", "DebitorkontoSpecifikation-TekstVærdi kunne ikke gemmes i sin fulde længde i debitorsystemet"),
    E020002309("002dcd31-106b-4769-83f0-8fc5d8adecde", "02.0002.309", "OrganisatoriskReference ikke mappet i debitorsystemet"),
    E020002310("3220b5a5-ea5d-4d94-b8fe-916c8759d1f3", "02.0002.310", "Debitorkontoen kan ikke oprettes, da der ikke samtidig er angivet oprettelse af minimum en fordring"),
    E020002311("42a838f2-a6aa-4bb1-aa48-32ac0548e685", "02.0002.311", "Betalingsmådekode er ikke understøttet af debitorsystemet"),
    E020002312("1665bd24-c1f6-495d-867f-d69d13e61251", "02.0002.312", "BetalingsIdentifikationsID er ikke understøttet af debitorsystemet"),
    E020002313("fbfd2969-8a8b-4382-873e-e88c68872632", "02.0002.313", "BetalingInstruktionID er ikke korrekt angivet ift. regler i debitorsystemet gældende for det pågældende fagsystem."),
    E020002314("8e426fd3-7475-4067-8f0e-214284b5150e", "02.0002.314", "BetalingKreditorKonto er ikke korrekt angivet ift. regler i debitorsystemet gældende for det pågældende fagsystem."),
    E020002315("7fd86801-d2d0-4a2a-9c54-6c9fea5ba498", "02.0002.315", "Den obligatoriske OpkrævningFordringListe er ikke angivet"),
    E020002316("0b4daa3e-78b0-4b52-a927-afa5a8750c36", "02.0002.316", "Der må ikke angives mere end en Fordring i OpkrævningFordringListe"),
    E020002317("2a672abe-f887-44b4-904b-f895a3fa015d", "02.0002.317", "Fordringer angivet i OpkrævningFordingListe skal have samme forfaldsdato"),
    E020002318("eff768e8-d794-42c6-9075-5c5de905fb0c", "02.0002.318", "Fordringer angivet i OpkrævningFordingListe skal have samme DebitorKontaktInformationPersonId"),
    E020002319("79d786e3-7680-4d36-9227-fe71888eb54a", "02.0002.319", "Fordringer angivet i OpkrævningFordingListe skal have samme DebitorKontaktInformationPersonNavn"),
    E020002320("70f3f096-ad6c-4a17-bd70-772e974e26c1", "02.0002.320", "Fordringer i angivet i OpkrævningFordingListe skal have samme DebitorFinansinfoFinanskontonummer"),
    E020002321("3babb6df-7a77-4f06-b0db-f14c4017b6be", "02.0002.321", "Fordringer angivet i OpkrævningFordingListe skal have samme DebitorFinansinfoFinanskontonummerKode"),
    E020002322("cb3404a3-b289-420b-b443-54ad7d6a5ff8", "02.0002.322", "FordringNedreguleringens unikke identifikation, FordringNedreguleringUnikIdentifikation findes allerede oprettet i debitorsystemet."),
    E020002323("4538bf25-1388-47aa-98fd-dce10f48f98c", "02.0002.323", "DebitorkontoTypens sortimentsregel om specifik angivelse af FordringSpecifikation-Type ej opfyldt"),
    E020002324("191b120d-53e5-414d-a282-3e135fb01989", "02.0002.324", "DebitorkontoTypens sortimentsregel om specifik angivelse af DebitorkontoSpecifikationType ej opfyldt"),
    E020002325("4cdc6cde-bed9-40cc-ae11-c9988449c22e", "02.0002.325", "0-fordring kan kun angives på en Debitorkonto, der ikke er ejet eller overtaget af fagsystemet"),
    E020002326("abf54631-70b2-4b0b-9237-c6f6ce8792d4", "02.0002.326", "Oprettelse af en 0-fordring kan ikke angives sammen med andre ændringer til debitorkontoen"),
    E020002327("63a4198a-1646-426b-ba2d-09e1c446c39e", "02.0002.327", "Fordringen overholder ikke PSRMs indgangsfilter for stamdata til den angivne PSRM-kravtype"),
    E020002328("049a1951-f0ea-4ed0-b05e-bb3b64356e6a", "02.0002.328", "Debitorkontotypens sortimentsregler forbyder angivelse af specifikke dataelementer"),
    /**
     * E020002329 and E020002342 carry identical titles but different UUIDs and codes. from(UUID)
     * returns the right one of the two, whereas any matching on getTitle would not distinguish
     * them.
     */
    E020002329("55683ea8-c36e-4f6d-acf8-07a776eb3174", "02.0002.329", "FordringOpkrævningTilstand er ikke gyldig – se servicebeskrivelse"),
    E020002330("c5c5100f-587b-4641-b8b9-0e092b317c8f", "02.0002.330", "Fordringens Beløb må ikke overstige OprindeligHovedstolBeløb"),
    E020002331("a99aa507-2361-4f4c-8228-a5f7a5c98706", "02.0002.331", "Hovedfordringen, omkostningsfordringen peger på findes ikke og er ikke en del af denne oprettelse"),
    E020002332("4436ff15-e5d0-4e89-9933-e648c085297d", "02.0002.332", "Omkostningfordringstypen findes ikke i fagsystemets sortiment"),
    E020002333("58f9e9fb-534e-4cd7-8cfc-2c0e6be59869", "02.0002.333", "Omkostningsfordringen må ikke knyttes til en anden omkostningsfordring"),
    E020002334("23866a50-9375-4c88-ad86-e8e7d18e6386", "02.0002.334", "Fordringer angivet i OpkrævningAnmodningFordringListe skal have samme DebitorKontaktInformationOrdreReferenceID"),
    E020002335("ec44087d-bc7b-455e-90f1-4696ea89d96d", "02.0002.335", "Fordinger der refereres i OpkrævningFodringListe skal have samme ForfaldDato"),
    E020002338("75ae8434-bc09-41af-bf8d-4ed284d36042", "02.0002.338", "Ydelsesmodtager skal være PartIdType CPR eller CVR"),
    E020002342("1df24cb8-b83e-4c68-9cc1-9f8e87e55da1", "02.0002.342", "FordringOpkrævningTilstand er ikke gyldig – se servicebeskrivelse"),
    E020002345("f75d2750-b634-4c2e-ad04-e8d4a18d873d", "02.0002.345", "Konstateringsdato er ikke ens med andre fordringers konstateringsdato under samme debitorkonto"),
    E020002346("94d5dc39-7cf0-4262-9a19-980dc608cdea", "02.0002.346", "Opgørelsesperiodens TilOgMedDato på ny fordring er ikke ens med de øvrige fordringers TilOgMedDato i registreringen"),
    E020002347("acaec212-0da4-4749-b994-78a37e4cd50b", "02.0002.347", "Der kan ikke tilføjes yderligere fordringer med OpkraevningStatus Opkraev på debitorkontoen"),
    E020002348("0cf8ebf0-210d-4298-b96c-727255b2d131", "02.0002.348", "Den angivne hovedfordring ligger ikke på samme Debitorkonto, som fordringen."),


    // 02.0005
    E020005001("b70f64fc-4882-472c-90ad-c68b49a0ac61", "02.0005.001", "Debitorkonto findes ikke"),
    E020005002("3b9101dd-a7aa-42b5-b815-2ea9c853ec14", "02.0005.002", "Systemet har ikke ret til at udføre den ønskede handling på debitorkontoen"),
    E020005003("e04b606a-c96c-47cb-8b0f-a2aebb381b76", "02.0005.003", "Fordringen, som opdateringeren knytter sig til, findes ikke"),
    E020005004("99360f58-42cc-48d8-b80e-6ad6389a77b2", "02.0005.004", "Fordringen er allerede opretttet, men under en anden debitorkonto"),
    E020005005("cd68e317-a232-4d80-89b7-6d5be56ffbe1", "02.0005.005", "Afskrivnings oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020005006("15506cf0-aac4-458b-a9a0-b1992e0be78a", "02.0005.006", "Afskrivningen er allerede oprettet, men under en anden fordring"),
    E020005007("8f08d145-4603-467c-9845-d9cbb4bf506f", "02.0005.007", "Afskrivningen, som nedreguleringen knytter sig til, findes ikke"),
    E020005008("97c5672c-2a41-478a-905b-9332a4cafb45", "02.0005.008", "Afskrivningen, som nedreguleringen knytter sig til, findes tilknyttet en anden fordring"),
    E020005009("6f56374a-1fef-4276-bd18-8e2a86c7130f", "02.0005.009", "Afskrivningnedreguleringens oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    /**
     * The 02.0005 group skips 010 and 016 but otherwise stays in ascending code order through 020.
     */
    E020005011("b2080bb5-c4d8-44d1-a2d4-18a94049d046", "02.0005.011", "Dæknings oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020005012("5fbefd5e-5d25-4d9a-a1d8-bbf9a5f7c038", "02.0005.012", "Der findes en tidligere modtaget DækningNedregulering med samme unikke identifikation"),
    E020005013("3c08e520-b825-4420-9c00-faf64cf8006e", "02.0005.013", "Dækningen, som nedreguleringen knytter sig til, findes ikke"),
    E020005014("475f962d-b790-45a6-b5a5-81cdc3ebb77e", "02.0005.014", "Dækningen, som nedreguleringen knytter sig til, findes tilknyttet en anden fordring"),
    E020005015("be78a720-a382-4ab6-928e-deaf2602525c", "02.0005.015", "Dækningnedreguleringens oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020005017("2fd08291-4f4b-42fd-b0c7-9fe0d2628231", "02.0005.017", "Der findes en tidligere modtaget Afskrivning med samme unikke identifikation"),
    E020005018("2a751aec-2846-4087-a99f-7973939727d8", "02.0005.018", "Der findes en tidligere modtaget AfskrivningNedregulering med samme unikke identifikation"),
    E020005019("457badc8-485c-4d6c-a5c0-9d037e9f619d", "02.0005.019", "Der findes en tidligere modtaget Dækning med samme unikke identifikation unikke identifikation"),
    E020005020("7e6c5af3-c5fe-4229-a683-586bbbe747b8", "02.0005.020", "Dækningen er allerede oprettet, men under en anden fordring"),

    // 02.0006
    E020006001("9976f364-d10c-4ea5-953b-02104471c95e", "02.0006.001", "Debitorkonto findes ikke"),
    /**
     * The entry just above opens its group with the title "Debitorkonto findes ikke", as do the
     * first entries of the 02.0005 and 02.0007 groups. These are three separate constants, with
     * distinct UUIDs and codes, so each group reports its own code for the same text.
     */
    E020006002("a5a53d3f-d53d-4894-97f9-c607eab748ee", "02.0006.002", "Fordring blev ikke fundet på Debitorkontoen"),
    E020006003("97fb9a44-a4c5-47db-80d7-60d0ddf3eefc", "02.0006.003", "Værdien for KravType kunne ikke findes i ØiR Klassifikation"),
    E020006004("61c50483-203c-4cf4-9ad4-ea48c1108854", "02.0006.004", "FordringsForfaldsdatoperiode er ugyldig"),
    E020006005("550b5a36-c51f-4e3e-beb6-93c16c09d2fa", "02.0006.005", "Der mangler angivelse af Part i søgekriterium"),
    E020006006("1662ce4d-4f82-402e-a495-141437b18de2", "02.0006.006", "Værdien for DebitorkontoType kunne ikke findes i ØiR Klassifikation."),
    E020006007("35dd47c3-a5de-4d5f-8f82-d4a4ba90de5d", "02.0006.007", "PartIdType er ikke valid ift. fagsystemets sortiment"),
    E020006008("deb2d05c-453a-4795-a4f7-3442e12eed13", "02.0006.008", "PartIdType har ikke en mapning til partskoncept i debitorsystemet"),
    E020006009("3604058b-f816-4d23-b487-82ad63e6eb1b", "02.0006.009", "PartId har ikke det format, som er fastlagt via PartIdType"),
    E020006010("d1835fe8-8098-4c5a-a7bd-cc29847d326b", "02.0006.010", "Værdien for DebitorkontoIdentifikationType ifm. ØIRPart kunne ikke findes i ØiR Klassifikation."),
    E020006011("430e6599-de1b-4c22-8f99-9749222e199e", "02.0006.011", "Værdien for DebitorkontoIdentifikationType stemmer ikke overens med angivelse af PartIdType"),
    E020006012("a4c107d6-47e7-434c-863f-ceaca69a2565", "02.0006.012", "Der mangler angivelse af rolle eller debitorkontoidentifikationstype for den ØiRPart, som er angivet"),
    E020006013("a920a5d5-e05e-43b4-947c-4e7058edf2ce", "02.0006.013", "Værdien for DebitorkontoIdentifikationType ifm. DebitorkontoIdentifikation kunne ikke findes i ØiR Klassifikation."),
    E020006014("60153805-9bf2-410c-b512-a0674c8fd6b1", "02.0006.014", "DebitorkontoIdentifikationen stemmer ikke overens med den angivne DebitorkontoIdentifikationType"),
    E020006015("48efca3d-8c73-403d-883c-5dfb3876addd", "02.0006.015", "Den angivne debitorkontoperiode er ikke valid. TilOgMedDato ligger før FraOgMedDato"),
    E020006016("8a545348-cd24-427a-b48d-e78a06dc67a5", "02.0006.016", "OprettetAfStruktur mangler ift. kravet, som knytter sig til PartIdType"),
    /**
     * Its title and E020007039's differ only by the trailing full stop here. String equality on
     * titles treats them as different although they read the same.
     */
    E020006017("76f9daa1-d53e-4a68-9deb-cc4b59d5c780", "02.0006.017", "Forretningsvarets omfang overstiger grænsen for debitorsystemets svarmulighed."),



    // 02.0007
    E020007001("86b968ca-b279-4e68-b0a9-b126878fbc34", "02.0007.001", "Debitorkonto findes ikke"),
    /**
     * The title here equals E020002231's exactly. E020005002 differs from both by an extra word,
     * so even near-identical titles cannot be relied on to group constants.
     */
    E020007002("bb6b45a6-81b8-43d0-b697-02d2f6a00ed8", "02.0007.002", "Systemet har ikke ret til at udføre ønskede handling på debitorkontoen"),
    E020007003("a52691c2-a59e-4183-b9ad-e27cfe9dda19", "02.0007.003", "IndbetalingNedreguleringens oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020007004("5877588b-be82-4046-bdb5-b18a4bd2314a", "02.0007.004", "IndbetalingNedreguleringBeløb er forskelligt fra den nedregulerede Indbetalings IndbetalingBeløb"),
    E020007005("c0fecbe6-6867-4474-8a04-3ce9e57839f5", "02.0007.005", "Indbetalingen, der ønskes nedreguleret, er ikke registreret i debitorsystemet"),

    E020007006("ea2a2c07-62a7-45ae-a482-433bb947f7a7", "02.0007.006", "Nedreguleringens årsagskode er ikke valid ift. fagsystemest sortiment"),
    E020007007("9c856d70-a32e-4a7b-9328-77dbbba9e59e", "02.0007.007", "Nedreguleringens årsagskode har ikke en mapning til årsagskode i debitorsystemet"),

    E020007008("0bf04f33-05ec-429b-a387-beb23b04e9eb", "02.0007.008", "Der kan ikke udledes en entydig FordringDækning ud fra den angivne indbetaling"),
    E020007009("48998242-383f-4a10-8688-93ec1ce58fc1", "02.0007.009", "Der kan ikke udledes en entydig InddrivelsesrenteDækning ud fra den angivne indbetaling"),
    E020007010("74fcc504-4594-4af1-83d6-fc0df3d48301", "02.0007.010", "Der kan ikke udledes en entydig OpkrævningsrenteDækning ud fra den angivne indbetaling"),
    E020007011("9ee04e97-9e95-4910-90b0-564e2f12bcd8", "02.0007.011", "Der kan ikke udledes en entydig RykkergebyrDækning ud fra den angivne indbetaling"),
    /**
     * The 02.0007 group skips 012 and otherwise runs in ascending order up to 041.
     */
    E020007013("a785fba6-a610-4f7e-950a-bea3e4beb6d1", "02.0007.013", "Indbetalingens oprettelsestidspunkt må ikke være senere end fremsendelsestidspunktet"),
    E020007014("35e40ebf-2b9c-42bd-ad68-52879225c1d9", "02.0007.014", "Orginsatorisk Reference findes ikke i fagsystemet sortiment"),
    E020007015("b68ea01b-03f8-4c43-8e30-fa88a6b6f53d", "02.0007.015", "Orginsatorisk Reference er ikke mappet til lokal værdi i debitorsystemet"),
    E020007016("76f49db8-8e84-4577-a3aa-6643fc20cd54", "02.0007.016", "PartIdType er ikke valid ift. fagsystemest sortiment"),
    E020007017("8e042f83-beda-49da-ad0a-b5da6b2b1e38", "02.0007.017", "PartIdType har ikke en mapning til partskoncept i debitorsystemet"),
    E020007018("3dcebf29-dfad-441f-8d18-83babd70776d", "02.0007.018", "PartId følger ikke reglen for formatering givet af PartIdType"),
    E020007019("80de670a-64bd-4b3d-b0aa-f703b4a8fedf", "02.0007.019", "Der mangler angivels af OprettetAfStruktur, som krævet for PartIdType"),
    E020007020("b2c89632-9d17-4a58-b7fd-f38b3c6f0d20", "02.0007.020", "Indbetalingens beløb må ikke overstige restancen på fordringen"),
    E020007021("36c095d4-1d23-4d4a-854d-416caeb13f18", "02.0007.021", "Fordringen er ikke registreret i debitorsystemet"),
    E020007022("ff0bac9a-3138-4f7b-9671-1d527101e5ad", "02.0007.022", "Fordringen tilhører ikke debitorkontoen"),
    E020007023("39b61860-1518-4031-beb6-a2ccda025071", "02.0007.023", "Indbetalingens beløb må ikke overstige restancen på inddrivelsesrenten"),
    E020007024("dfdf9e06-b302-4d42-b7f4-0d1fee4b8253", "02.0007.024", "Inddrivelsesrenten er ikke registreret i debitorsystemet"),
    E020007025("3cf40d95-cf62-4932-9714-43094307bea4", "02.0007.025", "Inddrivelsesrenten tilhører ikke debitorkontoen"),
    E020007026("01bef587-54f3-45cb-8fe8-5b4f879f8cdf", "02.0007.026", "Indbetalingens beløb må ikke overstige restancen på opkrævningsrenten"),
    E020007027("b529f382-8d43-4475-b98e-2f250f745ece", "02.0007.027", "Opkrævningsrenten er ikke registreret i debitorsystemet"),
    E020007028("ad83716f-300f-4be0-987f-07651b773903", "02.0007.028", "Opkrævningsrenten tilhører ikke debitorkontoen"),
    E020007029("2f619dc2-0a3e-4f8e-8d15-748d09357b1a", "02.0007.029", "Indbetalingens beløb må ikke overstige restancen på rykkergebyret"),
    E020007030("0e9d1326-e82f-44c9-9e80-55521ca6d590", "02.0007.030", "Rykkergebyret er ikke registreret i debitorsystemet"),
    E020007031("8acc446f-d012-4b47-bfc5-1ea71a20f806", "02.0007.031", "Rykkergebyret tilhører ikke debitorkontoen"),
    E020007032("4de0a035-c8c0-42a0-9b0b-a465fa894f46", "02.0007.032", "Debitorregistreringen findes allerede helt eller delvis registreret i debitorsystemet med med andre værdier"),
    E020007033("f79629cb-307e-4b63-bf58-5d281cf02611", "02.0007.033", "PartIdType er ikke valid ift. fagsystemets sortiment"),

    E020007034("13466d46-7325-4920-9b6f-839633e6a1c2", "02.0007.034", "PartIdType har ikke en mapning til partskoncept i debitorsystemet"),
    E020007035("fb1bee9f-45a8-4123-b8f5-c8f2cfd5e48d", "02.0007.035", "PartId har ikke det format, som er fastlagt via PartTypeId"),
    E020007036("e8beff63-0ed9-47d8-8bb1-928bb5d63ef2", "02.0007.036", "Der mangler angivelse af en parts-rolle"),
    E020007037("1ff60a30-3e98-4ae5-9666-77cfd5299c99", "02.0007.037", "Debitorkontotypen findes ikke i klassifikation"),
    E020007038("ca76c55c-9848-4fd9-9bf5-4b9247d58414", "02.0007.038", "Debitorkontotypen kan ikke mappes til lokal værdi i debitorsystemet"),
    E020007039("d7520c94-f526-4acc-bd91-48dac38b97b3", "02.0007.039", "Forretningsvarets omfang overstiger grænsen for debitorsystemets svarmulighed"),
    E020007040("9502a9e2-7d30-4cfa-b83e-b04e277c3bc1", "02.0007.040", "IndbetalingUnikIdentifikation er tidligere registreret \tIndbetalingUnikIdentifikation er tidligere registreret"),
    /**
     * The semicolon after this entry closes the constant list, and Java requires fields and
     * methods to come after it. A constant appended later must go before the semicolon, or the
     * semicolon must move with it.
     */
    E020007041("581fe9a1-d7a4-4e85-bc65-8337aff8a026", "02.0007.041", "IndbetalingNedreguleringUnikIdentifikation er tidligere registreret \tIndbetalingNedreguleringUnikIdentifikation er tidligere registreret");



    /**
     * Parsed once in the constructor, so the lookups compare UUID objects with equals instead of
     * reparsing text on each call. This is the only field that from and the static
     * getUserErrorCode match against.
     */
    private final UUID uuid;
    /**
     * The dotted code exactly as written in the entry. No code derives or checks its format.
     */
    private final String userErrorCode;
    /**
     * Free text returned by getTitle. As the duplicate titles above show, it is not unique across
     * constants, so nothing here looks constants up by it.
     */
    private final String title;

    /**
     * Enum constructors run once per constant, in declaration order, during class initialization.
     * Only the UUID text is converted; the code and title are stored as passed.
     */
    ErrorCode(String uuid, String userErrorCode, String title) {
        // UUID.fromString throws IllegalArgumentException on text it can't parse. Thrown here,
        // during class initialization, it surfaces as ExceptionInInitializerError, and later uses
        // of ErrorCode fail to load the class.
        this.uuid = UUID.fromString(uuid);
        this.userErrorCode = userErrorCode;
        this.title = title;
    }

    @Override
    public UUID getUuid() {
        // Returns the same UUID object on every call, because the field is final and set only
        // once.
        return uuid;
    }

    public String getUserErrorCode() {
        // Yields the dotted form, for example "02.0002.006" for E020002006. It has the same name
        // as the static method below but a different parameter list, so the two are overloads.
        return userErrorCode;
    }

    @Override
    public String getTitle() {
        // Returns the title exactly as declared, including any punctuation, quotation marks or
        // whitespace inside the string.
        return title;
    }

    /**
     * Searches linearly over every constant in declaration order and stops at the first whose UUID
     * equals the argument. values() builds a fresh array on each call, and a UUID that matches
     * nothing costs one equals check per constant. An unknown UUID, or a null argument, falls
     * through to return null, so callers must test the result before using it.
     */
    public static ErrorCode from(UUID uuid) {
        for (ErrorCode value : values()) {
            // UUID.equals compares the 128-bit value, so a UUID parsed elsewhere from the same
            // text matches. Because equals is called on the constant's own field, a null argument
            // is never dereferenced; it just never matches.
            if (value.getUuid().equals(uuid)) {
                return value;
            }
        }

        // Reached only when no constant's UUID equals the argument. It signals "unknown" without
        // throwing.
        return null;
    }

    /**
     * Runs the same scan as from, but for a non-null argument it returns text instead of null. A
     * UUID equal to E010003017's yields "01.0003.017", while a UUID matching no constant yields
     * its own 36-character hyphenated form.
     */
    public static String getUserErrorCode(UUID uuid) {
        for (ErrorCode value : values()) {
            if (value.getUuid().equals(uuid)) {
                // The first match in declaration order wins, so if two constants ever shared a
                // UUID, the one declared earlier would supply the code.
                return value.getUserErrorCode();
            }
        }

        // The fallback calls toString on the argument, so a null UUID throws NullPointerException
        // here, where from returns null. A caller can tell a resolved code from the fallback only
        // by the shape of the returned string: eleven characters with two dots versus a hyphenated
        // UUID.
        return uuid.toString();
    }


    /**
     * Tests membership in a freshly built set, so each call allocates one EnumSet. The answer
     * depends only on the constants named in getGeneralRequestVerificationErrors, not on group
     * prefixes or code values.
     */
    public boolean isGeneralRequestVerificationError() {
        return getGeneralRequestVerificationErrors().contains(this);
    }
    /**
     * Returns a new mutable EnumSet on every call, so a caller that adds or removes members
     * affects neither later callers nor isGeneralRequestVerificationError. It holds 21 constants:
     * 01.0001.001, 002 and 004; all fifteen 01.0003 entries; and 02.0002.006, 007 and 181.
     * Iterating it follows declaration order, whatever order the names are passed in.
     */
    public static EnumSet<ErrorCode> getGeneralRequestVerificationErrors() {
        // With more than five arguments EnumSet.of takes its varargs form. Naming a constant twice
        // would still leave a single member, because a set holds each constant at most once.
        return EnumSet.of(
                E010001001,
                E010001002,
                E010001004,
                E010003001,
                E010003002,
                E010003003,
                E010003004,
                E010003006,
                E010003007,
                E010003008,
                E010003014,
                E010003015,
                E010003016,
                E010003017,
                E010003018,
                E010003019,
                E010003020,
                E010003021,
                E020002006,
                E020002007,
                E020002181
        );
    }
}
