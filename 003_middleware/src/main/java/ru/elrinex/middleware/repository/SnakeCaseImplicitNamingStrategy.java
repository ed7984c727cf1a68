package ru.elrinex.middleware.repository;

import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.boot.model.naming.ImplicitBasicColumnNameSource;
import org.springframework.boot.orm.jpa.hibernate.SpringImplicitNamingStrategy;

/**
 * Gives plain columns their snake_case names already as logical names, so the entities'
 * {@code @UniqueConstraint(columnNames = "pin_md5")} and the like find the columns they name.
 */
public class SnakeCaseImplicitNamingStrategy extends SpringImplicitNamingStrategy {

    @Override
    public Identifier determineBasicColumnName(ImplicitBasicColumnNameSource source) {
        Identifier name = super.determineBasicColumnName(source);
        return Identifier.toIdentifier(name.getText().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(), name.isQuoted());
    }
}
