/*
 * The wrapped binding is fixed at construction, so every toggle acts on that same set of panel
 * views.
 */
package bindings;

import databinding.SettingsBinding;

/**
 * Holds the settings panel that SettingsToggleListener flips.
 */
public final class SettingsScreenBinding {
    public final SettingsBinding binding;

    public SettingsScreenBinding(SettingsBinding binding) {
        this.binding = binding;
    }
}
