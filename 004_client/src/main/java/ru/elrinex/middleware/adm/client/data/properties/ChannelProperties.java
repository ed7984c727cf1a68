/*
 * Property access for channels. Generated value providers cover the channel's own fields and its
 * linked entities, and default methods add hand-written providers where a value is derived. The
 * display label joins the number and the name. The time-shift provider falls back to the DVR
 * server's default depth. The rightholder-contract provider formats a summary that cannot be
 * written back. Each default method returns a new provider on every call.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.HasEnabledProperties;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.ChannelType;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.RightHolderContract;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

/**
 * For using with channels data
 */

public interface ChannelProperties extends ImprovedPropertyAccess<Channel, Integer>, HasEnabledProperties<Channel> {

    ValueProvider<Channel, ChannelType> type();

    ValueProvider<Channel, String> textName();

    ValueProvider<Channel, String> displayName();

    ValueProvider<Channel, Boolean> enabled();

    ValueProvider<Channel, String> channelComment();

    ValueProvider<Channel, Integer> displayNumber();

    ValueProvider<Channel, String> channelDescription();

    ValueProvider<Channel, String> channelWebsite();

    ValueProvider<Channel, Boolean> needScramble();

    ValueProvider<Channel, String> inputUrl();

    ValueProvider<Channel, String> url();

    ValueProvider<Channel, AgeGroup> ageGroup();

    ValueProvider<Channel, RightHolderContract> rightholderContract();

    ValueProvider<Channel, EpgSourceChannel> epgSourceChannel();

    ValueProvider<Channel, String> aspectRatio();

    ValueProvider<Channel, DvrServer> dvrServer();

    ValueProvider<Channel, Boolean> timeshiftEnabled();

    ValueProvider<Channel, Boolean> recordEnabled();

    ValueProvider<Channel, CasConfig> timeShiftCasConfig();

    ValueProvider<Channel, CasConfig> casConfig();

    ValueProvider<Channel, Image> logo();

    ValueProvider<Channel, List<ChannelTag>> tags();

    /**
     * The path reaches through the tags list to each tag's id property, instead of returning whole
     * tag objects.
     */
    @Editor.Path("tags.id")
    ValueProvider<Channel, Integer> tagIds();

    /**
     * Keys channels by display number instead of id, so in a store using this provider, two
     * channels with the same number share one key.
     */
    @Editor.Path("displayNumber")
    ModelKeyProvider<Channel> keyDisplayNumber();

    @Editor.Path("displayName")
    LabelProvider<Channel> displayNameLabel();

    /**
     * The empty path means the label is built from the whole channel and not from a single
     * property.
     */
    @Editor.Path("")
    default LabelProvider<Channel> displayNameDisplayNumberLabel() {
        return item -> {
            // With no display name, only the number is shown, so 5 gives "5". Otherwise, number 5
            // and name "News" give "5 - News". A null number is printed as "null".
            if (item.getDisplayName() == null) {
                return String.valueOf(item.getDisplayNumber());
            } else {
                return item.getDisplayNumber() + " - " + item.getDisplayName();
            }
        };
    }

    /**
     * Provider for the path timeShiftDepth. It reads an effective value but writes only the
     * channel's own field.
     */
    default ValueProvider<Channel, Integer> timeShiftDepth() {
        return new ValueProvider<Channel, Integer>() {
            @Override
            public Integer getValue(Channel object) {
                // The server default applies only when the channel's own depth is null and a DVR
                // server is linked. For example, a null depth with a server default of 3600 reads
                // as 3600. Once a value is set, reads return the channel's value instead.
                if (object.getTimeShiftDepth() == null && object.getDvrServer() != null) {
                    return object.getDvrServer().getDefaultTimeShiftDepthSeconds();
                }
                return object.getTimeShiftDepth();
            }

            @Override
            public void setValue(Channel object, Integer value) {
                object.setTimeShiftDepth(value);
            }

            @Override
            public String getPath() {
                return "timeShiftDepth";
            }
        };
    }

    /**
     * Display-only provider that joins the contract number and the rightholder name in parentheses
     * with no space, so "A-12" and "Studio" give "A-12(Studio)". It returns null when no contract
     * is linked.
     */
    default ValueProvider<Channel, String> rightholderContractNumber() {
        return new ValueProvider<Channel, String>() {
            @Override
            public String getValue(Channel object) {
                if (object.getRightholderContract() != null) {
                    return object.getRightholderContract().getContractNumber()
                            + "(" + object.getRightholderContract().getRightholder().getRightholderName() + ")";
                } else return null;
            }

            // Writes are ignored, so editing this column never changes the channel.
            @Override
            public void setValue(Channel object, String value) {
                //Do nothing!
            }

            @Override
            public String getPath() {
                // Reports the contract-number path, although the displayed value also includes the
                // rightholder name.
                return "rightholderContract.contractNumber";
            }
        };
    }
}
