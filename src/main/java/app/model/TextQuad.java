/*
 * Mutable holder of four strings with mask-based constructor and copy helpers; copy always builds
 * a new instance, so the source stays unchanged. The bit order is fixed: bit 1 is first, 2 second,
 * 4 third and 8 fourth.
 */
package app.model;

import app.strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

public class TextQuad {
    private String first;
    private String second;
    private String third;
    private String fourth;

    public TextQuad () {
        // The no-argument form starts all four fields as empty strings.
        this("", "", "", "");
    }

    // Each set bit of the mask replaces the matching argument with an empty string.
    public TextQuad (String first, String second, String third, String fourth, int mask) {
        // Example: mask 5 sets bits 1 and 4, so first and third become empty while second and
        // fourth keep their arguments.
        this((mask & 1) != 0 ? "" : first, (mask & 2) != 0 ? "" : second,
                (mask & 4) != 0 ? "" : third, (mask & 8) != 0 ? "" : fourth);
    }

    public TextQuad (@NotNull String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // Each set bit of the mask keeps the source's current value instead of the argument.
    public static TextQuad copyDefault (TextQuad source, String first, String second, String third, String fourth,
            int mask, Object unused) {
        // Example: mask 8 builds a copy with the three given values and the source's fourth; mask
        // 0 uses every argument.
        return source.copy((mask & 1) != 0 ? source.first : first, (mask & 2) != 0 ? source.second : second,
                (mask & 4) != 0 ? source.third : third, (mask & 8) != 0 ? source.fourth : fourth);
    }

    @NotNull
    public final TextQuad copy (@NotNull String first, @NotNull String second, @NotNull String third, @NotNull String fourth) {
        return new TextQuad(first, second, third, fourth);
    }

    @NotNull
    public String getSecond () {
        return this.second;
    }

    @NotNull
    public String getThird () {
        return this.third;
    }

    @NotNull
    public String getFourth () {
        return this.fourth;
    }

    @NotNull
    public String getFirst () {
        return this.first;
    }

    public void setSecond (@NotNull String second) {
        this.second = second;
    }

    public void setThird (@NotNull String third) {
        this.third = third;
    }

    public void setFourth (@NotNull String fourth) {
        this.fourth = fourth;
    }

    public void setFirst (@NotNull String first) {
        this.first = first;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds the text from all four fields, each preceded by a decoded piece, with one more
        // decoded piece at the end.
        return StringDecoder.decode("") + this.first + StringDecoder.decode("") + this.second
                + StringDecoder.decode("") + this.third + StringDecoder.decode("") + this.fourth
                + StringDecoder.decode("");
    }

    /**
     * Always returns 0, whatever the fields hold.
     */
    public int defaultValue () {
        return 0;
    }
}
