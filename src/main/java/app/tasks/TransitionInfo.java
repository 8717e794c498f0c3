/*
 * DeferredTask kind 2 calls completeSpecialEffect once per run; the subclass decides what
 * completion does.
 */
package app.tasks;

/**
 * A fragment transition handed in to DeferredTask 2; completeSpecialEffect() marks it complete.
 */
public abstract class TransitionInfo {
    public abstract void completeSpecialEffect();
}
