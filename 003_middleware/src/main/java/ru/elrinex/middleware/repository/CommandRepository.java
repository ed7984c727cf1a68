package ru.elrinex.middleware.repository;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;

public interface CommandRepository extends BaseRepository<Command, Integer> {
    @Query("FROM Command WHERE device=?1 AND readed=NULL AND (postTime <= current_timestamp() OR postTime IS NULL) AND (ttl >= current_timestamp() OR ttl IS NULL )")
    List<Command> getUnreadedCommandsForDevice(Device device);

    @Transactional
    @Modifying
    @Query("UPDATE Command c SET c.readed = current_timestamp() WHERE c IN ?1")
    void markCommandsAsReaded(List<Command> commands);

    @Query("SELECT c FROM Command c INNER JOIN Device d ON d.id = c.device.id WHERE d.account.id = ?1 AND (c.ttl >= current_timestamp() OR c.ttl IS NULL )")
    Page<Command> findAllOfAccount(Integer accountId, Pageable pageable);

    @Query("SELECT c FROM Command c WHERE c.device.id = ?1  AND (c.ttl >= current_timestamp() OR c.ttl IS NULL )")
    Page<Command> findAllOfDevice(Integer deviceId, Pageable pageable);

    @Query("SELECT c FROM Command c WHERE c.device.id=?1 AND c.readed IS NOT NULL AND c.readed <= ?2")
    List<Command> findDeliveredCommands(Integer deviceId, Date readed);

    @Query("SELECT c FROM Command c WHERE c.device.id=?1 AND c.readed IS NULL AND c.created <= ?2")
    List<Command> findOutdatedInstantCommands(Integer deviceId, Date created);
}
