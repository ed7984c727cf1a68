--liquibase formatted sql

--changeset middleware:first-admin
-- The first admin, login admin and password admin (stored as its MD5): change the password after the first login.
insert into admin (id, login, admin_fullname, md5pw, active, global) values (nextval('admin_id_seq'), 'admin', 'Administrator', md5('admin'), true, true);
