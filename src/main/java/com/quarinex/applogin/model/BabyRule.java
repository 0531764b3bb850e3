package com.quarinex.applogin.model;

/**
 * The baby-info rule shown by a BabyRuleView; the view reads no field of it.
 */
public class BabyRule {
}
