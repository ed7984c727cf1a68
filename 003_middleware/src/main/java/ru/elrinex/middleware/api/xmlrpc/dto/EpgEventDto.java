/*
 * Maps a stored EPG event to the programme guide struct, turning its id into a string and keeping
 * only the id of the event's channel.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.Date;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.EpgEvent;

public class EpgEventDto implements XmlRpcStruct {

    // event id
    public String event_id;

    // channel id
    public Integer channel_id;

    // time start event
    public Date start;

    // time end event
    public Date stop;

    // event name
    public String title;

    // description of event
    public String description;

    public EpgEventDto() {
    }

    public EpgEventDto(EpgEvent item) {
        // Both the event id and the channel must be non-null, because toString and getId are
        // called on them without checks.
        this.event_id = item.getId().toString();
        this.channel_id = item.getChannel().getId();
        this.start = item.getStart();
        this.stop = item.getStop();
        this.title = item.getTitle();
        this.description = item.getDescription();
    }

}
