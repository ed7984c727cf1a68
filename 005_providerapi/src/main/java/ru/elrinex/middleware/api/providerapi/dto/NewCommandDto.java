package ru.elrinex.middleware.api.providerapi.dto;

/**
 * A command to be created and sent; the command mappers read it as a CommandDto.
 */
public class NewCommandDto extends CommandDto {
}
