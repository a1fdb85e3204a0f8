package app.model;

import common.text.codec.StringDecoder;

import p.e.a.d_2;

public class TextTriple {
    @d_2
    private String first;

    @d_2
    private String second;

    @d_2
    private String third;

    public TextTriple(@d_2 String first, @d_2 String second, @d_2 String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Each set bit of the mask keeps the source's current value instead of the argument.
    public static TextTriple copyDefault (TextTriple source, String first, String second, String third, int mask,
            Object unused) {
        return source.copy((mask & 1) != 0 ? source.first : first, (mask & 2) != 0 ? source.second : second,
                (mask & 4) != 0 ? source.third : third);
    }

    @d_2
    public TextTriple copy (@d_2 String first, @d_2 String second, @d_2 String third) {
        return new TextTriple(first, second, third);
    }

    @d_2
    public String getSecond () {
        return this.second;
    }

    @d_2
    public String getThird () {
        return this.third;
    }

    @d_2
    public String getFirst () {
        return this.first;
    }

    public void setSecond (@d_2 String second) {
        this.second = second;
    }

    public void setThird (@d_2 String third) {
        this.third = third;
    }

    public void setFirst (@d_2 String first) {
        this.first = first;
    }

    @Override
    @d_2
    public String toString () {
        return StringDecoder.decode("") + this.first + StringDecoder.decode("") + this.second
                + StringDecoder.decode("") + this.third + StringDecoder.decode("");
    }

    public int defaultValue () {
        return 0;
    }
}
