/*
 * Service contract that supplies the server's version as an FbsVersionDTO.
 */
package com.lorrovik.dl.fbsversion.api;

import com.lorrovik.dl.fbsversion.domain.FbsVersionDTO;

public interface FbsVersionService {

    FbsVersionDTO getServerVersion();

}
