/*
 * Declares the JSON REST interface for an agency's task system under the path
 * "{agencyid}/tasksystem", covering work areas and tasks. Each method takes the agency from the
 * path and passes it through the @Library annotation. Reads and all task calls only need an
 * authenticated employee. Creating, changing or deleting work areas, and assigning them to users,
 * also need the CREATE_EDIT_DELETE_TASK_SYSTEM permission. Work-area and task data cross the
 * interface as WorkAreaDetailsDTO, TaskEntity and TaskSearchCriteriaDTO.
 */
package com.lorrovik.dl.tasksystembll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.tasksystem.domain.TaskEntity;
import com.lorrovik.dl.tasksystem.domain.TaskSearchCriteriaDTO;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.tasksystembll.domain.UpdateWorkAreaForUserDTO;
import com.lorrovik.dl.tasksystembll.domain.WorkAreaDetailsDTO;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("{agencyid}/tasksystem")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface TaskSystemBllResource {

    /**
     * Returns the work areas as plain entities without their auto tasks. Callers use
     * getWorkAreaDetails to get those.
     */
    @Path("/findWorkAreas")
    @KeycloakEmployeeAuthenticatedResource
    @GET
    List<WorkAreaEntity> findWorkAreas(@PathParam("agencyid") @Library final AgencyId agencyId);

    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_TASK_SYSTEM)
    WorkAreaDetailsDTO createWorkArea(@PathParam("agencyid") @Library final AgencyId agencyId,
                                   @Valid WorkAreaDetailsDTO workAreaDetails);

    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_TASK_SYSTEM)
    WorkAreaDetailsDTO updateWorkArea(@PathParam("agencyid") @Library final AgencyId agencyId,
                                   WorkAreaDetailsDTO workAreaDetails);

    /**
     * The id arrives as the request body rather than in the path, so clients must send a body with
     * DELETE.
     */
    @DELETE
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_TASK_SYSTEM)
    void deleteWorkArea(@PathParam("agencyid") @Library final AgencyId agencyId,
                        @NotNull Long workAreaId);

    /**
     * Takes one user and the full set of work area ids sent for that user in a single request.
     */
    @PUT
    @Path("/updateWorkAreasForUser")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_TASK_SYSTEM)
    void updateWorkAreasForUser(@PathParam("agencyid") @Library final AgencyId agencyId,
                        @Valid UpdateWorkAreaForUserDTO updateWorkAreaForUser);

    /**
     * The work area id is in the path here, unlike deleteWorkArea, which takes it in the body.
     */
    @GET
    @Path("/getWorkAreaDetails/{workAreaId}")
    @KeycloakEmployeeAuthenticatedResource
    WorkAreaDetailsDTO getWorkAreaDetails(@PathParam("agencyid") @Library final AgencyId agencyId,
                                   @PathParam("workAreaId") Long workAreaId);


    /**
     * Uses POST only so the search criteria can travel in the request body.
     */
    @Path("/findTasksBySearchCriteria")
    @KeycloakEmployeeAuthenticatedResource
    @POST
    List<TaskEntity> findTasksBySearchCriteria(@PathParam("agencyid") @Library final AgencyId agencyId, TaskSearchCriteriaDTO taskSearchCriteria);

    /**
     * Both createTask and updateTask use PUT and differ only by path. Unlike the work-area writes,
     * they need no extra permission.
     */
    @Path("createTask")
    @KeycloakEmployeeAuthenticatedResource
    @PUT
    TaskEntity createTask(@PathParam("agencyid") @Library final AgencyId agencyId, @Valid TaskEntity task);

    @Path("updateTask")
    @KeycloakEmployeeAuthenticatedResource
    @PUT
    TaskEntity updateTask(@PathParam("agencyid") @Library final AgencyId agencyId, @Valid TaskEntity task);

    /**
     * As with deleteWorkArea, the task id is the DELETE request's body.
     */
    @Path("deleteTask")
    @KeycloakEmployeeAuthenticatedResource
    @DELETE
    void deleteTask(@PathParam("agencyid") @Library final AgencyId agencyId, @NotNull Long taskId);
}
