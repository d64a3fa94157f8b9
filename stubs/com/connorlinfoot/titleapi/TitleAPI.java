// Stand-in for TitleAPI: the title is printed as a line for that player.
package com.connorlinfoot.titleapi;

import org.bukkit.entity.Player;

public final class TitleAPI {
    private TitleAPI() {
    }

    public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        player.show("(title) " + title + " / " + subtitle);
    }
}
