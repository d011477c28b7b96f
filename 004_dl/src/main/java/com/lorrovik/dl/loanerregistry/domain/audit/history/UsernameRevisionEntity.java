package com.lorrovik.dl.loanerregistry.domain.audit.history;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.hibernate.envers.DefaultRevisionEntity;
import org.hibernate.envers.RevisionEntity;

/**
 * Envers revision of the loaner audit, with the user who made the change.
 */
@Entity
@Table(name = "LoanerRevision")
@RevisionEntity(UsernameRevisionListener.class)
public class UsernameRevisionEntity extends DefaultRevisionEntity {

    /**
     * Envers gives each new revision to UsernameRevisionListener before storing it; the id and
     * timestamp come from DefaultRevisionEntity.
     */
    @Column(name = "Username")
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
