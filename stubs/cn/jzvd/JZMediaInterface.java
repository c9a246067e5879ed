// Stand-in for the JiaoZi video player's media engine base cn.jzvd.JZMediaInterface: the engine a
// player drives (prepare, start, pause, release), bound to the player that made it.
package cn.jzvd;

public abstract class JZMediaInterface {
    public final Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void release();
}
