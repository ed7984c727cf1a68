/*
 * Builds device commands of several kinds, each with optional post and valid dates, and makes
 * per-device copies of existing commands. createCommand picks a no-argument builder by class. Each
 * no-argument builder passes nulls to its fuller overload, which creates the command, sets its
 * fields and hands both dates to updateCommandDates. copy first assigns the target device to the
 * given command, then copy-constructs the matching subtype.
 */
package ru.elrinex.middleware.util;

import java.util.Date;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.GetLogsCommand;
import ru.elrinex.middleware.model.command.GetScreenshotCommand;
import ru.elrinex.middleware.model.command.MessageCommand;
import ru.elrinex.middleware.model.command.RefreshChannelListCommand;
import ru.elrinex.middleware.model.command.ReloadCommand;
import ru.elrinex.middleware.model.command.RestartCommand;
import ru.elrinex.middleware.model.command.StartApplicationCommand;
import ru.elrinex.middleware.model.command.SwitchToChannelCommand;

public class CommandFactory {


    /**
     * Matches on canonical names, so a null class, or a local or anonymous class (whose canonical
     * name is null), throws NullPointerException; kinds not listed here, such as GetLogsCommand,
     * give null.
     */
    public static Command createCommand(Class<?> clazz) {
        String className = clazz.getCanonicalName();
        if ( className.equals(MessageCommand.class.getCanonicalName()) ) {
            return CommandFactory.createMessageCommand();
        } else if ( className.equals(RefreshChannelListCommand.class.getCanonicalName()) ) {
            return CommandFactory.createRefreshChannelListCommand();
        } else if ( className.equals(ReloadCommand.class.getCanonicalName()) ) {
            return CommandFactory.createReloadCommand();
        } else if ( className.equals(RestartCommand.class.getCanonicalName()) ) {
            return CommandFactory.createRestartCommand();
        } else if ( className.equals(SwitchToChannelCommand.class.getCanonicalName()) ) {
            return CommandFactory.createSwitchToChannelCommand();
        }
        return null;
    }

    public static Command createRefreshChannelListCommand() {
        return createRefreshChannelListCommand(null);
    }

    /**
     * A single date is taken as the post time; the valid date stays null.
     */
    public static Command createRefreshChannelListCommand(Date postTime) {
        return CommandFactory.createRefreshChannelListCommand(null, postTime);
    }

    /**
     * The date parameters come in (valid, post) order here and in the reload and restart
     * overloads, but in (post, valid) order for message and switch commands, so check each
     * signature when calling.
     */
    public static Command createRefreshChannelListCommand(Date validDate, Date postTime) {
        RefreshChannelListCommand cmd = new RefreshChannelListCommand();
        // updateCommandDates itself takes the post time first, so the arguments are swapped
        // relative to this method's parameters.
        cmd.updateCommandDates(postTime, validDate);
        return cmd;
    }

    public static Command createReloadCommand() {
        return CommandFactory.createReloadCommand(null, null);
    }

    public static Command createReloadCommand(Date validDate, Date postTime) {
        ReloadCommand cmd = new ReloadCommand();
        cmd.updateCommandDates(postTime, validDate);
        return cmd;
    }

    public static Command createMessageCommand() {
        // The default message is a notify type with a delay of 10 and no title, text or dates.
        return createMessageCommand(MessageCommandType.NOTIFY.getName(), null, null, 10, null, null);
    }

    public static Command createMessageCommand(String cmdType, String title, String text, Integer delay, Date postTime, Date validDate) {
        MessageCommand cmd = new MessageCommand();
        cmd.setType(cmdType);
        cmd.setTitle(title);
        cmd.setText(text);
        cmd.setDelay(delay);
        cmd.updateCommandDates(postTime, validDate);
        return cmd;
    }

    public static Command createSwitchToChannelCommand() {
        return CommandFactory.createSwitchToChannelCommand(null, null, null);
    }

    public static Command createSwitchToChannelCommand(Channel channel, Date postTime, Date validDate) {
        SwitchToChannelCommand cmd = new SwitchToChannelCommand();
        cmd.setChannel(channel);
        cmd.updateCommandDates(postTime, validDate);
        return cmd;
    }

    public static Command createRestartCommand() {
        return createRestartCommand(null, null);
    }

    public static Command createRestartCommand(Date validDate, Date postTime) {
        RestartCommand cmd = new RestartCommand();
        cmd.updateCommandDates(postTime, validDate);
        return cmd;
    }

    /**
     * Handles more kinds than createCommand, including logs, screenshot and start-application
     * commands.
     */
    public static Command copy(Command cmd, Device device) {
        // The device is set on the caller's command itself before any copy constructor runs, so
        // the original object is changed too.
        cmd.setDevice(device);
        if ( cmd instanceof RefreshChannelListCommand ) {
            return new RefreshChannelListCommand((RefreshChannelListCommand)cmd);
        } else if ( cmd instanceof ReloadCommand ) {
            return new ReloadCommand((ReloadCommand)cmd);
        } else if ( cmd instanceof MessageCommand ) {
            return new MessageCommand((MessageCommand)cmd);
        } else if ( cmd instanceof RestartCommand ) {
            return new RestartCommand((RestartCommand)cmd);
        } else if ( cmd instanceof GetLogsCommand ) {
            return new GetLogsCommand((GetLogsCommand)cmd);
        } else if ( cmd instanceof GetScreenshotCommand ) {
            return new GetScreenshotCommand((GetScreenshotCommand)cmd);
        } else if ( cmd instanceof SwitchToChannelCommand ) {
            return new SwitchToChannelCommand((SwitchToChannelCommand)cmd);
        } else if ( cmd instanceof StartApplicationCommand ) {
            return new StartApplicationCommand((StartApplicationCommand)cmd);
        }
        // An unrecognised subtype is returned as the same instance, not a copy, with its device
        // already replaced.
        return cmd;
    }

}
