package ru.elrinex.middleware.epg.protocol;

import ru.elrinex.middleware.model.EpgSource;

/**
 * Implementations are looked up by getType(), so each type value should be distinct. The factory
 * keeps one bean per type.
 */
public interface EpgSourceProtocol {

    /**
     * @return Protocol type identifier
     */
    String getType();

    /**
     * Process EPG source
     *
     * @param epgSource EpgSource object (db entity)
     * @param force     Force processing
     * @return Process result
     * @throws InterruptedException Thread was interrupted while processing
     */
    EpgSourceProtocolResult process(EpgSource epgSource, Boolean force)
            throws InterruptedException;

}
