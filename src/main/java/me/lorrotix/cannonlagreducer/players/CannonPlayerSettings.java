package me.lorrotix.cannonlagreducer.players;

/**
 * Stores all of {@link CannonPlayer} settings.
 *
 */
public class CannonPlayerSettings {

    //The various options we store.
    private boolean fallingBlocks;
    private boolean tnt;
    private boolean piston;
    private boolean particles;
    private boolean items;

    /**
     * Creates an instance of {@link CannonPlayerSettings}
     * and sets all options to {@code true}.
     */
    public CannonPlayerSettings() {
        // All options start enabled. save() treats this as the default state and represents it by
        // having no file on disk.
        this.fallingBlocks = true;
        this.tnt = true;
        this.piston = true;
        this.particles = true;
        this.items = true;
    }

    /**
     * Toggles the falling block reduction.
     */
    public void toggleFallingBlocks() {
        this.fallingBlocks = !fallingBlocks;
    }

    /**
     * Toggles the TNT reduction.
     */
    public void toggleTnt() {
        this.tnt = !tnt;
    }

    /**
     * Toggles the piston reduction.
     */
    public void togglePiston() {
        this.piston = !piston;
    }

    /**
     * Toggles the particle reduction.
     */
    public void toggleParticles() {
        this.particles = !particles;
    }

    /**
     * Toggles the item reduction.
     */
    public void toggleItems() {
        this.items = !items;
    }

    /**
     * Are all of the different properties set to {@code true}?
     *
     * @return if all properties are {@code true}
     */
    public boolean areAllEnabled() {
        // save() deletes the player's file when this is true. Any new option must be added here,
        // or turning off only that option would never be stored.
        return fallingBlocks && tnt && piston && particles && items;
    }

    //Getters
    public boolean isFallingBlocks() {
        return fallingBlocks;
    }

    public boolean isTnt() {
        return tnt;
    }

    public boolean isPiston() {
        return piston;
    }

    public boolean isParticles() {
        return particles;
    }

    public boolean isItems() {
        return items;
    }

    //Setters
    public void setFallingBlocks(boolean fallingBlocks) {
        this.fallingBlocks = fallingBlocks;
    }

    public void setTnt(boolean tnt) {
        this.tnt = tnt;
    }

    public void setPiston(boolean piston) {
        this.piston = piston;
    }

    public void setParticles(boolean particles) {
        this.particles = particles;
    }

    public void setItems(boolean items) {
        this.items = items;
    }

}
