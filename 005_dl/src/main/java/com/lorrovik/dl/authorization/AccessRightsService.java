package com.lorrovik.dl.authorization;

import java.util.List;

/**
 * Query all access rights.
 */
public interface AccessRightsService {
    /**
     * Returns every access right with no agency filter.
     */
    List<AccessRightEntity> getAccessRights();
}
