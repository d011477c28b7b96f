/*
 * Checks the display values of an order line: the parts of the record joined into one text, and
 * the received count over the number of copies ordered, also after a refresh from another
 * instance.
 */
package com.lorrovik.dl.materialacquisition.order.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorrovik.dl.order.domain.OrderLineEntity;
import com.lorrovik.dl.order.domain.OrderLineRecordData;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import org.junit.jupiter.api.Test;

class OrderLineInfoTest {

    @Test
    void showsTheRecordInOneLineAndReceivedOfOrdered() {
        OrderLineEntity line = new OrderLineEntity();
        line.setNumberOfCopies(5);
        OrderLineRecordData record = new OrderLineRecordData();
        record.setTitle(new Title("Inferno"));
        // An edition of only a space counts as blank, so no extra comma appears between title and
        // publisher.
        record.setEdition(" ");
        record.setPublisher("Lindhardt og Ringhof, 2013");
        record.setAuthor(new Author("Dan Brown"));

        // The third argument is the received count, shown over the line's five copies as 2/5.
        OrderLineInfo info = new OrderLineInfo(record, null, 2L, line, false, false);
        // blank parts are left out
        assertEquals("Inferno, Lindhardt og Ringhof, 2013, Dan Brown", info.getOrderLineCompositeInformation());
        assertEquals("2/5", info.getReceivedAndOrderedMaterials());

        // no record data at all gives an empty text; a refresh recounts against the new line
        OrderLineInfo withoutRecord = new OrderLineInfo(null, null, 0L, line, false, false);
        assertEquals("", withoutRecord.getOrderLineCompositeInformation());
        OrderLineEntity moreCopies = new OrderLineEntity();
        moreCopies.setNumberOfCopies(8);
        // refresh takes the count 3 and the line with eight copies from the given info.
        withoutRecord.refresh(new OrderLineInfo(null, null, 3L, moreCopies, false, false));
        assertEquals("3/8", withoutRecord.getReceivedAndOrderedMaterials());
    }
}
