/*
 * Holds a translation key and resolves it through Translations each time the message is requested.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.translation.client.Translations;

class DeleteAccountError {

  private String key;

  public DeleteAccountError(String translationKey) {
    this.key = translationKey;
  }

  public String getTranslatedMessage() {
    return Translations.translate(key);
  }
}
