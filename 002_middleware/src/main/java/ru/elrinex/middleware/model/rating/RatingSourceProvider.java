package ru.elrinex.middleware.model.rating;

/**
 * Поддерживаемые поставщики рейтингов
 */
public enum  RatingSourceProvider {
    /**
     * TMDB is the only provider listed, so any rating source value must be this constant.
     */
    TMDB
}
