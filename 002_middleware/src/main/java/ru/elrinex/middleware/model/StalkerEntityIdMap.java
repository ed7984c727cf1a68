/*
 * Stores one pairing of identifiers: tmsEntity and tmsId name a record by entity name and id, and
 * stalkerTable and stalkerId give the matching table and row. All four columns are required. The
 * values move only through plain getters and setters, and the entity declares no equals, hashCode
 * or relations.
 */
package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.annotation.FilterSpecific;

/**
 * Карта соответствия идентификаторов
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class StalkerEntityIdMap {

	/**
	 * The sequence stalker_entity_id_map_id_seq supplies the key on first persist.
	 */
	@Id
	@GenericGenerator(name = "pk_sequence", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
			parameters = {
					@Parameter(name = "sequence_name", value = "stalker_entity_id_map_id_seq"),
			})
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
	@FilterSpecific(excludeRoles = Role.ROLE_GLOBAL_ADMIN)
	protected Integer id;

	/**
	 * Название сущности
	 */
	@Column(nullable = false)
	protected String tmsEntity;

	@Column(nullable = false)
	protected String stalkerTable;

	/**
	 * Both ids are boxed Integer with nullable = false, so a mapping saved before both are set
	 * fails at the database instead of defaulting to zero.
	 */
	@Column(nullable = false)
	protected Integer stalkerId;

	@Column(nullable = false)
	protected Integer tmsId;

	/**
	 * Id записи
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTmsEntity() {
		return tmsEntity;
	}

	public void setTmsEntity(String tmsEntityName) {
		this.tmsEntity = tmsEntityName;
	}

	public String getStalkerTable() {
		return stalkerTable;
	}

	public void setStalkerTable(String stalkerTableName) {
		this.stalkerTable = stalkerTableName;
	}

	public Integer getStalkerId() {
		return stalkerId;
	}

	public void setStalkerId(Integer stalkerId) {
		this.stalkerId = stalkerId;
	}

	public Integer getTmsId() {
		return tmsId;
	}

	public void setTmsId(Integer tmsId) {
		this.tmsId = tmsId;
	}

}
