/*
 * Wraps the bytes of one cover image; only this package can construct it, and getData hands back
 * the stored array rather than a copy.
 */
package com.lorrovik.dl.client.administrationclient.coverimage;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(
        value = "EI_EXPOSE_REP",
        justification = ".data is always loaded from I/O and therefore not retained at the caller"
)
public class CoverImage {
    private final byte[] data;

    CoverImage(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
