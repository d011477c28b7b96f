package com.lorrovik.dl.template.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Documents a {@link TemplateDataModel} implementation and the configuration keys that use it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DocTemplate {

    // Groups the documented template under a documentation heading whose text comes from
    // Chapter.getChapterTitle.
    Chapter chapter();

    /**
     * Title of the template as presented in the documentation.
     */
    String title();

    /**
     * The configuration keys responsible for actually using the template
     */
    ConfigurationKey[] configurationKeys();

    /**
     * Longer description of when it is used etc. (may contain multiple sentences)
     */
    String description();

    /**
     * Annotated keys specify where this template is actually put to use.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    @interface ConfigurationKey {

        /**
         * The configuration key that uses the template.
         */
        String key();

        /**
         * A description of what this configuration is meant for.
         */
        String description();
    }

    // Each constant holds the Danish heading shown for that chapter in the generated
    // documentation.
    enum Chapter {
        PRINT_MODELS("Printskabeloner"),
        NOTIFICATIONS("Notifikationer"),
        SMS_RESPONSES("SMS-svar"),
        EMAIL_VERIFICATION("Email-verifikation"),
        OTHER("Andre skabeloner");

        private final String chapterTitle;

        Chapter(String chapterTitle) {
            this.chapterTitle = chapterTitle;
        }

        public String getChapterTitle() {
            return chapterTitle;
        }
    }
}
