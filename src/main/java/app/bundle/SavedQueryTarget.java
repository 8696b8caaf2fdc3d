/*
 * Pairs a query target with its limit kind as a value whose equality and hash both use the two
 * fields.
 */
package app.bundle;

import app.query.LimitKind;
import app.query.TargetSpec;

// The query of a named query: its target and limit kind.
public final class SavedQueryTarget {
    public final TargetSpec target;
    public final LimitKind limitType;

    public SavedQueryTarget(TargetSpec target, LimitKind limitType) {
        this.target = target;
        this.limitType = limitType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SavedQueryTarget && target.equals(((SavedQueryTarget) o).target)
                && limitType == ((SavedQueryTarget) o).limitType;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, so equal objects hash alike; a null target or a null limit
        // kind throws here.
        return target.hashCode() * 31 + limitType.hashCode();
    }
}
