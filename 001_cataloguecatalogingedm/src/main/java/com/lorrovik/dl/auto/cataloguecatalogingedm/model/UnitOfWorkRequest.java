/*
 * Gathers nine lists of entity and relation commands, plus an end-user string, into one request
 * body that Jackson maps to and from JSON. Callers fill it either by handing over whole lists or
 * by adding and removing single commands. Every list starts empty, so add calls work at once, and
 * each add method creates a fresh list when a setter or the JSON left the field null. equals,
 * hashCode and toString all read the same ten fields in the same order.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("UnitOfWorkRequest")

public class UnitOfWorkRequest {

	/**
	 * Each list is created empty at construction, so a request built without commands of some kind
	 * serializes an empty array for it rather than null, unless a setter stores null.
	 */
	private List<CreateEntityCommand> createEntityCommands = new ArrayList<>();

	private List<UpdateEntityCommand> updateEntityCommands = new ArrayList<>();

	private List<DeleteEntityCommand> deleteEntityCommands = new ArrayList<>();

	private List<DeleteOrSkipRelationCommand> deleteOrSkipRelationCommands = new ArrayList<>();

	private List<CreateOrUpdateEntityCommand> createOrUpdateEntityCommands = new ArrayList<>();

	private List<CreateRelationCommand> createRelationCommands = new ArrayList<>();

	private List<CreateOrSkipRelationCommand> createOrSkipRelationCommands = new ArrayList<>();

	private List<DeleteRelationCommand> deleteRelationCommands = new ArrayList<>();

	private List<UpdateRelationCommand> updateRelationCommands = new ArrayList<>();

	/**
	 * Has no default and stays null until set.
	 */
	private String endUser;

	/**
	 * Stores the caller's list itself, not a copy; later add and remove calls change that list,
	 * and if it cannot be modified, as with List.of, they throw UnsupportedOperationException.
	 */
	public UnitOfWorkRequest createEntityCommands(List<CreateEntityCommand> createEntityCommands) {
		this.createEntityCommands = createEntityCommands;
		return this;
	}

	/**
	 * Get createEntityCommands
	 * 
	 * @return createEntityCommands
	 **/
	@JsonProperty("createEntityCommands")
	public List<CreateEntityCommand> getCreateEntityCommands() {
		return createEntityCommands;
	}

	/**
	 * When reading JSON, Jackson calls this only for keys that are present, so an absent key keeps
	 * the empty default while an explicit null stores null.
	 */
	@JsonProperty("createEntityCommands")
	public void setCreateEntityCommands(List<CreateEntityCommand> createEntityCommands) {
		this.createEntityCommands = createEntityCommands;
	}

	/**
	 * The item is appended without checks, so duplicates and null both go in, e.g. adding c1 twice
	 * to an empty list gives [c1, c1].
	 */
	public UnitOfWorkRequest addCreateEntityCommandsItem(CreateEntityCommand createEntityCommandsItem) {
		if (this.createEntityCommands == null) {
			this.createEntityCommands = new ArrayList<>();
		}
		this.createEntityCommands.add(createEntityCommandsItem);
		return this;
	}

	/**
	 * List.remove drops only the first element equal to the item, so with [c1, c1] one call leaves
	 * [c1]; a null item or a null list makes the call a no-op.
	 */
	public UnitOfWorkRequest removeCreateEntityCommandsItem(CreateEntityCommand createEntityCommandsItem) {
		if (createEntityCommandsItem != null && this.createEntityCommands != null) {
			this.createEntityCommands.remove(createEntityCommandsItem);
		}

		return this;
	}

	/**
	 * Passing null is allowed; the next addUpdateEntityCommandsItem call then starts a fresh empty
	 * list.
	 */
	public UnitOfWorkRequest updateEntityCommands(List<UpdateEntityCommand> updateEntityCommands) {
		this.updateEntityCommands = updateEntityCommands;
		return this;
	}

	/**
	 * Get updateEntityCommands
	 * 
	 * @return updateEntityCommands
	 **/
	@JsonProperty("updateEntityCommands")
	public List<UpdateEntityCommand> getUpdateEntityCommands() {
		return updateEntityCommands;
	}

	@JsonProperty("updateEntityCommands")
	public void setUpdateEntityCommands(List<UpdateEntityCommand> updateEntityCommands) {
		this.updateEntityCommands = updateEntityCommands;
	}

	public UnitOfWorkRequest addUpdateEntityCommandsItem(UpdateEntityCommand updateEntityCommandsItem) {
		if (this.updateEntityCommands == null) {
			this.updateEntityCommands = new ArrayList<>();
		}
		this.updateEntityCommands.add(updateEntityCommandsItem);
		return this;
	}

	public UnitOfWorkRequest removeUpdateEntityCommandsItem(UpdateEntityCommand updateEntityCommandsItem) {
		if (updateEntityCommandsItem != null && this.updateEntityCommands != null) {
			this.updateEntityCommands.remove(updateEntityCommandsItem);
		}

		return this;
	}

	/**
	 * Returns this, so whole lists and single items can be mixed in one chain, e.g.
	 * request.deleteEntityCommands(list).addDeleteEntityCommandsItem(cmd) appends cmd to list
	 * itself.
	 */
	public UnitOfWorkRequest deleteEntityCommands(List<DeleteEntityCommand> deleteEntityCommands) {
		this.deleteEntityCommands = deleteEntityCommands;
		return this;
	}

	/**
	 * Get deleteEntityCommands
	 * 
	 * @return deleteEntityCommands
	 **/
	@JsonProperty("deleteEntityCommands")
	public List<DeleteEntityCommand> getDeleteEntityCommands() {
		return deleteEntityCommands;
	}

	@JsonProperty("deleteEntityCommands")
	public void setDeleteEntityCommands(List<DeleteEntityCommand> deleteEntityCommands) {
		this.deleteEntityCommands = deleteEntityCommands;
	}

	public UnitOfWorkRequest addDeleteEntityCommandsItem(DeleteEntityCommand deleteEntityCommandsItem) {
		if (this.deleteEntityCommands == null) {
			this.deleteEntityCommands = new ArrayList<>();
		}
		this.deleteEntityCommands.add(deleteEntityCommandsItem);
		return this;
	}

	/**
	 * Matching uses DeleteEntityCommand's equals, so whether a separate object with equal content
	 * removes the stored one depends on that class.
	 */
	public UnitOfWorkRequest removeDeleteEntityCommandsItem(DeleteEntityCommand deleteEntityCommandsItem) {
		if (deleteEntityCommandsItem != null && this.deleteEntityCommands != null) {
			this.deleteEntityCommands.remove(deleteEntityCommandsItem);
		}

		return this;
	}

	public UnitOfWorkRequest deleteOrSkipRelationCommands(
			List<DeleteOrSkipRelationCommand> deleteOrSkipRelationCommands) {
		this.deleteOrSkipRelationCommands = deleteOrSkipRelationCommands;
		return this;
	}

	/**
	 * Get deleteOrSkipRelationCommands
	 * 
	 * @return deleteOrSkipRelationCommands
	 **/
	@JsonProperty("deleteOrSkipRelationCommands")
	public List<DeleteOrSkipRelationCommand> getDeleteOrSkipRelationCommands() {
		return deleteOrSkipRelationCommands;
	}

	@JsonProperty("deleteOrSkipRelationCommands")
	public void setDeleteOrSkipRelationCommands(List<DeleteOrSkipRelationCommand> deleteOrSkipRelationCommands) {
		this.deleteOrSkipRelationCommands = deleteOrSkipRelationCommands;
	}

	public UnitOfWorkRequest addDeleteOrSkipRelationCommandsItem(
			DeleteOrSkipRelationCommand deleteOrSkipRelationCommandsItem) {
		if (this.deleteOrSkipRelationCommands == null) {
			this.deleteOrSkipRelationCommands = new ArrayList<>();
		}
		// List order is the order of add calls; nothing here sorts or groups the commands.
		this.deleteOrSkipRelationCommands.add(deleteOrSkipRelationCommandsItem);
		return this;
	}

	public UnitOfWorkRequest removeDeleteOrSkipRelationCommandsItem(
			DeleteOrSkipRelationCommand deleteOrSkipRelationCommandsItem) {
		if (deleteOrSkipRelationCommandsItem != null && this.deleteOrSkipRelationCommands != null) {
			this.deleteOrSkipRelationCommands.remove(deleteOrSkipRelationCommandsItem);
		}

		return this;
	}

	public UnitOfWorkRequest createOrUpdateEntityCommands(
			List<CreateOrUpdateEntityCommand> createOrUpdateEntityCommands) {
		this.createOrUpdateEntityCommands = createOrUpdateEntityCommands;
		return this;
	}

	/**
	 * Get createOrUpdateEntityCommands
	 * 
	 * @return createOrUpdateEntityCommands
	 **/
	@JsonProperty("createOrUpdateEntityCommands")
	public List<CreateOrUpdateEntityCommand> getCreateOrUpdateEntityCommands() {
		return createOrUpdateEntityCommands;
	}

	@JsonProperty("createOrUpdateEntityCommands")
	public void setCreateOrUpdateEntityCommands(List<CreateOrUpdateEntityCommand> createOrUpdateEntityCommands) {
		// Replaces the previous list outright; its items are not carried over into the new one.
		this.createOrUpdateEntityCommands = createOrUpdateEntityCommands;
	}

	public UnitOfWorkRequest addCreateOrUpdateEntityCommandsItem(
			CreateOrUpdateEntityCommand createOrUpdateEntityCommandsItem) {
		if (this.createOrUpdateEntityCommands == null) {
			this.createOrUpdateEntityCommands = new ArrayList<>();
		}
		this.createOrUpdateEntityCommands.add(createOrUpdateEntityCommandsItem);
		return this;
	}

	public UnitOfWorkRequest removeCreateOrUpdateEntityCommandsItem(
			CreateOrUpdateEntityCommand createOrUpdateEntityCommandsItem) {
		if (createOrUpdateEntityCommandsItem != null && this.createOrUpdateEntityCommands != null) {
			this.createOrUpdateEntityCommands.remove(createOrUpdateEntityCommandsItem);
		}

		return this;
	}

	/**
	 * The relation command lists are kept apart from the entity command lists, and this class
	 * holds no link between a relation command and any entity command.
	 */
	public UnitOfWorkRequest createRelationCommands(List<CreateRelationCommand> createRelationCommands) {
		this.createRelationCommands = createRelationCommands;
		return this;
	}

	/**
	 * Get createRelationCommands
	 * 
	 * @return createRelationCommands
	 **/
	@JsonProperty("createRelationCommands")
	public List<CreateRelationCommand> getCreateRelationCommands() {
		return createRelationCommands;
	}

	@JsonProperty("createRelationCommands")
	public void setCreateRelationCommands(List<CreateRelationCommand> createRelationCommands) {
		this.createRelationCommands = createRelationCommands;
	}

	public UnitOfWorkRequest addCreateRelationCommandsItem(CreateRelationCommand createRelationCommandsItem) {
		if (this.createRelationCommands == null) {
			this.createRelationCommands = new ArrayList<>();
		}
		this.createRelationCommands.add(createRelationCommandsItem);
		return this;
	}

	/**
	 * Returns this whether or not anything was removed; the list itself has to be inspected to
	 * learn if the item was found.
	 */
	public UnitOfWorkRequest removeCreateRelationCommandsItem(CreateRelationCommand createRelationCommandsItem) {
		if (createRelationCommandsItem != null && this.createRelationCommands != null) {
			this.createRelationCommands.remove(createRelationCommandsItem);
		}

		return this;
	}

	public UnitOfWorkRequest createOrSkipRelationCommands(
			List<CreateOrSkipRelationCommand> createOrSkipRelationCommands) {
		this.createOrSkipRelationCommands = createOrSkipRelationCommands;
		return this;
	}

	/**
	 * Get createOrSkipRelationCommands
	 * 
	 * @return createOrSkipRelationCommands
	 **/
	@JsonProperty("createOrSkipRelationCommands")
	public List<CreateOrSkipRelationCommand> getCreateOrSkipRelationCommands() {
		return createOrSkipRelationCommands;
	}

	@JsonProperty("createOrSkipRelationCommands")
	public void setCreateOrSkipRelationCommands(List<CreateOrSkipRelationCommand> createOrSkipRelationCommands) {
		// Because the reference is kept, handing the same list to several requests means an add
		// through one of them shows up in all.
		this.createOrSkipRelationCommands = createOrSkipRelationCommands;
	}

	public UnitOfWorkRequest addCreateOrSkipRelationCommandsItem(
			CreateOrSkipRelationCommand createOrSkipRelationCommandsItem) {
		if (this.createOrSkipRelationCommands == null) {
			this.createOrSkipRelationCommands = new ArrayList<>();
		}
		this.createOrSkipRelationCommands.add(createOrSkipRelationCommandsItem);
		return this;
	}

	public UnitOfWorkRequest removeCreateOrSkipRelationCommandsItem(
			CreateOrSkipRelationCommand createOrSkipRelationCommandsItem) {
		if (createOrSkipRelationCommandsItem != null && this.createOrSkipRelationCommands != null) {
			this.createOrSkipRelationCommands.remove(createOrSkipRelationCommandsItem);
		}

		return this;
	}

	public UnitOfWorkRequest deleteRelationCommands(List<DeleteRelationCommand> deleteRelationCommands) {
		this.deleteRelationCommands = deleteRelationCommands;
		return this;
	}

	/**
	 * Get deleteRelationCommands
	 * 
	 * @return deleteRelationCommands
	 **/
	@JsonProperty("deleteRelationCommands")
	public List<DeleteRelationCommand> getDeleteRelationCommands() {
		return deleteRelationCommands;
	}

	@JsonProperty("deleteRelationCommands")
	public void setDeleteRelationCommands(List<DeleteRelationCommand> deleteRelationCommands) {
		this.deleteRelationCommands = deleteRelationCommands;
	}

	/**
	 * Works on whatever list the field holds at the moment of the call, including one swapped in
	 * by the setter just before.
	 */
	public UnitOfWorkRequest addDeleteRelationCommandsItem(DeleteRelationCommand deleteRelationCommandsItem) {
		if (this.deleteRelationCommands == null) {
			this.deleteRelationCommands = new ArrayList<>();
		}
		this.deleteRelationCommands.add(deleteRelationCommandsItem);
		return this;
	}

	public UnitOfWorkRequest removeDeleteRelationCommandsItem(DeleteRelationCommand deleteRelationCommandsItem) {
		if (deleteRelationCommandsItem != null && this.deleteRelationCommands != null) {
			this.deleteRelationCommands.remove(deleteRelationCommandsItem);
		}

		return this;
	}

	public UnitOfWorkRequest updateRelationCommands(List<UpdateRelationCommand> updateRelationCommands) {
		this.updateRelationCommands = updateRelationCommands;
		return this;
	}

	/**
	 * Get updateRelationCommands
	 * 
	 * @return updateRelationCommands
	 **/
	@JsonProperty("updateRelationCommands")
	public List<UpdateRelationCommand> getUpdateRelationCommands() {
		return updateRelationCommands;
	}

	@JsonProperty("updateRelationCommands")
	public void setUpdateRelationCommands(List<UpdateRelationCommand> updateRelationCommands) {
		this.updateRelationCommands = updateRelationCommands;
	}

	public UnitOfWorkRequest addUpdateRelationCommandsItem(UpdateRelationCommand updateRelationCommandsItem) {
		if (this.updateRelationCommands == null) {
			this.updateRelationCommands = new ArrayList<>();
		}
		this.updateRelationCommands.add(updateRelationCommandsItem);
		return this;
	}

	/**
	 * As with the other remove methods, only the first equal element goes, and a missing item
	 * leaves the list unchanged.
	 */
	public UnitOfWorkRequest removeUpdateRelationCommandsItem(UpdateRelationCommand updateRelationCommandsItem) {
		if (updateRelationCommandsItem != null && this.updateRelationCommands != null) {
			this.updateRelationCommands.remove(updateRelationCommandsItem);
		}

		return this;
	}

	/**
	 * Get endUser
	 * 
	 * @return endUser
	 **/
	@JsonProperty("endUser")
	public String getEndUser() {
		// The only field that is not a list: it has no add or remove form and no default value.
		return endUser;
	}

	public UnitOfWorkRequest endUser(String endUser) {
		this.endUser = endUser;
		return this;
	}

	@JsonProperty("endUser")
	public void setEndUser(String endUser) {
		this.endUser = endUser;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// A subclass instance never equals a UnitOfWorkRequest, even when all fields match.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		UnitOfWorkRequest unitOfWorkRequest = (UnitOfWorkRequest) o;
		// Lists compare element by element in order, so the same commands added in another order
		// make two requests unequal, and an empty list never equals a null one.
		return Objects.equals(this.createEntityCommands, unitOfWorkRequest.createEntityCommands)
				&& Objects.equals(this.updateEntityCommands, unitOfWorkRequest.updateEntityCommands)
				&& Objects.equals(this.deleteEntityCommands, unitOfWorkRequest.deleteEntityCommands)
				&& Objects.equals(this.deleteOrSkipRelationCommands, unitOfWorkRequest.deleteOrSkipRelationCommands)
				&& Objects.equals(this.createOrUpdateEntityCommands, unitOfWorkRequest.createOrUpdateEntityCommands)
				&& Objects.equals(this.createRelationCommands, unitOfWorkRequest.createRelationCommands)
				&& Objects.equals(this.createOrSkipRelationCommands, unitOfWorkRequest.createOrSkipRelationCommands)
				&& Objects.equals(this.deleteRelationCommands, unitOfWorkRequest.deleteRelationCommands)
				&& Objects.equals(this.updateRelationCommands, unitOfWorkRequest.updateRelationCommands)
				&& Objects.equals(this.endUser, unitOfWorkRequest.endUser);
	}

	@Override
	public int hashCode() {
		// Hashes the ten fields that equals compares; since the lists are mutable, adding a
		// command after the request is used as a HashSet element or map key changes this hash.
		return Objects.hash(createEntityCommands, updateEntityCommands, deleteEntityCommands,
				deleteOrSkipRelationCommands, createOrUpdateEntityCommands, createRelationCommands,
				createOrSkipRelationCommands, deleteRelationCommands, updateRelationCommands, endUser);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class UnitOfWorkRequest {\n");

		// Each list prints through its own toString, so its commands appear between brackets, and
		// a null list shows as null.
		sb.append("    createEntityCommands: ").append(toIndentedString(createEntityCommands)).append("\n");
		sb.append("    updateEntityCommands: ").append(toIndentedString(updateEntityCommands)).append("\n");
		sb.append("    deleteEntityCommands: ").append(toIndentedString(deleteEntityCommands)).append("\n");
		sb.append("    deleteOrSkipRelationCommands: ").append(toIndentedString(deleteOrSkipRelationCommands))
				.append("\n");
		sb.append("    createOrUpdateEntityCommands: ").append(toIndentedString(createOrUpdateEntityCommands))
				.append("\n");
		sb.append("    createRelationCommands: ").append(toIndentedString(createRelationCommands)).append("\n");
		sb.append("    createOrSkipRelationCommands: ").append(toIndentedString(createOrSkipRelationCommands))
				.append("\n");
		sb.append("    deleteRelationCommands: ").append(toIndentedString(deleteRelationCommands)).append("\n");
		sb.append("    updateRelationCommands: ").append(toIndentedString(updateRelationCommands)).append("\n");
		sb.append("    endUser: ").append(toIndentedString(endUser)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		// Indents nested lines by four extra spaces, e.g. a list whose text is "[a\nb]" prints as
		// "[a\n    b]" under its label.
		return o.toString().replace("\n", "\n    ");
	}
}
