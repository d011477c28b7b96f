/*
 * Exposes the task system as JSON REST endpoints under an agency-scoped path, with each method
 * taking the agency from the {agencyid} path segment. Lookups and task operations need only an
 * authenticated employee, while creating, updating and deleting work areas and changing a user's
 * work areas need the CREATE_EDIT_DELETE_TASK_SYSTEM permission. Parameters marked @Valid or
 * @NotNull have their constraints checked before the method runs.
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

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("{agencyid}/tasksystem")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface TaskSystemBllResource {

    @Path("/findWorkAreas")
    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<WorkAreaEntity> findWorkAreas(@PathParam("agencyid") @Library AgencyId agencyId);

    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_TASK_SYSTEM)
    WorkAreaDetailsDTO createWorkArea(@PathParam("agencyid") @Library AgencyId agencyId, @Valid WorkAreaDetailsDTO workAreaDetailsDTO);

    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_TASK_SYSTEM)
    WorkAreaDetailsDTO updateWorkArea(@PathParam("agencyid") @Library AgencyId agencyId, WorkAreaDetailsDTO workAreaDetailsDTO);

    @DELETE
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_TASK_SYSTEM)
    void deleteWorkArea(@PathParam("agencyid") @Library AgencyId agencyId, @NotNull Long workAreaId);

    @Path("/updateWorkAreasForUser")
    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_TASK_SYSTEM)
    void updateWorkAreasForUser(@PathParam("agencyid") @Library AgencyId agencyId,
                                @Valid UpdateWorkAreaForUserDTO updateWorkAreaForUserDTO);

    /**
     * Takes two path parameters: the agency from the class-level path and workAreaId from this
     * one.
     */
    @Path("/getWorkAreaDetails/{workAreaId}")
    @GET
    @KeycloakEmployeeAuthenticatedResource
    WorkAreaDetailsDTO getWorkAreaDetails(@PathParam("agencyid") @Library AgencyId agencyId,
                                          @PathParam("workAreaId") Long workAreaId);

    /**
     * Uses POST so that the search criteria can be sent as a JSON body.
     */
    @Path("/findTasksBySearchCriteria")
    @POST
    @KeycloakEmployeeAuthenticatedResource
    List<TaskEntity> findTasksBySearchCriteria(@PathParam("agencyid") @Library AgencyId agencyId,
                                               TaskSearchCriteriaDTO taskSearchCriteriaDTO);

    /**
     * The path has no leading slash, unlike those above; JAX-RS joins both forms to the class path
     * the same way.
     */
    @Path("createTask")
    @PUT
    @KeycloakEmployeeAuthenticatedResource
    TaskEntity createTask(@PathParam("agencyid") @Library AgencyId agencyId, @Valid TaskEntity task);

    @Path("updateTask")
    @PUT
    @KeycloakEmployeeAuthenticatedResource
    TaskEntity updateTask(@PathParam("agencyid") @Library AgencyId agencyId, @Valid TaskEntity task);

    /**
     * As with deleteWorkArea, the task id is the request body rather than a path segment, and each
     * call takes a single id, while the service's deleteTasks takes a Set.
     */
    @Path("deleteTask")
    @DELETE
    @KeycloakEmployeeAuthenticatedResource
    void deleteTask(@PathParam("agencyid") @Library AgencyId agencyId, @NotNull Long taskId);
}
