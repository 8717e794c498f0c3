/*
 * MultiClickListenerTest shows kind 5 calling performAction once per click.
 */
package holders;

/**
 * An action handed in by the caller of MultiClickListener 5.
 */
public abstract class ActionHolder {
    public abstract void performAction();
}
