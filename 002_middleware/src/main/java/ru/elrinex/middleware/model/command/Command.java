/*
 * Defines the abstract base of persisted device commands, stored with joined-table inheritance,
 * where each subclass table joins the shared row by id and an integer discriminator column selects
 * the subclass. Jackson writes the concrete class under "@class" and gives each serialized object
 * an integer identity, so a repeated reference is written as that identity. Each subclass supplies
 * a command name and an argument map. The base keeps the target device, the timing dates and the
 * id, and builds equality, hashing and a request key from those fields.
 */
package ru.elrinex.middleware.model.command;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.model.Device;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn(name = "name", discriminatorType = DiscriminatorType.INTEGER)
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@class")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public abstract class Command {

    /**
     * Assigned from the database sequence command_id_seq through Hibernate's enhanced sequence
     * generator when a new row is persisted.
     */
    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "command_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    @Transient
    protected Integer name;

    @ManyToOne
    @JoinColumn(nullable = false)
    protected Device device;

    @Column
    protected Date ttl;

    @Column
    protected Date postTime;

    @Column
    protected Date readed;

    /**
     * Set to the construction time, so every new instance, including one made by the copy
     * constructor, gets its own current timestamp instead of the source's.
     */
    @Column
    protected Date created = new Date();

    public Command() {
    }

    /**
     * Shares the device and name references but copies ttl and postTime into new Date objects, so
     * later changes to the source's dates do not reach the copy; id and readed stay null.
     */
    public Command(Command command) {
        this.device = command.getDevice();
        this.name = command.getName();
        Date ttl = command.getTtl();
        this.ttl = ttl != null ? new Date(ttl.getTime()) : null;
        Date postTime = command.getPostTime();
        this.postTime = postTime != null ? new Date(postTime.getTime()) : null;
    }

    @JsonProperty("@class")
    public String getClassCanonicalName() {
        return getClass().getCanonicalName();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(Integer name) {
        this.name = name;
    }

    /**
     * Each shown subclass returns its fixed COMMAND_NAME constant here.
     */
    public abstract String getCommandName();

    public Integer getName() {
        return name;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Date getTtl() {
        return ttl;
    }

    public void setTtl(Date ttl) {
        this.ttl = ttl;
    }

    public Date getPostTime() {
        return postTime;
    }

    public void setPostTime(Date postTime) {
        this.postTime = postTime;
    }

    public Date getReaded() {
        return readed;
    }

    public void setReaded(Date readed) {
        this.readed = readed;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public interface FullView {
    }

    /**
     * Subclasses return a new map from argument names to text values, or an empty map when the
     * command takes no arguments.
     */
    public abstract Map<String, String> getArgs();

    /**
     * Sets postTime and ttl together in one call; either may be null.
     */
    public void updateCommandDates(Date postTime, Date ttl) {
        this.postTime = postTime;
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return "Command{" +
                "id=" + id +
                ", name=" + name +
                ", device=" + device +
                ", ttl=" + ttl +
                ", postTime=" + postTime +
                ", readed=" + readed +
                ", created=" + created +
                '}';
    }

    /**
     * Compares every field, including id and all dates, and requires the same runtime class, so a
     * ReloadCommand never equals a RestartCommand with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Command command = (Command) o;
        return Objects.equals(readed, command.readed) &&
                Objects.equals(created, command.created) &&
                Objects.equals(id, command.id) &&
                Objects.equals(name, command.name) &&
                Objects.equals(device, command.device) &&
                Objects.equals(ttl, command.ttl) &&
                Objects.equals(postTime, command.postTime);
    }

    /**
     * Hashes only name, device, ttl and postTime, a subset of what equals compares, so equal
     * commands always share a hash and changes to id, readed or created leave the hash unchanged.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, device, ttl, postTime);
    }

    /**
     * Joins name, device, ttl and postTime with ", " and writes "null" for any absent part; for
     * example, name 3 with no device or dates gives "3, null, null, null". JsonIgnore keeps the
     * key out of JSON output.
     */
    @JsonIgnore
    public String createRequestUniqueKey() {
        return String.join(", "
                , String.valueOf(name)
                , device == null ? "null" : device.toString()
                , ttl == null ? "null" : ttl.toString()
                , postTime == null ? "null" : postTime.toString());
    }
}
