/*
 * Plain holder of five public text fields with no behaviour of its own.
 */
package com.zenratra.auth.config2;

public class AppTextBundle {
    public String title;
    public String message;
    public String label;
    public String action;
    public String url;
}
