package ru.elrinex.middleware.model;

/**
 * Роль пользователя
 */
public enum Role {

	/**
	 * Обычный пользователь
	 */
	ROLE_USER,

	/**
	 * Локальный администратор
	 */
	ROLE_ADMIN,

	/**
	 * Глобальный администратор
	 */
	ROLE_GLOBAL_ADMIN,

	/**
	 * Специальная роль для поиска аккаунтов
	 */
	ROLE_SEARCH_ADMIN,

	/**
	 * Пользователь, прошедший авторизацию
	 */
	ROLE_ACCOUNT_AUTHORIZED,

	/**
	 * Неавторизованное устройство
	 */
	ROLE_DEVICE_UNAUTHORIZED,
	/**
	 * Each prefixed constant here has an unprefixed twin. Both are separate constants with their
	 * own ordinals.
	 */
	DEVICE_UNAUTHORIZED,

	/**
	 * Анонимное устройство
	 */
	ROLE_DEVICE_ANONYMOUS,
	DEVICE_ANONYMOUS,

	/**
	 * Устройство с привязанной учеткой
	 */
	ROLE_DEVICE_AUTHORIZED,
	DEVICE_AUTHORIZED,

	/**
	 * Право для устройств, которые могут использовать бесплатные каналы
	 */
	ROLE_FREE_CHANNEL_TARIFF_ENABLED,
	FREE_CHANNEL_TARIFF_ENABLED,

	/**
	 * Для api вызовов провайдера
	 */
	ROLE_PROVIDER_API,

	/**
	 * Для запросов от сервера ключей
	 */
	ROLE_KEY_SERVER,

	/**
	 * Для вызовов метрик
	 */
	ACTUATOR,

	/**
	 * The semicolon closes the constant list, which lets the last constant keep a trailing comma.
	 */
	;

}
