package ru.elrinex.middleware.util;

/**
 * Роль, в которой запущен сервис
 */
public enum ServiceRole {
    GENERAL,      //Обычный режим
    EPG_IMPORT,   //Режим импорта телепрограммы
    WORKER        //Режим обработчика
}
