package com.zenratra.auth.request;

public class ClassHierarchy {

    // Walks up the class hierarchy looking for a class with the given canonical name.
    public static boolean isInstanceOf(Object obj, String canonicalName) {
        Class<?> clazz = obj.getClass();

        // Anonymous or local classes have no canonical name, which ends the walk with false; obj
        // must be non-null.
        while (clazz.getCanonicalName() != null) {
            if (clazz.getCanonicalName().equals(canonicalName))
                return true;

            if (clazz == Object.class)
                break;

            clazz = clazz.getSuperclass();
        }

        return false;
    }
}
