/*
 * Maps a rights-holder record with a sequence-generated id, a required name and an optional long
 * comment, read and written through plain getters and setters by JPA and Jackson.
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
import org.hibernate.annotations.Type;

/**
 * Правообладатель
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class RightHolder {

	/**
	 * Ids come from the right_holder_id_seq sequence and stay null on a new instance until it is
	 * persisted.
	 */
	@Id
	@GenericGenerator(name = "pk_sequence", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
			parameters = {
					@Parameter(name = "sequence_name", value = "right_holder_id_seq"),
			})
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
	protected Integer id;

	/**
	 * Declared nullable = false, so the database rejects an insert with a null name.
	 */
	@Column(nullable = false)
	protected String rightholderName;

	/**
	 * Hibernate's text type stores the comment with no varchar length bound, and the column may be
	 * null.
	 */
	@Column
	@Type(type = "text")
	protected String rightholderComment;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Наименование правообладателя
	 */
	public String getRightholderName() {
		return rightholderName;
	}

	public void setRightholderName(String rightholderName) {
		this.rightholderName = rightholderName;
	}

	/**
	 * Комментарий по правообладателю
	 */
	public String getRightholderComment() {
		return rightholderComment;
	}

	public void setRightholderComment(String rightholderComment) {
		this.rightholderComment = rightholderComment;
	}

	/**
	 * Id правообладателя и его имя
	 */
	@Override
	public String toString() {
		// Leaves out the comment, which may be long, and prints only id and name.
		return "RightHolder{" +
				"id=" + id +
				", rightholderName='" + rightholderName + '\'' +
				'}';
	}

	/**
	 * Отображение всех полей
	 */
	public interface FullView {}

}
