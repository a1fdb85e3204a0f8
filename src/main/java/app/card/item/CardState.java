/*
 * Mutable holder of three public boolean flags that all start false; nothing here links or checks
 * them.
 */
package app.card.item;

public class CardState {
    public boolean hasShown = false;
    public boolean hasLoaded = false;
    public boolean hasFailed = false;
}
