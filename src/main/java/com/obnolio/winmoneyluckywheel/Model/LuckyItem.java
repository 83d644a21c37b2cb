package com.obnolio.winmoneyluckywheel.Model;

/**
 * One slice of the lucky wheel: the text it shows, its icon and its colour.
 */
public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
