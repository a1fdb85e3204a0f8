package core.ui.scroll.nested.api;

/** Marks a view that scrolls inside a nested scrolling parent. */
public interface ScrollableChild {
}
