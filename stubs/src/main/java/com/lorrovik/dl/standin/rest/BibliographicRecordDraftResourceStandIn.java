// Stand-in for the library system's server (not part of the code): BibliographicRecordDraftResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDraftResource;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftEntity;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftListItem;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Cataloguing drafts ("bibliographicRecordDrafts"): MarcXchange records saved before they are published. */
public class BibliographicRecordDraftResourceStandIn extends AcquisitionStandInResource implements BibliographicRecordDraftResource {
    static final String DRAFTS = "bibliographicRecordDrafts";

    public BibliographicRecordDraftResourceStandIn(StandInContext context) {
        super(context);
    }

    /** The list shows the faust number (001 a) and title (245 a) read from each draft's record. */
    @Override
    public List<BibliographicRecordDraftListItem> getBibliographicRecordDraftListItems(AgencyId agencyId) {
        List<BibliographicRecordDraftListItem> items = new ArrayList<>();
        for (BibliographicRecordDraftEntity draft : list(agencyId, DRAFTS, BibliographicRecordDraftEntity.class)) {
            BibliographicRecordDraftListItem item = new BibliographicRecordDraftListItem();
            item.setId(draft.getId());
            item.setCreatedBy(draft.getAuditTrail().getCreatedBy());
            item.setModifiedBy(draft.getAuditTrail().getModifiedBy());
            item.setModificationTime(draft.getAuditTrail().getModifiedTime() != null
                ? draft.getAuditTrail().getModifiedTime() : draft.getAuditTrail().getCreatedTime());
            item.setFaustNumber(subfield(draft.getMarcXchange(), "001", "a"));
            String title = subfield(draft.getMarcXchange(), "245", "a");
            item.setTitle(title == null ? Title.NULL_TITLE : new Title(title));
            items.add(item);
        }
        return items;
    }

    @Override
    public BibliographicRecordDraftEntity getBibliographicRecordDraft(AgencyId agencyId, Long id) {
        return byId(agencyId, DRAFTS, id, BibliographicRecordDraftEntity.class);
    }

    @Override
    public BibliographicRecordDraftEntity create(AgencyId agencyId, String templateName, String content) {
        BibliographicRecordDraftEntity draft = new BibliographicRecordDraftEntity();
        draft.setAgencyId(agencyId);
        draft.setTemplateName(templateName);
        draft.setMarcXchange(content);
        return created(agencyId, DRAFTS, draft);
    }

    @Override
    public BibliographicRecordDraftEntity update(AgencyId agencyId, BibliographicRecordDraftEntity draft) {
        return changed(agencyId, DRAFTS, draft);
    }

    @Override
    public void delete(AgencyId agencyId, Long id) {
        delete(agencyId, DRAFTS, id);
    }

    /** The first value of a subfield of a MarcXchange data field, or null. */
    static String subfield(String marcXchange, String tag, String code) {
        if (marcXchange == null) {
            return null;
        }
        Matcher field = Pattern.compile("<(?:\\w+:)?datafield[^>]*tag=\"" + tag + "\"[^>]*>(.*?)</(?:\\w+:)?datafield>", Pattern.DOTALL)
            .matcher(marcXchange);
        if (!field.find()) {
            return null;
        }
        Matcher subfield = Pattern.compile("<(?:\\w+:)?subfield[^>]*code=\"" + code + "\"[^>]*>(.*?)</(?:\\w+:)?subfield>", Pattern.DOTALL)
            .matcher(field.group(1));
        return subfield.find() ? subfield.group(1).trim() : null;
    }
}
