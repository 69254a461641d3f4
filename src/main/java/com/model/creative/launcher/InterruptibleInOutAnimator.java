package com.model.creative.launcher;

/** An animation that runs in or out and can turn back midway (its end handler, Launcher$126$1 kind 4, has no body). */
public class InterruptibleInOutAnimator {
}
