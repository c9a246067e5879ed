// Stand-in for JiaoZiVideoPlayer's JZDataSource: the url (and title) a Jzvd plays.
package cn.jzvd;

public class JZDataSource {
    public final String url;
    public final String title;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public Object getCurrentUrl() {
        return url;
    }
}
