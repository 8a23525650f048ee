/*
 * Gives an entry set the Map contract for contains and remove. Subclasses decide membership
 * through matchesEntry and can change removal through removeEntry. The final overrides filter out
 * anything that is not a Map.Entry, including null, before delegating.
 */
package com.zenratra.auth.entries;

import androidx.annotation.NonNull;
import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class EntrySetBase<E extends Map.Entry<? extends K, ? extends V>, K, V> extends AbstractMutableSet<E> {
    public abstract boolean matchesEntry(@NonNull Map.Entry<? extends K, ? extends V> entry);

    /**
     * Kotlin's checkNotNullParameter throws if the element is null. contains never passes null
     * because instanceof rejects it first.
     */
    public final boolean containsEntry(@NonNull E element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return matchesEntry(element);
    }

    public boolean removeEntry(Map.Entry<?, ?> entry) {
        // super.remove runs the inherited AbstractSet implementation, not the final override
        // below, so it does not recurse.
        return super.remove(entry);
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        return containsEntry((E) (Map.Entry) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        return removeEntry((Map.Entry) obj);
    }
}
