/*
 * Declares an empty abstract class with no members and no behaviour.
 */
package com.model.creative.launcher;

public abstract class LauncherBaseStub {}
