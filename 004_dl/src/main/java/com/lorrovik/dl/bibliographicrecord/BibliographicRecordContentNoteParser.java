/*
 * Renders a bibliographic content note as plain text. The description comes first, then each
 * detail-information block, with a blank line between blocks. A block holds optional introductory
 * text, an optional subheading and one line per subfield. Blank parts are left out, and the result
 * always ends with a newline.
 */
package com.lorrovik.dl.bibliographicrecord;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNote;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNoteDetailInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNoteDetailInformationSubfields;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class BibliographicRecordContentNoteParser {

	private static final char NEW_LINE = '\n';
	private static final char LEFT_P = '(';
	private static final char RIGHT_P = ')';
	private static final char SPACE = ' ';
	private static final String COLON = ": ";

	private BibliographicRecordContentNoteParser() {
	}
	
	public static String getFormattedContentNoteDescriptionWithDetails(ContentNote contentNote) {

		StringBuilder sb = new StringBuilder();
		sb.append(StringUtils.isNotBlank(contentNote.getDescription()) ? contentNote.getDescription() : "");
		
		List<ContentNoteDetailInformation> detailInformationList = contentNote.getDetailInformation();
		
		// The blank line after the description is added only when both a description and details
		// exist, so a note without a description starts directly with its first block.
		if (detailInformationList.size() > 0 && StringUtils.isNotBlank(contentNote.getDescription())) {
			sb.append(NEW_LINE).append(NEW_LINE);			
		}
		
		if (detailInformationList.size() > 0) {
			sb.append(detailInformationList.stream().map(detailInf -> getDetailInformation(detailInf))
					.collect(Collectors.joining("\n\n")));
		}
		// A note with a blank description and no details still yields a single "\n".
		sb.append(NEW_LINE);
		return sb.toString();
	}

	private static String getDetailInformation(ContentNoteDetailInformation detailInformation) {
		StringBuilder sb = new StringBuilder();

		if (StringUtils.isNotBlank(detailInformation.getIntroductoryText())) {
			sb.append(detailInformation.getIntroductoryText()).append(NEW_LINE);
		}

		if (StringUtils.isNotBlank(detailInformation.getSubheading())) {
			sb.append(detailInformation.getSubheading()).append(NEW_LINE);
		}
		
		// Subfield rows are joined by single newlines with none after the last, so the caller's
		// "\n\n" join leaves exactly one blank line between blocks.
		sb.append(detailInformation.getDetailInformationSubFields().stream()
				.map(subfield -> getDetailInformationSubfieldRow(subfield)).collect(Collectors.joining(
						"\n")));
		return sb.toString();
	}
	
	private static String getDetailInformationSubfieldRow(ContentNoteDetailInformationSubfields subfields) {
		StringBuilder sb = new StringBuilder();
		
		if (StringUtils.isNotBlank(subfields.getCopyrightStatement())) {
			sb.append(subfields.getCopyrightStatement()).append(COLON);
		}
		
		if (StringUtils.isNotBlank(subfields.getTitle())) {
			sb.append(subfields.getTitle()).append(SPACE);
		}
		
		if (StringUtils.isNotBlank(subfields.getSubtitle())) {
			sb.append(subfields.getSubtitle()).append(SPACE);
		}
		
		if (StringUtils.isNotBlank(subfields.getParallelTitle())) {
			sb.append(LEFT_P).append(subfields.getParallelTitle()).append(RIGHT_P);
		}
		
		return sb.toString();
	}

}
