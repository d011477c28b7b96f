package com.lorrovik.dl.domain;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

import java.io.Serializable;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.apache.commons.lang3.StringUtils;

/**
 * Interface to be implemented by each POJO model that represents a persistent entity.
 */
public interface Persistable extends Serializable, HasLongId {
	/**
	 * Returns the entity name associated to the passed class.
	 * 
	 * @param entClass
	 *            the class to convert into entity name; not <b>null</b>
	 * @return the entity name associated to the passed class; not blank
	 */
	static String entityName(Class<?> entClass) {
		Entity entAnnot = entClass.getAnnotation(Entity.class);
		String entName = entAnnot != null ? entAnnot.name() : null;

		// An empty @Entity name falls back to the simple class name, as JPA does by default.
		if (StringUtils.isBlank(entName)) {
			entName = entClass.getSimpleName();
		}

		return entName;
	}

	/**
	 * Returns the table name associated to the passed class.
	 * 
	 * @param entClass
	 *            the class to convert into table name; not <b>null</b>
	 * @return the table name associated to the passed class; not blank
	 */
	static String tableName(Class<?> entClass) {
		Table tabAnnot = entClass.getAnnotation(Table.class);
		// A subclass using single-table inheritance has no table of its own, so the lookup
		// recurses up to the parent's @Table.
		if ((tabAnnot == null) && entClass.isAnnotationPresent(DiscriminatorValue.class)) {
			// a discriminated subclass without its own table takes the table name from its superclass
			return tableName(entClass.getSuperclass());
		}

		String tabName = tabAnnot != null ? tabAnnot.name() : null;

		if (StringUtils.isBlank(tabName)) {
			// Without a table name the entity name is used, so @Entity(name) also sets the table.
			tabName = entityName(entClass);
		} else if (tabName.startsWith("[") && tabName.endsWith("]")) {
			// strip the '[]' quoting around the table name
			tabName = StringUtils.substringBetween(tabName, "[", "]");
		}

		return tabName;
	}

	/**
	 * Ensures the passed entity is not <b>null</b>.
	 * 
	 * @param ent
	 *            the entity to check for nullability; maybe <b>null</b>
	 * @throws LibraryException
	 *             if the passed entity is <b>null</b>
	 */
	static void checkEntity(Persistable ent) {
		if (ent == null) {
			throw new LibraryException(ErrorType.INVALID_PARAMETER, "The entity cannot be null");
		}
	}

	/**
	 * Ensures the passed id is not <b>null</b>.
	 * 
	 * @param id
	 *            the id to check for nullability; maybe <b>null</b>
	 * @throws LibraryException
	 *             if the passed id is <b>null</b>
	 */
	static void checkId(Long id) {
		if (id == null) {
			throw new LibraryException(ErrorType.INVALID_PARAMETER, "The primary key cannot be null");
		}
	}

	/**
	 * Ensures the passed entity has a not <b>null</b> id set.
	 * 
	 * @param ent
	 *            the entity to check for a set primary key; not <b>null</b>
	 * @throws LibraryException
	 *             if the entity is <b>null</b> or its primary key is not set
	 */
	static void checkId(Persistable ent) {
		// Null is rejected before getId is called, giving a LibraryException instead of a
		// NullPointerException.
		checkEntity(ent);

		if (ent.getId() == null) {
			throw new LibraryException(ErrorType.INVALID_PARAMETER, String.format("Entity %s has no primary key", entityName(ent.getClass())));
		}
	}

	/**
	 * Ensures the passed entity has a <b>null</b> id set.
	 * 
	 * @param ent
	 *            the entity to check for nil primary key; not <b>null</b>
	 * @throws LibraryException
	 *             if the entity is <b>null</b> or its primary key is set
	 */
	static void checkIdNull(Persistable ent) {
		checkEntity(ent);

		if (ent.getId() != null) {
			throw new LibraryException(ErrorType.INVALID_PARAMETER, String.format("Entity %s already has a primary key: %s", entityName(ent.getClass()), ent.getId()));
		}
	}

	/**
	 * Returns the identifier associated to this entity; it is unique in the persistent context.
	 * 
	 * @return the id of this entity; may be <b>null</b>
	 */
	@Override
	Long getId();

	/**
	 * Forces the identifier of this entity; unsupported unless overridden.
	 * 
	 * @param id
	 *            the id to set
	 */
	default void forceId(Long id) {
		// Only entities that override it, such as AbstractGenIdtEntity, allow setting the id
		// directly.
		throw new UnsupportedOperationException();
	}

	/**
	 * Defaults to a generated key; implementations with assigned keys must return false.
	 */
	default boolean hasAutoPK() {
		return true;
	}
}
