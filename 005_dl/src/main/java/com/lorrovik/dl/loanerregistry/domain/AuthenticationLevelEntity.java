/*
 * JPA entity for one authentication level record tied to a loaner through its numeric id. Two
 * named queries look rows up by that id and bulk-rewrite their level and name. Rows are created
 * through the setters and read back through the getters.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@Table(name = "AuthenticationLevel")
@NamedQueries({
    // The update is a bulk JPQL statement that changes every row with the given loanerId in one
    // go. Instances already loaded in the persistence context keep their old values until they are
    // refreshed or reloaded.
    @NamedQuery(name = AuthenticationLevelEntity.FETCH_AUTHENTICATION_LEVELS_BY_LOANER_ID,
                query = "SELECT a FROM AuthenticationLevelEntity a WHERE a.loanerId = :loanerId "),
    @NamedQuery(name = AuthenticationLevelEntity.UPDATE_AUTHENTICATION_LEVEL,
                query = "UPDATE AuthenticationLevelEntity a SET a.level = :authLevel,     a.name = :authLevelName WHERE a.loanerId = :loanerId "),

})

public class AuthenticationLevelEntity extends AbstractGenIdtEntity {
    public static final String FIND_BY_LOANER_ID = "findByLoanerId";
    public static final String FETCH_AUTHENTICATION_LEVELS_BY_LOANER_ID = "AuthenticationLevel.fetchAuthenticationLevelsByLoanerId";
    public static final String UPDATE_AUTHENTICATION_LEVEL = "AuthenticationLevel.updateAuthenticationLevel";

    // Plain id column with no entity relationship, so nothing here stops several rows sharing one
    // loanerId; the fetch query returns all of them.
    @Column(name = "LoanerId", nullable = false)
    @NotNull
    private Long loanerId;

    // Stored as the enum constant's name, so renaming a constant leaves existing rows unreadable
    // unless the data is migrated too.
    @Column(name = "AuthLevelName", nullable = false)
    @NotNull
    @Enumerated(EnumType.STRING)
    private AuthenticationLevelName name;

    // @NotBlank also rejects whitespace-only values that @Size alone would accept, for example " "
    // (length 1).
    @Column(name = "AuthLevel", nullable = false)
    @NotBlank
    @Size(min = 1, max = 255)
    private String level;

    public AuthenticationLevelName getName() {
        return name;
    }

    public void setName(AuthenticationLevelName name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }
}
