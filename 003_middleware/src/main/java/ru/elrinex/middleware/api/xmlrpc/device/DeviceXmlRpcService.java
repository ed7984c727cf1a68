/*
 * Declares the calls routed to the "Device" handler. Several calls come in two forms. One takes a
 * device auth key and is for authenticated devices. The other takes no key and serves anonymous
 * devices. Each call may fail with XmlRpcException, which the device logger records. The tariff
 * calls take only the keyed form. sendStatChannelView records one viewing interval for a channel.
 */
package ru.elrinex.middleware.api.xmlrpc.device;

import java.util.Date;
import java.util.List;

import org.apache.xmlrpc.XmlRpcException;

import ru.elrinex.middleware.api.xmlrpc.dto.AccountInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.AvailableTarifsInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.ChannelListDto;
import ru.elrinex.middleware.api.xmlrpc.dto.DeviceInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.EpgInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.TarifHistoryItemDto;
import ru.elrinex.middleware.api.xmlrpc.support.SpringXmlRpcServiceInterface;

public interface DeviceXmlRpcService extends SpringXmlRpcServiceInterface {
    // rpc.Device.getInfo (for anonymous device) -> permissive mode
    public DeviceInfoDto getInfo(String deviceAuthKey) throws XmlRpcException;

    // rpc.Device.getChannelList (for anonymous device)
    public ChannelListDto getChannelList() throws XmlRpcException;

    // rpc.Device.getChannelList
    public ChannelListDto getChannelList(String deviceAuthKey) throws XmlRpcException;

    // rpc.Device.getAccountInfo
    public AccountInfoDto getAccountInfo(String deviceAuthKey) throws XmlRpcException;

    // rpc.Device.getShortEPG (for anonymous device)
    public EpgInfoDto getShortEPG() throws XmlRpcException;

    // rpc.Device.getShortEPG
    public EpgInfoDto getShortEPG(String deviceAuthKey) throws XmlRpcException;

    // rpc.Device.sendStatChannelView (for anonymous device)
    public boolean sendStatChannelView(Integer channelId, Date start, Date stop, String lostFrames, String demuxDiscontinuity, String demuxCorrupted, String netSolDrops)
        throws XmlRpcException;

    // rpc.Device.getAvailableTarifs
    public AvailableTarifsInfoDto getAvailableTarifs(String deviceAuthKey) throws XmlRpcException;

    // rpc.Device.getTarifsHistory
    public List<TarifHistoryItemDto> getTarifsHistory(String deviceAuthKey) throws XmlRpcException;
}
