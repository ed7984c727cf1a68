/*
 * Carries a Channel through the event bus after its display number changes. The firing code passes
 * the channel to the constructor, and each handler registered under TYPE receives the event and
 * reads the channel back through getChannel.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

import ru.elrinex.middleware.model.Channel;

public class ChannelDisplayNumberChangeEvent extends GwtEvent<ChannelDisplayNumberChangeEvent.ChannelDisplayNumberChangeHandler> {

    public static final Type<ChannelDisplayNumberChangeHandler> TYPE = new Type<ChannelDisplayNumberChangeHandler>();

    public interface ChannelDisplayNumberChangeHandler extends EventHandler {
        void onChannelDisplayNumberChange(ChannelDisplayNumberChangeEvent event);
    }


    public static Type<ChannelDisplayNumberChangeHandler> getType() {
        return TYPE;
    }

    /**
     * Stores the exact reference passed in, without copying it, so handlers see the same Channel
     * object the sender holds; it may be null if null was passed.
     */
    private Channel channel;

    public ChannelDisplayNumberChangeEvent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public Type<ChannelDisplayNumberChangeHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(ChannelDisplayNumberChangeHandler handler) {
        handler.onChannelDisplayNumberChange(this);
    }

}
