// Stand-in for the Facebook SDK's Profile (com.facebook): no profile is cached here.
package com.facebook;

public class Profile {
    private String name;

    public static Profile getCurrentProfile() {
        return null;
    }

    public String getName() {
        return name;
    }
}
