/*
 * Holds three required strings for copying a record and is built with a fluent Builder. The
 * Builder fills one instance; build rejects it with a NullPointerException if any field is still
 * null, and returns that same instance rather than a copy.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic;

import java.util.Objects;

public class CopyRecordArguments {

    private String templateName;
    private String template;
    private String recordToCopy;

    public static class Builder {

        /**
         * One instance per Builder; each setter writes straight into it.
         */
        private CopyRecordArguments objToBuild = new CopyRecordArguments();

        public Builder templateName(String templateName) {
            objToBuild.templateName = templateName;
            return this;
        }

        public Builder template(String template) {
            objToBuild.template = template;
            return this;
        }

        public Builder recordToCopy(String recordToCopy) {
            objToBuild.recordToCopy = recordToCopy;
            return this;
        }


        /**
         * All three fields must be set, in any order, before build succeeds.
         */
        public CopyRecordArguments build() {
            Objects.requireNonNull(objToBuild.templateName);
            Objects.requireNonNull(objToBuild.template);
            Objects.requireNonNull(objToBuild.recordToCopy);

            return objToBuild;
        }

        /**
         * Lets callers read the template name before build is called.
         */
        public String getTemplateName() {
            return objToBuild.templateName;
        }

    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplate() {
        return template;
    }

    public String getRecordToCopy() {
        return recordToCopy;
    }
}
