/*
 * Persists a Shiro session as one row per session id, keeping host, last access time, idle timeout
 * in milliseconds, stop time, an expired flag and an optional link to an access-control actor. A
 * session is valid while it is neither stopped nor expired. validate() checks the stop first, then
 * the timeout, and on timeout stops and expires the session before throwing. Attributes and start
 * time are not stored: the attribute methods return null or do nothing. Named queries select
 * active sessions, sessions of one actor, and ids of rows last accessed at least two days before a
 * given time.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.util.CiceroDateTime;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;

import org.apache.shiro.session.ExpiredSessionException;
import org.apache.shiro.session.InvalidSessionException;
import org.apache.shiro.session.StoppedSessionException;
import org.apache.shiro.session.mgt.ValidatingSession;

/**
 * Persistent {@link ValidatingSession} implementation stored in the DBSession table.
 */
@Entity
@Table(name = "DBSession")
@NamedQueries({
    // Repeats the isValid and isTimedOut checks in the query, with currentTime supplied by the
    // caller. Example: last access at 10:00 with the default timeout of 86,400,000 ms stays active
    // until 10:00 the next day. Rows with no last access time are left out.
    @NamedQuery(name = SessionEntity.ACTIVE_SESSIONS, query="SELECT a FROM SessionEntity a WHERE a.expired = false AND a.stopTimestamp IS NULL AND a.lastAccessTime IS NOT NULL AND :currentTime < dateAdd(millisecond, a.timeout, a.lastAccessTime)"),
    @NamedQuery(name = SessionEntity.FIND_BY_ACTOR_ID, query="SELECT s FROM SessionEntity s WHERE s.accessControlActor.id = :" + SessionEntity.T_ACTOR_ID)
})
@NamedNativeQuery(name = SessionEntity.FIND_OLD_DBSESSION_IDS, query =  "SELECT s.id FROM DBSession s WHERE s.LastAccessTime <= DATEADD(DAY, -2, :currentDateTime)",
                  resultClass = String.class, resultSetMapping = SessionEntity.SESSION_ENTITY_ID)
@SqlResultSetMapping(name = SessionEntity.SESSION_ENTITY_ID,
                     classes = @ConstructorResult(targetClass = String.class, columns = @ColumnResult(name = "id", type = String.class))
                    )
public class SessionEntity implements ValidatingSession
{

    public static final String ACTIVE_SESSIONS = "SessionEntity.activeSessions";
    public static final String FIND_BY_ACTOR_ID = "SessionEntity.findByActorId";
    public static final String T_ID = "T_ID";
    public static final String T_ACTOR_ID = "T_ACTOR_ID";
    // The native query binds currentDateTime. SESSION_ENTITY_ID maps the id column into a String
    // through its constructor.
    public static final String FIND_OLD_DBSESSION_IDS = "SessionEntity.findOldDbsessionIds";
    public static final String SESSION_ENTITY_ID = "SessionEntity.DBSESSION_ID";

    /**
     * Default session timeout period (1440 minutes) -- one day.
     */
    private static final long MINUTES_TO_TIMEOUT = 1440;
    /**
     * Milliseconds per second.
     */
    private static final long MILLIS_PER_SECOND = 1000;
    /**
     * Milliseconds per minute.
     */
    private static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;

    /**
     * The underlying session's unique ID.
     */
    @Column(unique = true)
    @Size(max = 40)
    @Id
    private String id;
    /**
     * The time the session was last updated within the application.
     */
    private Date lastAccessTime;
    // Null means not stopped. Only the first call to stop() sets it.
    private Date stopTimestamp;
    /**
     * The time the underlying session will expire, in milliseconds.
     */
    private long timeout = MILLIS_PER_MINUTE * MINUTES_TO_TIMEOUT;
    /**
     * Whether or not the session has expired.
     */
    private boolean expired;
    /**
     * The session's original host
     */
    @Size(max = 500)
    private String host;

    // Cascades only REFRESH, so persisting or removing a session never persists or removes the
    // actor.
    @OneToOne(optional = true, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "AccessControlActor_Id")
    private AccessControlActorEntity accessControlActor;

    // A new session counts as accessed at creation, which gives isTimedOut a non-null time to
    // compare.
    public SessionEntity()
    {
        this.lastAccessTime = new Date();
    }

    public boolean isValid()
    {
        return !isStopped() && !isExpired();
    }

    /**
     * Throws if the session has been stopped or has timed out; a timed-out session is expired first.
     */
    public void validate() throws InvalidSessionException
    {
        //check for stopped:
        if (isStopped())
        {
            //timestamp is set, so the session is considered stopped:
            String msg = "Session with id: " + getId() + " has been explicitly stopped";
            // Stop is checked before timeout, so a session that is both stopped and idle too long
            // reports as stopped.
            throw new StoppedSessionException(msg);
        }

        //check for expiration
        if (isTimedOut())
        {
            // Marks the session stopped and expired before throwing, so later isValid calls return
            // false without checking the clock again.
            expire();

            DateFormat df = DateFormat.getInstance();
            // Integer division: the default 86,400,000 ms prints as 86400 seconds (1440 minutes).
            String msg = "Session with id: " + getId() + " has expired. " +
                              "Last access time: " + df.format(lastAccessTime) +
                              ".  Current time: " + df.format(new Date()) +
                              ".  Session timeout is set to " +
                              timeout / MILLIS_PER_SECOND + " seconds (" +
                              timeout / MILLIS_PER_MINUTE + " minutes)";
            throw new ExpiredSessionException(msg);
        }
    }

    /**
     * Expires the session, but captures the last timestamp before expiring itself, keeping it available
     * until the session object is garbage collected.
     */
    protected void expire()
    {
        // stop() keeps an earlier stop time if one exists, then the flag is set.
        stop();
        expired = true;
    }

    /**
     * @return true if this session is no longer valid else false
     */
    protected boolean isTimedOut()
    {

        if (isExpired())
        {
            return true;
        }

        // A timeout of 0 times the session out as soon as any time passes. A negative timeout
        // falls through to true, so the session always counts as timed out.
        if (timeout >= 0l)
        {

            // Example: a current time of 1,000,000,000 ms and a timeout of 60,000 give a cutoff of
            // 999,940,000. A last access before that cutoff means more than one minute idle.
            // lastAccessTime must be non-null here.
            long expireTimeMillis = CiceroDateTime.currentTimeMillis() - timeout;
            Date expireTime = new Date(expireTimeMillis);
            return lastAccessTime.before(expireTime);
        }

        return true;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    // Start time is not tracked.
    public Date getStartTimestamp()
    {
        return null;
    }

    public Date getLastAccessTime()
    {
        return lastAccessTime;
    }

    public long getTimeout() throws InvalidSessionException
    {
        return timeout;
    }

    // Takes milliseconds and stores the value without any range check.
    public void setTimeout(long maxIdleTimeInMillis) throws InvalidSessionException
    {
        this.timeout = maxIdleTimeInMillis;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    // Clears neither the stop time nor the expired flag, so touching does not revive a stopped
    // session.
    public void touch() throws InvalidSessionException
    {
        this.lastAccessTime = new Date();
    }

    public void stop() throws InvalidSessionException
    {
        if (stopTimestamp == null)
        {
            stopTimestamp = new Date();
        }
    }

    protected boolean isStopped()
    {
        return getStopTimestamp() != null;
    }

    // Returns null rather than an empty collection, so callers must handle null.
    public Collection<Object> getAttributeKeys() throws InvalidSessionException
    {
        return null;
    }

    public Object getAttribute(Object key) throws InvalidSessionException
    {
        return null;
    }

    // Values are discarded, not stored.
    public void setAttribute(Object key, Object value) throws InvalidSessionException
    {

    }

    public Object removeAttribute(Object key) throws InvalidSessionException
    {
        return null;
    }

    public void setLastAccessTime(Date lastAccessTime)
    {
        this.lastAccessTime = lastAccessTime;
    }

    // Unlike expire(), this leaves stopTimestamp alone, so isStopped can stay false while isValid
    // is false.
    public void setExpired(boolean expired)
    {
        this.expired = expired;
    }

    public boolean isExpired()
    {
        return expired;
    }

    public Date getStopTimestamp()
    {
        return stopTimestamp;
    }

    public void setStopTimestamp(Date stopTimestamp)
    {
        this.stopTimestamp = stopTimestamp;
    }

    public AccessControlActorEntity getAccessControlActor()
    {
        return accessControlActor;
    }

    public void setAccessControlActor(AccessControlActorEntity accessControlActor)
    {
        this.accessControlActor = accessControlActor;
    }
}
