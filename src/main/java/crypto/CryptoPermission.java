/*
 * Defines a named permission whose action set holds just its own name, supplied at construction.
 * Equality, hashing, the actions string and implies all work from that one-element set and the
 * name. So two instances are equal, and one implies the other, only when their names match.
 */
package crypto;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

public final class CryptoPermission extends Permission {

    private final Set<String> actions = new HashSet<>();

    public CryptoPermission(String name) {
        super(name);
        actions.add(name);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CryptoPermission) {
            CryptoPermission that = (CryptoPermission) obj;
            // Each set holds only its own name, so sets are equal exactly when the names are
            // equal.
            return this.actions.equals(that.actions);
        }
        return false;
    }

    @Override
    public String getActions() {
        // For a permission named "read" this returns "[read]", the set's toString form.
        return actions.toString();
    }

    @Override
    public int hashCode() {
        return actions.hashCode();
    }

    @Override
    public boolean implies(Permission permission) {
        if (permission instanceof CryptoPermission) {
            CryptoPermission that = (CryptoPermission) permission;
            if (this.getName().equals(that.getName())) {
                return true;
            } else if (this.actions.containsAll(that.actions)) {
                return true;
            }
        }
        return false;
    }
}
