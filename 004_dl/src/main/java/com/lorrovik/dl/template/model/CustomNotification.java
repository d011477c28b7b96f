/*
 * Mutable title-and-message pair for a free-text notification to a loaner; unlike the other models
 * here it has setters, so its content can change after construction.
 */
package com.lorrovik.dl.template.model;

public class CustomNotification implements TemplateDataModel {

    private String title;
    private String message;

    public CustomNotification(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @DocTemplateDataModel(description = "Titlen på beskeden", example = "Vedr. xxx.")
    public String getTitle() {
        return title;
    }

    @DocTemplateDataModel(description = "Besked til låner", example = "Vi skriver til dig for at gøre opmærksom på...")
    public String getMessage() {
        return message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
