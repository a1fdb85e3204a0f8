package app.model;

import common.text.codec.StringDecoder;

import p.e.a.d_2;

public class TextQuad {
    private String first;
    private String second;
    private String third;
    private String fourth;

    public TextQuad () {
        this("", "", "", "");
    }

    // Each set bit of the mask replaces the matching argument with an empty string.
    public TextQuad (String first, String second, String third, String fourth, int mask) {
        this((mask & 1) != 0 ? "" : first, (mask & 2) != 0 ? "" : second,
                (mask & 4) != 0 ? "" : third, (mask & 8) != 0 ? "" : fourth);
    }

    public TextQuad (@d_2 String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // Each set bit of the mask keeps the source's current value instead of the argument.
    public static TextQuad copyDefault (TextQuad source, String first, String second, String third, String fourth,
            int mask, Object unused) {
        return source.copy((mask & 1) != 0 ? source.first : first, (mask & 2) != 0 ? source.second : second,
                (mask & 4) != 0 ? source.third : third, (mask & 8) != 0 ? source.fourth : fourth);
    }

    @d_2
    public final TextQuad copy (@d_2 String first, @d_2 String second, @d_2 String third, @d_2 String fourth) {
        return new TextQuad(first, second, third, fourth);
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
    public String getFourth () {
        return this.fourth;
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

    public void setFourth (@d_2 String fourth) {
        this.fourth = fourth;
    }

    public void setFirst (@d_2 String first) {
        this.first = first;
    }

    @Override
    @d_2
    public String toString() {
        return StringDecoder.decode("") + this.first + StringDecoder.decode("") + this.second
                + StringDecoder.decode("") + this.third + StringDecoder.decode("") + this.fourth
                + StringDecoder.decode("");
    }

    public int defaultValue () {
        return 0;
    }
}
