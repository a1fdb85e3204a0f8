/*
 * Mutable holder of three strings with a mask-based copy helper that mirrors the four-string form:
 * bit 1 selects first, 2 second and 4 third.
 */
package app.model;

import app.strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

public class TextTriple {
    @NotNull
    private String first;

    @NotNull
    private String second;

    @NotNull
    private String third;

    public TextTriple(@NotNull String first, @NotNull String second, @NotNull String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Each set bit of the mask keeps the source's current value instead of the argument.
    public static TextTriple copyDefault (TextTriple source, String first, String second, String third, int mask,
            Object unused) {
        // Example: mask 6 keeps the source's second and third and takes only the first argument;
        // mask 7 yields a copy equal in content to the source.
        return source.copy((mask & 1) != 0 ? source.first : first, (mask & 2) != 0 ? source.second : second,
                (mask & 4) != 0 ? source.third : third);
    }

    @NotNull
    public TextTriple copy (@NotNull String first, @NotNull String second, @NotNull String third) {
        // Always returns a new instance; the receiver is not changed.
        return new TextTriple(first, second, third);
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
    public String getFirst () {
        return this.first;
    }

    public void setSecond (@NotNull String second) {
        this.second = second;
    }

    public void setThird (@NotNull String third) {
        this.third = third;
    }

    public void setFirst (@NotNull String first) {
        this.first = first;
    }

    @Override
    @NotNull
    public String toString () {
        // The text holds all three fields in order, separated by decoded pieces.
        return StringDecoder.decode("") + this.first + StringDecoder.decode("") + this.second
                + StringDecoder.decode("") + this.third + StringDecoder.decode("");
    }

    public int defaultValue () {
        // Always returns 0.
        return 0;
    }
}
