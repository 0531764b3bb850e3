package com.quarinex.component.proguard;

/**
 * Marks a class whose names must survive shrinking (models read by reflection, JSON or the JS bridge).
 */
public interface IProguardKeeper {
}
