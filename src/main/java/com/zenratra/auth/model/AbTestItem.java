package com.zenratra.auth.model;

/** An item of ListCallback's list; nothing in the code reads or fills its fields. */
public class AbTestItem {
}
