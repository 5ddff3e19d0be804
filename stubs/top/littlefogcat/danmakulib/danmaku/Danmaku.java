// Stand-in for EasyDanmaku (top.littlefogcat.danmakulib.danmaku, not served by any registry), written
// from this program's callers, under the names they use: comments that scroll across a container from
// right to left, one lane each, at most a given number at a time.
// One comment: a = its text, b = its text size in pixels.
package top.littlefogcat.danmakulib.danmaku;

public class Danmaku {
    public String a;
    public int b;
}
