/*
 * Collects the read results of one set, skipping repeated sequence numbers, and reports completion
 * when the distinct count equals the item count taken from the first result.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

import java.util.ArrayList;
import java.util.List;

public class MaterialSetList {
    private List<MaterialSet> materialSets = new ArrayList<>();
    private int numberOfItems;

    public MaterialSetList(ExtendedRFIDReadResult extendedRFIDReadResult) {
        materialSets.add(new MaterialSet(extendedRFIDReadResult));
        // Item counts carried by later results are ignored.
        this.numberOfItems = extendedRFIDReadResult.getNumberOfItems();
    }

    public void addMaterialSet(ExtendedRFIDReadResult extendedRFIDReadResult) {
        if(sequenceNumberExists(extendedRFIDReadResult)) return;
        materialSets.add(new MaterialSet(extendedRFIDReadResult));
    }

    private boolean sequenceNumberExists(ExtendedRFIDReadResult extendedRFIDReadResult) {
        return materialSets.stream()
                .filter(m -> m.getSeqNumber() == extendedRFIDReadResult.getSeqNum())
                .findFirst()
                .isPresent();
    }

    public boolean isComplete() {
        // Example: a count of 3 and sequence numbers 1, 2, 2, 3 give three entries, so this
        // returns true; a fourth distinct number makes it false.
        return this.numberOfItems == materialSets.size();
    }
}
