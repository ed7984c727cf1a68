/*
 * Exposes admin-user endpoints whose saves are gated by the authenticated principal. Only an
 * active admin authenticated with an AdminAuthenticationToken may save. A non-global admin is
 * confined to its own provider: it can create only non-global admins of that provider and edit
 * only non-global admins already belonging to it. saveWithPassword reuses that check, then stores
 * an MD5 hex digest of a new password in a second save. Every refusal is an
 * IllegalArgumentException with the same message.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.Optional;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.AdminDto;
import ru.elrinex.middleware.api.admin.resource.AdminResource;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.AdminRepository;
import ru.elrinex.middleware.security.token.AdminAuthenticationToken;

@RestController
@RequestMapping("/admin/rest/admin")
@JsonViewCrudInfo(
        detailedClass = Admin.FullView.class
)
public class AdminController
        extends AbstractCrudController<Admin, Integer, AdminRepository>
        implements AdminResource {
    
    @Autowired
    public AdminController(AdminRepository repository) {
        super(repository);
    }
    
    @Override
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(
            path = "",
            method = RequestMethod.POST
    )
    public Admin save(@RequestBody Admin entity) {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication instanceof AdminAuthenticationToken) {
            // The principal is cast to Admin, which relies on AdminAuthenticationToken carrying an
            // Admin as its principal.
            Admin authenticatedAdmin = (Admin) authentication.getPrincipal();
            
            // Проверяем, что пользователь не заблокирован
            if (authenticatedAdmin.isActive()) {
                // Если пользователь не является глоболаьным, предпринимаем меры по ограничению его возможностей
                if (!authenticatedAdmin.isGlobal()) {
                    Provider authenticatedAdminProvider = authenticatedAdmin.getProvider();
                    // A non-global admin with no provider cannot save anything.
                    if (authenticatedAdminProvider == null)
                        throw new IllegalArgumentException("Not allowed for");
                    
                    Integer entityId = entity.getId();
                    // При изменении существующей сущности проверяем, что она принадлежит провайдеру, в рамках которого выполнена
                    // аутентификация.
                    if (entityId != null) {
                        // Ownership is checked against the stored record rather than the request
                        // body, so changing the provider in the payload does not grant access.
                        Optional<Admin> existingEntity =  repository.findById(entityId);
                        if (!existingEntity.isPresent())
                            throw new IllegalArgumentException("Not allowed for");
                        
                        Admin foundAdmin = existingEntity.get();
                        // A non-global admin can never edit a global admin.
                        if (foundAdmin.isGlobal())
                            throw new IllegalArgumentException("Not allowed for");
                        
                        if (!authenticatedAdminProvider.equals(foundAdmin.getProvider()))
                            throw new IllegalArgumentException("Not allowed for");
                        
                        // The global flag is forced off even if requested. The provider is
                        // rewritten to the caller's, so a payload naming another provider is saved
                        // under the caller's provider.
                        entity.setGlobal(false);
                        if (!authenticatedAdminProvider.equals(entity.getProvider()))
                            entity.setProvider(authenticatedAdminProvider);
                    } else {
                        // При создании нового администратора, ставим флаг глобальности в false и назначаем
                        // принадлежность к тому же провайдеру, что и вошедший в систему администратор.
                        entity.setGlobal(false);
                        if (!authenticatedAdminProvider.equals(entity.getProvider()))
                            entity.setProvider(authenticatedAdminProvider);
                    }
                }
                
                // Global admins reach this point with the entity unchanged.
                return super.save(entity);
            }
        }
        // Reached when the authentication is not an AdminAuthenticationToken or the admin is
        // inactive.
        throw new IllegalArgumentException("Not allowed for");
    }
    
    @RequestMapping(
            path = "/password",
            method = RequestMethod.POST
    )
    public Admin saveWithPassword(@RequestBody AdminDto passwordDto) {
        // This calls this class's save, so the same permission checks apply, and a refusal throws
        // before the password is looked at.
        Admin entity = save(passwordDto.getAdmin());

        if (entity == null) {
            return null;
        }
        
        String newPassword = passwordDto.getPassword();
        
        // A null password or one shorter than four characters, such as "abc", is ignored silently
        // while the admin itself is still saved.
        if (newPassword != null && !newPassword.isEmpty() && newPassword.length() >= 4) {
            entity.setMd5pw(DigestUtils.md5Hex(passwordDto.getPassword()));
        
            // The second save persists the digest, and the saved instance is returned.
            entity = repository.save(entity);
        }
        
        return entity;
    }
}
