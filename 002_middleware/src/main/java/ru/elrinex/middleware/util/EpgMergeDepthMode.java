package ru.elrinex.middleware.util;

/**
 *  Режим определения глубины импорта ТВ-программы
 */
public enum  EpgMergeDepthMode {

    FROM_TODAY,                     //ТВ-программа импортируется с текущей даты
    FROM_CHANNEL_ARCHIVE_DEPTH,     //ТВ-программа импортируется исходя из архивной глубины канала
    FROM_DEFAULT_EPG_DEPTH          //ТВ-программа импортируется исходя из глубины по умолчанию

}
