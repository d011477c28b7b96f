/*
 * Binds one AuthenticationPrompt element: a required PromptOutput, a required PromptInput and an
 * optional Ext, written in that order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * How an agency asks for authentication: the prompt shown and the input expected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "promptOutput",
    "promptInput",
    "ext"
})
@XmlRootElement(name = "AuthenticationPrompt")
public class AuthenticationPrompt {

    // Both prompt parts are marked required, but when JAXB reads a document that lacks either one,
    // it leaves that field null unless schema validation is set on the unmarshaller.
    @XmlElement(name = "PromptOutput", required = true)
    protected PromptOutput promptOutput;
    @XmlElement(name = "PromptInput", required = true)
    protected PromptInput promptInput;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public PromptOutput getPromptOutput() {
        return promptOutput;
    }

    public void setPromptOutput(final PromptOutput value) {
        this.promptOutput = value;
    }

    public PromptInput getPromptInput() {
        return promptInput;
    }

    public void setPromptInput(final PromptInput value) {
        this.promptInput = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
