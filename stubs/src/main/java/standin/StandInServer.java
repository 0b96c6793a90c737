// Stand-in for a Bukkit server (no registry serves one): it does the host's part for the plug-in and no more. It
// loads the plug-in that plugin.yml on the class path names, with the ProtocolLib stand-in before it, into
// plugins/<name>/ below its folder, and drives it from console lines until "stop" or the end of input.
package standin;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLib;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private static final String USAGE = "Lines: join <name> [permission ...] | quit <name>"
            + " | cmd <name|console> <label> [args ...] | give <name> <slot> <MATERIAL> | click <name> <raw slot> [shift]"
            + " | close <name> | show <name>"
            + " | packet <name> SPAWN_ENTITY <type id> | BLOCK_ACTION <action> <MATERIAL> | WORLD_PARTICLES | stop";

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("console: " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Run from the server folder; {@code --without-protocollib} leaves the ProtocolLib stand-in out. */
    public static void main(String[] args) throws Exception {
        new StandInServer(new File("."), System.out).run(!Arrays.asList(args).contains("--without-protocollib"),
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Starts, reads console lines until "stop" or the end of input, then stops. */
    public void run(boolean withProtocolLib, BufferedReader lines) throws Exception {
        start(withProtocolLib);
        out.println(USAGE);

        String line;
        while ((line = lines.readLine()) != null && console(line)) {
            // each line is done by console
        }

        stop();
    }

    public void start(boolean withProtocolLib) throws IOException, ReflectiveOperationException {
        if (withProtocolLib) {
            Map<String, Object> protocolLib = new HashMap<>();
            protocolLib.put("name", "ProtocolLib");
            protocolLib.put("version", "4.4.0");
            load(new ProtocolLib(), new PluginDescriptionFile(protocolLib));
        }

        try (InputStream pluginYml = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(pluginYml));
            load((JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance(), description);
        }

        for (Plugin plugin : pluginManager.getPlugins()) pluginManager.enablePlugin(plugin);
    }

    private void load(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(description, new File(new File(folder, "plugins"), description.getName()), out);
        pluginManager.addPlugin(plugin);
    }

    /** Disables the plug-ins in the reverse order of loading. */
    public void stop() {
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) pluginManager.disablePlugin(plugins[i]);
    }

    /** @return false for "stop" */
    public boolean console(String line) {
        String[] words = line.trim().split("\\s+");
        String[] rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);

        try {
            switch (words[0]) {
                case "join": join(words[1], rest); break;
                case "quit": quit(words[1]); break;
                case "cmd": command(words[1], words[2], Arrays.copyOfRange(rest, 1, rest.length)); break;
                case "give":
                    player(words[1]).getInventory().setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3])));
                    break;
                case "click": click(words[1], Integer.parseInt(words[2]), words.length > 3 && words[3].equals("shift")); break;
                case "close": player(words[1]).closeInventory(); break;
                case "show": show(words[1]); break;
                case "packet": packet(words[1], rest); break;
                case "stop": return false;
                case "": break;
                default: out.println(USAGE);
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException exception) {
            out.println(exception.getMessage() + ". " + USAGE);
        } catch (RuntimeException exception) {
            exception.printStackTrace(out);
        }

        return true;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /** The UUID comes from the name, as on an offline-mode server. */
    public Player join(String name, String... permissions) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Player player = new Player(name, uuid, Arrays.asList(permissions), out);

        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Leaves the open inventory first. */
    public void quit(String name) {
        Player player = player(name);

        player.closeInventory();
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(name);
    }

    public void command(String senderName, String label, String... args) {
        CommandSender sender = senderName.equals("console") ? console : player(senderName);

        for (Plugin plugin : pluginManager.getPlugins()) {
            // Only a declared name matches; Bukkit also matches aliases and the plugin-prefixed
            // form plugin:label.
            PluginCommand command = ((JavaPlugin) plugin).getCommand(label);

            if (command != null && ((JavaPlugin) plugin).isEnabled()) {
                // The plugin.yml permission is not tested and a false result from the executor is
                // dropped; Bukkit tests the permission first and sends the usage message on false.
                command.execute(sender, label, args);
                return;
            }
        }

        sender.sendMessage("Unknown command: " + label);
    }

    /**
     * Raw slots below the open inventory's size are its own; the player's inventory follows. A shift-click
     * that is not denied moves the item into the first empty slot of the other inventory.
     */
    public void click(String name, int rawSlot, boolean shift) {
        Player player = player(name);
        if (player.getOpenInventory() == null) throw new IllegalArgumentException(name + " has no open inventory");

        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), rawSlot, shift);
        pluginManager.callEvent(event);

        if (event.getResult() == Event.Result.DENY) {
            out.println("click of " + name + " on slot " + rawSlot + " denied");
        } else if (shift && event.getCurrentItem() != null) {
            Inventory clicked = event.getClickedInventory();
            Inventory other = clicked == event.getInventory() ? player.getOpenInventory().getBottomInventory() : event.getInventory();
            int empty = other.firstEmpty();

            if (empty < 0) return;
            // The whole stack goes to one empty slot; a vanilla server first tops up matching
            // partial stacks.
            other.setItem(empty, event.getCurrentItem());
            clicked.setItem(event.getSlot(), null);
        }
    }

    /** Prints the title and each filled slot: material:durability "name" [lore], and "glowing" if it glows. */
    public void show(String name) {
        Player player = player(name);
        if (player.getOpenInventory() == null) throw new IllegalArgumentException(name + " has no open inventory");

        Inventory inventory = player.getOpenInventory().getTopInventory();
        out.println(name + " sees " + inventory.getTitle());

        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;

            ItemMeta meta = item.getItemMeta();
            out.println(slot + ": " + item.getType() + ":" + item.getDurability() + " \"" + meta.getDisplayName()
                    + "\" " + meta.getLore() + (meta.hasEnchants() ? " glowing" : ""));
        }
    }

    /** Sends an outgoing packet to the player through the packet listeners, and prints whether it arrives. */
    public void packet(String name, String... args) {
        Player player = player(name);
        PacketContainer packet;

        switch (args[0]) {
            case "SPAWN_ENTITY":
                packet = new PacketContainer(PacketType.Play.Server.SPAWN_ENTITY);
                // The object type id is the spawn packet's tenth integer, after the entity id, position,
                // motion, pitch and yaw.
                packet.getIntegers().write(9, Integer.parseInt(args[1]));
                break;
            case "BLOCK_ACTION":
                packet = new PacketContainer(PacketType.Play.Server.BLOCK_ACTION);
                packet.getIntegers().write(0, Integer.parseInt(args[1]));
                packet.getBlocks().write(0, Material.valueOf(args[2]));
                break;
            case "WORLD_PARTICLES":
                packet = new PacketContainer(PacketType.Play.Server.WORLD_PARTICLES);
                break;
            default:
                throw new IllegalArgumentException("Unknown packet " + args[0]);
        }

        boolean delivered = ProtocolLibrary.getProtocolManager() == null
                || ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
        out.println(args[0] + " to " + name + (delivered ? " delivered" : " dropped"));
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");

        return player;
    }
}
