// Stand-in for EasyDanmaku (top.littlefogcat.danmakulib.danmaku, not served by any registry), written
// from this program's callers, under the names they use: comments that scroll across a container from
// right to left, one lane each, at most a given number at a time.
// The manager: a() the instance; a(Context, FrameLayout) init; b() its config; a(int) the most comments
// on screen; a(FrameLayout) the container; a(Danmaku) sends one comment.
package top.littlefogcat.danmakulib.danmaku;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final a_2 config = new a_2();
    private FrameLayout container;
    private int maxOnScreen = 10;
    private int onScreen;
    private int nextLine;

    /** a(int) line height in pixels, b(int) time to cross the screen in ms, c(int) number of lines. */
    public static class a_2 {
        int lineHeight = 60;
        int duration = 5000;
        int lines = 3;

        public void a(int lineHeight) {
            this.lineHeight = lineHeight;
        }

        public void b(int duration) {
            this.duration = duration;
        }

        public void c(int lines) {
            this.lines = lines;
        }
    }

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(Context context, FrameLayout container) {
        a(container);
    }

    public a_2 b() {
        return config;
    }

    public void a(int maxOnScreen) {
        this.maxOnScreen = maxOnScreen;
    }

    public void a(FrameLayout container) {
        if (this.container != container) {
            this.container = container;
            onScreen = 0;
        }
    }

    public void a(Danmaku danmaku) {
        if (container == null || onScreen >= maxOnScreen) {
            return;
        }
        TextView view = new TextView(container.getContext());
        view.setText(danmaku.a);
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, danmaku.b);
        view.setSingleLine();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = nextLine * config.lineHeight;
        nextLine = (nextLine + 1) % Math.max(1, config.lines);
        container.addView(view, params);
        onScreen++;
        FrameLayout target = container;
        view.setTranslationX(target.getWidth());
        view.animate().translationX(-target.getWidth()).setDuration(config.duration)
                .withEndAction(() -> {
                    target.removeView(view);
                    if (target == container) {
                        onScreen--;
                    }
                }).start();
    }
}
