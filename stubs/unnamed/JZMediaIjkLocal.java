// Stand-in for the app's ijkplayer media engine JZMediaIjkLocal (the player library is outside
// code): it plays nothing, it reports the source ready at once and keeps the play state.
package unnamed;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

public class JZMediaIjkLocal extends JZMediaInterface {
    private boolean playing;

    public JZMediaIjkLocal(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        jzvd.onPrepared();
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        playing = false;
    }
}
