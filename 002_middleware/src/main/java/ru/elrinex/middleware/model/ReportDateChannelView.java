/*
 * Maps a channel-view log row holding only a sequence-generated id and a required Channel
 * reference. There are no accessors, so the fields are reached through this package, subclasses or
 * JPA field access.
 */
package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Журнал просмотра каналов
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class ReportDateChannelView {

	@Id
	@GenericGenerator(name = "pk_sequence", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
			parameters = {
					@Parameter(name = "sequence_name", value = "report_date_channel_view_id_seq"),
			})
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
	protected Integer id;

	/**
	 * JoinColumn(nullable = false) declares the channel foreign key column as not nullable.
	 * toString prints this channel through the channel's own toString.
	 */
	@ManyToOne
	@JoinColumn(nullable = false)
	protected Channel channel;

	@Override
	public String toString() {
		return "ReportDateChannelView{" +
				"id=" + id +
				", channel=" + channel +
				'}';
	}

}
