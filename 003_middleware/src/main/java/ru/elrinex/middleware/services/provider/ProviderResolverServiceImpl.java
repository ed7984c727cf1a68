/*
 * Works out which provider, and which of its networks, an incoming request belongs to, using
 * in-memory indexes built from the domain and network repositories. reload fills five concurrent
 * maps from the database at startup and after every committed provider, domain or network change,
 * and lookupProvider only reads them. A request is first matched on its server name. If that names
 * an enabled provider, only that provider's subnets are tested against the client address;
 * otherwise every cached subnet is. Candidate subnets are ordered by ProviderNetworkComparator,
 * and the first one decides the match.
 */
package ru.elrinex.middleware.services.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.net.util.SubnetUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionalEventListener;

import ru.elrinex.middleware.event.provider.ProviderChanged;
import ru.elrinex.middleware.event.provider.ProviderDomainChanged;
import ru.elrinex.middleware.event.provider.ProviderNetworkChanged;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderDomain;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.repository.ProviderDomainRepository;
import ru.elrinex.middleware.repository.ProviderNetworkRepository;
import ru.elrinex.middleware.services.device.DeviceAddressResolver;
import ru.elrinex.middleware.sorter.ProviderNetworkComparator;

/**
 * Resolver service for providers with cache storage.
 */
@Service
public class ProviderResolverServiceImpl implements ProviderResolverService {

    /**
     * Logger.
     */
    private static final Logger logger = LogManager.getLogger();

    /**
     * Supplies the client address that lookupProvider tests against the cached subnets.
     */
    private final DeviceAddressResolver deviceAddressResolver;
    private final ProviderNetworkRepository providerNetworkRepository;
    private final ProviderDomainRepository providerDomainRepository;

    /**
     * {@link Map Map} which stores providers, associated with specific domain. Works like cache.
     */
    private final Map<String, Provider> providerIndexByDomain = new ConcurrentHashMap<>();

    /**
     * {@link Map Map} which stores providers associated with specific network (in CIDR notation). Works like cache.
     */
    private final Map<String, Provider> providerIndexByNetwork = new ConcurrentHashMap<>();

    /**
     * {@link Map Map} which stores parsed networks by provider id. Works like cache.
     */
    private final Map<Integer, List<SubnetUtils>> cidrIndexByProvider = new ConcurrentHashMap<>();

    /**
     * {@link Map Map} which stores networks (in CIDR notation) by parsed {@link SubnetUtils} object. Works like cache.
     */
    private final Map<SubnetUtils, String> cidrIndexByNetwork = new ConcurrentHashMap<>();

    /**
     * {@link Map Map} which stores {@link ProviderNetwork} object by network (in CIDR notation). Works like cache.
     */
    private final Map<String, ProviderNetwork> providerNetworkIndexByNetwork = new ConcurrentHashMap<>();

    /**
     * Main constructor.
     *
     * @param deviceAddressResolver      Autowired {@link DeviceAddressResolver}.
     * @param providerNetworkRepository  Autowired {@link ProviderNetworkRepository}.
     * @param providerDomainRepository   Autowired {@link ProviderDomainRepository}.
     */
    @Autowired
    public ProviderResolverServiceImpl(DeviceAddressResolver deviceAddressResolver,
                                       ProviderNetworkRepository providerNetworkRepository,
                                       ProviderDomainRepository providerDomainRepository) {
        this.deviceAddressResolver = deviceAddressResolver;
        this.providerNetworkRepository = providerNetworkRepository;
        this.providerDomainRepository = providerDomainRepository;
    }

    /**
     * Executes after construction. Calls method {@link #reload()}.
     */
    @PostConstruct
    @Override
    @Transactional
    public void init() {
        // Fills the caches once at startup so lookups work before any change event arrives. With
        // empty maps, every request lacking a known domain resolves to null.
        reload();
    }

    /**
     * Resolve provider by HTTP request.
     *
     * @param request Request.
     * @return Element containing the found provider and network of this provider.
     */
    @Override
    public ProviderMatch lookupProvider(ServletRequest request) {
        // The server name is looked up as an exact, case-sensitive key among the domains of
        // enabled providers.
        String serverName = request.getServerName();
        Provider provider = providerIndexByDomain.get(serverName);
        ProviderNetwork providerNetwork = null;

        // The cast requires an HTTP request; any other ServletRequest raises ClassCastException
        // here, before either branch runs.
        String remoteIp = deviceAddressResolver.lookupRemoteAddress((HttpServletRequest) request);
        if (provider != null) {
            // Only subnets registered under this provider's id are considered. A provider with no
            // parsed networks yields an empty list, so the result keeps the provider with a null
            // network.
            List<SubnetUtils> subnetUtilsList = cidrIndexByProvider.getOrDefault(provider.getId(), Collections.emptyList()).stream().sorted(new ProviderNetworkComparator()).collect(Collectors.toList());
            Map<SubnetUtils, String> sortedNetworks = new TreeMap<>(new ProviderNetworkComparator());
            for (SubnetUtils subnetUtils : subnetUtilsList) {
                if (subnetUtils.getInfo().isInRange(remoteIp)) {
                    // The key is the same SubnetUtils instance that reload stored in both caches,
                    // so this lookup finds the CIDR string it was built from.
                    String network = cidrIndexByNetwork.get(subnetUtils);
                    sortedNetworks.put(subnetUtils, network);
                }
            }

            ProviderMatch bestProviderMatch = getBestProviderMatch(sortedNetworks);

            if (bestProviderMatch != null) {
                providerNetwork = bestProviderMatch.getProviderNetwork();
            }

            // Once the domain names a provider, that provider is returned even if the address fits
            // none of its networks or fits another provider's network. Only the network part can
            // be null.
            return new ProviderMatch(provider, providerNetwork);
        }

        // With no domain match, every cached subnet of every enabled provider competes. The
        // provider then comes from the winning network, not from the request.
        Map<SubnetUtils, String> sortedNetworks = new TreeMap<>(new ProviderNetworkComparator());
        for (Map.Entry<SubnetUtils, String> entry : cidrIndexByNetwork.entrySet()) {
            SubnetUtils subnetUtils = entry.getKey();
            String network = entry.getValue();
            if (subnetUtils.getInfo().isInRange(remoteIp)) {
                sortedNetworks.put(subnetUtils, network);
            }
        }

        // Returns null when the address lies in no cached subnet, so callers must handle a null
        // match as well as a match whose network is null.
        return getBestProviderMatch(sortedNetworks);
    }

    /**
     * Reload provider cache objects. Collects required provider objects from database, do some filtering and build cache.
     */
    @TransactionalEventListener(classes = {ProviderChanged.class, ProviderDomainChanged.class, ProviderNetworkChanged.class})
    @Override
    public void reload() {
        // Domain rows whose provider is missing or disabled are dropped. When two rows share a
        // domain, the one later in findAll order wins the HashMap slot.
        List<ProviderDomain> providerDomains = providerDomainRepository.findAll();
        if (providerDomains != null) {
            Map<String, Provider> domainIndex = new HashMap<>();
            providerDomains.stream()
                    .filter(providerDomain -> providerDomain.getProvider() != null && providerDomain.getProvider().getEnabled())
                    .forEach(providerDomain -> domainIndex.put(providerDomain.getDomain(), providerDomain.getProvider()));
            // New entries are added before only the new keys are retained, which updates the live
            // map in place so concurrent lookups never see it empty. A null result from the
            // repository leaves the old index untouched.
            providerIndexByDomain.putAll(domainIndex);
            providerIndexByDomain.keySet().retainAll(domainIndex.keySet());
        }

        // Network rows whose provider is missing or disabled are skipped, as domains are. The
        // query's ordering only sets the order of each provider's subnet list, and lookupProvider
        // re-sorts that list anyway.
        List<ProviderNetwork> providerNetworks = providerNetworkRepository.findAllByOrderByNetworkDesc();
        if (providerNetworks != null) {
            Map<Integer, List<SubnetUtils>> cidrByProvider = new HashMap<>();
            Map<SubnetUtils, String> cidrByNetwork = new HashMap<>();
            Map<String, Provider> providerByNetwork = new HashMap<>();
            Map<String, ProviderNetwork> providerNetworkByNetwork = new HashMap<>();
            providerNetworks.stream()
                    .filter(providerNetwork -> providerNetwork.getProvider() != null && providerNetwork.getProvider().getEnabled())
                    .forEach(providerNetwork -> {
                        String network = providerNetwork.getNetwork();
                        Provider provider = providerNetwork.getProvider();
                        try {
                            SubnetUtils subnetUtils = new SubnetUtils(network);
                            subnetUtils.setInclusiveHostCount(true);

                            // The same instance goes into cidrByProvider and cidrByNetwork, which
                            // lets lookupProvider translate a provider's subnet back into its CIDR
                            // string.
                            List<SubnetUtils> subnetUtilsList = cidrByProvider.computeIfAbsent(provider.getId(), integer -> new ArrayList<>());
                            subnetUtilsList.add(subnetUtils);

                            cidrByNetwork.put(subnetUtils, network);
                            providerByNetwork.put(network, provider);
                            providerNetworkByNetwork.put(network, providerNetwork);
                        } catch (IllegalArgumentException e) {
                            // A network string that SubnetUtils cannot parse is logged and left
                            // out of all four indexes, and the rest of the reload still proceeds.
                            logger.error("Could not parse subnet: {}", network);
                        }
                    });
            // The maps that resolve a CIDR string to its provider and network are filled before
            // the subnet maps and trimmed after them. So any subnet a lookup finds in the subnet
            // caches still has its provider and network entries.
            providerIndexByNetwork.putAll(providerByNetwork);
            providerNetworkIndexByNetwork.putAll(providerNetworkByNetwork);
            cidrIndexByNetwork.putAll(cidrByNetwork);
            cidrIndexByProvider.putAll(cidrByProvider);
            // Retaining only the freshly built keys removes networks and providers that were
            // deleted or disabled, or whose subnets failed to parse, since the last reload.
            cidrIndexByProvider.keySet().retainAll(cidrByProvider.keySet());
            cidrIndexByNetwork.keySet().retainAll(cidrByNetwork.keySet());
            providerIndexByNetwork.keySet().retainAll(providerByNetwork.keySet());
            providerNetworkIndexByNetwork.keySet().retainAll(providerNetworkByNetwork.keySet());
        }
    }

    /**
     * Getter for {@link #providerIndexByDomain}.
     *
     * @return Provider index by domain.
     */
    @Override
    public Map<String, Provider> getProviderIndexByDomain() {
        // Returns the live cache, not a copy. It changes on every reload, and writes through it
        // alter what lookupProvider sees.
        return providerIndexByDomain;
    }

    /**
     * Getter for {@link #providerIndexByNetwork}.
     *
     * @return Provider index by network.
     */
    @Override
    public Map<String, Provider> getProviderIndexByNetwork() {
        // Also the live cache, replaced entry by entry on each reload.
        return providerIndexByNetwork;
    }

    /**
     * Gets the most proper provider match. Extracts from the map an object containing provider and network.
     *
     * @param sortedNetworks Sorted {@link Map initial map} with final network candidates.
     * @return {@link ProviderMatch ProviderMatch} for the requested domain and remote address.
     */
    private ProviderMatch getBestProviderMatch(Map<SubnetUtils, String> sortedNetworks) {
        // The map is a TreeMap ordered by ProviderNetworkComparator, so its first entry is the
        // top-ranked subnet. An empty map yields null.
        if (!sortedNetworks.isEmpty()) {
            Optional<Map.Entry<SubnetUtils, String>> firstNetworkMatch = sortedNetworks.entrySet().stream()
                    .findFirst();
            if (firstNetworkMatch.isPresent()) {
                String providerNetworkCidr = firstNetworkMatch.get().getValue();
                // Provider and network are both read from the caches keyed by the winning CIDR
                // string, not from the subnet object itself.
                Provider foundProvider = providerIndexByNetwork.get(providerNetworkCidr);
                ProviderNetwork foundProviderNetwork = providerNetworkIndexByNetwork.get(providerNetworkCidr);
                return new ProviderMatch(foundProvider, foundProviderNetwork);
            }
        }
        return null;
    }
}
