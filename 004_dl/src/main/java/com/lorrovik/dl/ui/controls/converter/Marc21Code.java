/*
 * A serializable pair of a code and its translated text, both fixed in the constructor.
 * Marc21CodeConverter shows the translation part.
 */
package com.lorrovik.dl.ui.controls.converter;

import java.io.Serializable;

public class Marc21Code implements Serializable {
    /**
     * A fixed serialization id; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -7202841298504033925L;
    private final String code;
    private final String codeTanslation;

    public Marc21Code(String code, String codeTanslation) {
        this.code = code;
        this.codeTanslation = codeTanslation;
    }

    public String getCode() {
        return code;
    }

    public String getCodeTanslation() {
        return codeTanslation;
    }
}
