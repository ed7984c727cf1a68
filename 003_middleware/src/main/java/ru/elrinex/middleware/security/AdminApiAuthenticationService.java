/*
 * Authenticates an administrator by login and MD5 password hash and turns each of the admin's
 * roles into a granted authority. It then records the login time and returns an authenticated
 * AdminAuthenticationToken. An empty login, an empty password, no match and an inactive admin each
 * raise their own Spring Security exception.
 */
package ru.elrinex.middleware.security;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.DisabledException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.repository.AdminRepository;
import ru.elrinex.middleware.security.token.AdminAuthenticationToken;
import ru.elrinex.support.utils.TvipUtils;

@Service
public class AdminApiAuthenticationService {

    private final AdminRepository adminRepository;

    @Autowired
    public AdminApiAuthenticationService(AdminRepository adminRepository) {
        this.adminRepository = adminRepository;
    }

    public AdminAuthenticationToken getToken(String login, String password) {
        if (login == null || login.isEmpty()) {
            throw new BadCredentialsException("Username can't be empty");
        }

        if (password == null || password.isEmpty()) {
            throw new BadCredentialsException("Password can't be empty");
        }

        Admin admin = adminRepository.findByLoginAndMd5pw(login, TvipUtils.md5(password));
        if (admin == null) {
            throw new BadCredentialsException("Bad username/password");
        }
        // Checked only after the credential match, so a wrong password on an inactive admin
        // reports bad credentials.
        if (!admin.isActive()) {
            throw new DisabledException("Admin is disabled");
        }
        ArrayList<GrantedAuthority> grantedAuthorities = new ArrayList<>();
        // Each role's enum name() becomes the authority string as is, with no prefix added.
        admin.getRoles().forEach(role -> grantedAuthorities.add(new SimpleGrantedAuthority(role.name())));

        AdminAuthenticationToken token = new AdminAuthenticationToken(admin, grantedAuthorities);

        // The last-login time is saved on every successful call before the token is marked
        // authenticated; if the save throws, no token is returned.
        admin.setLastLogin(new Date());
        adminRepository.save(admin);

        token.setAuthenticated(true);
        return token;
    }

}
