/*
 * Each test starts the plug-in on a fresh StandInServer whose files live in a temporary folder,
 * drives it with console lines such as "cmd", "click", "show", "packet" and "quit", and checks
 * what was printed and what was written under plugins/CannonLagReducer. Every helper that feeds
 * lines resets the shared output buffer first, so its returned text holds only what those lines
 * printed. The server field is set by start, replaced when a test restarts, and stopped after each
 * test. The update tests point UpdateCheck at a local HTTP server through its system property,
 * then wait for the common fork-join pool so the asynchronous answer is printed before anything is
 * checked.
 */
package me.lorrotix.cannonlagreducer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import me.lorrotix.cannonlagreducer.updater.UpdateCheck;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each job of the plug-in, driven through the stand-in server as a user drives it from the console.
 */
class CannonLagReducerTest {

    /**
     * Permissions granted on join: GUI lets a player open the settings inventory, and only joins
     * with CHECK_UPDATE send an update request.
     */
    private static final String GUI = "cannonlagreducer.gui";
    private static final String CHECK_UPDATE = "cannonlagreducer.checkupdate";

    /**
     * JUnit gives each test a new empty directory, so files written by one test never show up in
     * another.
     */
    @TempDir
    File folder;

    /**
     * Receives everything the server prints; decoded as UTF-8 so the § colour character survives.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @AfterEach
    void stopServer() {
        // The field is still null when a test fails before start.
        if (server != null) server.stop();
    }

    @Test
    void startWithProtocolLibHooksAndWritesTheDefaults() throws Exception {
        start(true);

        assertTrue(output().contains("[CannonLagReducer] Successfully hooked into ProtocolLib 4.4.0.\n"));
        assertTrue(output().contains("[CannonLagReducer] Updates will be checked on login.\n"));
        assertTrue(output().contains("[CannonLagReducer] Injecting packet adapter for SPAWN_ENTITY, BLOCK_ACTION, WORLD_PARTICLES\n"));
        assertTrue(read(pluginFile("Lang.json")).contains("\"tntIconName\":\"§cTNT\""));
        assertTrue(read(pluginFile("CannonLagReducerSettings.json")).contains("\"pistonIcon\":\"PISTON_STICKY_BASE;0\""));
        // The console is refused because the command needs a player.
        assertEquals("console: §cOnly players can execute this command.\n", console("cmd console cannonlagreducer"));
    }

    @Test
    void startWithoutProtocolLibDisablesThePlugInAndWritesNothing() throws Exception {
        start(false);
        // The server is stopped before the checks so that disabling has finished; a missing
        // plug-in folder shows no defaults were written.
        server.stop();

        assertTrue(output().contains("[CannonLagReducer] Unable to hook into ProtocolLib.\n"));
        assertFalse(pluginEnabled());
        assertFalse(pluginFile("").exists());
    }

    @Test
    void stopSavesSettingsAndPlayersAndRemovesThePacketListener() throws Exception {
        start(true);
        Player bob = server.join("Bob", GUI);
        // Slot 21 is the particles toggle, so Bob ends with particles off.
        console("cmd Bob cannonlagreducer", "click Bob 21");
        // Captured before stop, because disabling ProtocolLib sets the library's manager back to
        // null.
        ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();
        // Deleting both files first proves that stop writes them again.
        assertTrue(pluginFile("Lang.json").delete() && pluginFile("CannonLagReducerSettings.json").delete());

        server.stop();

        assertTrue(pluginFile("Lang.json").exists() && pluginFile("CannonLagReducerSettings.json").exists());
        assertTrue(read(pluginFile("data/" + bob.getUniqueId() + ".json")).contains("\"particles\":false"));
        // A particle packet that is now delivered to Bob, who had particles off, shows the
        // listener was removed.
        assertTrue(protocolManager.sendServerPacket(bob, new PacketContainer(PacketType.Play.Server.WORLD_PARTICLES)));
    }

    @Test
    void commandOpensTheGuiOrAnswersWhyNot() throws Exception {
        start(true);
        server.join("Alice", GUI);
        server.join("Eve");

        String shown = console("cmd Alice cannonlagreducer", "show Alice");
        // The whole inventory is passed as the message, so a failure prints what was shown.
        assertEquals(24, shown.split("\n").length, shown);
        assertTrue(shown.startsWith("Alice sees Settings\n0: STAINED_GLASS_PANE:15 \" \" null\n"), shown);
        // With default settings every toggle is on, which "glowing" marks.
        assertTrue(shown.contains("12: SAND:0 \"§fFalling Blocks\" [§7Click to toggle falling blocks!!] glowing\n"
                + "13: TNT:0 \"§cTNT\" [§7Click to toggle TNT!] glowing\n"
                + "14: PISTON_STICKY_BASE:0 \"§aPiston\" [§7Click to toggle piston animations!] glowing\n"), shown);
        assertTrue(shown.contains("21: QUARTZ:0 \"§bParticles\" [§7Click to toggle particles!] glowing\n"
                + "22: GOLD_INGOT:0 \"§eItems\" [§7Click to toggle items!] glowing\n"), shown);

        // Eve lacks the permission and is refused; Alice has it, so the unknown argument gets the
        // invalid-arguments reply.
        assertEquals("Eve: §cYou can't do this, silly.\nAlice: §cInvalid arguments.\n",
                console("cmd Eve cannonlagreducer RELOAD", "cmd Alice cannonlagreducer nonsense"));
    }

    @Test
    void clickTogglesOnlyTheClickersSettingAndCloseUnregistersTheGui() throws Exception {
        start(true);
        server.join("Alice", GUI);
        server.join("Bob", GUI);
        console("cmd Alice cannonlagreducer", "cmd Bob cannonlagreducer");

        // The click toggles Bob's TNT off and is denied, so the icon stays in place.
        assertEquals("Bob: §7You have toggled §fTNT Entities §coff§7.\nclick of Bob on slot 13 denied\n",
                console("click Bob 13"));
        // Only Bob's icon stops glowing; Alice's settings are her own.
        assertTrue(console("show Bob").contains("13: TNT:0 \"§cTNT\" [§7Click to toggle TNT!]\n"));
        assertTrue(console("show Alice").contains("13: TNT:0 \"§cTNT\" [§7Click to toggle TNT!] glowing\n"));
        // Slot 4 is filler: the click is denied with no toggle message.
        assertEquals("click of Alice on slot 4 denied\n", console("click Alice 4"));
        // A shift-click in her own inventory (its slot 12) would move the item into the GUI.
        assertEquals("click of Alice on slot 39 denied\n", console("give Alice 12 TNT", "click Alice 39 shift"));
        // No TNT reaches slot 10, so the shift-click moved nothing.
        assertFalse(console("show Alice").contains("10: TNT"));

        // A single toggle message after close and reopen shows the closed GUI no longer answers
        // clicks.
        assertEquals("Bob: §7You have toggled §fTNT Entities §aon§7.\nclick of Bob on slot 13 denied\n",
                console("close Bob", "cmd Bob cannonlagreducer", "click Bob 13"));
    }

    @Test
    void reloadAppliesEditedFilesAndClosesOpenGuis() throws Exception {
        start(true);
        server.join("Alice", GUI, "cannonlagreducer.reload");
        console("cmd Alice cannonlagreducer");
        // Arguments after the file name are old and new text in pairs.
        edit("Lang.json", "\"guiTitle\":\"Settings\"", "\"guiTitle\":\"Cannons\"",
                "§aThe configuration has been reloaded.", "§aReloaded!");
        edit("CannonLagReducerSettings.json", "\"glowIfEnabled\":true", "\"glowIfEnabled\":false",
                "\"tntIcon\":\"TNT;0\"", "\"tntIcon\":\"SAND;0\"");

        assertEquals("Alice: §aReloaded!\n", console("cmd Alice cannonlagreducer reload"));
        // Reload closes every open GUI.
        assertTrue(console("show Alice").startsWith("Alice has no open inventory"));

        String shown = console("cmd Alice cannonlagreducer", "show Alice");
        assertTrue(shown.startsWith("Alice sees Cannons\n"), shown);
        // The new icon material appears, and without glowIfEnabled the enabled toggle no longer
        // glows.
        assertTrue(shown.contains("13: SAND:0 \"§cTNT\" [§7Click to toggle TNT!]\n"), shown);
    }

    @Test
    void playerSettingsAreKeptAcrossQuitAndRestart() throws Exception {
        start(true);
        Player alice = server.join("Alice", GUI);
        console("cmd Alice cannonlagreducer", "click Alice 13", "quit Alice");
        File data = pluginFile("data/" + alice.getUniqueId() + ".json");
        // The UUID is stored without dashes.
        assertTrue(read(data).contains("\"uuid\":\"" + alice.getUniqueId().toString().replace("-", "") + "\""));
        assertTrue(read(data).contains("\"tnt\":false"));

        server.stop();
        start(true);
        server.join("Alice", GUI);
        // After a restart, Alice's saved TNT setting still drops the packet.
        assertEquals("dropped", verdicts("Alice", "SPAWN_ENTITY 50"));

        console("cmd Alice cannonlagreducer", "click Alice 13", "quit Alice");
        // Toggling back to the defaults and quitting deletes the data file.
        assertFalse(data.exists());

        Player carol = server.join("Carol", GUI);
        console("cmd Carol cannonlagreducer", "quit Carol");
        // A player who changed nothing gets no data file at all.
        assertFalse(pluginFile("data/" + carol.getUniqueId() + ".json").exists());
    }

    @Test
    void packetsAreDroppedByTheReceiversSettings() throws Exception {
        start(true);
        server.join("Alice", GUI);
        server.join("Bob");
        // Slots 13 and 14 turn off TNT and pistons for Alice.
        console("cmd Alice cannonlagreducer", "click Alice 13", "click Alice 14");

        // With TNT off, only entity type 50 is dropped.
        assertEquals("dropped delivered delivered delivered", verdicts("Alice",
                "SPAWN_ENTITY 50", "SPAWN_ENTITY 70", "SPAWN_ENTITY 2", "SPAWN_ENTITY 1"));
        // Piston blocks whose first value is 0 or 1 are dropped; value 2, a sand block and
        // particles pass.
        assertEquals("dropped dropped delivered delivered delivered", verdicts("Alice", "BLOCK_ACTION 0 PISTON_BASE",
                "BLOCK_ACTION 1 PISTON_STICKY_BASE", "BLOCK_ACTION 2 PISTON_BASE", "BLOCK_ACTION 0 SAND", "WORLD_PARTICLES"));

        // Turning off falling blocks, particles and items drops types 70 and 2 and all particles.
        console("click Alice 12", "click Alice 21", "click Alice 22");
        assertEquals("dropped dropped dropped", verdicts("Alice", "SPAWN_ENTITY 70", "SPAWN_ENTITY 2", "WORLD_PARTICLES"));
        // Bob kept every default, so the same packets reach him.
        assertEquals("delivered delivered", verdicts("Bob", "SPAWN_ENTITY 50", "WORLD_PARTICLES"));
    }

    @Test
    void joinOfAPermittedPlayerNamesANewerVersion() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        AtomicReference<String> served = new AtomicReference<>("9.9.9");
        // Port 0 lets the system pick a free loopback port.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/update", exchange -> {
            // Only requests for resource 59059 are counted, proving the plug-in asks for that id.
            if (exchange.getRequestURI().getQuery().equals("resource=59059")) requests.incrementAndGet();
            byte[] body = served.get().getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // Saved so the finally block can restore it for later tests.
        String defaultUrl = System.getProperty(UpdateCheck.URL_PROPERTY);
        System.setProperty(UpdateCheck.URL_PROPERTY, "http://localhost:" + http.getAddress().getPort() + "/update?resource=");

        try {
            start(true);
            assertTrue(join("Alice", CHECK_UPDATE)
                    .contains("Alice: §3You are not running the latest version! Download §bv9.9.9§3 at\n"));

            // Serving the plugin's own version makes the answer LATEST, which prints nothing.
            served.set(Bukkit.getPluginManager().getPlugin("CannonLagReducer").getDescription().getVersion());
            assertEquals("", join("Bob", CHECK_UPDATE) + join("Carol"));
            // Alice and Bob asked; Carol, without the permission, sent no request.
            assertEquals(2, requests.get());

            edit("CannonLagReducerSettings.json", "\"checkForUpdates\":true", "\"checkForUpdates\":false");
            console("cmd console cannonlagreducer reload");
            join("Dave", CHECK_UPDATE);
            // With checkForUpdates off after a reload, Dave's join sends no request.
            assertEquals(2, requests.get());

            edit("CannonLagReducerSettings.json", "\"checkForUpdates\":false", "\"checkForUpdates\":true");
            console("cmd console cannonlagreducer reload");
            join("Erin", CHECK_UPDATE);
            assertEquals(3, requests.get());

            http.stop(0);
            // With the HTTP server gone the answer is UNAVAILABLE, and nothing is printed.
            assertEquals("", join("Frank", CHECK_UPDATE));
        } finally {
            // Runs again here so that a failed assertion still frees the port.
            http.stop(0);
            System.setProperty(UpdateCheck.URL_PROPERTY, defaultUrl);
        }
    }

    @Test
    void consoleStartsThePlugInAndRunsLinesUntilStop() throws Exception {
        server = new StandInServer(folder, new PrintStream(output, true, "UTF-8"));

        // The "quit Alice" after "stop" must print no "is not online" message, and the plug-in
        // must be disabled once run returns.
        server.run(true, new BufferedReader(new StringReader(
                "join Alice " + GUI + "\ncmd Alice cannonlagreducer\nshow Alice\nstop\nquit Alice\n")));

        assertTrue(output().contains("Alice sees Settings\n"));
        assertFalse(output().contains("is not online"));
        assertFalse(pluginEnabled());
    }

    private void start(boolean withProtocolLib) throws Exception {
        server = new StandInServer(folder, new PrintStream(output, true, "UTF-8"));
        server.start(withProtocolLib);
    }

    /** Feeds console lines, and returns what they printed. */
    private String console(String... lines) {
        output.reset();
        for (String line : lines) server.console(line);
        return output();
    }

    /** Joins the player, waits for the update check it may start, and returns what was printed. */
    private String join(String name, String... permissions) {
        output.reset();
        server.join(name, permissions);
        // UpdateCheck answers on the common pool; waiting up to 10 seconds lets its handler print
        // before the buffer is read.
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
        return output();
    }

    /** Sends each packet to the player, and returns the words delivered or dropped. */
    private String verdicts(String name, String... packets) {
        StringBuilder verdicts = new StringBuilder();

        for (String packet : packets) {
            String line = console("packet " + name + " " + packet).trim();
            // Keeps the last word of the printed line, for example "dropped".
            verdicts.append(' ').append(line.substring(line.lastIndexOf(' ') + 1));
        }

        return verdicts.toString().trim();
    }

    private void edit(String fileName, String... replacements) throws IOException {
        String text = read(pluginFile(fileName));
        // For example, ("a", "b", "c", "d") replaces a with b, then c with d; an odd count would
        // index past the end.
        for (int i = 0; i < replacements.length; i += 2) text = text.replace(replacements[i], replacements[i + 1]);
        Files.write(pluginFile(fileName).toPath(), text.getBytes(UTF_8));
    }

    private boolean pluginEnabled() {
        // The cast gives access to isEnabled.
        return ((JavaPlugin) Bukkit.getPluginManager().getPlugin("CannonLagReducer")).isEnabled();
    }

    private File pluginFile(String path) {
        // An empty path gives the plug-in folder itself.
        return new File(folder, "plugins/CannonLagReducer/" + path);
    }

    private String output() {
        return new String(output.toByteArray(), UTF_8);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), UTF_8);
    }
}
