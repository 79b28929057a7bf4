package sa.eldarel.matajer.utility.nested_recyclerview;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

/**
 * EventBus event: the state of the video player in the home row at pos.
 */
public class PlayerModle {
    /**
     * The player state as reported by the YouTube player library.
     */
    public PlayerConstants.PlayerState state;
    /**
     * Identifies the row, so a receiver can tell its own player from the others.
     */
    public int pos;

    public PlayerModle(PlayerConstants.PlayerState state, int pos) {
        this.state = state;
        this.pos = pos;
    }
}
