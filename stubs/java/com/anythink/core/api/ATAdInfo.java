/* Stand-in for the TopOn ad SDK's impression info: a placeholder ad's price (eCPM in USD, revenue per impression). */
package com.anythink.core.api;

import java.util.Locale;

public class ATAdInfo {
    private static final double ECPM = 1.0;

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getCurrency() {
        return "USD";
    }

    public double getEcpm() {
        return ECPM;
    }

    public String getEcpmPrecision() {
        return "estimated";
    }

    public Double getPublisherRevenue() {
        return ECPM / 1000;
    }
}
