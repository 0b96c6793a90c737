/*
 * Links each toggle to its slot in the 27-slot menu. match searches the constants for a raw slot
 * and returns empty for any other slot, such as a border pane.
 */
package me.lorrotix.cannonlagreducer.gui;

import java.util.Arrays;
import java.util.Optional;

public enum SettingType {

    FALLING_BLOCKS(12),
    TNT(13),
    PISTON(14),
    PARTICLES(21),
    ITEMS(22);

    private int slot;

    public static Optional<SettingType> match(int slot) {
        return Arrays.stream(values()).filter(settingType -> settingType.getSlot() == slot).findFirst();
    }

    SettingType(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }
}
