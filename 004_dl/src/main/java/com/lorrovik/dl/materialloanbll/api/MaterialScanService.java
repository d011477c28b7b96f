/*
 * Declares the single scan entry point, which turns a MaterialScanInput into a MaterialScanOutput.
 */
package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;

public interface MaterialScanService {
  MaterialScanOutput scanMaterial(MaterialScanInput input);
}
