// Stand-in for androidx.palette's Palette.Builder (not served): an image's most common colours.
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Finds an image's most common colours (4 bits per channel), most common first. */
public class PaletteBuilder {
    public final Bitmap bitmap;
    public int maxColors = 16;
    public List<PaletteSwatch> swatches = new ArrayList<>();

    public PaletteBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public PaletteBuilder generate() {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 32, 32, false);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int y = 0; y < small.getHeight(); y++) {
            for (int x = 0; x < small.getWidth(); x++) {
                int c = small.getPixel(x, y) | 0xFF000000;
                // Keeps the top 4 bits of each channel.
                counts.merge(c & 0xFFF0F0F0, 1, Integer::sum);
            }
        }
        swatches = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            swatches.add(new PaletteSwatch(e.getKey(), e.getValue()));
        }
        swatches.sort((a, b) -> b.population - a.population);
        if (swatches.size() > maxColors) {
            swatches = new ArrayList<>(swatches.subList(0, maxColors));
        }
        return this;
    }
}
