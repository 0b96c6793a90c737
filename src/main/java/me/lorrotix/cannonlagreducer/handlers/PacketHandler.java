/*
 * Hides chosen kinds of server traffic from individual players by cancelling outgoing packets
 * through ProtocolLib. onPacketSending sorts each spawn-entity, block-action or particle packet by
 * type, looks up the receiving player in CannonPlayerRegistry, and cancels the packet when the
 * matching setting is off; a true setting means the player still receives that traffic. Players
 * absent from the registry get every packet unchanged. onHandle attaches the adapter to the
 * protocol manager and clean detaches it.
 */
package me.lorrotix.cannonlagreducer.handlers;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListeningWhitelist;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.stream.Collectors;

import me.lorrotix.cannonlagreducer.CannonLagReducer;
import me.lorrotix.cannonlagreducer.players.CannonPlayerRegistry;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PacketHandler extends PacketAdapter implements Handler {

    /**
     * Position of the entity type id among the spawn packet's integer fields.
     */
    private static final int ENTITY_TYPE_INDEX = 9;
    /**
     * Only these type ids are ever cancelled; every other spawned entity passes regardless of
     * settings.
     */
    private static final Set<Integer> FILTERED_ENTITY_IDS = Sets.newHashSet(
            2, // ItemStack
            50, // TNT
            70 // Falling object
    );

    private static final int BLOCK_ACTION_PARAM_INDEX = 0;
    /**
     * Block actions for any other material always pass.
     */
    private static final Set<Material> BLOCK_ACTION_FILTERED_MATERIALS = EnumSet.of(
            Material.PISTON_BASE,
            Material.PISTON_EXTENSION,
            Material.PISTON_MOVING_PIECE,
            Material.PISTON_STICKY_BASE
    );

    private final CannonPlayerRegistry cannonPlayerRegistry;

    public PacketHandler(CannonLagReducer cannonLagReducer) {
        super(cannonLagReducer, PacketType.Play.Server.SPAWN_ENTITY, PacketType.Play.Server.BLOCK_ACTION, PacketType.Play.Server.WORLD_PARTICLES);
        this.cannonPlayerRegistry = cannonLagReducer.getCannonPlayerRegistry();
    }

    @Override
    public void onPacketSending(PacketEvent event) {
        final PacketContainer packetContainer = event.getPacket();
        final Player player = event.getPlayer();
        // A packet that another listener has already cancelled is left as it is.
        if (event.isCancelled()) return;

        PacketType packetType = packetContainer.getType();

        if (packetType == PacketType.Play.Server.SPAWN_ENTITY) {
            int id = packetContainer.getIntegers().read(ENTITY_TYPE_INDEX);
            
            // Checked before the registry lookup, so most spawned entities cost only a set lookup.
            if (!FILTERED_ENTITY_IDS.contains(id)) return;

            cannonPlayerRegistry.get(player).ifPresent(cannonPlayer -> {
                if (isTNT(id)) {
                    if (cannonPlayer.getCannonPlayerSettings().isTnt()) return;
                    event.setCancelled(true);
                } else if (isFallingBlock(id)) {
                    if (cannonPlayer.getCannonPlayerSettings().isFallingBlocks()) return;
                    event.setCancelled(true);
                } else {
                    if (cannonPlayer.getCannonPlayerSettings().isItems()) return;
                    event.setCancelled(true);
                }
            });
        }

        if (packetType == PacketType.Play.Server.BLOCK_ACTION) {
            // Both fields are read for every block-action packet. Only piston materials with
            // action 0 or 1 are cancelled, and only for players whose piston setting is off.
            int paramAction = packetContainer.getIntegers().read(BLOCK_ACTION_PARAM_INDEX);
            Material material = packetContainer.getBlocks().read(0);

            cannonPlayerRegistry.get(player).ifPresent(cannonPlayer -> {
                if (BLOCK_ACTION_FILTERED_MATERIALS.contains(material) && !cannonPlayer.getCannonPlayerSettings().isPiston()) {
                    if (paramAction == 0 || paramAction == 1) { // "Piston extension" and "Piston retraction"
                        event.setCancelled(true);
                    }
                }
            });
        }

        if (packetType == PacketType.Play.Server.WORLD_PARTICLES) {
            // Particles have no per-kind filter: with the setting off, every particle packet to
            // that player is dropped.
            cannonPlayerRegistry.get(player).ifPresent(cannonPlayer -> {
                if (cannonPlayer.getCannonPlayerSettings().isParticles()) return;
                event.setCancelled(true);
            });
        }

    }

    private boolean isTNT(int id) {
        return id == 50;
    }

    private boolean isFallingBlock(int id) {
        return id == 70;
    }

    private Block blockFromPosition(World world, BlockPosition blockPosition) {
        return blockPosition.toLocation(world).getBlock();
    }

    /**
     * Lists the same three packet types passed to the constructor; onHandle reads it to name them
     * in the log line.
     */
    @Override
    public ListeningWhitelist getReceivingWhitelist() {
        return ListeningWhitelist.newBuilder()
                .types(PacketType.Play.Server.SPAWN_ENTITY, PacketType.Play.Server.BLOCK_ACTION, PacketType.Play.Server.WORLD_PARTICLES)
                .normal()
                .build();
    }

    @Override
    public void onHandle(JavaPlugin javaPlugin) {
        // clean removes this same instance, so the same PacketHandler must be used for both calls.
        ProtocolLibrary.getProtocolManager().addPacketListener(this);
        javaPlugin.getLogger().log(Level.INFO, "Injecting packet adapter for " + (getReceivingWhitelist().getTypes().stream().map(PacketType::name).collect(Collectors.joining(", "))));
    }

    @Override
    public void clean() {
        ProtocolLibrary.getProtocolManager().removePacketListener(this);
    }
}
