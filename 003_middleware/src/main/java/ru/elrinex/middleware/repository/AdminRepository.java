package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.Admin;

public interface AdminRepository extends BaseRepository<Admin, Integer> {
    Admin findByMd5pw(String md5pw);

    Admin findByLoginAndMd5pw(String login, String md5pw);
}
