/*
 * Empty model whose only role is to carry @DocTemplate metadata. It files the personal-data
 * template under the OTHER chapter with two configuration keys: one for an HTML view of
 * personal-data handling and one used in notifications through data.privacyPolicy. It exposes no
 * data.
 */
package com.lorrovik.dl.template.model;

@DocTemplate(
        chapter = DocTemplate.Chapter.OTHER,
        title = "Behandling af persondata",
        description = "Tekst om behandling af persondata",
        configurationKeys = {
            @DocTemplate.ConfigurationKey(
                key = "customer.privacy.policy.configuration",
                description = "HTML-skabelon der kan benyttes til at vise behandling af persondata i Cicero Surf og l\\u00E5neroprettelses-modulet."
            ),
            @DocTemplate.ConfigurationKey(
                key = "notification.privacy.policy.configuration",
                description = "HTML-skabelon med privatlivspolitik (behandling af persondata) til brug i notifikationer via data.privacyPolicy."
            )
        }
)
public class CustomerPrivacyPolicyModel implements TemplateDataModel {
}
