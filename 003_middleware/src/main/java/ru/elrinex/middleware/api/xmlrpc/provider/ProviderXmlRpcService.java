/*
 * Contract of the provider XML-RPC API, served by ProviderXmlRpcController and implemented by
 * ProviderXmlRpcServiceImpl. It covers accounts, PINs, devices, device tariffs and account status,
 * and every call may fail with an XmlRpcException carrying a numeric fault code.
 */
package ru.elrinex.middleware.api.xmlrpc.provider;

import java.util.Date;
import java.util.List;

import org.apache.xmlrpc.XmlRpcException;

import ru.elrinex.middleware.api.xmlrpc.dto.AccountInfoDtoWithDevices;
import ru.elrinex.middleware.api.xmlrpc.dto.AccountInfoDtoWithPin;
import ru.elrinex.middleware.api.xmlrpc.dto.AvailableTarifsInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.StatusInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.TarifHistoryItemDto;
import ru.elrinex.middleware.api.xmlrpc.support.SpringXmlRpcServiceInterface;

public interface ProviderXmlRpcService extends SpringXmlRpcServiceInterface {

    /**
     * The implementation answers each no-argument overload by calling the boolean overload with
     * allowAccountsFromArchive set to false.
     */
    List<AccountInfoDtoWithDevices> getAllAccounts() throws XmlRpcException;
    List<AccountInfoDtoWithDevices> getAllAccounts(boolean allowAccountsFromArchive) throws XmlRpcException;

    /**
     * login is an Integer here, but it is matched against stored account logins as its decimal
     * string.
     */
    List<AccountInfoDtoWithDevices> getAccountsByProviderId(Integer login) throws XmlRpcException;
    List<AccountInfoDtoWithDevices> getAccountsByProviderId(Integer login, boolean allowAccountsFromArchive) throws XmlRpcException;

    boolean changePin(Integer accountId, String newPin) throws XmlRpcException;

    AccountInfoDtoWithPin createNewAccount(Integer login, Integer cliType, String fullName,
                                              String contactInfo, String address) throws XmlRpcException;


    //DEVICE MANGAGEMENT
    Integer addDevice(Integer accountId, String uniqueId) throws XmlRpcException;
    boolean removeDevice(Integer deviceId) throws XmlRpcException;
    AvailableTarifsInfoDto getAvailableTarifsForDevice(Integer deviceId) throws XmlRpcException;
    /**
     * Returns false without any change when tarifIds is null or empty; otherwise it replaces the
     * device's current tariffs starting at dateFrom.
     */
    boolean setTarifsForDevice(Integer deviceId, List<Integer> tarifIds, Date dateFrom) throws XmlRpcException;

    //ACCOUNT STATUS MANAGEMENT
    StatusInfoDto getAccountStatusInfo(Integer accountId, boolean allowStatusHistory) throws XmlRpcException;
    /**
     * Returns true only when the enabled flag actually flips; an unchanged state or an unknown
     * status id gives false.
     */
    boolean setAccountStatus(Integer accountId, Integer newStatusTypeId, Date date) throws XmlRpcException;

    List<TarifHistoryItemDto> getTarifsHistoryForDevice(Integer deviceId) throws XmlRpcException;
}
