/*
 * Builds the provider configuration DTO. The first provider the repository returns is mapped to a
 * ConfigDto, and every provider is then run through createProviderInfoDto to fill its
 * platformProviders list. A null or empty result gives no DTO, and null is returned. The
 * class-level @Transactional wraps each public method in a transaction.
 */
package ru.elrinex.middleware.services;

import java.util.List;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.provider.mapper.ConfigurationDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.ConfigDto;
import ru.elrinex.middleware.api.providerapi.dto.ProviderInfoDto;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderRepository;

@Service
@Transactional
public class ImageProviderService {
    private static final Logger logger = LogManager.getLogger();

    private final ConfigurationDtoMapper configurationDtoMapper;
    private final ProviderRepository providerRepository;

    @Autowired
    public ImageProviderService(ConfigurationDtoMapper configurationDtoMapper,
                                ProviderRepository providerRepository) {
        this.configurationDtoMapper = configurationDtoMapper;
        this.providerRepository = providerRepository;
    }

    public ProviderInfoDto createProviderInfoDto(Provider provider) {
        return null;
    }

    public ConfigDto createConfigDto() {
        ConfigDto configDto = null;

        List<Provider> providers = providerRepository.findAll();

        // Only the first provider is mapped, so the order findAll returns decides which provider
        // supplies the base settings.
        if (providers != null && providers.size() > 0) {
            configDto = configurationDtoMapper.to(providers.get(0));
            configDto.platformProviders = providers.stream().map(this::createProviderInfoDto).collect(Collectors.toList());

        }

        return configDto;
    }
}
