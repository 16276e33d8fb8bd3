// Stand-in for androidx.palette's Palette.Swatch (not served): one colour and its pixel count.
package unnamed;

/** One colour of an image and how many pixels have it. */
public class PaletteSwatch {
    public final int color;
    public final int population;

    public PaletteSwatch(int color, int population) {
        this.color = color;
        this.population = population;
    }
}
