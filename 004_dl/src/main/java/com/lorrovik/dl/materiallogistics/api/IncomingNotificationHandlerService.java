package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogisticsInformationEntity;

import java.util.Optional;

/**
 * A service providing the lookups and actions needed when handling incoming notifications.
 */
public interface IncomingNotificationHandlerService {

    /**
     * Gets a {@link LoanerEntity} from the persistence layer by its id.
     *
     * @param loanerId the id of the {@link LoanerEntity}
     * @return the {@link LoanerEntity}
     */
    LoanerEntity getLoanerById(Long loanerId);

    /**
     * Whether the {@link Material} belonging to the given volume id is linked to a reservation.
     *
     * @param volumeId the volume id of the {@link Material} to check
     * @return whether the {@link Material} belonging to the given volume id is linked to a reservation
     */
    boolean isMaterialLinkedToReservation(Long volumeId);

    /**
     * Gets a {@link DepartmentDescriptorEntity} from the persistence layer by its id.
     *
     * @param departmentDescriptorId the id of the {@link DepartmentDescriptorEntity}
     * @return the {@link DepartmentDescriptorEntity}
     */
    DepartmentDescriptorEntity getDepartmentDescriptorById(Long departmentDescriptorId);

    /**
     * Handles a created {@link MaterialLogisticsInformationEntity}.
     *
     * @param materialLogisticsInformationEntity the created {@link MaterialLogisticsInformationEntity} to handle
     */
    void handleCreatedLogisticsInformation(MaterialLogisticsInformationEntity materialLogisticsInformationEntity);

    /**
     * Gets the {@link MaterialLogisticsInformationEntity} on the given {@link Material}.
     *
     * @param material the {@link Material} to get {@link MaterialLogisticsInformationEntity} from
     * @return the {@link MaterialLogisticsInformationEntity} of the {@link Material}
     */
    Optional<MaterialLogisticsInformationEntity> getMaterialLogisticsInformation(Material material);

    /**
     * Throws an exception with the given message.
     *
     * @param message the message of the thrown exception
     */
    void throwException(String message);

}
