/*
 * Authenticates a subscriber account by login and password and returns an authenticated
 * AccountAuthenticationToken with no authorities. The password is hashed to hex MD5 and matched
 * against the stored hash through the repository. Each failure is raised as a Spring Security
 * exception, so the method never returns null.
 */
package ru.elrinex.middleware.security;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.DisabledException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;
import org.springframework.util.StringUtils;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.security.token.AccountAuthenticationToken;

@Service
public class AccountAuthenticationService {

    private final AccountRepository accountRepository;


    @Autowired
    public AccountAuthenticationService(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    public AccountAuthenticationToken getToken(String login, String password) {
        if (StringUtils.isEmpty(login) || StringUtils.isEmpty(password)) {
            throw new BadCredentialsException("Credentials must be not empty");
        }
        Account account = accountRepository.findAnyByLoginPinMd5(login, DigestUtils.md5DigestAsHex(password.getBytes()));
        if (account == null) {
            throw new BadCredentialsException("Bad username/password");
        }
        // After a match, the plain password is written into the account's pin, so the returned
        // principal carries it. This happens before the enabled check.
        account.setPin(password);
        // Disabled status is checked only after the credentials match, so a wrong password on a
        // disabled account still reports bad credentials.
        if (!account.isEnabled()) {
            throw new DisabledException("Account is disabled");
        }
        ArrayList<GrantedAuthority> grantedAuthorities = new ArrayList<>();
        // The authority list is empty, so the token's principal is authenticated but holds no
        // roles.
        AccountAuthenticationToken token = new AccountAuthenticationToken(account, grantedAuthorities);
        token.setAuthenticated(true);
        return token;
    }

}
