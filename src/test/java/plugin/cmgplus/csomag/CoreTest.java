/*
 * Drives the chat plugin end to end through the test Server: a helper clears the captured output,
 * a player types a line or the console runs a command, and assertions search that output. Every
 * message is printed as a line prefixed with a bracketed receiver, so one prefix-and-substring
 * search covers players, the console and broadcasts. Commands and CommandSpy keep their state in
 * static fields that survive a new server, so start() empties them before each test. Without that,
 * one test's denied, incognito or spying players would leak into the next.
 */
package plugin.cmgplus.csomag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import plugin.cmgplus.csomag.SmallCommands.CommandSpy;

// Each test loads Core from plugin.yml on a new stand-in server, as the console does.
class CoreTest {
    /**
     * Holds everything the server prints. type() and console() reset it first, so assertions see
     * only the output of the last action.
     */
    ByteArrayOutputStream log;
    Server server;
    Player admin;
    Player bob;
    Player eve;

    /**
     * swearFilterLeavesBypassAndSwitchedOffAlone also calls this directly, to rebuild the server
     * after it rewrites config.yml.
     */
    @BeforeEach
    void start() throws Exception {
        // These statics must be cleared before load(), or state from an earlier test would still
        // apply.
        Commands.globaldeny = false;
        Commands.privatemode = false;
        Commands.incognito.clear();
        Commands.accessplayer.clear();
        Commands.input.clear();
        CommandSpy.spymode.clear();
        log = new ByteArrayOutputStream();
        // UTF-8 keeps the § colour sign intact, matching the UTF-8 decoding in got().
        server = new Server(new PrintStream(log, true, "UTF-8"));
        // load() reads plugin.yml and runs onEnable. JavaPlugin's field setup calls
        // Bukkit.getServer(), which the Server constructor has already set.
        server.load();
        admin = server.join("Admin");
        // Player.hasPermission returns true for every node when op is set, so Admin passes
        // cmp.admin and any bypass check.
        admin.op = true;
        bob = server.join("Bob");
        eve = server.join("Eve");
    }

    /**
     * Resetting the log first leaves only this line's output for later got() calls. For chat
     * lines, server.type also ticks the scheduler afterwards.
     */
    void type(Player player, String line) {
        log.reset();
        server.type(player, line);
    }

    void console(String line) {
        log.reset();
        server.dispatchCommand(server.getConsoleSender(), line);
    }

    boolean got(Player player, String text) {
        return got(player.getName(), text);
    }

    // who is a player's name, or "broadcast"
    boolean got(String who, String text) {
        // Matches the "[who] " prefix printed by Player.show, ConsoleCommandSender and
        // broadcastMessage, so got("console", ...) and got("broadcast", ...) work as well. For
        // example, the line "[Eve] §7Bob §b»§f hi" matches got(eve, "§7Bob").
        for (String line : new String(log.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("[" + who + "] ") && line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void chatIsFormattedForOperatorsAndPlayers() {
        type(admin, "hello");
        // Eve receives Admin's line because the server sends each undelivered-cancelled chat line
        // to every online player. Only operators get the Operator prefix.
        assertTrue(got(eve, "§6[§cOperator§6] Admin §b»§f hello"));
        type(bob, "hi");
        assertTrue(got(eve, "§7Bob §b»§f hi"));
    }

    @Test
    void globalTurnsTheChatOffAndOn() {
        // /global is a toggle: the second call enables chat, and the console call then disables it
        // again.
        type(admin, "/global");
        assertTrue(got(admin, "§7(§bChatManager+§7) §c§lChat has been globally disabled!"));
        type(bob, "hi");
        assertTrue(got(bob, "§4§lThe chat is globally disabled, so you cant chat now."));
        assertFalse(got(eve, "§7Bob"));
        type(admin, "/global");
        assertTrue(got(admin, "§a§lChat has been globally enabled!"));
        console("global");
        assertTrue(got("console", "§c§lChat has been globally disabled!"));
    }

    @Test
    void privateChatIsForPlayersWithThePermission() {
        // Eve holds cmp.private, so she may still talk while private mode is on; Bob may not.
        eve.permissions.add("cmp.private");
        type(admin, "/priv");
        assertTrue(got(admin, "§6§lChat is now privated!"));
        type(bob, "hi");
        assertTrue(got(bob, "§6The chat is currently privated, and you don't have the permission to chat now."));
        assertFalse(got(admin, "Bob"));
        type(eve, "psst");
        assertTrue(got(bob, "§e[§6Private Chat§e] Eve §b»§f psst"));
        // /private after /priv turns private mode off again, so both names act on the same
        // setting.
        type(admin, "/private");
        assertTrue(got(admin, "§a§lChat is again accessible for everyone!"));
        console("priv");
        assertTrue(got("console", "§6§lChat is now privated!"));
    }

    @Test
    void incognitoLinesAreSeenOnlyByIncognitoPlayers() {
        // Entering incognito needs cmp.incognito. An incognito line reaches only players who are
        // in incognito mode, including its sender.
        bob.permissions.add("cmp.incognito");
        eve.permissions.add("cmp.incognito");
        type(bob, "/incog");
        assertTrue(got(bob, "§6You entered incognito chat mode!"));
        type(eve, "/incognito");
        type(bob, "secret");
        assertTrue(got(eve, "§b[§3Incognito Chat§b] Bob §b»§f secret"));
        assertTrue(got(bob, "§b[§3Incognito Chat§b] Bob §b»§f secret"));
        assertFalse(got(admin, "secret"));
        // Bob's second line in a row is not delivered, the same outcome the flood test checks for
        // a player without bypass.
        type(bob, "secret again");
        assertFalse(got(eve, "secret again"));
        type(eve, "you idiot");
        // Swear masking also applies inside incognito chat: "idiot" becomes five asterisks.
        assertTrue(got(bob, "§b[§3Incognito Chat§b] Eve §b»§f you *****"));
        // Admin enters incognito and then denies himself chat, which shows that the access list
        // still applies in incognito mode.
        type(admin, "/incog");
        type(admin, "/cmp access Admin");
        type(admin, "hush");
        assertFalse(got(bob, "hush"));
        type(bob, "/incog");
        assertTrue(got(bob, "§6You left incognito chat mode!"));
    }

    @Test
    void incognitoIsRefusedInPrivateMode() {
        bob.permissions.add("cmp.incognito");
        type(admin, "/priv");
        type(bob, "/incog");
        assertTrue(got(bob, "§cYou can't enter to incognito mode right now"));
        // The refusal leaves the shared incognito list unchanged.
        assertFalse(Commands.incognito.contains(bob));
    }

    @Test
    void privateModeMovesEveryoneOutOfIncognito() {
        bob.permissions.add("cmp.incognito");
        type(bob, "/incog");
        // Switching private mode on empties the incognito list and tells everyone through a
        // broadcast.
        type(admin, "/priv");
        assertFalse(Commands.incognito.contains(bob));
        assertTrue(got("broadcast", "Every incognito mode user was kicked from the mode"));
    }

    @Test
    void msgSendsAPrivateMessageWithASound() {
        // "bob" resolves to Bob because getPlayerExact lowercases names. The LEVEL_UP sound is
        // played to the receiver only.
        type(admin, "/msg bob hey there");
        assertTrue(got(admin, "§e§lMessage sent! §6[§fAdmin §6-> §fBob§6]"));
        assertTrue(got(bob, "§6[§fAdmin §6-> §fBob§6] §fhey there"));
        assertTrue(got(bob, "(sound) LEVEL_UP"));
        assertFalse(got(eve, "hey there"));
        // /m reaches the same private-message command, and a missing text is reported to the
        // sender.
        type(admin, "/m Bob");
        assertTrue(got(admin, "§cYou forgot to specify a text!"));
        type(admin, "/msg Zed hi");
        assertTrue(got(admin, "§cThat player isn't online!"));
        // The console can send messages too, and appears under the name CONSOLE.
        console("msg Bob hi");
        assertTrue(got(bob, "§6[§fCONSOLE §6-> §fBob§6] §fhi"));
    }

    @Test
    void sendopReachesOperatorsOnly() {
        // The message goes to operators only, so Admin sees it and Eve does not. /ophelp without
        // words is refused.
        type(bob, "/sendop I need help");
        assertTrue(got(admin, "§8[§e§lOP-Help§8] Bob §b§l» §fI need help"));
        assertTrue(got(bob, "§aSuccessfully sent the message."));
        assertFalse(got(eve, "I need help"));
        type(bob, "/ophelp");
        assertTrue(got(bob, "§cYou didn't enter the message!"));
    }

    @Test
    void commandSpyShowsCommandsButNotAnIncognitoPlayers() {
        // The spy sees Bob's command through the preprocess event that server.type fires before
        // dispatching. Commands typed by an incognito player are not reported.
        type(admin, "/cspy");
        assertTrue(got(admin, "§eYou joined command spy mode."));
        type(bob, "/msg Eve hi");
        assertTrue(got(admin, "§fNew command execution! Bob §b§l»§a /msg Eve hi"));
        eve.permissions.add("cmp.incognito");
        type(eve, "/incog");
        type(eve, "/msg Bob hi");
        assertFalse(got(admin, "New command execution!"));
    }

    @Test
    void swearWordsAreMaskedAndCostSixHealth() {
        // One swear word costs six health: 20 - 6 = 14.
        type(bob, "you idiot");
        assertTrue(got(eve, "§7Bob §b»§f you *****"));
        assertTrue(got(bob, "§cMessage contains swearwords!"));
        assertTrue(got(bob, "(title) §8[§cAntiSwear-System§8] / §c§lDon't swear!"));
        assertEquals(14.0, bob.getHealth());
        // the async chat thread leaves health to the server's main thread
        server.getPluginManager().callEvent(new AsyncPlayerChatEvent(bob, "idiot"));
        assertEquals(14.0, bob.getHealth());
    }

    @Test
    void swearingUnderSixHealthKills() {
        type(bob, "idiot stupid moron damn");
        assertEquals(0.0, bob.getHealth());
        assertTrue(got(bob, "§cYou died in swearing."));
        assertTrue(got(bob, "§c§lYou died because of swearing!"));
    }

    @Test
    void swearFilterLeavesBypassAndSwitchedOffAlone() throws Exception {
        // cmp.swearbypass lets Bob's line through unmasked.
        bob.permissions.add("cmp.swearbypass");
        type(bob, "you idiot");
        assertTrue(got(eve, "§7Bob §b»§f you idiot"));
        // JavaPlugin reads the data-folder config.yml in place of the jar's, so writing status
        // false here and rebuilding with start() switches the filter off. The finally block
        // deletes the file so later tests read the jar's config again.
        File config = new File("plugins/CMGPlus/config.yml");
        Files.write(config.toPath(), "status: false\nwords:\n- idiot\n".getBytes(StandardCharsets.UTF_8));
        try {
            // start() builds a new server and new players, so bob now refers to a fresh Player at
            // 20 health.
            start();
            type(bob, "you idiot");
            assertTrue(got(eve, "§7Bob §b»§f you idiot"));
            assertEquals(20.0, bob.getHealth());
        } finally {
            config.delete();
        }
    }

    @Test
    void announceModeBroadcastsTheAddedMessages() {
        // In announce mode the admin's chat lines act as commands rather than chat, so Eve sees
        // nothing until done broadcasts the list. & colour codes become § codes.
        type(admin, "/cmp announce");
        assertTrue(got(admin, "§eEntered to §e§lannouncement-mode§e!"));
        type(admin, "add &aRestart soon");
        assertTrue(got(admin, "§fNew assigned message: '§aRestart soon§f'"));
        assertFalse(got(eve, "Restart"));
        type(admin, "done");
        assertTrue(got("broadcast", "§aRestart soon"));
    }

    @Test
    void announceModeChatCommands() {
        // Goes through each chat command of announce mode: done on an empty list, add blank, check
        // numbering from 1, remove by blank or by text, clear, an unknown word, and exit. After
        // exit, Admin's chat is delivered normally again.
        type(admin, "/cmp announce");
        type(admin, "done");
        assertTrue(got(admin, "§fList is empty!"));
        type(admin, "add blank");
        assertTrue(got(admin, "§fAssigned a new blank message."));
        type(admin, "add Hi");
        type(admin, "check");
        assertTrue(got(admin, "§e§l1§f: §7'§f§7'"));
        assertTrue(got(admin, "§e§l2§f: §7'§fHi§7'"));
        type(admin, "remove blank");
        assertTrue(got(admin, "§fA blank message was removed."));
        type(admin, "remove blank");
        assertTrue(got(admin, "§cThere aren't any blank messages."));
        type(admin, "remove Bye");
        assertTrue(got(admin, "§cThere aren't any text messages with text: §f'Bye§f'"));
        type(admin, "remove Hi");
        assertTrue(got(admin, "§fText 'Hi§f' removed."));
        type(admin, "add Hi");
        type(admin, "clear");
        assertTrue(got(admin, "§fList was cleared."));
        type(admin, "check");
        assertTrue(got(admin, "§lNo messages yet. :/"));
        type(admin, "jump");
        assertTrue(got(admin, "§cChat-Command §f§l'jump§f§l' §cdoesn't exist."));
        type(admin, "exit");
        assertTrue(got(admin, "§eYou left §e§lannounce-mode§e!"));
        type(admin, "back");
        assertTrue(got(eve, "§6[§cOperator§6] Admin §b»§f back"));
    }

    @Test
    void cmpAccessTogglesAPlayersChat() {
        // The name is looked up case-insensitively, so "Bob" and "bob" toggle the same player.
        type(admin, "/cmp access Bob");
        assertTrue(got(admin, "§cBob is now denied from chatting!"));
        type(bob, "hi");
        assertTrue(got(bob, "§4You are currently denied from chatting."));
        assertFalse(got(eve, "hi"));
        type(admin, "/cmp access bob");
        assertTrue(got(admin, "§aBob is allowed to chat again!"));
        type(admin, "/cmp access");
        assertTrue(got(admin, "§cYou forgot to specify a player!"));
        type(admin, "/cmp access Zed");
        assertTrue(got(admin, "§cThat player isn't online!"));
        // Bob lacks cmp.admin, so the command does nothing and Eve stays off the list.
        type(bob, "/cmp access Eve");
        assertFalse(Commands.accessplayer.contains(eve));
    }

    @Test
    void floodingIsStoppedUnlessThePlayerMayBypass() {
        // Two quick lines from one player: the second is refused. Admin repeats this and gets
        // through, because as an operator he passes every permission check.
        type(bob, "one");
        type(bob, "two");
        assertTrue(got(bob, "§8[§6§lSpamPrevent§8] §cYou aren't allowed to spam!"));
        assertFalse(got(eve, "two"));
        type(admin, "one");
        type(admin, "two");
        assertTrue(got(eve, "Admin §b»§f two"));
        assertFalse(got(admin, "SpamPrevent"));
    }
}
